/*
 * Presenter contract for the history screen, typed to HistoryView, with no methods of its own.
 */
package unnamed;

public interface HistoryPresenter extends Presenter<HistoryView> {
}
