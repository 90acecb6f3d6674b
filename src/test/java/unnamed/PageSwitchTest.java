package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * switchPage: each page is added to the container once, the new page shows and the current one
 * hides, and a hidden page shown again gets onShow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageSwitchTest {
    private static final int CONTAINER = 1;

    public static class Screen extends BaseActivity2 {
        FrameLayout container;

        @Override
        public void initViews() {
            container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }

        public void startActivity(Activity a, Class<?> c) {}
        public void startActivity(Activity a, Class<?> c, Bundle b) {}
        public void startActivity(Activity a, Intent i) {}
        public void openActivity(Activity a, Class<?> c) {}
        public void openActivity(Activity a, Class<?> c, Bundle b) {}
        public void openActivity(Activity a, Intent i) {}
    }

    @Test
    public void switchPageShowsOnePageAndHidesTheOther() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final int[] shows = {0};
        ContentPage first = new ContentPage(new View(screen)) {
            @Override
            public void onShow() {
                shows[0]++;
            }
        };
        ContentPage second = new ContentPage(new View(screen));

        screen.switchPage(CONTAINER, first);
        screen.switchPage(CONTAINER, second);
        assertTrue(first.isHidden());
        assertTrue(second.isVisible());
        assertEquals(0, shows[0]);

        screen.switchPage(CONTAINER, first);
        assertTrue(first.isVisible());
        assertTrue(second.isHidden());
        assertEquals(1, shows[0]);
        assertEquals(2, screen.container.getChildCount());
    }

    public static class Loaded extends BaseFragment2 {
        int ready;

        @Override
        protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getActivity());
        }

        @Override
        protected void onDataReady() {
            ready++;
        }
    }

    /** Two fragments whose views are created together each get their own onDataReady. */
    @Test
    public void fragmentsCreatedTogetherEachGetTheirData() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Loaded first = new Loaded();
        Loaded second = new Loaded();
        screen.getFragmentManager().beginTransaction().add(CONTAINER, first).add(CONTAINER, second).commitNow();
        long end = System.currentTimeMillis() + 5000;
        while (first.ready + second.ready < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, first.ready);
        assertEquals(1, second.ready);
    }
}
