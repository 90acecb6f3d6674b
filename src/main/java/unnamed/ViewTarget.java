package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * One view that the auto view-event tracking watches: the view with the given id under a root that
 * LayoutWatcher hands in. Once applied, a click on it is reported to the listener under the event
 * id; reset stops that.
 */
class ViewTarget {
    interface Listener {
        void reportViewEvent(View view, String eventId, boolean delayed);
    }

    private final int viewId;
    private final String eventId;
    private final Listener listener;
    private View tracked;

    ViewTarget(int viewId, String eventId, Listener listener) {
        this.viewId = viewId;
        this.eventId = eventId;
        this.listener = listener;
    }

    void apply(View root) {
        View view = root.findViewById(viewId);
        if (view == null || view == tracked) {
            return;
        }
        reset();
        tracked = view;
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    listener.reportViewEvent(host, eventId, false);
                }
                super.sendAccessibilityEvent(host, eventType);
            }
        });
    }

    void reset() {
        if (tracked != null) {
            tracked.setAccessibilityDelegate(null);
            tracked = null;
        }
    }
}
