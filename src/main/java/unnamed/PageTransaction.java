package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects add/show/hide steps for ContentPages and applies them in order on commit, like a
 * FragmentTransaction but at once.
 */
public class PageTransaction {
    private final Activity activity;
    private final List<Runnable> steps = new ArrayList<>();

    PageTransaction(Activity activity) {
        this.activity = activity;
    }

    public void add(final int containerId, final ContentPage page, final String tag) {
        steps.add(new Runnable() {
            @Override
            public void run() {
                page.getView().setTag(tag);
                ((ViewGroup) activity.findViewById(containerId)).addView(page.getView());
            }
        });
    }

    public void show(ContentPage page) {
        setVisibility(page, View.VISIBLE);
    }

    public void hide(ContentPage page) {
        setVisibility(page, View.GONE);
    }

    private void setVisibility(final ContentPage page, final int visibility) {
        steps.add(new Runnable() {
            @Override
            public void run() {
                page.getView().setVisibility(visibility);
            }
        });
    }

    public void commit() {
        for (Runnable step : steps) {
            step.run();
        }
        steps.clear();
    }
}
