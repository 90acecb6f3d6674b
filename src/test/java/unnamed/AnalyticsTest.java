package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import stubserver.StubServer;

/**
 * The analytics SDK: ApiFacade's calls reach the hub, are stored, and are posted to the analytics
 * address, which the server setting points at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    @Test
    public void eventIsStoredAndPostedToTheAnalyticsAddress() throws Exception {
        System.setProperty(ServerSetting.PROPERTY, server.url());
        Application app = RuntimeEnvironment.getApplication();

        ApiFacade.initService(app, ChannelType.app);
        ApiFacade.trackLabelEvent(app, "open_book", "math", ChannelType.app);
        ApiFacade.trackAccountEvent("t42", AccountInfo.AccountType.REGISTERED, ChannelType.app);

        File store = new File(app.getFilesDir(), "td_store/APP");
        String event = null;
        String login = null;
        for (int i = 0; i < 200 && (event == null || login == null || store.list().length > 0); i++) {
            Thread.sleep(50);
            for (String record : server.analytics.toArray(new String[0])) {
                event = record.contains("open_book") ? record : event;
                login = record.contains("\"login\"") ? record : login;
            }
        }
        assertNotNull("nothing reached the analytics address", event);
        assertTrue(event, event.startsWith("/app/json ") && event.contains("\"eventLabel\":\"math\"")
                && event.contains("\"service\":\"APP\""));
        assertTrue(login, login.contains("\"accountId\":\"t42\"") && login.contains("\"type\":\"REGISTERED\""));
        assertEquals("records stay stored after they went out", 0, store.list().length);
    }
}
