// Stand-in for LabelsView (com.donkingliang.labels): shows each label as an outlined text, flowing into lines
// (the layout is the design library's FlowLayout).
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.internal.FlowLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends FlowLayout {

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemSpacing(dp(8));
        setLineSpacing(dp(8));
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (String label : labels) {
            TextView view = new TextView(getContext());
            view.setText(label);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(0xFF333333);
            view.setPadding(dp(10), dp(4), dp(10), dp(4));
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(dp(12));
            outline.setStroke(dp(1), 0xFF999999);
            view.setBackground(outline);
            addView(view);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
