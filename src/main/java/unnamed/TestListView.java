/*
 * View contract for the test-list screen; it adds nothing beyond ContextProvider.
 */
package unnamed;

public interface TestListView extends ContextProvider {
}
