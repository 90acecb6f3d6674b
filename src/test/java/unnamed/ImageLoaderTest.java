package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerSetting.PROPERTY);
        server.shutdown();
    }

    @Test
    public void anImageIsDownloadedOnceThenServedFromTheCaches() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.start();
        System.setProperty(ServerSetting.PROPERTY, server.url("/").toString());
        String url = "http://img.example.com/avatar-" + System.nanoTime() + ".png";
        Application app = RuntimeEnvironment.getApplication();

        ImageLoader2 loader = new ImageLoader2();
        ImageView first = new ImageView(app);
        loader.load(first, url);
        for (int i = 0; i < 250 && first.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(first.getDrawable());
        assertEquals("/avatar", server.takeRequest().getPath().substring(0, 7));

        ImageView again = new ImageView(app);
        loader.load(again, url);
        ImageView fromDisk = new ImageView(app);
        new ImageLoader2().load(fromDisk, url);
        assertNotNull(again.getDrawable());
        assertNotNull(fromDisk.getDrawable());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void sampleSizeKeepsBothSidesAtLeastTheRequest() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        assertEquals(16, BitmapUtils.calculateInSampleSize(options, 128, 128));
        assertEquals(1, BitmapUtils.calculateInSampleSize(options, 4000, 3000));
    }
}
