/*
 * Lists a class's statistics for one category chosen by the "Type" intent extra. onCreate sets the
 * layout, then initIntentData reads the ClassInfoData and type and picks the title, and only then
 * does initEmotionList set up the adapter and request data for the class id; this order matters
 * because the request uses both classInfo and type. A successful result refills the list and shows
 * the bottom image. Tapping a course opens EmotionDetailActivity with the class, course and type
 * as extras.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassEmotionData;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;
import com.seldevex.limi.limi_learn_teacherapp.bean.EmotionCourseData;
import com.seldevex.limi.limi_learn_teacherapp.widget.FreeHeightListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.ClassEmotionAdapter;
import unnamed.EmotionCourseAdapter;
import unnamed.EventObserver;
import unnamed.LoadingActivity;
import unnamed.ToastUtil;

public class StandardEmotionActivity extends LoadingActivity {

    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.emotion_listview)
    FreeHeightListView emotionListView;
    @BindView(R.id.bottom_img)
    ImageView bottomImg;

    private ClassInfoData classInfo;
    /**
     * Defaults to "1", but initIntentData overwrites it with the intent extra.
     */
    private String type = "1";

    private ClassEmotionAdapter emotionAdapter;
    private List<ClassEmotionData> emotionData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_emotion);

        initIntentData();
        initEmotionList();
    }

    private void initIntentData(){
        classInfo = getIntent().getParcelableExtra("ClassInfoData");
        type = getIntent().getStringExtra("Type");

        String title = "";
        // Types "1", "2" and "3" each map to a fixed title; any other value leaves the title
        // empty.
        switch (type){
            case "1":
                title = "达标学情";
                break;
            case "2":
                title = "口算学情";
                break;
            case "3":
                title = "提升学情";
                break;
        }
        titleTv.setText(title);
    }

    private void initEmotionList(){
        emotionListView.setLayoutManager(new LinearLayoutManager(this));
        emotionAdapter = new ClassEmotionAdapter(emotionData, this);
        emotionListView.setAdapter(emotionAdapter);
        // Course taps from the adapter reach CourseClickListener, which starts the detail screen.
        emotionAdapter.setCourseListener(new CourseClickListener());

        loadEmotionData(classInfo.getClassid());
    }

    private void loadEmotionData(String classId){
        // GET with classid and type, parsed into a list of ClassEmotionData through the TypeToken
        // and tagged with this activity.
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/class-statistics/api-class-statistics")
                .setResponseType(new TypeToken<List<ClassEmotionData>>(){}.getType())
                .setTag(this)
                .addParams("classid",classId,"type",type)
                .execute(new EventObserver(getRequestCode()){
                    @Override
                    public void onSuccess(Object o) {
                        List<ClassEmotionData> data = (List<ClassEmotionData>) o;
                        handleResult(data);
                    }

                    public void handleResult(List<ClassEmotionData> data) {
                        // A null result is ignored after super.onSuccess, so the list and bottom
                        // image stay as they were.
                        super.onSuccess(data);
                        if(data != null){
                            showEmotionList(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are reported only as a toast of the exception message.
                        ToastUtil.showToastText(e.getMessage());
                    }
                }.setStartEnabled(true));

    }

    private void showEmotionList(List<ClassEmotionData> data){
        // emotionData is refilled in place, keeping the same list object that was given to the
        // adapter, and the bottom image appears only once data has arrived.
        if (emotionData != null) {
            emotionData.clear();
            emotionData.addAll(data);
            emotionAdapter.refreshData();
            bottomImg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.title_back_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                StandardEmotionActivity.this.finish();
                break;
        }
    }

    /**
     * The extra keys must match what the detail screen reads; EmotionPageFragment reads ClassId,
     * Type and CourseId under the same names from its argument bundle.
     */
    class CourseClickListener implements EmotionCourseAdapter.OnCourseClickListener{

        @Override
        public void onCourseClick(EmotionCourseData courseData) {
            Intent intent = new Intent(StandardEmotionActivity.this,EmotionDetailActivity.class);
            intent.putExtra("Type",type);
            intent.putExtra("ClassId",classInfo.getClassid());
            intent.putExtra("Booksid",classInfo.getBooksid());
            intent.putExtra("CourseId",courseData.getId());
            intent.putExtra("Average_Rate",courseData.getAverager_rate());
            intent.putExtra("ActivityTitle",courseData.getTitle());
            StandardEmotionActivity.this.startActivity(intent);
        }
    }
}
