package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.selunit.SelUnitActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.ExamData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.EventObserver;
import unnamed.ExamAdapter;
import unnamed.ExamSelectAdapter;
import unnamed.LoadingActivity;
import unnamed.ToastUtil;

/**
 * The questions of the same type as one of a lesson's group (qid), less those the group shows (qids); the ticked
 * ones are added to the group, and SelExamActivity lists them on return (RESULT_OK).
 */
public class AddSameTypeActivity extends LoadingActivity {
    private final List<ExamData> picked = new ArrayList<>();
    private String qid;

    public static void start(Context context, String qid, String qids) {
        Intent intent = new Intent(context, AddSameTypeActivity.class);
        intent.putExtra("qid", qid);
        intent.putExtra("qids", qids);
        ((Activity) context).startActivityForResult(intent, SelUnitActivity.REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_same_type);
        qid = getIntent().getStringExtra("qid");
        ((TextView) findViewById(R.id.title_center_tv)).setText("同类题");
        findViewById(R.id.title_back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.bt_add).setOnClickListener(v -> add(0));
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showLoading();
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/course/api-same-type-list")
                .setResponseType(new TypeToken<List<ExamData>>(){}.getType())
                .setTag(requestTag)
                .addParams("qid", qid, "qids", getIntent().getStringExtra("qids"))
                .execute(new EventObserver<List<ExamData>>(loadingView()) {
                    @Override
                    public void onSuccess(List<ExamData> list) {
                        super.onSuccess(list);
                        hideLoading();
                        ExamSelectAdapter adapter = new ExamSelectAdapter(AddSameTypeActivity.this, list);
                        adapter.setSelectListener(new ExamAdapter.ExamSelectListener() {
                            @Override
                            public void onSelected(ExamData exam) {
                                picked.add(exam);
                            }

                            @Override
                            public void onDeselected(ExamData exam) {
                                picked.remove(exam);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    /** Adds the ticked questions one by one, then goes back. */
    private void add(final int index) {
        if (index == picked.size()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        showLoading();
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/course/api-add-same-type")
                .setResponseType(new TypeToken<Object>(){}.getType())
                .setTag(requestTag)
                .addParams("qid", qid, "add", picked.get(index).qid)
                .execute(new EventObserver<Object>(1100) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        hideLoading();
                        setResult(RESULT_OK);
                        picked.remove(index);
                        add(index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }
}
