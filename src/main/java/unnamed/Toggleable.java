/*
 * Declares a switchable component: a query for its enabled state and a boolean apply operation.
 */
package unnamed;

public interface Toggleable {
	boolean isEnabled();

	boolean apply(boolean flag);
}
