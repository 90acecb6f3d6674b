/*
 * An Android view built on BaseView that also passes its enabled state to its controller.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class GroupedView
        extends BaseView {

    public GroupedView(Context context, ViewModel viewModel, ViewCallbacks viewCallbacks) {
        super(context, viewModel, viewCallbacks);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // getController() is cast to ToggleController, so it must be one.
        super.setEnabled(enabled);
        ((ToggleController)getController()).setEnabled(enabled);
    }
}
