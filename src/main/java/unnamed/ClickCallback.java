/*
 * Declares one no-argument method, onClick, with no result.
 */
package unnamed;

public interface ClickCallback {
    void onClick();
}
