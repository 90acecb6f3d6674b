package unnamed;

import java.util.Map;

/**
 * One analytics record on its way to DataStore: its channel, domain, action and values.
 */
class PushRequest {
    ChannelType channel;
    String domain;
    String option;
    Map params;
    Map extras;
}
