/*
 * A RecyclerView that, in onMeasure, replaces the height spec with AT_MOST and a very large size,
 * so it can grow as tall as its content asks instead of being clipped by the parent's spec.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class FreeHeightListView extends RecyclerView {
    public FreeHeightListView(@NonNull Context context) {
        super(context);
    }

    public FreeHeightListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifted right by 2 because MeasureSpec keeps the mode in the top two bits, so the size
        // must fit in 30 bits.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

}
