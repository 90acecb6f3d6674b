package unnamed;

import android.support.design.shape.EdgeTreatment;
import android.support.design.shape.ShapePath;

/**
 * Draws an edge with a circular cradle cut into it around the fab, with rounded corners where the
 * cradle meets the edge. It falls back to a straight line when there is no fab or the cradle sits
 * fully above the edge.
 */
public class CradleEdgeTreatment extends EdgeTreatment {

    private static final int ANGLE_180 = 180;
    private static final int ANGLE_90 = 90;
    private static final int ANGLE_270 = 270;
    private static final int ANGLE_180_B = 180;

    private float fabDiameter;

    private float cradleDiameter;
    private float cornerRadius;
    private float verticalOffset;
    private float horizontalOffset;

    public CradleEdgeTreatment(float cradleDiameter, float cornerRadius, float verticalOffset) {
        this.cradleDiameter = cradleDiameter;
        this.cornerRadius = cornerRadius;
        this.verticalOffset = verticalOffset;

        // Zero is accepted here; only a negative offset throws.
        if (verticalOffset < 0) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.horizontalOffset = 0;
    }

    @Override
    public void getEdgePath(float length, float interpolation, ShapePath shapePath) {

        // fabDiameter stays 0 until setFabDiameter is called, so until then the edge is drawn
        // flat.
        if (fabDiameter == 0) {
            shapePath.lineTo(length, 0);
            return;
        }

        // The fab plus a cradle margin on each side, e.g. fab 56 and cradleDiameter 4 give 64.
        float cradleSize = cradleDiameter * 2 + fabDiameter;
        float roundedCornerRadius = cornerRadius * interpolation;

        float middle = length / 2f + horizontalOffset;

        // Interpolation 0 puts the centre at cradleSize / 2, which is a flat edge. Interpolation 1
        // uses the configured offset. Example: cradleSize 64, offset 8, interpolation 0.5 gives 16
        // + 4 = 20, a ratio of 0.625.
        float verticalOffset = (1 - interpolation) * cradleSize / 2
                + this.verticalOffset * interpolation;
        float verticalRatio = verticalOffset / (cradleSize / 2);
        // At a ratio of 1 or more the circle does not dip below the edge, and the square root
        // below would go negative and give NaN.
        if (verticalRatio >= 1f) {
            shapePath.lineTo(length, 0);
            return;
        }

        // The distance from the middle that the fab will start curving. Even if cradleSize is too
        // large for us to fit in the radius, there will still be room for us to fill in with straight
        // lines.
        float cradleOffset = (float) Math.sqrt(
                (cradleSize / 2 + roundedCornerRadius) * (cradleSize / 2 + roundedCornerRadius)
                        - (verticalOffset + roundedCornerRadius) * (verticalOffset + roundedCornerRadius));
        float leftOfCenter = middle - cradleOffset;
        float rightOfCenter = middle + cradleOffset;

        // The angle from straight up to the end of the line that intersects the cradle arc.
        float theta = (float) Math.toDegrees(Math.atan(cradleOffset / (verticalOffset
                + roundedCornerRadius)));

        float cradleStartAngle = ANGLE_90 - theta;

        // We should work from left to right, where the angles increase from 0 left and down.
        // Start from left corner.
        shapePath.lineTo(leftOfCenter - roundedCornerRadius, 0);

        // Left corner of cradle.
        shapePath.addArc(leftOfCenter - roundedCornerRadius, 0,
                leftOfCenter + roundedCornerRadius, 2 * roundedCornerRadius, ANGLE_270, theta);
        // Arc
        shapePath.addArc(
                middle - cradleSize / 2, -cradleSize / 2 - verticalOffset,
                middle + cradleSize / 2, cradleSize / 2 - verticalOffset,
                ANGLE_180 - cradleStartAngle, cradleStartAngle * 2 - ANGLE_180_B);
        // Right corner of cradle.
        shapePath.addArc(rightOfCenter - roundedCornerRadius, 0,
                rightOfCenter + roundedCornerRadius, 2 * roundedCornerRadius, ANGLE_270 - theta, theta);
        // End in the right corner.
        shapePath.lineTo(length, 0);
    }

    /**
     * Moves the cradle centre away from length / 2. Positive values move it right.
     */
    public void setHorizontalOffset(float horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public float getHorizontalOffset() {
        return this.horizontalOffset;
    }

    public float getVerticalOffset() {
        return this.verticalOffset;
    }

    public void setVerticalOffset(float verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public float getFabDiameter() {
        return this.fabDiameter;
    }


    public void setFabDiameter(float fabDiameter) {
        this.fabDiameter = fabDiameter;
    }

    public float getCradleDiameter() {
        return this.cradleDiameter;
    }

    public void setCradleDiameter(float cradleDiameter) {
        this.cradleDiameter = cradleDiameter;
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
