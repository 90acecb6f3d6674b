package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {
    @Test
    public void readsTheServersEnvelope() {
        ApiResponse ok = ApiResponse.parse("{\"code\":1000,\"desc\":\"ok\",\"data\":{\"token\":\"t1\"}}");
        assertEquals(1000, ok.code);
        assertEquals("ok", ok.desc);
        assertEquals("{\"token\":\"t1\"}", ok.data);
    }

    @Test
    public void malformedJsonLeavesCodeZero() {
        ApiResponse bad = ApiResponse.parse("<html>");
        assertEquals(0, bad.code);
        assertEquals(null, bad.data);
    }
}
