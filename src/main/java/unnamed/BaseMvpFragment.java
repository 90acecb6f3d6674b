package unnamed;

/**
 * A BaseViewFragment that drives a presenter: on each new view, before the subclass's initViews
 * goes on, the presenter is built by createPresenter with {@code host} (ends the requests when the
 * view is destroyed) and this fragment, which implements the presenter's view, is attached.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseViewFragment {
    protected P presenter;
    protected ActivityHost host;

    protected abstract BasePresenter createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        super.initViews();
        host = scope;
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
