/*
 * When run, builds a custom-event message for MessageHub's handler with what-code 102, carrying
 * the channel, the Codec-encoded event id and label, the map as given and the run time in
 * milliseconds as text.
 */
package unnamed;

import android.os.Message;

import java.util.Map;

class CustomEventTask implements Runnable {
    final MessageHub owner;
    final ChannelType service;
    final String eventId;
    final String eventLabel;
    final Map map;

    CustomEventTask(final MessageHub owner, final ChannelType service, final String eventId, final String eventLabel, final Map map) {
        this.owner = owner;
        this.service = service;
        this.eventId = eventId;
        this.eventLabel = eventLabel;
        this.map = map;
    }

    @Override
    public void run() {
        // Any failure, in encoding or in posting, ends the task silently and the event is lost.
        try {
            final MessageHub.MessageParams msg = new MessageHub.MessageParams();
            msg.values.put("service", this.service);
            msg.values.put("apiType", 2);
            msg.values.put("eventId", Codec.encode(this.eventId));
            // A null label stays null instead of being encoded, whereas PageEventTask turns a null
            // page name into an empty string.
            msg.values.put("eventLabel", this.eventLabel == null ? null : Codec.encode(this.eventLabel));
            msg.values.put("map", this.map);
            msg.values.put("occurTime", String.valueOf(System.currentTimeMillis()));
            final Message message = Message.obtain(MessageHub.getHandler(), 102, msg);
            message.sendToTarget();
        } catch (final Throwable thr) {
        }
    }
}
