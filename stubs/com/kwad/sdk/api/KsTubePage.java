// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): a tube (short drama) page shown by a plain fragment.
package com.kwad.sdk.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.List;

public interface KsTubePage {
    Fragment getFragment();

    void setPageListener(KsContentPage.PageListener listener);

    void setVideoListener(KsContentPage.VideoListener listener);

    void setPageInteractListener(InteractListener listener);

    /** Loads the tubes of [ids]; [callback] runs once the fragment can be shown. */
    void requestTube(List<Long> ids, RequestCallback callback);

    /** Plays episode [index] (1-based). */
    void playSelectPage(int index);

    void destroy();

    interface RequestCallback {
        void onSuccess();
    }

    interface RewardCallback {
        void onRewardVerify();
    }

    interface InteractListener {
        void onTubeChannelClick(KSTubeChannelData data);

        /** True when [item] may not play yet. */
        boolean isNeedBlock(KsContentPage.ContentItem item);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }
}
