/*
 * View contract for the history screen; it declares nothing beyond ContextProvider.
 */
package unnamed;

public interface HistoryView extends ContextProvider {
}
