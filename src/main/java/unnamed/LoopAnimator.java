package unnamed;

import android.animation.ObjectAnimator;

/**
 * Property animation of one view that can be stopped where it is and started again from the
 * first value (the pull-refresh spinner).
 */
public class LoopAnimator {
    private final ObjectAnimator animator;

    private LoopAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static LoopAnimator ofFloat(Object target, String propertyName, float... values) {
        return new LoopAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void setRepeatMode(int mode) {
        animator.setRepeatMode(mode);
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }
}
