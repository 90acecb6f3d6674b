package stubserver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.soloader.SoLoader;
import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;
import com.seldevex.limi.limi_learn_teacherapp.bean.PassLoginUserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiRequest;
import unnamed.App;
import unnamed.EventObserver;
import unnamed.ResultErrorException;
import unnamed.ServerSetting;
import unnamed.SessionStore;

/**
 * The stand-in server through the app's own request layer, with ServerSetting pointing the API hosts at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StubServerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /** What reached the observer: the parsed data or the error. */
    private static Object call(int type, String url, Type responseType, Object... params) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        ApiRequest.create(type, url).addParams(params).setResponseType(responseType).execute(new EventObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return result.get();
    }

    private static Object login(String password) throws Exception {
        return call(ApiRequest.TYPE_POST, "https://api-sso.example/teacher-sso/login", new TypeToken<PassLoginUserData>() {
        }.getType(), "username", "13800000001", "password", password, "version", "v2.0");
    }

    @Test
    public void loginGivesTheTeacherAndAToken() throws Exception {
        PassLoginUserData user = (PassLoginUserData) login("abc123");
        assertEquals("王芳", user.name);
        assertTrue(user.token.length() > 0);
    }

    @Test
    public void wrongPasswordIsAnErrorWithTheServersText() throws Exception {
        Object result = login("wrong1");
        assertTrue(String.valueOf(result), result instanceof ResultErrorException);
        assertEquals("密码错误", ((ResultErrorException) result).getMessage());
    }

    @Test
    public void createdClassIsListedAndTaken() throws Exception {
        SessionStore.setToken(((PassLoginUserData) login("abc123")).token);
        Type flag = new TypeToken<Boolean>() {
        }.getType();
        assertEquals(false, call(ApiRequest.TYPE_GET, "https://api.school.example/v1/class/check-class", flag, "class", "4", "grade", "5"));
        call(ApiRequest.TYPE_POST, "https://api.school.example/v1/class/api-create-class", new TypeToken<Object>() {
        }.getType(), "grade", "5", "class", "4");
        @SuppressWarnings("unchecked")
        List<ClassInfoData> classes = (List<ClassInfoData>) call(ApiRequest.TYPE_GET, "https://api-teacher.classroom.example/v1/class/api-class-list",
                new TypeToken<List<ClassInfoData>>() {
                }.getType());
        List<String> names = new ArrayList<>();
        for (ClassInfoData c : classes) {
            names.add(c.getClassname());
        }
        assertTrue(names.toString(), names.contains("五年级4班"));
        assertEquals(true, call(ApiRequest.TYPE_GET, "https://api.school.example/v1/class/check-class", flag, "class", "4", "grade", "5"));
    }
}
