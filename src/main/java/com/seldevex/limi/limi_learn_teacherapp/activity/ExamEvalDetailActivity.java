package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.CompleteExamEvalData;
import com.seldevex.limi.limi_learn_teacherapp.bean.ExamEvalData;

import java.util.List;

import unnamed.ApiRequest;
import unnamed.EventObserver;
import unnamed.ExamEvalAdapter;
import unnamed.LoadingActivity;
import unnamed.ToastUtil;

/**
 * Results of one lesson of a task: the class average and the students who submitted, who still
 * have mistakes to revise and who have not done it. A student opens StuEvalDetailActivity.
 */
public class ExamEvalDetailActivity extends LoadingActivity {
    private String taskExtId;

    public static void start(Context context, String taskExtId, String type) {
        Intent intent = new Intent(context, ExamEvalDetailActivity.class);
        intent.putExtra("task_ext_id", taskExtId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_eval_detail);
        findViewById(R.id.title_back_btn).setOnClickListener(v -> finish());
        taskExtId = getIntent().getStringExtra("task_ext_id");
        CompleteExamEvalData typeOnly = new CompleteExamEvalData();
        typeOnly.type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.title_center_tv)).setText(typeOnly.getType());
        showLoadingDialog();
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/task/api-task-ext-detail")
                .addParams("task_ext_id", taskExtId)
                .setResponseType(new TypeToken<CompleteExamEvalData>(){}.getType()).setTag(requestTag)
                .execute(new EventObserver<CompleteExamEvalData>(getRequestCode()) {
                    @Override
                    public void onSuccess(CompleteExamEvalData data) {
                        dismissLoadingDialog();
                        show(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    private void show(CompleteExamEvalData data) {
        ((TextView) findViewById(R.id.title_center_tv)).setText(data.title);
        ((TextView) findViewById(R.id.tv_info)).setText(String.format("%s  平均正确率：%s%%  学生%s人", data.getType(), data.avg_per, data.stu_num));
        list(R.id.tv_submit, "已提交", R.id.rv_submit, data.stu_cate.submit);
        list(R.id.tv_unrevised, "未订正", R.id.rv_unrevised, data.stu_cate.unrevised);
        list(R.id.tv_notdone, "未完成", R.id.rv_notdone, data.stu_cate.not_done);
    }

    private void list(int titleId, String title, int listId, List<ExamEvalData> students) {
        ((TextView) findViewById(titleId)).setText(String.format("%s(%d人)", title, students.size()));
        RecyclerView rv = (RecyclerView) findViewById(listId);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ExamEvalAdapter adapter = new ExamEvalAdapter(students);
        adapter.setListener(exam -> StuEvalDetailActivity.start(this, exam.sid, exam.name, taskExtId));
        rv.setAdapter(adapter);
    }
}
