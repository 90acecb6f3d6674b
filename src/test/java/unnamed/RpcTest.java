package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import stubserver.RpcStub;

/**
 * The security SDK's RPC interfaces, called through ServiceFactory, reach the stand-in server over
 * the SDK's HTTP transport and sealed payloads, and its answers come back as the declared types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RpcTest {
    private RpcStub stub;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final HttpRequest2 gateway = new HttpRequest2();

    @Before
    public void setUp() throws Exception {
        stub = new RpcStub();
        System.setProperty(ServerSetting.PROPERTY, stub.url());
        gateway.setUrl("https://rpc.example.com/gateway");
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.PROPERTY);
        stub.stop();
        worker.shutdown();
    }

    private <T> T offMain(Callable<T> call) throws Exception {
        return worker.submit(call).get(30, TimeUnit.SECONDS);
    }

    @Test
    public void callsReachTheServerAndAnswersComeBackTyped() throws Exception {
        ServiceFactory factory = new ServiceFactory(RuntimeEnvironment.getApplication());
        final DeviceDataApi devices = factory.send(DeviceDataApi.class, gateway);
        final DeviceDataRequest request = new DeviceDataRequest();
        request.appId = "teacher";
        request.metadata = Collections.singletonMap("model", "X1");

        DeviceDataResponse answer = offMain(() -> devices.reportDeviceData(request));

        assertTrue(answer.success);
        assertEquals("X1", answer.data.get("model"));
        assertEquals("teacher", answer.data.get("appId"));
        assertEquals("alipay.security.device.data.report", stub.calls().get(0).getString("operationType"));

        final VKeyAppListApi apps = factory.send(VKeyAppListApi.class, gateway);
        AppListResult again = offMain(() -> apps.reGetAppList(new AppListRequest()));
        assertTrue(again.finished);
        assertEquals("1000", again.resultCode);
        final ErrorLogApi log = factory.send(ErrorLogApi.class, gateway);
        assertEquals("collected 4 chars", offMain(() -> log.collectErrorLog("boom")));
    }

    @Test
    public void callsOnTheMainThreadAreRefused() {
        ErrorLogApi log = new ServiceFactory(RuntimeEnvironment.getApplication()).send(ErrorLogApi.class, gateway);
        try {
            log.collectErrorLog("boom");
            fail();
        } catch (IllegalThreadStateException expected) {
            assertTrue(stub.calls().isEmpty());
        }
    }

    /** Bodies keep every element: a primitive array is sent as a list, a list read as a Collection keeps duplicates and order. */
    @Test
    public void primitiveArraysAndPlainCollectionsKeepEveryElement() throws Exception {
        assertEquals("[1,2,2]", ValueSerializer.toJson(new int[]{1, 2, 2}));
        Object read = ValueDeserializer.deserialize(new JSONArray("[3,1,3]"), new TypeToken<Collection<Integer>>() {
        }.getType());
        assertEquals(Arrays.asList(3, 1, 3), new ArrayList<Object>((Collection<?>) read));
    }

    /** A request cancelled before it runs tells its listener so, and nothing else. */
    @Test
    public void aCancelledRequestReportsItsCancellation() {
        final List<String> seen = new ArrayList<>();
        HttpRequest request = new HttpRequest(stub.url());
        request.setListener(new AsyncCallListener() {
            @Override
            public void onStart(AsyncCall call) {
                seen.add("start");
            }

            @Override
            public void onProgress(AsyncCall call, double progress) {
            }

            @Override
            public void onError(AsyncCall call, int errorCode, String errorMessage) {
                seen.add("error");
            }

            @Override
            public void onSuccess(AsyncCall call, ResponseData data) {
                seen.add("success");
            }

            @Override
            public void onCancel(AsyncCall call) {
                seen.add("cancel");
            }
        });
        RequestSource source = new RequestSource(null, request);
        new RequestTask(RequestManager.getExecutor(RuntimeEnvironment.getApplication()), source, source).cancel(false);
        assertEquals(Collections.singletonList("cancel"), seen);
        assertTrue(request.isDone());
    }
}
