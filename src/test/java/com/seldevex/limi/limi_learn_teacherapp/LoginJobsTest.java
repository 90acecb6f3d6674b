package com.seldevex.limi.limi_learn_teacherapp;

import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.click;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.follow;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.idleUntil;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.launch;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.toastShows;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.type;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.activity.home.HomeActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.info.InfoActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.login.LoginByPwdActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.login.LoginBySmsActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.password.ForgotPwdActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.password.ForgotSetPwdActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.password.SetPwdActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import stubserver.StubServer;
import unnamed.App;
import unnamed.SessionStore;

/**
 * Start-up, log in (password, SMS and voice code), register and the forgotten password, from the launcher
 * activity against the stand-in server, with the seeded teachers and new ones.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.setUp();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static LoginByPwdActivity passwordScreen() throws Exception {
        launch();
        click(follow(LoginBySmsActivity.class), R.id.tv_loginbypwd);
        return follow(LoginByPwdActivity.class);
    }

    /** Sends the code by a click on viewId and types the code the server issued into codeId. */
    private void getCode(Activity screen, int viewId, int codeId, final String phone) {
        final String before = server.lastCode(phone);
        click(screen, viewId);
        idleUntil("a code for " + phone, () -> server.lastCode(phone) != null && !server.lastCode(phone).equals(before));
        type(screen, codeId, server.lastCode(phone));
    }

    private static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void startOpensLoginThenAStoredLoginOpensHome() throws Exception {
        AppHarness.loginAs("13800000001", "abc123");
        assertEquals("13800000001", App.getUserInfo().username);

        launch();
        follow(HomeActivity.class);
        assertEquals("13800000001", App.getUserInfo().username);
        assertFalse(SessionStore.getToken().isEmpty());
    }

    @Test
    public void offlineHomeShowsItsRetryViewThenTheTabs() throws Exception {
        AppHarness.loginAs("13800000001", "abc123");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        HomeActivity home = follow(HomeActivity.class);
        View retry = view(home, R.id.tv_reload);
        idleUntil("the retry view laid out", () -> retry.isShown() && retry.getWidth() > 0);

        shadowOf(cm).setActiveNetworkInfo(online);
        click(home, R.id.tv_reload);
        assertFalse(retry.isShown());
        assertEquals(5, ((TabLayout) view(home, R.id.bottom_tab_layout)).getTabCount());
    }

    @Test
    public void wrongPasswordIsRefusedByTheServer() throws Exception {
        LoginByPwdActivity screen = passwordScreen();
        type(screen, R.id.et_phone, "13800000002");
        type(screen, R.id.et_pwd, "abc999");
        click(screen, R.id.bt_login);
        toastShows(text(R.string.common_error_tips));
        idleUntil("the login button back", () -> view(screen, R.id.bt_login).isEnabled());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(screen, R.id.et_pwd, "abc123");
        click(screen, R.id.bt_login);
        follow(HomeActivity.class);
        assertEquals("13800000002", App.getUserInfo().username);
    }

    @Test
    public void loginScreensTipABadPhoneAndCheckPasswordLength() throws Exception {
        launch();
        LoginBySmsActivity sms = follow(LoginBySmsActivity.class);
        assertFalse(view(sms, R.id.tvPhoneTips).isShown());
        type(sms, R.id.et_phone, "1380000");
        view(sms, R.id.et_vefy_code).requestFocus();
        assertPhoneTipShown(sms);

        click(sms, R.id.tv_loginbypwd);
        LoginByPwdActivity screen = follow(LoginByPwdActivity.class);
        assertFalse(view(screen, R.id.bt_login).isEnabled());
        assertFalse(view(screen, R.id.clear_input).isShown());
        type(screen, R.id.et_phone, "1380000");
        assertFalse(view(screen, R.id.bt_login).isEnabled());
        view(screen, R.id.et_pwd).requestFocus();
        assertPhoneTipShown(screen);

        type(screen, R.id.et_phone, "13800000001");
        type(screen, R.id.et_pwd, "abc12");
        click(screen, R.id.bt_login);
        toastShows(text(R.string.msg_input_correct_pass));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void assertPhoneTipShown(Activity screen) {
        assertPhoneTipShown(screen, R.id.tvPhoneTips);
    }

    private static void assertPhoneTipShown(Activity screen, int id) {
        TextView tip = view(screen, id);
        assertEquals("请输入正确的手机号", tip.getText().toString());
        idleUntil("the phone tip laid out", () -> tip.isShown() && tip.getWidth() > 0);
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        launch();
        LoginBySmsActivity screen = follow(LoginBySmsActivity.class);
        type(screen, R.id.et_phone, "13800000002");
        getCode(screen, R.id.vefy_code_view, R.id.et_vefy_code, "13800000002");
        click(screen, R.id.bt_sms_login);
        follow(HomeActivity.class);
        assertEquals("13800000002", App.getUserInfo().username);
    }

    @Test
    public void voiceCodeAfterTheCountdownAndAWrongCode() throws Exception {
        launch();
        LoginBySmsActivity screen = follow(LoginBySmsActivity.class);
        type(screen, R.id.et_phone, "13800000001");
        click(screen, R.id.vefy_code_view);
        View voice = view(screen, R.id.get_voice_code_layout);
        idleUntil("the voice code offer", () -> voice.getVisibility() == View.VISIBLE);
        assertEquals("收不到验证码？试试", ((TextView) view(screen, R.id.tv_fail_get_code)).getText().toString());
        getCode(screen, R.id.tv_get_voicecode, R.id.et_vefy_code, "13800000001");
        String code = server.lastCode("13800000001");

        type(screen, R.id.et_vefy_code, code + "9");
        click(screen, R.id.bt_sms_login);
        toastShows("请输入正确的验证码");

        type(screen, R.id.et_vefy_code, code);
        click(screen, R.id.bt_sms_login);
        follow(HomeActivity.class);
        assertEquals("13800000001", App.getUserInfo().username);
    }

    @Test
    public void registerSetsPasswordAndNameThenOpensHome() throws Exception {
        launch();
        click(follow(LoginBySmsActivity.class), R.id.bt_register);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.et_phone, "13900000011");
        getCode(register, R.id.layout_code, R.id.et_vefy_code, "13900000011");
        click(register, R.id.layout_agree);
        click(register, R.id.bt_next);

        SetPwdActivity setPwd = follow(SetPwdActivity.class);
        type(setPwd, R.id.et_pwd, "abc456");
        type(setPwd, R.id.et_repwd, "abc456");
        click(setPwd, R.id.bt_next);

        InfoActivity info = follow(InfoActivity.class);
        type(info, R.id.et_name, "赵老师");
        ((RadioButton) view(info, R.id.cb_male)).setChecked(true);
        String cropped = ProfileJobsTest.pickPhoto(info, R.id.iv_head);
        click(info, R.id.bt_complete);
        HomeActivity home = follow(HomeActivity.class);
        toastShows(text(R.string.msg_regist_success));
        assertEquals("赵老师", App.getUserInfo().teacher_name);
        assertEquals(1, App.getUserInfo().sex);
        ProfileJobsTest.assertMineShowsAvatar(ProfileJobsTest.tab(home, 4), cropped);
    }

    @Test
    public void registerChecksAgreementCodePasswordsAndName() throws Exception {
        launch();
        click(follow(LoginBySmsActivity.class), R.id.bt_register);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.et_phone, "13900000012");
        getCode(register, R.id.layout_code, R.id.et_vefy_code, "13900000012");
        click(register, R.id.layout_agree);
        String code = server.lastCode("13900000012");
        type(register, R.id.et_vefy_code, code + "9");
        click(register, R.id.bt_next);
        toastShows("请输入正确的验证码");
        type(register, R.id.et_vefy_code, code);
        click(register, R.id.bt_next);

        SetPwdActivity setPwd = follow(SetPwdActivity.class);
        type(setPwd, R.id.et_pwd, "abc4");
        click(setPwd, R.id.bt_next);
        assertEquals(text(R.string.msg_pass_shorter), alertMessage());
        type(setPwd, R.id.et_pwd, "abc456");
        type(setPwd, R.id.et_repwd, "abc457");
        click(setPwd, R.id.bt_next);
        assertEquals(text(R.string.msg_pass_different), alertMessage());
        AppHarness.toastPause();
        type(setPwd, R.id.et_pwd, "abcdef");
        type(setPwd, R.id.et_repwd, "abcdef");
        click(setPwd, R.id.bt_next);
        toastShows("密码为6-20位字母和数字组合");
        type(setPwd, R.id.et_pwd, "abc4567890abc4567890");
        type(setPwd, R.id.et_repwd, "abc4567890abc4567890");
        click(setPwd, R.id.bt_next);

        InfoActivity info = follow(InfoActivity.class);
        AppHarness.toastPause();
        type(info, R.id.et_name, "Li");
        click(info, R.id.bt_complete);
        toastShows(text(R.string.msg_correct_name));
        click(info, R.id.regist_skip);
        follow(HomeActivity.class);
        assertEquals("", App.getUserInfo().teacher_name);
    }

    @Test
    public void logoutReturnsToSmsLoginWithTheTokenCleared() throws Exception {
        HomeActivity home = AppHarness.loginAs("13800000002", "abc123");
        ((TabLayout) view(home, R.id.bottom_tab_layout)).getTabAt(4).select();
        idleUntil("the Mine tab", () -> home.findViewById(R.id.outlogin_btn) != null && home.findViewById(R.id.outlogin_btn).isShown());
        click(home, R.id.outlogin_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        follow(LoginBySmsActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("", SessionStore.getToken());

        launch();
        follow(LoginBySmsActivity.class);
    }

    @Test
    public void loginElsewhereEndsTheSessionAtSmsLoginOnTheNextAction() throws Exception {
        HomeActivity home = AppHarness.loginAs("13800000002", "abc123");
        post("/teacher-sso/login", "username=13800000002&password=abc123");
        ((TabLayout) view(home, R.id.bottom_tab_layout)).getTabAt(1).select();
        follow(LoginBySmsActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("", SessionStore.getToken());
        assertNull(App.getUserInfo().uid);

        launch();
        follow(LoginBySmsActivity.class);
    }

    /** A teacher registered straight at the server, so the seeded ones keep their passwords. */
    private void registerAtServer(String phone, String pwd) throws Exception {
        post("/teacher-sso/send-verify-code", "phonenum=" + phone);
        post("/teacher-sso/register", "phonenum=" + phone + "&password=" + pwd + "&verifycode=" + server.lastCode(phone)
                + "&teacher_name=" + URLEncoder.encode("周老师", "UTF-8"));
    }

    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        registerAtServer("13900000021", "abc123");
        LoginByPwdActivity login = passwordScreen();
        click(login, R.id.tv_forgotpwd);
        ForgotPwdActivity forgot = follow(ForgotPwdActivity.class);
        assertFalse(view(forgot, R.id.voice_code_layout).isShown());
        type(forgot, R.id.et_phone, "1390000");
        view(forgot, R.id.et_vefy_code).requestFocus();
        assertPhoneTipShown(forgot, R.id.phone_tips_tv);
        type(forgot, R.id.et_phone, "13900000021");
        getCode(forgot, R.id.vefy_view, R.id.et_vefy_code, "13900000021");
        click(forgot, R.id.bt_login);

        ForgotSetPwdActivity reset = follow(ForgotSetPwdActivity.class);
        type(reset, R.id.et_pwd, "new789");
        type(reset, R.id.et_repwd, "new780");
        click(reset, R.id.bt_next);
        assertEquals("两次密码不相同", alertMessage());
        AppHarness.toastPause();
        type(reset, R.id.et_pwd, "789789");
        type(reset, R.id.et_repwd, "789789");
        click(reset, R.id.bt_next);
        toastShows("密码为6-20位字母和数字组合");
        assertFalse(reset.isFinishing());
        type(reset, R.id.et_pwd, "new789");
        type(reset, R.id.et_repwd, "new789");
        click(reset, R.id.bt_next);
        idleUntil("the reset screen to close", reset::isFinishing);

        type(login, R.id.et_phone, "13900000021");
        type(login, R.id.et_pwd, "new789");
        click(login, R.id.bt_login);
        follow(HomeActivity.class);
        assertEquals("周老师", App.getUserInfo().teacher_name);
    }
}
