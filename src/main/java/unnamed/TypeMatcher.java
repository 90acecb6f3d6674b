package unnamed;

/**
 * Tells whether a converter handles a class.
 */
public interface TypeMatcher {

    boolean isSupportedType(Class<?> classType);
}
