/*
 * Shows one student's learning statistics as an expandable list whose child rows are courses. On
 * create it reads the class id, student id, book id and student name from the launching intent,
 * titles the screen with the name, and wires an adapter to the shared emotionList. It then
 * requests the per-student statistics for that class and student. A non-empty response replaces
 * the list contents in place and expands the first group. Tapping a course row opens
 * PersonalEmotionDetailActivity with the ids and the course title, and tapping a collapse row
 * folds that row's group.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_personal_emotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.PersonalCourseData;
import com.seldevex.limi.limi_learn_teacherapp.bean.PersonalEmotionData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.EventObserver;
import unnamed.LoadingActivity;
import unnamed.PersonalEmotionAdapter;

public class PersonalEmotionActivity extends LoadingActivity {
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.emotion_expandableview)
    ExpandableListView listView;
    private PersonalEmotionAdapter adapter;
    /**
     * The adapter is built around this same list instance, so updates must change its contents
     * rather than assign a new list to the field.
     */
    private List<PersonalEmotionData> emotionList = new ArrayList<>();
    private String classId, studentId, bookId, studentName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_emotion);
        // Besides reading extras, this builds the adapter and starts the request, so all screen
        // setup happens from this one call after the layout is set.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        classId = intent.getStringExtra("ClassId");
        studentId = intent.getStringExtra("StudentId");
        // The key spelling "Booksid" must match what StudentEmotionActivity puts into the intent,
        // or bookId stays null.
        bookId = intent.getStringExtra("Booksid");
        studentName = intent.getStringExtra("StudentName");

        // With no StudentName extra, string concatenation puts the text "null" in front of the
        // fixed suffix.
        titleTv.setText(studentName + "的个人学情");
        adapter = new PersonalEmotionAdapter(emotionList);
        listView.setAdapter(adapter);
        adapter.setChildClickListener(new ChildItemListener());
        loadData();
    }

    /**
     * Clears and refills the list the adapter already holds, then notifies it. Group 0 is expanded
     * afterwards, which only happens on non-empty data, so that index exists.
     */
    private void updateList(List<PersonalEmotionData> emotionList) {
        if (this.emotionList != null) {
            this.emotionList.clear();
            this.emotionList.addAll(emotionList);
            adapter.notifyDataSetChanged();
            listView.expandGroup(0);
        }
    }

    /**
     * The response arrives in onNext. A null or empty list skips updateList, so whatever rows were
     * shown before stay on screen.
     */
    private void loadData() {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.limixuexi.com/v1/class-statistics/api-personal-statistics")
                .addParams("classid", classId, "studentid", studentId)
                .setResponseType(new TypeToken<List<PersonalEmotionData>>() {
                }.getType())
                .setTag(requestTag)
                .execute(new EventObserver<List<PersonalEmotionData>>(getRequestCode()) {
                    @Override
                    public void onNext(List<PersonalEmotionData> data) {
                        super.onNext(data);
                        if (data != null && data.size() != 0)
                            updateList(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }.setStartEnabled(true));
    }

    @OnClick(R.id.title_back_btn)
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.title_back_btn) finish();
    }

    /**
     * Gets child-row clicks from the adapter. The view type decides whether a course is opened or
     * the tapped group is collapsed.
     */
    class ChildItemListener implements PersonalEmotionAdapter.OnChildClickListener {
        @Override
        public void onChildItemClick(int groupPosition, PersonalCourseData course, PersonalEmotionAdapter.ChildViewType type) {
            switch (type) {
                //点击子项 跳转到个人学情详情页面
                case CHILD_ITEM_VIEW:
                    Intent intent = new Intent(PersonalEmotionActivity.this, PersonalEmotionDetailActivity.class);
                    intent.putExtra("ClassId", classId);
                    // The detail screen reads CourseId with getIntExtra and a default of 0, so the
                    // id only arrives if it is put here as an int.
                    intent.putExtra("CourseId", course.getId());
                    intent.putExtra("Booksid", bookId);
                    intent.putExtra("StudentId", studentId);
                    intent.putExtra("ActivityTitle", course.getTitle());
                    startActivity(intent);
                    break;
                //点击收起按钮收起对应的item
                case CHILD_PACKUP_VIEW:
                    listView.collapseGroup(groupPosition);
                    break;
            }
        }
    }
}
