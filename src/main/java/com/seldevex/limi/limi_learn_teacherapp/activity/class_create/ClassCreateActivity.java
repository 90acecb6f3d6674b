/*
 * Lets a teacher pick a grade and a class from two wheel dialogs, asks the server whether that
 * pair already exists, and then opens the second creation step. The presenter loads the grade and
 * class lists once on start and returns them through showGradeClasses, which refills the lists the
 * wheels read. Each dialog writes the chosen index, id and name into fields only on confirm. The
 * next button needs both names and calls checkClass, and onCheckClassResult then chooses between
 * an error toast and the next screen. An EventCreateClass event, posted later in the flow, closes
 * this screen.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_create;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.GradeClassListData;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventCreateClass;
import com.seldevex.limi.limi_learn_teacherapp.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.BaseMvpActivity;
import unnamed.BasePresenter;
import unnamed.GradeClassContract;
import unnamed.GradeClassPresenterImpl;
import unnamed.StringUtil;
import unnamed.SubscriberCallback;
import unnamed.ToastUtil;
import unnamed.WheelDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ClassCreateActivity extends BaseMvpActivity implements GradeClassContract.View {

    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.class_grade)
    TextView gradeTv;
    @BindView(R.id.class_name)
    TextView classNameTv;

    /**
     * grades and gradeNames are parallel lists: one index picks the id from the first and the
     * label from the second, so they must keep the same order and length.
     */
    private WheelDialog gradeDialog;
    private List<GradeClassListData.GradeBean> grades = new ArrayList<>();
    private List<String> gradeNames = new ArrayList<>();

    // 年级滚轮上次选中的位置
    private int gradeIndex = 0;
    private int gradeId;
    private String gradeName;

    private WheelDialog classDialog;
    /**
     * Also parallel: one index yields the class id from classIds and its label from classNames.
     */
    private List<Integer> classIds = new ArrayList<>();
    private List<String> classNames = new ArrayList<>();

    // 班级滚轮上次选中的位置
    private int classIndex = 0;
    private int classId;
    private String className;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_class);

        initViews();
    }

    private void initViews() {
        // The grade and class lists start empty and fill only when the presenter answers, so a
        // wheel opened before then has no items.
        titleTv.setText(AppContext.getString(R.string.create_class));
        ((GradeClassPresenterImpl) presenter).loadGradeClasses();//默认请求一次获取年级，班级数据

        // Closes this screen when EventCreateClass arrives. ClassCreateFinishActivity posts that
        // event when the teacher moves on from the success screen, so this screen is gone by then.
        subscribeEvent(EventCreateClass.class, new SubscriberCallback<EventCreateClass>() {
            @Override
            public void onEvent(EventCreateClass eventObject) throws Exception {
                finish();
            }
        });
    }

    @NonNull
    @Override
    protected BasePresenter newPresenter() {
        // The presenter is always a GradeClassPresenterImpl, which is what lets the casts of
        // presenter in this class hold.
        return createPresenter();
    }

    @NonNull
    protected GradeClassPresenterImpl createPresenter() {
        return new GradeClassPresenterImpl(getRequestCode(), contextProvider);
    }

    @Override
    public void showGradeClasses(GradeClassListData listData, List<String> gradeNames, List<String> classNames) {
        // The lists are cleared and refilled in place rather than replaced, so they stay the same
        // objects that each dialog passes to setItems when it opens.
        if (grades != null) {
            grades.clear();
            grades.addAll(listData.getGrade());
        }
        if (classIds != null) {
            classIds.clear();
            classIds.addAll(listData.getClassX());
        }
        if (this.gradeNames != null) {
            this.gradeNames.clear();
            this.gradeNames.addAll(gradeNames);
        }
        if (this.classNames != null) {
            this.classNames.clear();
            this.classNames.addAll(classNames);
        }
    }

    @Override
    public void onCheckClassResult(boolean result) {
        // true means the pair already exists, and the user stays here. Otherwise both ids and a
        // display name go to the next step. The name is gradeName and className joined with no
        // separator, so "Grade 3" and "Class 2" give "Grade 3Class 2".
        if (result) {
            ToastUtil.showToastText(getString(R.string.create_class_exist));
        }
        else {
            Intent intent = new Intent(this, CreateSecondStepActivity.class);
            intent.putExtra("GradeId", gradeId);
            intent.putExtra("ClassId", classId);
            intent.putExtra("CreateClassName", gradeName + className);
            startActivity(intent);
        }
    }

    @OnClick({R.id.title_back_btn, R.id.grade_spinner_layout, R.id.class_spinner_layout, R.id.next_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.grade_spinner_layout:
                final View wheelView = LayoutInflater.from(this).inflate(R.layout.grade_wheel_view, null);
                WheelView gradeExpectGradWv = wheelView.findViewById(R.id.wheel_view_wv);
                gradeExpectGradWv.setOffset(1);
                gradeExpectGradWv.setItems(gradeNames);
                // gradeIndex holds the last confirmed position, so reopening the dialog starts
                // where the teacher left off.
                gradeExpectGradWv.setSeletion(gradeIndex);
                // A one-element array lets the anonymous listener store a value that the confirm
                // handler can read; -1 marks that the wheel reported no selection in this dialog.
                final int[] pendingGrade = {-1};
                gradeExpectGradWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    // One is subtracted from the reported index before it is used on the lists: a
                    // reported 3 selects entry 2 of grades and gradeNames on confirm.
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Values change only when a selection reported by the wheel is confirmed.
                        // If none is, gradeName stays null and the next button rejects.
                        pendingGrade[0] = selectedIndex - 1;
                    }
                });
                wheelView.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no reported selection the fields keep their earlier values, but the
                        // label is still set, so it shows the previous grade, or nothing if none
                        // was chosen yet.
                        if (pendingGrade[0] >= 0) {
                            gradeId = grades.get(pendingGrade[0]).getId();
                            gradeName = gradeNames.get(pendingGrade[0]);
                            gradeIndex = pendingGrade[0];
                        }
                        gradeTv.setTextColor(getResources().getColor(R.color.black));
                        gradeTv.setText(gradeName);
                        // gradeDialog is assigned below before show, so it is set by the time
                        // either button can be clicked.
                        gradeDialog.dismiss();
                    }
                });
                wheelView.findViewById((R.id.dialog_cancle)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gradeDialog.dismiss();
                    }
                });
                // A new dialog and wheel are built on every tap; earlier ones are not reused.
                gradeDialog = new WheelDialog(this, false);
                gradeDialog.setContentView(wheelView);
                gradeDialog.show();
                break;
            case R.id.class_spinner_layout:
                final View wheelViewClass = LayoutInflater.from(this).inflate(R.layout.grade_wheel_view, null);
                WheelView gradeClassWv = wheelViewClass.findViewById(R.id.wheel_view_wv);
                gradeClassWv.setOffset(1);
                gradeClassWv.setItems(classNames);
                gradeClassWv.setSeletion(classIndex);
                final int[] pendingClass = {-1};
                gradeClassWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Same shift as the grade wheel: a reported 2 means entry 1 of classIds
                        // and classNames.
                        pendingClass[0] = selectedIndex - 1;
                    }
                });
                wheelViewClass.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pendingClass[0] >= 0) {
                            // classIds holds the ids themselves, unlike grades, which holds beans
                            // whose id is read with getId.
                            classId = classIds.get(pendingClass[0]);
                            className = classNames.get(pendingClass[0]);
                            classIndex = pendingClass[0];
                        }
                        classNameTv.setTextColor(getResources().getColor(R.color.black));
                        classNameTv.setText(className);
                        classDialog.dismiss();
                    }
                });
                wheelViewClass.findViewById((R.id.dialog_cancle)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        classDialog.dismiss();
                    }
                });
                classDialog = new WheelDialog(this, false);
                classDialog.setContentView(wheelViewClass);
                classDialog.show();
                break;
            case R.id.next_btn:
                // Both names stay null until they are confirmed in their dialogs, so the server
                // check runs only once a grade and a class have each been picked. The check then
                // receives the class id first and the grade id second.
                if (StringUtil.isEmpty(className) || StringUtil.isEmpty(gradeName)) {
                    ToastUtil.showToastText("请选择班级");
                    return;
                }
                ((GradeClassPresenterImpl) presenter).checkClass(String.valueOf(classId), String.valueOf(gradeId));
                break;
        }
    }
}
