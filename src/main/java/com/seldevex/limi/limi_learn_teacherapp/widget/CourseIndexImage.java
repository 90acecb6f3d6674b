/*
 * A DigitView whose init() inflates the course list icon layout into itself and points the
 * inherited tensImage and onesImage fields at its left and right ImageViews.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.RequiresApi;
import unnamed.AppContext;
import unnamed.DigitView;

public class CourseIndexImage extends DigitView {

    public CourseIndexImage(Context context) {
        super(context);
    }


    public CourseIndexImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseIndexImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(21)
    public CourseIndexImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void init() {

        // Inflates with this view as parent, so the findViewById calls below search its new
        // children.
        AppContext.getLayoutInflater().inflate(R.layout.widget_course_list_item_icon, this);

        tensImage = (ImageView) findViewById(R.id.iv_left);
        onesImage = (ImageView) findViewById(R.id.iv_right);

    }
}
