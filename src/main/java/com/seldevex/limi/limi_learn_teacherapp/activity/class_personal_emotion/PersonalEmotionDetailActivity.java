/*
 * Shows one student's results for a single course: an avatar block with name, student number and
 * username, and a list of three result entries. onCreate reads the ids and course title from the
 * intent, then loadData sets the title, attaches an adapter to the shared emotionList and requests
 * the student's course info. A non-null response rebuilds the list and fills the profile views. A
 * failed request shows the error message as a toast.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_personal_emotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.seldevex.limi.limi_learn_teacherapp.LimiTeacherApplication;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.LatestEmotionData;
import com.seldevex.limi.limi_learn_teacherapp.bean.SingleStudentCourseData;
import com.seldevex.limi.limi_learn_teacherapp.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.EventObserver;
import unnamed.LatestEmotionAdapter;
import unnamed.LoadingActivity;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class PersonalEmotionDetailActivity extends LoadingActivity {
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.user_photo_img)
    CircleImageView userPhotoView;
    @BindView(R.id.user_name)
    TextView userNameTv;
    @BindView(R.id.user_num)
    TextView userNumTv;
    @BindView(R.id.user_phone_num)
    TextView userPhoneNum;
    @BindView(R.id.latest_emotionlist)
    RecyclerView latestListView;
    @BindView(R.id.photo_layout)
    RelativeLayout photoLayout;
    private LatestEmotionAdapter adapter;
    private List<LatestEmotionData> emotionList = new ArrayList<>();
    private String classId, bookId, studentId, courseTitle;
    /**
     * Read with getIntExtra, so a missing CourseId extra becomes course 0 and is still sent in the
     * request.
     */
    private int courseId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_emotiondetail);
        readIntentExtras();
        // Must follow readIntentExtras, because loadData uses courseTitle and the request uses the
        // ids read there.
        loadData();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        classId = intent.getStringExtra("ClassId");
        bookId = intent.getStringExtra("Booksid");
        studentId = intent.getStringExtra("StudentId");
        courseId = intent.getIntExtra("CourseId", 0);
        courseTitle = intent.getStringExtra("ActivityTitle");
    }

    private void loadData() {
        titleTv.setText(courseTitle);
        latestListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LatestEmotionAdapter(emotionList);
        latestListView.setAdapter(adapter);
        //请求singlestudentdata 刷新student 和emotionList
        loadStudentCourse();
    }

    /**
     * Rebuilds the list with exactly three entries in a fixed order: tb, ks, ts. Each gets a fixed
     * display title before it is added, then the profile views are filled from the same response.
     */
    private void bindStudentData(SingleStudentCourseData data) {
        if (emotionList != null) {
            emotionList.clear();
            LatestEmotionData tb = data.getTb();
            tb.setEmotionTitle("达标");
            LatestEmotionData ks = data.getKs();
            ks.setEmotionTitle("口算");
            LatestEmotionData ts = data.getTs();
            ts.setEmotionTitle("提升");
            emotionList.add(tb);
            emotionList.add(ks);
            emotionList.add(ts);

            adapter.notifyDataSetChanged();
        }
        // The avatar block is only revealed once a response has arrived.
        photoLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(data.getImg(), userPhotoView, LimiTeacherApplication.util);
        userNameTv.setText(data.getRealname());
        // If the student code is empty, userNumTv is left unset and keeps whatever text the layout
        // gave it.
        if (!StringUtil.isEmpty(data.getStudent_code())) {
            // The code is placed into the format placeholder of the student_num_str resource.
            userNumTv.setText(String.format(getString(R.string.student_num_str), data.getStudent_code()));
        }
        // The username field is what fills the view named for the phone number.
        userPhoneNum.setText(data.getUsername());
    }

    /**
     * The request sends four parameters. courseId goes as an int, and the others are the strings
     * read from the intent. A null response is ignored, so the avatar block stays hidden.
     */
    private void loadStudentCourse() {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.limixuexi.com/v1/class-study-info/student-course-study-info")
                .setResponseType(new TypeToken<SingleStudentCourseData>() {
                }.getType())
                .addParams("classid", classId, "courseid", courseId, "booksid", bookId, "studentid", studentId)
                .setTag(requestTag)
                .execute(new EventObserver<SingleStudentCourseData>(getRequestCode()) {
                    @Override
                    public void onNext(SingleStudentCourseData data) {
                        super.onNext(data);
                        if (data != null)
                            bindStudentData(data);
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
}
