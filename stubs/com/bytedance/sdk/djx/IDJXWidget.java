// Stand-in for the drama SDK (com.bytedance.sdk.djx): a player widget, shown by its fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Plays episode [index] (1-based). */
    void setCurrentDramaIndex(int index);

    void destroy();
}
