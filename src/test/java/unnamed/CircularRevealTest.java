package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.constraint.solver.widgets.ConstraintWidget;
import android.util.AttributeSet;
import android.view.View;

import com.seldevex.limi.limi_learn_teacherapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The material views laid out: a circular reveal layout shows only its circle, a tinted ButtonView
 * keeps its stroke colour, and ConstraintTableLayout puts its children in a grid of cells aligned
 * as their column says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularRevealTest {
    @Test
    public void revealLayoutDrawsOnlyItsCircle() {
        int strategy = CircularRevealHelper.STRATEGY;
        CircularRevealHelper.STRATEGY = CircularRevealHelper.STRATEGY_CLIP_PATH;
        try {
            CircularRevealLinearLayout layout =
                    new CircularRevealLinearLayout(RuntimeEnvironment.getApplication());
            layout.setBackgroundColor(Color.RED);
            layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            layout.layout(0, 0, 100, 100);
            layout.setRevealInfo(new CircularReveal.RevealInfo(50, 50, 20));

            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            layout.draw(new Canvas(bitmap));

            assertEquals(Color.RED, bitmap.getPixel(50, 50));
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));
            assertFalse(layout.isOpaque());
        } finally {
            CircularRevealHelper.STRATEGY = strategy;
        }
    }

    @Test
    public void aTintedButtonKeepsItsStrokeColour() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundTint, "#FF0000")
                .addAttribute(R.attr.strokeColor, "#0000FF")
                .addAttribute(R.attr.strokeWidth, "6px")
                .build();
        ButtonView button = new ButtonView(RuntimeEnvironment.getApplication(), attrs);
        button.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 100, 50);

        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));

        assertEquals(Color.BLUE, bitmap.getPixel(2, 25));
        assertEquals(Color.RED, bitmap.getPixel(20, 25));
    }

    @Test
    public void tableLayoutPutsFourChildrenInTwoRowsOfTwo() {
        ConstraintTableLayout table = new ConstraintTableLayout(0, 0, 600, 400);
        ConstraintWidget[] cells = new ConstraintWidget[4];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new ConstraintWidget(100, 50);
            table.add(cells[i]);
        }
        table.setColumns(2);
        table.layout();

        assertEquals(2, table.getRows());
        for (int i = 0; i < cells.length; i++) {
            // Cell i is in column i % 2 (300 wide) and row i / 2 (200 high).
            assertEquals(i % 2, (cells[i].getX() + 50) / 300);
            assertEquals(i / 2, (cells[i].getY() + 25) / 200);
        }
    }

    @Test
    public void leftAndRightColumnsAlignTheirCells() {
        ConstraintTableLayout table = new ConstraintTableLayout(0, 0, 600, 400);
        ConstraintWidget left = new ConstraintWidget(100, 50);
        ConstraintWidget right = new ConstraintWidget(100, 50);
        table.add(left);
        table.add(right);
        table.setColumns(2);
        table.setPattern("LR");
        table.layout();

        assertEquals(8, left.getX());
        assertEquals(600 - 8, right.getRight());
        table.setPattern("CC");
        table.layout();
        assertEquals(100, left.getX());
    }
}
