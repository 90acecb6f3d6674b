/*
 * An empty class, marked deprecated so that any use of it draws a compiler warning.
 */
package unnamed;

@Deprecated
public class DeprecatedPlaceholder {
}
