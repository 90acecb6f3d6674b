package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.soloader.SoLoader;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassCourseListData;
import com.seldevex.limi.limi_learn_teacherapp.bean.StudentItemData;
import com.seldevex.limi.limi_learn_teacherapp.bean.StudentManageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The MVP screens' job: the screen's base builds the presenter and attaches the screen as its
 * view, the presenter's model asks the server, and the answer reaches the screen's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MvpScreenTest {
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

    public static class CourseScreen extends BaseMvpActivity<CoursePresenter> implements CourseContract.CourseView {
        List<ClassCourseListData> shown;
        boolean emptyShown;

        @Override
        protected CoursePresenter createPresenter() {
            return new CoursePresenter(getPresenterView(), presenterContext);
        }

        @Override
        public void showCourses(List<ClassCourseListData> list) {
            shown = list;
        }

        @Override
        public void hideCourses() {
            emptyShown = true;
        }

        @Override
        public void onCourseSwitched(boolean success) {
        }

        @Override
        public void onRequestComplete() {
        }
    }

    @Test
    public void courseListFromServerReachesTheScreen() throws Exception {
        final CourseScreen screen = Robolectric.buildActivity(CourseScreen.class).setup().get();
        server.enqueue(new MockResponse().setBody(
                "{\"code\":1000,\"data\":[{\"title\":\"第一单元\",\"course_list\":[]}]}"));
        screen.presenter.loadCourses("7");
        await(() -> screen.shown != null);
        assertEquals("第一单元", screen.shown.get(0).getTitle());
        assertTrue(server.takeRequest().getPath().contains("classid=7"));

        // An empty list is the empty state, not an empty list view.
        screen.shown = null;
        server.enqueue(new MockResponse().setBody("{\"code\":1000,\"data\":[]}"));
        screen.presenter.loadCourses("7");
        await(() -> screen.emptyShown);
        assertTrue(screen.emptyShown);
        assertNull(screen.shown);
    }

    @Test
    public void studentListIsParsedIntoGroupsForTheScreen() throws Exception {
        final Object[] shown = new Object[4];
        StudentListPresenterImpl presenter = new StudentListPresenterImpl(1001, null);
        presenter.attachView(new StudentListContract.View() {
            @Override
            public void showStudents(StudentManageData manageData, List<StudentItemData> same, List<StudentItemData> other, String[] titles) {
                shown[0] = manageData;
                shown[1] = same;
                shown[2] = other;
                shown[3] = titles;
            }

            @Override
            public void onRequestFailed() {
            }

            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onRemoveResult(boolean removed) {
            }

            @Override
            public void onSubmitResult(boolean success) {
            }
        });
        server.enqueue(new MockResponse().setBody("{\"code\":1000,\"data\":{\"count\":3,"
                + "\"all\":{\"L\":[{\"uid\":\"1\",\"realname\":\"李雷\"}],\"H\":[{\"uid\":\"2\",\"realname\":\"韩梅梅\"}]},"
                + "\"other\":{\"Z\":[{\"uid\":\"3\",\"realname\":\"张三\"}]},"
                + "\"same_name\":\"[{\\\"uid\\\":\\\"4\\\",\\\"realname\\\":\\\"李雷\\\"}]\"}}"));
        presenter.loadStudentList("9");
        await(() -> shown[0] != null);
        StudentManageData data = (StudentManageData) shown[0];
        assertEquals("3", data.getCount());
        assertEquals(2, data.getList().size());
        assertEquals(2, ((String[]) shown[3]).length);
        assertEquals("李雷", ((List<StudentItemData>) shown[1]).get(0).getPinyin());
        assertEquals(1, ((List<StudentItemData>) shown[2]).size());
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath(), request.getPath().contains("classid=9"));
    }

    @Test
    public void studentListServerErrorEndsTheLoading() throws Exception {
        final boolean[] failed = new boolean[1];
        StudentListPresenterImpl presenter = new StudentListPresenterImpl(1001, null);
        presenter.attachView((StudentListContract.View) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {StudentListContract.View.class}, (proxy, method, args) -> {
                    failed[0] |= method.getName().equals("onLoadFailed");
                    return null;
                }));
        server.enqueue(new MockResponse().setResponseCode(500));
        presenter.loadStudentList("9");
        await(() -> failed[0]);
        assertTrue(failed[0]);
    }
}
