package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view shown for a model; what the user does with it goes to its callbacks, which are its
 * controller.
 */
public class BaseView extends FrameLayout {
    protected final ViewModel viewModel;
    private final ViewCallbacks viewCallbacks;

    public BaseView(Context context, ViewModel viewModel, ViewCallbacks viewCallbacks) {
        super(context);
        this.viewModel = viewModel;
        this.viewCallbacks = viewCallbacks;
    }

    public ViewCallbacks getController() {
        return viewCallbacks;
    }
}
