package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theDeviceIdIsMadeOnceAndKept() {
        String id = DeviceIdUtil.getDeviceId(context);

        assertNotEquals("ffffffffffffffffffffffff", id);
        // The id is cached for the process, so a test run earlier in this JVM may have made it.
        assertEquals(id, DeviceInfo.getDeviceId(context));
        assertEquals(id, DeviceIdUtil.getDeviceId(context));
    }

    @Test
    public void syncedPrefsKeepValuesAndRestoreWipedPrefsFromTheirCopy() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SyncedPrefs prefs = new SyncedPrefs(context, "synced", "p", true, false);
        prefs.putString("k", "v");
        assertTrue(prefs.commit());
        assertEquals("v", new SyncedPrefs(context, "synced", "p", true, false).getString("k"));

        context.getSharedPreferences("p", 0).edit().clear().commit();

        assertEquals("v", new SyncedPrefs(context, "synced", "p", true, false).getString("k"));
        assertEquals("v", context.getSharedPreferences("p", 0).getString("k", null));

        // a copy holding a class that the store never writes is refused unread
        File copy = new File(Environment.getExternalStorageDirectory(), "synced/p.prefs");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(copy))) {
            out.writeObject(new HashMap<>(Collections.singletonMap("k", new Date())));
        }
        try {
            new FileStore(copy.getParent()).edit("p", 0);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
