package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.soloader.SoLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.bean.ChangeBookData;
import com.zenvenia.core.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The HTTP layer against a local server that ServerSetting points every API host at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ApiRequestTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.start();
        System.setProperty(ServerSetting.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerSetting.PROPERTY);
        server.shutdown();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Runs a GET and returns what reached the observer: the bean or the error. */
    private Object get(final String url, boolean expectResult) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        ApiRequest.create(ApiRequest.TYPE_GET, url)
                .setResponseType(new TypeToken<ChangeBookData>() {
                }.getType())
                .execute(new EventObserver<ChangeBookData>() {
                    @Override
                    public void onNext(ChangeBookData data) {
                        super.onNext(data);
                        result.set(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        result.set(e);
                    }
                });
        await(() -> result.get() != null || !expectResult);
        return result.get();
    }

    @Test
    public void successEnvelopeReachesOnNextAsTheBean() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1000,\"desc\":\"\",\"data\":{\"book\":\"新版\"}}"));
        Object result = get("https://api-teacher.example/v1/class/api-whether-change-book?x=1", true);
        assertEquals("新版", ((ChangeBookData) result).getBook());
        assertEquals("/v1/class/api-whether-change-book?x=1", server.takeRequest().getPath());
    }

    @Test
    public void successCompletesTheStreamAfterTheBean() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1000,\"desc\":\"\",\"data\":{\"book\":\"新版\"}}"));
        final AtomicReference<String> seen = new AtomicReference<>("");
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/class/api-whether-change-book")
                .setResponseType(ChangeBookData.class)
                .execute(new EventObserver<ChangeBookData>() {
                    @Override
                    public void onSuccess(ChangeBookData data) {
                        seen.set(seen.get() + data.getBook());
                    }

                    @Override
                    public void onFinish() {
                        seen.set(seen.get() + " finished");
                    }
                });
        await(() -> seen.get().endsWith("finished"));
        assertEquals("新版 finished", seen.get());
    }

    @Test
    public void invalidLoginClearsSessionAndUserAndPostsAuthEvent() throws Exception {
        SessionStore.setToken("tok");
        DiskCache.getInstance().putString("user_info", "{\"uid\":\"7\"}");
        final AtomicReference<AuthEvent> event = new AtomicReference<>();
        Disposable observer = TaskRunner.observe(AuthEvent.class, false, new Consumer<AuthEvent>() {
            @Override
            public void accept(AuthEvent authEvent) {
                event.set(authEvent);
            }
        });
        server.enqueue(new MockResponse().setBody("{\"code\":1002,\"desc\":\"login invalid\"}"));
        final AtomicReference<Object> result = new AtomicReference<>();
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api.school.example/v1/class/api-class-list")
                .execute(new EventObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        result.set(e);
                    }
                });
        await(() -> event.get() != null);
        observer.dispose();
        assertTrue(event.get() != null);
        assertEquals("cook: tok", "cook: " + server.takeRequest().getHeader("cook"));
        assertEquals("", SessionStore.getToken());
        assertEquals("", AppPreferences.getInstance().getString("user_info"));
        assertNull(result.get());
    }

    @Test
    public void non2xxStatusGivesRequestFailedException() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Object result = get("https://api.learning.example/v1/course/api-course-list", true);
        assertTrue(String.valueOf(result), result instanceof RequestFailedException);
    }

    @Test
    public void noServerGivesNetworkUnavailableException() throws Exception {
        server.shutdown();
        Object result = get("https://api.learning.example/v1/course/api-course-list", true);
        assertTrue(String.valueOf(result), result instanceof NetworkUnavailableException);
    }

    @Test
    public void userStoredByLoginIsReadByAppOnTheNextStart() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":1000,\"data\":{\"uid\":\"7\",\"username\":\"13800000000\",\"teacher_name\":\"王老师\"}}"));
        final AtomicReference<UserInfo> loaded = new AtomicReference<>();
        UserInfoLoader.loadUserInfo("7", new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // As the login screen does with the loaded user.
                App.saveUserInfo(userInfo);
                CacheStore.getInstance().put("user_info", new Gson().toJson(userInfo));
                loaded.set(userInfo);
            }

            @Override
            public void onFailure() {
            }
        });
        await(() -> loaded.get() != null);
        assertEquals("uid=7", server.takeRequest().getRequestUrl().query());

        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("王老师", App.getUserInfo().teacher_name);
        assertEquals("13800000000", App.getUserInfo().username);
    }
}
