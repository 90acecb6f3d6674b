/*
 * Lists the students of one class for one book. On create it sets a fixed title, reads the class
 * id and book id, sets up a vertical list with an adapter over the shared studentItems, and
 * requests the class info. A non-empty response replaces the rows in place. Tapping a student
 * opens PersonalEmotionActivity with the class id, the book id and that student's uid and name.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_personal_emotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.StudentEmotionListData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.EventObserver;
import unnamed.LoadingActivity;
import unnamed.StringUtil;
import unnamed.StudentEmotionAdapter;
import unnamed.ToastUtil;

public class StudentEmotionActivity extends LoadingActivity {
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.student_emotion_list)
    RecyclerView studentListView;
    private StudentEmotionAdapter studentAdapter;
    private String classId, bookId;
    private List<StudentEmotionListData> studentItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_emotion);
        // The title is fixed text and is set before any data arrives.
        titleTv.setText("本班学生学情");
        readIntentExtras();
        loadData();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        classId = intent.getStringExtra("ClassId");
        bookId = intent.getStringExtra("Booksid");
        // Setting up the list here means the adapter and click listener exist before loadData can
        // deliver rows.
        studentListView.setLayoutManager(new LinearLayoutManager(this));
        studentAdapter = new StudentEmotionAdapter(studentItems);
        studentListView.setAdapter(studentAdapter);
        studentAdapter.setListener(new StudentClickListener());
    }

    /**
     * Changes the list the adapter already holds and then notifies it, so the field must keep
     * referring to the same instance.
     */
    private void updateStudents(List<StudentEmotionListData> students) {
        if (studentItems != null) {
            studentItems.clear();
            studentItems.addAll(students);
            studentAdapter.notifyDataSetChanged();
        }
    }

    private void loadData() {
        // If either id is missing, no request is made and the list stays empty with no message to
        // the user.
        if (StringUtil.isEmpty(classId) || StringUtil.isEmpty(bookId)) return;
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.limixuexi.com/v1/class-study-info/class-info")
                .addParams("classid", classId, "booksid", bookId)
                .setResponseType(new TypeToken<List<StudentEmotionListData>>() {
                }.getType())
                .setTag(requestTag)
                .execute(new EventObserver<List<StudentEmotionListData>>(getRequestCode()) {
                    @Override
                    public void onNext(List<StudentEmotionListData> data) {
                        super.onNext(data);
                        // A null or empty response keeps the previous rows. Errors are shown as a
                        // toast with the exception message.
                        if (data != null && data.size() != 0)
                            updateStudents(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                    }
                }.setStartEnabled(true));
    }

    @OnClick(R.id.title_back_btn)
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.title_back_btn) finish();
    }

    /**
     * Turns a tapped student row into a PersonalEmotionActivity launch.
     */
    class StudentClickListener implements StudentEmotionAdapter.OnStudentClickListener {
        @Override
        public void onStudentClick(StudentEmotionListData student) {
            Intent intent = new Intent(StudentEmotionActivity.this, PersonalEmotionActivity.class);
            intent.putExtra("ClassId", classId);
            // The student's uid becomes the StudentId extra, and the student's real name becomes
            // the StudentName extra that the next screen's title is built from.
            intent.putExtra("StudentId", student.getUid());
            intent.putExtra("Booksid", bookId);
            intent.putExtra("StudentName", student.getRealname());
            startActivity(intent);
        }
    }
}
