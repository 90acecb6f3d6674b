package unnamed;

/**
 * Base of the MVP view interfaces.
 */
public interface ContextProvider {
}
