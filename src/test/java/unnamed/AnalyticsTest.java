package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The analytics SDK: ApiFacade's calls reach the hub, are stored, and are posted to the analytics
 * address, which the server setting points at a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerSetting.PROPERTY);
        server.shutdown();
    }

    @Test
    public void eventIsStoredAndPostedToTheAnalyticsAddress() throws Exception {
        for (int i = 0; i < 10; i++) {
            server.enqueue(new MockResponse());
        }
        server.start();
        System.setProperty(ServerSetting.PROPERTY, server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();

        ApiFacade.initService(app, ChannelType.app);
        ApiFacade.trackLabelEvent(app, "open_book", "math", ChannelType.app);
        ApiFacade.trackAccountEvent("t42", AccountInfo.AccountType.REGISTERED, ChannelType.app);

        String event = null;
        String login = null;
        for (int i = 0; i < 10 && (event == null || login == null); i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("nothing reached the analytics address", request);
            String body = request.getBody().readUtf8();
            if (body.contains("open_book")) {
                assertEquals("/app/json", request.getPath());
                event = body;
            } else if (body.contains("\"login\"")) {
                login = body;
            }
        }
        assertTrue(event, event.contains("\"eventLabel\":\"math\"") && event.contains("\"service\":\"APP\""));
        assertTrue(login, login.contains("\"accountId\":\"t42\"") && login.contains("\"type\":\"REGISTERED\""));
        File store = new File(app.getFilesDir(), "td_store/APP");
        for (int i = 0; i < 100 && store.list().length > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals("records stay stored after they went out", 0, store.list().length);
    }
}
