package com.seldevex.limi.limi_learn_teacherapp.activity.class_detailinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_setting.ChangeMaterialActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_setting.ClassLockActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_setting.ClassSettingActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.invite_student.InviteStudentActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventRefreshClassList;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleTipsDialog;

import unnamed.BaseMvpActivity;
import unnamed.ClassInfoContract;
import unnamed.ClassInfoPresenterImpl;
import unnamed.RxEventBus;
import unnamed.SubscriberCallback;

/**
 * 班级详情: one class (extra ClassInfoData) with its students, settings, textbook, lessons,
 * invitation and deletion. Reloads itself through the presenter when the class list is refreshed, unless it
 * is closing (the refresh it posts after deleting the class).
 */
public class ClassDetailActivity extends BaseMvpActivity<ClassInfoPresenterImpl>
        implements ClassInfoContract.ClassInfoView, View.OnClickListener {
    private static final int[] ENTRIES = {R.id.title_back_btn, R.id.student_manage_layout, R.id.class_setting_layout,
            R.id.change_material_layout, R.id.class_lock_layout, R.id.invite_student_btn, R.id.delete_class_btn};
    private ClassInfoData classData;

    @Override
    @NonNull
    protected ClassInfoPresenterImpl createPresenter() {
        return new ClassInfoPresenterImpl(getRequestCode(), host);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        ((TextView) findViewById(R.id.title_center_tv)).setText("班级详情");
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }
        showClassInfo((ClassInfoData) getIntent().getParcelableExtra("ClassInfoData"));
        subscribeEvent(EventRefreshClassList.class, new SubscriberCallback<EventRefreshClassList>() {
            @Override
            public void onEvent(EventRefreshClassList event) throws Exception {
                if (!isFinishing()) {
                    presenter.loadClassInfo(classData.getClassid());
                }
            }
        });
    }

    @Override
    public void showClassInfo(ClassInfoData data) {
        classData = data;
        ((TextView) findViewById(R.id.class_name)).setText(data.getClassname());
        ((TextView) findViewById(R.id.class_student_num)).setText(getString(R.string.total_person, data.getStudentnum()));
        ((TextView) findViewById(R.id.class_book_name)).setText(data.getSchoolbookname());
    }

    /**
     * Called by the delete request: true once the class is deleted, false when it failed.
     */
    @Override
    public void setLoading(boolean deleted) {
        dismissLoadingDialog();
        if (deleted && !isFinishing()) {
            RxEventBus.post(new EventRefreshClassList());
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.student_manage_layout:
                intent = new Intent(this, StudentManageActivity.class);
                intent.putExtra("ClassId", classData.getClassid());
                break;
            case R.id.class_setting_layout:
                intent = new Intent(this, ClassSettingActivity.class);
                intent.putExtra("ClassName", classData.getClassname());
                intent.putExtra("ClassId", classData.getClassid());
                intent.putExtra("Booksid", classData.getBooksid());
                intent.putExtra("Grade", classData.getGrade());
                intent.putExtra("Class", classData.getClassX());
                break;
            case R.id.change_material_layout:
                intent = new Intent(this, ChangeMaterialActivity.class);
                intent.putExtra("Booksid", classData.getTrue_booksid());
                intent.putExtra("Grade", classData.getGrade());
                intent.putExtra("ClassId", classData.getClassid());
                intent.putExtra("Class", classData.getClassX());
                break;
            case R.id.class_lock_layout:
                intent = new Intent(this, ClassLockActivity.class);
                intent.putExtra("ClassId", classData.getClassid());
                intent.putExtra("Booksid", classData.getBooksid());
                break;
            case R.id.invite_student_btn:
                intent = new Intent(this, InviteStudentActivity.class);
                break;
            case R.id.delete_class_btn:
                SimpleTipsDialog dialog = new SimpleTipsDialog(this);
                dialog.setTitleAndContent(getString(R.string.tips), "确定删除" + classData.getClassname() + "吗？");
                dialog.setButtonText(getString(R.string.btn_sure), getString(R.string.btn_cancle));
                dialog.setListener(new SimpleTipsDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        showLoadingDialog();
                        presenter.deleteClass(classData.getClassid());
                    }
                });
                dialog.show();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
