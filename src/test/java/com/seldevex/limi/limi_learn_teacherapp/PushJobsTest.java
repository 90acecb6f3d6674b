package com.seldevex.limi.limi_learn_teacherapp;

import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.click;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.follow;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.seldevex.limi.limi_learn_teacherapp.activity.home.HomeActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.login.LoginBySmsActivity;
import com.zenvenia.core.push.GetuiDialogActivity;
import com.zenvenia.core.service.LimiIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.App;
import unnamed.BooleanFlag;
import unnamed.DeviceInfo;
import unnamed.PushEvent;
import unnamed.SessionStore;
import unnamed.TaskRunner;

/**
 * Push messages: a payload the push stand-in receives goes to LimiIntentService, which opens the
 * push dialog or posts an event while a teacher is logged in and the app is in front.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PushJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.setUp();
    }

    @Test
    public void rejectedJoinOpensDialogAndNoSecondOneOnTopOfIt() throws Exception {
        inFront(AppHarness.loginAs("13800000001", "abc123"));
        push("{\"code\":2003,\"data\":{\"teacher_name\":\"王老师\",\"class_name\":\"三年级1班\"}}");
        GetuiDialogActivity dialog = follow(GetuiDialogActivity.class);
        assertEquals("王老师拒绝了你加入三年级1班", text(dialog, R.id.title));
        assertTrue(push("{\"code\":2005,\"data\":{}}"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(dialog, R.id.left_btn);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void loginOnAnotherDeviceClearsSession() throws Exception {
        Activity home = AppHarness.loginAs("13800000001", "abc123");
        inFront(home);
        assertTrue(push("{\"code\":1001,\"data\":{\"deviceid\":\"" + DeviceInfo.getDeviceId(home) + "\"}}"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        push("{\"code\":1001,\"data\":{\"deviceid\":\"another-phone\"}}");
        GetuiDialogActivity dialog = follow(GetuiDialogActivity.class);
        assertEquals("您的账号已在其他设备登录", text(dialog, R.id.title));
        click(dialog, R.id.left_btn);
        assertTrue(dialog.isFinishing());
        // the session ends at the SMS login screen with nobody stored
        follow(LoginBySmsActivity.class);
        assertTrue(home.isFinishing());
        assertTrue(TextUtils.isEmpty(SessionStore.getToken()));
        assertNull(App.getUserInfo().uid);
    }

    @Test
    public void loginBindsTheAliasAndAfterLogoutPushShowsNothing() throws Exception {
        HomeActivity home = AppHarness.loginAs("13800000002", "abc123");
        String uid = App.getUserInfo().uid;
        idleUntil("the uid bound as alias", () -> uid.equals(PushManager.getInstance().alias()));
        ProfileJobsTest.tab(home, 4);
        click(home, R.id.outlogin_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        inFront(follow(LoginBySmsActivity.class));
        assertNull(PushManager.getInstance().alias());
        assertTrue(push("{\"code\":2005,\"data\":{}}"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void otherPayloadsPostEventsOrShowBookChange() throws Exception {
        inFront(AppHarness.loginAs("13800000001", "abc123"));
        List<Object> events = Collections.synchronizedList(new ArrayList<>());
        TaskRunner.observe(PushEvent.class, true, events::add);
        TaskRunner.observe(BooleanFlag.class, true, events::add);
        push("{\"code\":1003,\"data\":{}}");
        push("{\"code\":3001,\"data\":{}}");
        idleUntil("both events", () -> events.size() == 2);
        assertTrue(events.get(0) instanceof PushEvent);
        assertTrue(events.get(1) instanceof BooleanFlag);
        push("{\"code\":2005,\"data\":{}}");
        assertEquals("教材已更换", text(follow(GetuiDialogActivity.class), R.id.title));
    }

    @Test
    public void payloadWithNobodyLoggedInIsIgnored() throws Exception {
        AppHarness.launch();
        inFront(follow(Class.forName("com.seldevex.limi.limi_learn_teacherapp.activity.login.LoginBySmsActivity")
                .asSubclass(Activity.class)));
        assertTrue(push("{\"code\":2005,\"data\":{}}"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The app's task is the one in front (what the service asks the system before it acts). */
    private static void inFront(Activity top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(top, top.getClass());
        ActivityManager am = (ActivityManager) top.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Hands the payload to the push stand-in and runs the service starts it makes; false if there were none. */
    private static boolean push(String json) {
        PushManager.getInstance().receivePayload(json.getBytes());
        Application app = RuntimeEnvironment.getApplication();
        boolean delivered = false;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (LimiIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(LimiIntentService.class, started).create().startCommand(0, 1);
                delivered = true;
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return delivered;
    }

    private static String text(GetuiDialogActivity dialog, int id) {
        return String.valueOf(((TextView) dialog.getContentView().findViewById(id)).getText());
    }
}
