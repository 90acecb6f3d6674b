/*
 * Turns view events into report data, sending it at once to the handler as message 13 or holding
 * it in a map keyed by view and event id. A repeat for the same pair replaces the held entry and
 * restarts its one-second wait. FlushTask reports entries older than a second and reposts itself
 * every 500 ms until the map is empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

class ViewEventReporter implements ViewTarget.Listener {
    private static final int MAX_TEXT_LENGTH = 128;
    private static final int FLUSH_DELAY_MS = 1000;

    private final Handler handler;
    /**
     * Maps ViewKey to PendingEvent and is guarded by its own monitor in both reportViewEvent and
     * FlushTask.
     */
    private final Map pendingEvents = new HashMap();

    private final Runnable flushTask = new FlushTask();

    static class ViewKey {
        private final int hash;

        public ViewKey(View view, String eventId) {
            hash = (view.hashCode() ^ eventId.hashCode());
        }

        @Override
        public boolean equals(Object obj) {
            boolean b = false;
            try {
                if ((obj instanceof ViewKey)) {
                    // Equality compares only the XOR hash computed in the constructor, so keys
                    // match whenever view and event id hashes combine to the same value.
                    b = hash == obj.hashCode();
                }
            } catch (Throwable ignored) {
            }
            return b;
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }

    static class PendingEvent {
        final String eventId;
        final Hashtable data;
        final long timestamp;

        PendingEvent(String eventId, Hashtable data, long timestamp) {
            this.eventId = eventId;
            this.data = data;
            this.timestamp = timestamp;
        }
    }

    final class FlushTask implements Runnable {
        private FlushTask() {
        }

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            synchronized (pendingEvents) {
                Iterator iterator = pendingEvents.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry value = (Map.Entry) iterator.next();
                    PendingEvent pendingEvent = (PendingEvent) value.getValue();
                    // Entries at most a second old stay: an event stored at t=0 usually shows
                    // exactly 1000 at the first flush, so it is reported on the repoll near
                    // t=1500.
                    if (currentTime - pendingEvent.timestamp > 1000L) {
                        EventReporter.report(AppConfig.DYNAMIC_EVENT_TYPE, pendingEvent.eventId, "", pendingEvent.data);
                        iterator.remove();
                    }
                }
                // Polling stops once the map empties; the next delayed report then schedules a
                // fresh flush.
                if (!pendingEvents.isEmpty()) {
                    handler.postDelayed(this, (FLUSH_DELAY_MS / 2));
                }
            }
        }
    }

    ViewEventReporter(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void reportViewEvent(View view, String eventId, boolean delayed) {
        try {
            long currentTime = System.currentTimeMillis();
            Hashtable data = new Hashtable();
            String text = getViewText(view);
            data.put("text", text == null ? "" : text);
            data.put("dynamic_event", true);
            data.put("id", eventId);
            data.put("time", currentTime);
            if (delayed) {
                ViewKey key = new ViewKey(view, eventId);
                PendingEvent pendingEvent = new PendingEvent(eventId, data, currentTime);
                synchronized (pendingEvents) {
                    // The flush is posted only when the map goes from empty to non-empty, since a
                    // non-empty map already has a pending or repeating FlushTask.
                    boolean empty = pendingEvents.isEmpty();
                    // The same key replaces the previous entry, so only the latest data and
                    // timestamp for that view and event are kept.
                    pendingEvents.put(key, pendingEvent);
                    if (empty) {
                        handler.postDelayed(flushTask, FLUSH_DELAY_MS);
                    }
                }
            } else {
                Message msg = handler.obtainMessage(13);
                msg.obj = data;
                handler.sendMessage(msg);
            }
        } catch (Throwable t) {
            ErrorLogger2.log(t);
        }
    }

    /**
     * Returns "" for a null view, a TextView's text, or for a ViewGroup the non-empty descendant
     * texts joined by commas, e.g. "OK" and "Cancel" give "OK,Cancel"; other views, empty groups
     * and errors give null.
     */
    private static String getViewText(View view) {
        if (view == null) return "";
        String result = null;
        try {
            if ((view instanceof TextView)) {
                CharSequence text = ((TextView) view).getText();
                result = text == null ? null : text.toString();
            } else if ((view instanceof ViewGroup)) {
                StringBuilder builder = new StringBuilder();
                ViewGroup parent = (ViewGroup) view;
                boolean needComma = false;
                // Children stop being read once 128 chars are collected, but the last appended
                // text can overshoot.
                for (int i = 0, count = parent.getChildCount(); i < count && builder.length() < MAX_TEXT_LENGTH; i++) {
                    View child = parent.getChildAt(i);
                    String childText = getViewText(child);
                    if ((childText != null) && (childText.length() > 0)) {
                        if (needComma) {
                            builder.append(",");
                        }
                        builder.append(childText);
                        needComma = true;
                    }
                }
                // Overshoot is cut back to exactly 128 chars.
                if (builder.length() > MAX_TEXT_LENGTH) {
                    result = builder.substring(0, MAX_TEXT_LENGTH);
                } else if (needComma) {
                    result = builder.toString();
                }
            }
        } catch (Throwable t) {
            ErrorLogger2.log(t);
        }
        return result;
    }
}
