package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.CompleteCourseData;
import com.seldevex.limi.limi_learn_teacherapp.bean.CourseData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.EventObserver;
import unnamed.EvalScheduleAdapter;
import unnamed.LoadingActivity;
import unnamed.ToastUtil;

/**
 * The schedule of one published task: per lesson a title row, then a row per assessment type with
 * its average, star distribution and completed count. A type row opens ExamEvalDetailActivity.
 */
public class EvalScheduleActivity extends LoadingActivity {

    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, EvalScheduleActivity.class);
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eval_schedule);
        ((TextView) findViewById(R.id.title_center_tv)).setText("测评进度");
        findViewById(R.id.title_back_btn).setOnClickListener(v -> finish());
        showLoadingDialog();
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/task/api-task-detail")
                .addParams("tid", getIntent().getStringExtra("tid"))
                .setResponseType(new TypeToken<CompleteCourseData>(){}.getType()).setTag(requestTag)
                .execute(new EventObserver<CompleteCourseData>(getRequestCode()) {
                    @Override
                    public void onSuccess(CompleteCourseData data) {
                        dismissLoadingDialog();
                        RecyclerView rv = (RecyclerView) findViewById(R.id.recyclerview);
                        rv.setLayoutManager(new LinearLayoutManager(EvalScheduleActivity.this));
                        rv.setAdapter(new EvalScheduleAdapter(EvalScheduleActivity.this, rows(data.list)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    /** A title row before each lesson's first type row; the first type row under a title has no divider. */
    private static List<CourseData> rows(List<CourseData> courses) {
        List<CourseData> rows = new ArrayList<>();
        String last = null;
        for (CourseData c : courses) {
            c.view_type = CourseData.VIEW_TYPE_COMMON;
            c.showDivider = TextUtils.equals(last, c.courseid);
            if (!c.showDivider) {
                CourseData title = new CourseData();
                title.view_type = CourseData.VIEW_TYPE_TITLE;
                title.index = c.index;
                title.coursetitle = c.coursetitle;
                rows.add(title);
            }
            rows.add(c);
            last = c.courseid;
        }
        return rows;
    }
}
