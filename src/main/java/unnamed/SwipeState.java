/*
 * Holds the numbers of one pull gesture: the touch point, damped offsets, the current and previous
 * pull position, a threshold count, and total, which is count times currentScale. Callers set the
 * position through setPosition, which keeps the old value, and the edge queries compare the two
 * positions. beginDrag must come before drag, because drag measures from the stored point and then
 * moves it, so each offset is the step since the last call.
 */
package unnamed;

import android.graphics.PointF;

public final class SwipeState {
    public static final int STATE_NONE = 0;

    private static final float MIN_SCALE = 1.0f;
    /**
     * With the default ratio of 1.8, a 90 px finger step gives an offset of 50 along the pull
     * direction.
     */
    private static final float MAX_SCALE = 1.8f;
    private float scaleRatio = MAX_SCALE;
    private float currentScale = MIN_SCALE;

    private float offsetX;
    private float offsetY;

    // 0 and 1 are vertical directions, 2 and 3 horizontal ones
    private int direction = 1;

    private final PointF start = new PointF();

    private int previousPosition = 0;
    private int position = 0;
    private boolean dragging;
    private int dragStart = 0;
    private int count;
    private int total = 0;
    private int markPosition = 0;

    public float getLastDelta() {
        return lastDelta;
    }

    private float lastDelta;

    void setScale(float scale) {
        this.scaleRatio = scale;
    }

    /**
     * total follows immediately: count 100 at scale 1.5 gives 150.
     */
    void setCurrentScale(float currentScale) {
        this.currentScale = currentScale;
        total = (int) (count * currentScale);
    }

    /**
     * lastDelta keeps the raw step along the direction. Only the offset on that axis is divided by
     * scaleRatio; the other axis passes through.
     */
    private void moveBy(float x, float y) {
        float deltaX = x - start.x;
        float deltaY = y - start.y;

        // the movement along the drag direction is damped by the scale ratio
        switch (direction) {
            case 0:
                lastDelta = deltaY;
                setOffset(deltaX, deltaY / scaleRatio);
                break;
            case 1:
                lastDelta = deltaY;
                setOffset(deltaX, deltaY / scaleRatio);
                break;
            case 2:
                lastDelta = deltaX;
                setOffset(deltaX / scaleRatio, deltaY);
                break;
            case 3:
                lastDelta = deltaX;
                setOffset(deltaX / scaleRatio, deltaY);
                break;

        }
    }

    public void markPosition() {
        markPosition = position;
    }

    /**
     * True once the position is back at or past the one saved by markPosition.
     */
    public boolean hasReachedMark() {
        return position >= markPosition;
    }

    public void endDrag() {
        dragging = false;
    }

    public int getTotal() {
        return total;
    }

    public void beginDrag(float x, float y) {
        dragging = true;
        // The position at touch down, which hasPositionChanged compares against.
        dragStart = position;
        start.set(x, y);
    }

    public final void setPosition(int position) {
        this.previousPosition = this.position;
        this.position = position;
    }

    public final void drag(float x, float y) {
        moveBy(x, y);
        // The start point moves to this point, so the next drag measures only the new step.
        start.set(x, y);
    }

    private void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Only direction 3 keeps the raw x offset, and only direction 1 the raw y offset. The other
     * directions get it negated.
     */
    public float getOffsetX() {
        return direction == 3 ? offsetX : -offsetX;
    }

    public float getOffsetY() {
        return direction == 1 ? offsetY : -offsetY;
    }

    public int getPreviousPosition() {
        return previousPosition;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }

    /**
     * total is recomputed with the current scale.
     */
    public void setCount(int count) {
        this.count = count;
        updateTotal();
    }

    private void updateTotal() {
        total = (int) (currentScale * count);
    }

    public boolean isAtStart() {
        return position == 0;
    }

    public boolean isPastStart() {
        return position > 0;
    }

    /**
     * True only on the step that leaves zero.
     */
    public boolean isStartEdge() {
        return previousPosition == 0 && isPastStart();
    }

    /**
     * True only on the step that returns to zero.
     */
    public boolean isEndEdge() {
        return previousPosition != 0 && isAtStart();
    }

    public boolean isPastEnd() {
        return position >= total;
    }

    public boolean hasPositionChanged() {
        return position != dragStart;
    }

    /**
     * True only on the step that crosses count from below: 90 to 105 with count 100.
     */
    public boolean isPassingCount() {
        return previousPosition < count && position >= count;
    }

    public boolean reachedCount() {
        return position >= count;
    }

    public boolean isAt(int i) {
        return position == i;
    }

    public boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Position over total, capped at 1: 75 of 150 gives 0.5, and 200 gives 1. A total of 0 gives
     * 0.
     */
    public float getProgress() {
        return Math.min(total == 0 ? 0 : 1.0f * position / total, 1.0f);
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
