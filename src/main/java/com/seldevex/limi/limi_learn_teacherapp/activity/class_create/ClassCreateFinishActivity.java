/*
 * Shows the success screen after a class is created, naming the class from the CreateClassName
 * extra. On start it posts EventRefreshClassList. Both action buttons post EventCreateClass, which
 * closes the class creation screen, and then either open the student invitation screen or close
 * this one.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.invite_student.InviteStudentActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventCreateClass;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventRefreshClassList;

import unnamed.LoadingActivity;
import unnamed.TaskRunner;
import android.support.annotation.Nullable;

public class ClassCreateFinishActivity extends LoadingActivity{

    @BindView(R.id.title_back_btn)
    ImageView backBtn;
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.success_class_tv)
    TextView createNameTv;
    private String createdClassName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_finish);
        titleTv.setText(getString(R.string.finish_create_class));
        // The back button is hidden, so the teacher leaves through the two action buttons.
        backBtn.setVisibility(View.GONE);
        createdClassName = getIntent().getStringExtra("CreateClassName");
        // A missing extra leaves createdClassName null, and string concatenation then shows the
        // text "null".
        createNameTv.setText("您已成功创建" + createdClassName);
        // Posted once per onCreate so that listeners of EventRefreshClassList learn a class was
        // added.
        TaskRunner.post(new EventRefreshClassList());
    }

    @OnClick({R.id.title_back_btn,R.id.invite_student_btn,R.id.back_to_classlist})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.invite_student_btn:
                // This screen stays open behind the invitation screen; the event closes only the
                // class creation screen.
                TaskRunner.post(new EventCreateClass());
                startActivity(new Intent(this, InviteStudentActivity.class));
                break;
            case R.id.back_to_classlist:
                TaskRunner.post(new EventCreateClass());
                finish();
                break;
        }
    }
}
