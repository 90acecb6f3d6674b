/*
 * Declares two separate no-argument callbacks, onRefresh and onLoadMore, and an implementer must
 * supply both.
 */
package unnamed;

public interface DualActionListener {
    void onRefresh();
    void onLoadMore();
}
