package unnamed;

import android.view.View;

/**
 * A page that BaseActivity2.switchPage shows in a container, like a fragment but as a plain view:
 * it is added to the container once, then shown and hidden.
 */
public class ContentPage {
    private final View view;

    public ContentPage(View view) {
        this.view = view;
    }

    View getView() {
        return view;
    }

    public boolean isAdded() {
        return view.getParent() != null;
    }

    public boolean isHidden() {
        return view.getVisibility() != View.VISIBLE;
    }

    public boolean isVisible() {
        return isAdded() && !isHidden();
    }

    /**
     * Called when a hidden page is shown again.
     */
    public void onShow() {
    }
}
