/*
 * Empty presenter for TestListView whose behaviour all comes from BasePresenter.
 */
package unnamed;

public class TestListPresenterImpl extends BasePresenter<TestListView> implements TestListPresenter {
}
