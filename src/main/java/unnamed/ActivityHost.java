package unnamed;

/**
 * The lifecycle token under the name the presenter/requester classes use; see ActivityHost2.
 */
public interface ActivityHost<T> extends ActivityHost2<T> {
}
