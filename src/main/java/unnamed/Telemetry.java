package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds the JSON of one analytics record: app, channel and device with the record's domain,
 * action and data.
 */
final class Telemetry {
    private static final Telemetry INSTANCE = new Telemetry();

    static Telemetry getInstance() {
        return INSTANCE;
    }

    Object buildPayloadWithExtras(DomainRecord record, boolean withDevice, ChannelType channel, Map extras) throws Exception {
        JSONObject payload = new JSONObject();
        payload.put("appId", MessageHub.appId);
        payload.put("channelId", MessageHub.channelId);
        payload.put("service", channel == null ? null : channel.getName());
        payload.put("mode", ContextInfo.getInstance().getMode());
        payload.put("domain", record.domain);
        payload.put("action", record.option);
        payload.put("data", wrap(record.data));
        if (extras != null) {
            payload.put("extras", wrap(extras));
        }
        if (withDevice && AppConfig.context != null) {
            JSONObject device = new JSONObject();
            device.put("package", AppInfo.getInstance().getPackageName(AppConfig.context));
            device.put("version", AppInfo.getInstance().getVersionName(AppConfig.context));
            device.put("network", SystemProbe.getNetworkType(AppConfig.context));
            payload.put("device", device);
        }
        return payload;
    }

    private static Object wrap(Object value) throws Exception {
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Iterator it = ((Map) value).entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                object.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
            }
            return object;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection) value) {
                array.put(wrap(item));
            }
            return array;
        }
        if (value instanceof ChannelType) {
            return ((ChannelType) value).getName();
        }
        if (value instanceof Throwable) {
            return Log.getStackTraceString((Throwable) value);
        }
        return value == null ? JSONObject.NULL : JSONObject.wrap(value);
    }
}
