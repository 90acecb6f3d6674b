package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A web page's command list: known commands are parsed, and an update with a tid keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsCommandTest {
    @Test
    public void pageCommandsAreParsedAndTheTidIsStored() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        JSONObject config = new JSONObject()
                .put("name", "js://wappay('order1', \"9.90\");js://close();js://update('tid', 'T1', 'K1')");

        List<JsCommand> commands = JsCommand.parseList(config);

        assertEquals(2, commands.size());
        assertEquals(JsUrlType.WapPay, commands.get(0).type);
        assertArrayEquals(new String[] {"order1", "9.90"}, commands.get(0).args);
        assertEquals(JsUrlType.Update, commands.get(1).type);
        assertEquals("T1", TidInfo.getInstance().tid);
        assertEquals("K1", TidInfo.getInstance().key);
        TidStorage store = new TidStorage(AppContextHolder.context);
        try (Cursor row = store.getReadableDatabase().query(TidStorage.TABLE,
                new String[] {"tid", "key_tid"}, null, null, null, null, null)) {
            row.moveToFirst();
            assertEquals(1, row.getCount());
            assertEquals("T1", row.getString(0));
            assertEquals("K1", row.getString(1));
        } finally {
            store.close();
        }
    }
}
