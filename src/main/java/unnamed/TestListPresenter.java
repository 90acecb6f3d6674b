/*
 * Presenter contract for the test-list screen, typed to TestListView, with no methods of its own.
 */
package unnamed;

public interface TestListPresenter extends Presenter<TestListView> {
}
