/*
 * Shows the privacy-policy text in a scrollable TextView under a title bar whose back button
 * closes the screen.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.home_mine;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;

import unnamed.LoadingActivity;
import android.support.annotation.NonNull;

public class PrivateAgreementActivity extends LoadingActivity {

    @BindView(R.id.title_center_tv)
    TextView titleTv;

    @BindView(R.id.agreement_text)
    TextView contentTv;


    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_agreement);
        titleTv.setText("隐私政策");
        // ScrollingMovementMethod makes the TextView scroll its own long text by touch.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    @OnClick({R.id.title_back_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_btn: {
                // finish closes this screen; there is no state to save.
                finish();
                break;
            }
        }
    }

}
