/*
 * One menu row's label and text color; the one-argument constructor uses the text_blue color,
 * while ActionSheet builds its cancel row with an explicit color.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.R;

public class MenuItem {
    public String text;
    public int color;

    public MenuItem(int color, String text) {
        this.color = color;
        this.text = text;
    }

    public MenuItem(String text) {
        this.color = AppContext.getColor(R.color.text_blue);
        this.text = text;
    }
}
