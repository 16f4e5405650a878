/*
 * Keeps one static Context, replaced by each setContext call; getContext returns null until that
 * has run.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
