/*
 * Requires subclasses to supply a title string and a text string, and keeps the click listener
 * passed to setOnClickListener.
 */
package unnamed;

import android.view.View;

public abstract class ButtonBase {
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public abstract String getButtonTitle();

    public abstract String getButtonText();
}
