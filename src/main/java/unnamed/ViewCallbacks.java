package unnamed;

/** Receives what the user does with a {@link BaseView}: the view's controller. */
public interface ViewCallbacks {
}
