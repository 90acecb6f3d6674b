/*
 * Enlarges a view to 106% of its size while it is pressed and restores normal size when the touch
 * ends or is cancelled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class TouchScaleEffect {
    private static final float PRESSED_SCALE = 1.06f;
    
    public static void applyTouchScale(View view) {
        // Replaces any touch listener the view already has; one shared, stateless listener serves
        // every view.
        view.setOnTouchListener(touchListener);
    }

    private static View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_HOVER_ENTER:
                    v.setScaleX(PRESSED_SCALE);
                    v.setScaleY(PRESSED_SCALE);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_HOVER_EXIT:
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                    break;

            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        }
    };
}
