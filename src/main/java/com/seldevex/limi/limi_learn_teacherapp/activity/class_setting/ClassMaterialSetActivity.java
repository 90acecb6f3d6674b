/*
 * Shows the textbook-settings layout with its title text set and the right-hand title button
 * hidden; it loads no materials and reacts to no clicks.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_setting;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seldevex.limi.limi_learn_teacherapp.R;

import unnamed.LoadingActivity;
import android.support.annotation.Nullable;

/**
 * 描述：教材设置<br>
 */
public class ClassMaterialSetActivity extends LoadingActivity {
    @BindView(R.id.material_list)
    RecyclerView materialListView;
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.title_right_btn)
    TextView rightBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_material_setting);

        titleTv.setText("教材设置");
        // GONE also removes the button's space from the title bar layout.
        rightBtn.setVisibility(View.GONE);
    }
}
