package unnamed;

import java.util.TreeMap;

/**
 * The named values an analytics event carries, sent as the event's map.
 */
public class EventParams extends TreeMap<String, Object> {
}
