package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The push heartbeat: the service connects where the server setting points it (a small TCP echo
 * stand-in here), sends its heartbeat when idle, and broadcasts the heartbeat that comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartbeatTest {
    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.PROPERTY);
        System.clearProperty(ServerSetting.PROPERTY + ".socketPort");
    }

    @Test
    public void heartbeatGoesOutAndItsEchoIsBroadcast() throws Exception {
        final ServerSocket standIn = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        new Thread(() -> {
            try (Socket socket = standIn.accept()) {
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    received.add(new String(buffer, 0, n));
                    socket.getOutputStream().write(buffer, 0, n);
                }
            } catch (Exception ignored) {
            }
        }).start();
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
        System.setProperty(ServerSetting.PROPERTY + ".socketPort", String.valueOf(standIn.getLocalPort()));
        Application app = RuntimeEnvironment.getApplication();
        final List<Intent> beats = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                beats.add(intent);
            }
        }, new IntentFilter(HeartbeatSocketService.ACTION_HEARTBEAT));

        ServiceController<HeartbeatSocketService> service = Robolectric.buildService(HeartbeatSocketService.class).create();
        for (int i = 0; i < 200 && beats.isEmpty(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            Thread.sleep(25);
        }
        assertEquals(HeartbeatSocketService.HEARTBEAT_MESSAGE, received.poll());
        assertTrue("the echoed heartbeat was not broadcast", !beats.isEmpty());
        service.destroy();
        standIn.close();
    }

    @Test
    public void aServerDownAtStartIsReachedOnALaterHeartbeat() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
        System.setProperty(ServerSetting.PROPERTY + ".socketPort", String.valueOf(port));
        ServiceController<HeartbeatSocketService> service = Robolectric.buildService(HeartbeatSocketService.class).create();
        for (int i = 0; i < 1000 && shadowOf(getMainLooper()).getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(10); // until the first connect has failed and scheduled the next heartbeat
        }
        ServerSocket standIn = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
        standIn.setSoTimeout(25);
        Socket accepted = null;
        for (int i = 0; i < 100 && accepted == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            try {
                accepted = standIn.accept();
            } catch (SocketTimeoutException notYet) {
            }
        }
        assertTrue("no new connection after the server came up", accepted != null);
        service.destroy();
        accepted.close();
        standIn.close();
    }
}
