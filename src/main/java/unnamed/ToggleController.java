package unnamed;

/** A view controller that follows its view's enabled state. */
public interface ToggleController extends ViewCallbacks {
    void setEnabled(boolean enabled);
}
