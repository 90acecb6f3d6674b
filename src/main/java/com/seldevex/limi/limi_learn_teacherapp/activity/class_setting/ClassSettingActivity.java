/*
 * Edits which grade and class number a class belongs to. Initial values come from the launching
 * intent, and the result of the presenter's loadGradeClasses fills four parallel lists: grades
 * with gradeNames, and classNumbers with classNames. Each spinner tap opens a wheel dialog over
 * those names, and confirming a reported selection updates the id or number and the shown text.
 * The save button sends classId, booksId, gradeId and classNumber through editGradeClass. On
 * success, onClassEdited posts a class-list refresh event and closes the screen.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.GradeClassListData;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventRefreshClassList;
import com.seldevex.limi.limi_learn_teacherapp.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDialog;
import unnamed.BaseMvpActivity;
import unnamed.GradeClassContract2;
import unnamed.GradeClassPresenter;
import unnamed.RxEventBus;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 描述：班级设置<br>
 */
public class ClassSettingActivity extends BaseMvpActivity implements GradeClassContract2.GradeClassView {
    @BindView(R.id.class_grade)
    TextView gradeTv;
    @BindView(R.id.class_name)
    TextView classNameTv;
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.title_right_btn)
    TextView rightBtn;


    /**
     * Index i here must match index i in gradeNames, because confirming a wheel selection reads
     * both lists at the same index.
     */
    private List<GradeClassListData.GradeBean> grades = new ArrayList<>();
    /**
     * Paired by index with classNames, in the same way as grades with gradeNames.
     */
    private List<Integer> classNumbers = new ArrayList<>();
    private List<String> gradeNames = new ArrayList<>();
    private List<String> classNames = new ArrayList<>();

    private ActionDialog gradeDialog;
    private ActionDialog classDialog;
    /**
     * Zero-based list positions of the last confirmed wheel selections, used to preselect the
     * wheel when it reopens; both start at 0 whatever the intent held.
     */
    private int gradeIndex = 0;
    private int classIndex = 0;

    private String className;
    private String classId;
    private String booksId;
    /**
     * gradeId and classNumber start from the intent and change only when a selection reported
     * by a wheel is confirmed. The save button sends whatever they hold.
     */
    private int gradeId;
    private int classNumber;
    /**
     * Null until a wheel selection is confirmed. They outlive each dialog, so a later confirm
     * without a new selection shows the last confirmed name again.
     */
    private String selectedGradeName;
    private String selectedClassName;

    @Override
    @NonNull
    protected GradeClassPresenter createPresenter() {
        return new GradeClassPresenter(getPresenterView(), presenterContext);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_class_setting);

        initData();
    }

    private void initData() {
        titleTv.setText("班级设置");

        Intent intent = getIntent();

        className = intent.getStringExtra("ClassName");
        classId = intent.getStringExtra("ClassId");
        booksId = intent.getStringExtra("Booksid");
        // The Grade and Class extras must hold integer text, since Integer.valueOf throws
        // NumberFormatException otherwise, including when the extra is absent.
        gradeId = Integer.valueOf(intent.getStringExtra("Grade"));
        classNumber = Integer.valueOf(intent.getStringExtra("Class"));

        // The first three characters of ClassName are shown as the grade and the rest as the
        // class, so a five-character name ABCDE shows ABC and DE. A name shorter than three
        // characters throws StringIndexOutOfBoundsException.
        String grade = className.substring(0, 3);
        gradeTv.setText(grade);
        String classs = className.substring(3);
        classNameTv.setText(classs);

        ((GradeClassPresenter) presenter).loadGradeClasses();
    }

    /**
     * Replaces each list's contents in place; the null checks always pass because all four fields
     * are initialized and never reassigned. The parameters gradeNames and classNames shadow the
     * fields, hence the this prefix.
     */
    @Override
    public void onGradeClassLoaded(GradeClassListData grade, List<String> gradeNames, List<String> classNames) {
        if (this.grades != null) {
            this.grades.clear();
            this.grades.addAll(grade.getGrade());
        }

        if (this.classNumbers != null){
            classNumbers.clear();
            classNumbers.addAll(grade.getClassX());
        }

        if (this.gradeNames != null){
            this.gradeNames.clear();
            this.gradeNames.addAll(gradeNames);
        }

        if (this.classNames != null){
            this.classNames.clear();
            this.classNames.addAll(classNames);
        }
    }

    @Override
    public void onClassEdited(boolean success) {
        if (success){
            RxEventBus.post(new EventRefreshClassList());
            finish();
        }
    }

    @OnClick({R.id.title_back_btn, R.id.grade_spinner_layout, R.id.class_spinner_layout, R.id.store_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.grade_spinner_layout:
                // Each tap inflates a new wheel view and dialog, and gradeDialog is reassigned so
                // the confirm and cancel buttons dismiss the dialog just built.
                View view1 = LayoutInflater.from(this).inflate(R.layout.grade_wheel_view, null);
                WheelView wheelView = (WheelView) view1.findViewById(R.id.wheel_view_wv);
                // With offset 1 the listener subtracts 1 from the reported index to get a list
                // index, so a reported 3 selects entry 2 of grades and gradeNames.
                wheelView.setOffset(1);
                wheelView.setItems(gradeNames);
                wheelView.setSeletion(gradeIndex);
                // A one-element array lets the anonymous listener store the pending choice; -1
                // means the wheel has reported nothing since this dialog opened.
                final int[] pendingGrade = {-1};
                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        pendingGrade[0] = selectedIndex - 1;
                    }
                });
                view1.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a reported selection changes gradeId, gradeIndex and
                        // selectedGradeName.
                        if (pendingGrade[0] >= 0) {
                            gradeId = grades.get(pendingGrade[0]).getId();
                            selectedGradeName = gradeNames.get(pendingGrade[0]);
                            gradeIndex = pendingGrade[0];
                        }
                        // Shows selectedGradeName, set only from a selection the wheel reported.
                        // Confirming before any selection was reported leaves the current text.
                        gradeTv.setTextColor(getResources().getColor(R.color.black));
                        if (selectedGradeName != null) {
                            gradeTv.setText(selectedGradeName);
                        }
                        gradeDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.dialog_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gradeDialog.dismiss();
                    }
                });

                gradeDialog = new ActionDialog(this, false);
                gradeDialog.setContentView(view1);
                gradeDialog.show();
                break;
            case R.id.class_spinner_layout:
                View view2 = LayoutInflater.from(this).inflate(R.layout.grade_wheel_view, null);
                WheelView wheelView2 = (WheelView) view2.findViewById(R.id.wheel_view_wv);
                wheelView2.setOffset(1);
                wheelView2.setItems(classNames);
                wheelView2.setSeletion(classIndex);
                // Same scheme as the grade dialog: -1 until the wheel reports, then the reported
                // index minus 1 indexes classNumbers and classNames.
                final int[] pendingClass = {-1};
                wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        pendingClass[0] = selectedIndex - 1;
                    }
                });
                view2.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pendingClass[0] >= 0) {
                            classNumber = classNumbers.get(pendingClass[0]);
                            selectedClassName = classNames.get(pendingClass[0]);
                            classIndex = pendingClass[0];
                        }
                        // The text turns black on any confirm, even when nothing new was selected.
                        classNameTv.setTextColor(getResources().getColor(R.color.black));
                        if (selectedClassName != null) {
                            classNameTv.setText(selectedClassName);
                        }
                        classDialog.dismiss();
                    }
                });
                view2.findViewById(R.id.dialog_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classDialog.dismiss();
                    }
                });

                classDialog = new ActionDialog(this, false);
                classDialog.setContentView(view2);
                classDialog.show();
                break;
            // Both numbers go out as decimal strings, for example gradeId 3 as "3".
            case R.id.store_btn:
                ((GradeClassPresenter) presenter).editGradeClass(classId, booksId, String.valueOf(gradeId), String.valueOf(classNumber));
                break;
        }
    }
}
