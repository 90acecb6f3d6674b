package com.seldevex.limi.limi_learn_teacherapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.seldevex.limi.limi_learn_teacherapp.activity.home.HomeActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.login.LoginByPwdActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.login.LoginBySmsActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.App;
import unnamed.SessionStore;
import unnamed.ToastUtil;

/**
 * Shared helpers of the job tests: the app runs from its launcher activity against one StubServer per JVM.
 * Test classes: {@code @RunWith(RobolectricTestRunner.class) @LazyApplication(LazyLoad.ON)}, and
 * {@code AppHarness.setUp()} in {@code @Before}. Under Robolectric startActivity only records the Intent:
 * {@link #follow} builds the activity it names.
 */
public final class AppHarness {
    private static StubServer server;
    /** The activities the harness set up, the top one last. */
    private static final List<ActivityController<? extends Activity>> STACK = new ArrayList<>();
    private static final Set<Activity> PAUSED = new HashSet<>();

    private AppHarness() {
    }

    /** A server of the test's own, with the seeded data as new, which the app is pointed at; the test stops it. */
    public static StubServer freshServer() throws Exception {
        StubServer own = StubServer.start(0);
        own.setVersion("1.0", "1.0");
        System.setProperty("app.server", own.url());
        return own;
    }

    /** SoLoader's test mode (before the Application's onCreate), the server, and the manifest's permissions. */
    public static StubServer setUp() throws Exception {
        SoLoader.setInTestMode();
        // ButterKnife's click debounce is a static flag re-armed by a post; a test that ends before it runs would
        // leave every later @OnClick ignored.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("app.server", server.url());
        // the version the manifest names is the latest: no update dialog (a test may set another after setUp)
        server.setVersion("1.0", "1.0");
        grantPermissions();
        // the app's stores are singletons that outlive a test's Application: start as a fresh install, nobody stored
        SessionStore.clear();
        App.clearUserInfo();
        // AppContext caches its LayoutInflater on the first Application: views it inflates would hold an old
        // test's context, whose startActivity no test sees
        org.robolectric.util.ReflectionHelpers.setStaticField(unnamed.AppContext.class, "inflater", null);
        // and the last test's activities are closed, as a new process has none (the app keeps a list of its own)
        for (int i = STACK.size() - 1; i >= 0; i--) {
            try {
                destroy(STACK.get(i));
            } catch (RuntimeException e) {
                // it belonged to the last test's Application
            }
        }
        STACK.clear();
        PAUSED.clear();
        // one whose destroy failed stays in the app's list, where finishAllExceptHome would take it for home
        ((List<?>) org.robolectric.util.ReflectionHelpers.getField(unnamed.ActivityStack.getInstance(), "activities")).clear();
        // a new process: ToastUtil drops a toast within 3 s of the last one shown
        Field lastShow = ToastUtil.class.getDeclaredField("lastShowTime");
        lastShow.setAccessible(true);
        lastShow.setLong(null, 0);
        return server;
    }

    /** Grants the manifest's permissions, as a user accepting the splash screen's request would. */
    public static void grantPermissions() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
    }

    public static StubServer server() {
        return server;
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, set up (created, started, resumed). */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals("launcher activities", 1, found.size());
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        return start(cls, main.setClassName(app, cls.getName()));
    }

    /**
     * Sets up the activity over the current top one, which is paused (the app drops a second start from an
     * activity until it is resumed again).
     */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        settle(false);
        if (!STACK.isEmpty() && PAUSED.add(STACK.get(STACK.size() - 1).get())) {
            STACK.get(STACK.size() - 1).pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        STACK.add(controller);
        return controller.get();
    }

    /** Destroys finished activities; the one then on top is resumed unless another start is pending. */
    private static void settle(boolean resume) {
        boolean popped = false;
        for (int i = STACK.size() - 1; i >= 0; i--) {
            if (STACK.get(i).get().isFinishing()) {
                destroy(STACK.remove(i));
                popped |= i == STACK.size();
            }
        }
        if (resume && popped && !STACK.isEmpty()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && PAUSED.remove(STACK.get(STACK.size() - 1).get())) {
            STACK.get(STACK.size() - 1).resume();
        }
    }

    private static void destroy(ActivityController<? extends Activity> controller) {
        if (!PAUSED.remove(controller.get())) {
            controller.pause();
        }
        controller.stop().destroy();
    }

    /** Waits for the next started activity, checks that it is cls, and sets it up. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent next = nextStarted();
        assertEquals("started activity", cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** The next Intent an activity started (consumed), waiting for it; fails when none comes. */
    public static Intent nextStarted() {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        idleUntil("an activity to be started", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Runs the main looper (and its clock, 50 ms a round) until cond holds, at most ~10 s of real time for
     * answers from the server; fails naming what.
     */
    public static void idleUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            settle(true);
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Through the app's own screens: launch, splash, SMS login, password login, home. Returns HomeActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T loginAs(String phone, String password) throws Exception {
        launch();
        click(follow(LoginBySmsActivity.class), R.id.tv_loginbypwd);
        Activity pwd = follow(LoginByPwdActivity.class);
        type(pwd, R.id.et_phone, phone);
        type(pwd, R.id.et_pwd, password);
        click(pwd, R.id.bt_login);
        return (T) follow(HomeActivity.class);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
        return (V) v;
    }

    public static void type(Activity activity, int id, String text) {
        TextView v = view(activity, id);
        v.requestFocus();
        v.setText(text);
        shadowOf(getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        View v = view(activity, id);
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A finger's tap at the centre of v, dispatched through its window as the screen would. */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** ToastUtil drops a toast within 3 s of the last one: waits that out before a test's next toast. */
    public static void toastPause() throws InterruptedException {
        Thread.sleep(3100);
    }

    /** Waits until the latest toast says text. */
    public static void toastShows(String text) {
        idleUntil("toast \"" + text + "\" (latest: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
