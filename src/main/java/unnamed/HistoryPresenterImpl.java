/*
 * Empty presenter for HistoryView that takes all of its behaviour from BasePresenter.
 */
package unnamed;

public class HistoryPresenterImpl extends BasePresenter<HistoryView> implements HistoryPresenter {
}
