/*
 * Declares one callback, onAction, which takes no arguments and returns nothing.
 */
package unnamed;

public interface ActionListener {
    void onAction();
}
