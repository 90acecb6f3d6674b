/*
 * Shows one student's evaluation for one task, grouped by subject. onCreate titles the screen with
 * the username extra, then loadEvalData fetches a CompleteStuEvalData using the studentid and
 * task_ext_id extras. The result is stored in evalData and its one list is shown first. The switch
 * then flips between the all and one lists. showEvals flattens either list of subjects into title
 * rows and entry rows and sets a new StuEvalAdapter each time.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Switch;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.CompleteStuEvalData;
import com.seldevex.limi.limi_learn_teacherapp.bean.StuEvalData;
import com.seldevex.limi.limi_learn_teacherapp.bean.SubjectStuEvalData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.EventObserver;
import unnamed.LoadingActivity;
import unnamed.StuEvalAdapter;
import unnamed.ToastUtil;
import com.google.gson.reflect.TypeToken;
import android.support.annotation.Nullable;

public class StuEvalDetailActivity extends LoadingActivity
{
    private TextView titleTv;
    private RecyclerView recyclerView;
    private Switch showAllSwitch;

    /**
     * Stays null until the request succeeds; the switch listener checks it so toggles before then
     * do nothing.
     */
    private CompleteStuEvalData evalData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stuevaldetail);
        titleTv = (TextView) this.findViewById(R.id.title_center_tv);
        String name = getIntent().getStringExtra("username");
        titleTv.setText(name + "的评测详情");
        
        findViewById(R.id.title_back_btn).setOnClickListener(v -> finish());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        
        showAllSwitch = (Switch) findViewById(R.id.showall);
        // Checked shows evalData.all and unchecked shows evalData.one. A successful load always
        // shows one, whatever position the switch is in at that moment.
        showAllSwitch.setOnCheckedChangeListener((b, checked) -> {
            if (evalData != null) {
                if (checked) {
                    showEvals(evalData.all);
                } else {
                    showEvals(evalData.one);
                }
            }
        });

        String userId = getIntent().getStringExtra("studentid");
        String taskextId = getIntent().getStringExtra("task_ext_id");

        // Loading is shown once here and hidden in both the success and error callbacks.
        showLoading();
        loadEvalData(userId, taskextId);
    }

    private void loadEvalData(String id, String taskextId)
    {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/task/api-get-stu-task-info")
                .setResponseType(new TypeToken<CompleteStuEvalData>(){}.getType())
                .setTag(requestTag)
                .addParams("studentid", id, "task_ext_id", taskextId)
                .execute(new EventObserver<CompleteStuEvalData>(loadingView()) {
                    @Override
                    public void onNext(CompleteStuEvalData data)
                    {
                        handleEvalData(data);
                    }

                    public void handleEvalData(CompleteStuEvalData data)
                    {
                        super.onNext(data);
                        // data.all is dereferenced for this log line, so a response without an all
                        // list throws before the data is stored.
                        Log.i("xx", "size = " + data.all.size());
                        hideLoading();
                        evalData = data;
                        showEvals(evalData.one);
                    }
                    
                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        Log.e("xx", "error " + e.getMessage());
                        hideLoading();
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    /**
     * Builds rows in subject order: for subjects S1 with two entries and S2 with one, the rows are
     * title S1, entry, entry, title S2, entry, five in total.
     */
    private void showEvals(List<SubjectStuEvalData> data)
    {
        // Flatten subjects into a title row followed by their entries
        List<StuEvalData> sts = new ArrayList<>();
        for (SubjectStuEvalData sub : data) {
            StuEvalData ti = new StuEvalData();
            ti.title = sub.title;
            ti.view_type = StuEvalData.VIEWTYPE_TITLE;
            sts.add(ti);

            for (StuEvalData all : sub.list) {
                // Entries are the objects held in evalData and get their view_type set in place,
                // so toggling between lists resets it each time.
                all.view_type = StuEvalData.VIEWTYPE_COMMON;
                sts.add(all);
            }
        }
        
        StuEvalAdapter adapter = new StuEvalAdapter(this, sts);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Uses plain startActivity, so no result comes back to the caller.
     */
    public static void start(Context context, String studentId,
                              String username, String taskextId)
    {
        Intent intent = new Intent(context, StuEvalDetailActivity.class);
        intent.putExtra("studentid", studentId);
        intent.putExtra("username", username);
        intent.putExtra("task_ext_id", taskextId);
        context.startActivity(intent);
    }
}
