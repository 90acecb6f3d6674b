package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The last page state of each channel: "0" page started, "1" page ended, "2" session ended.
 */
final class EventReporter2 {
    private static final Map<ChannelType, String> lastPage = new HashMap<>();

    private EventReporter2() {
    }

    static synchronized String getLastPage(ChannelType channel) {
        return lastPage.get(channel);
    }

    static synchronized void reportPage(String state, ChannelType channel) {
        lastPage.put(channel, state);
    }
}
