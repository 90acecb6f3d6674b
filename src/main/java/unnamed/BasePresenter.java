package unnamed;

/**
 * Base of the presenters. Subclasses call back into the screen through {@code view}, which the
 * screen's MVP base (BaseMvpActivity, PhotoPickActivity, BaseMvpFragment) attaches.
 */
public class BasePresenter<V> implements Presenter<V> {
    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
