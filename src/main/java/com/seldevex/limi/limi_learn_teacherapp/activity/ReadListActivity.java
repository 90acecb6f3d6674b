package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.CompleteReadData;
import com.seldevex.limi.limi_learn_teacherapp.bean.ReadData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.EventObserver;
import unnamed.LoadingActivity;
import unnamed.ReadStudentAdapter;
import unnamed.ToastUtil;

/**
 * Who read a notice and who did not, three names to a row: loaded by the notice's id, or as handed
 * over by the detail screen of a task's supply note.
 */
public class ReadListActivity extends LoadingActivity {

    public static void start(Context context, String noticeid) {
        Intent intent = new Intent(context, ReadListActivity.class);
        intent.putExtra("noticeid", noticeid);
        context.startActivity(intent);
    }

    public static void start(Context context, List<ReadData> read, List<ReadData> noRead) {
        Intent intent = new Intent(context, ReadListActivity.class);
        intent.putExtra("read_stu", new ArrayList<>(read));
        intent.putExtra("no_read_stu", new ArrayList<>(noRead));
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readlist);
        ((TextView) findViewById(R.id.title_center_tv)).setText("阅读情况");
        findViewById(R.id.title_back_btn).setOnClickListener(v -> finish());
        String noticeid = getIntent().getStringExtra("noticeid");
        if (TextUtils.isEmpty(noticeid)) {
            show((List<ReadData>) getIntent().getSerializableExtra("read_stu"),
                    (List<ReadData>) getIntent().getSerializableExtra("no_read_stu"));
            return;
        }
        showLoadingDialog();
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/notice/api-read-list")
                .addParams("noticeid", noticeid)
                .setResponseType(new TypeToken<CompleteReadData>(){}.getType()).setTag(requestTag)
                .execute(new EventObserver<CompleteReadData>(getRequestCode()) {
                    @Override
                    public void onSuccess(CompleteReadData data) {
                        dismissLoadingDialog();
                        show(data.read_stu, data.no_read_stu);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    private void show(List<ReadData> read, List<ReadData> noRead) {
        ((TextView) findViewById(R.id.tv_read)).setText(String.format("已读(%d人)", read.size()));
        ((TextView) findViewById(R.id.tv_noread)).setText(String.format("未读(%d人)", noRead.size()));
        list(R.id.rv_read, read);
        list(R.id.rv_noread, noRead);
    }

    private void list(int id, List<ReadData> students) {
        RecyclerView rv = (RecyclerView) findViewById(id);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(new ReadStudentAdapter(students));
    }
}
