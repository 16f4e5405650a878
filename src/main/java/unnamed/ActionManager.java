/*
 * Keeps one lazily created instance, built under double-checked locking, and exposes its
 * clickCallback field.
 */
package unnamed;

public class ActionManager {
    /**
     * volatile lets threads that skip the lock see the fully constructed instance.
     */
    private static volatile ActionManager instance;
    private ClickCallback clickCallback;

    private ActionManager() {
    }

    public static ActionManager getInstance() {
        if (instance == null) {
            synchronized (ActionManager.class) {
                if (instance == null) {
                    instance = new ActionManager();
                }
            }
        }
        return instance;
    }

    public ClickCallback getClickCallback() {
        return clickCallback;
    }
}
