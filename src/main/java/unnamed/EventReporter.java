package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an event that the SDK itself found (such as a tracked view's click) as an APP custom
 * event, its type among its values.
 */
final class EventReporter {
    static boolean debug;

    private EventReporter() {
    }

    static void report(String type, String eventId, String label, Map data) {
        Map map = new HashMap(data);
        map.put("eventType", type);
        Codec.execute(new CustomEventTask(MessageHub.getInstance(), ChannelType.app, eventId, label, map));
    }
}
