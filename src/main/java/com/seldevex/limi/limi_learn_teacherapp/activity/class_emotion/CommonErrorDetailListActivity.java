/*
 * Shows a teacher the students' entries for one commonly missed question, fetched from the server.
 * onCreate sets the layout and title. initData then reads the class, course, books, question id
 * and type from the launching intent, attaches the adapter to the list it keeps, shows the loading
 * dialog and starts the GET request. A non-empty response is copied into that same list and the
 * adapter is refreshed. An empty or null response leaves the list as it was, and an error shows
 * the exception message as a toast.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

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
import com.seldevex.limi.limi_learn_teacherapp.bean.CommonErrorDetailData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.CommonErrorDetailAdapter;
import unnamed.EventObserver;
import unnamed.LoadingActivity;
import unnamed.ToastUtil;

public class CommonErrorDetailListActivity extends LoadingActivity {

    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.detailerror_listview)
    RecyclerView errorListView;

    private CommonErrorDetailAdapter adapter;
    /**
     * The adapter is given this same list instance, so updateList must change it in place rather
     * than replace it, or the adapter would keep showing the old entries.
     */
    private List<CommonErrorDetailData> dataList = new ArrayList<>();
    private String classId;
    private int courseId;
    private String type;
    private String booksId;
    private String qid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonerror_detail);
        titleTv.setText("学生错题详情");
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Keys must match those put by CommonErrorPageFragment: "ClassId", "Type", "Booksid",
        // "Qid" and "CourseId". A missing string extra comes back null, and a missing CourseId
        // becomes 0.
        classId = intent.getStringExtra("ClassId");
        type = intent.getStringExtra("Type");
        booksId = intent.getStringExtra("Booksid");
        qid = intent.getStringExtra("Qid");
        courseId = intent.getIntExtra("CourseId", 0);

        errorListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonErrorDetailAdapter(dataList);
        errorListView.setAdapter(adapter);
        // The dialog is dismissed once the request finishes, whether it has entries, none or fails.
        showLoadingDialog();
        requestErrorDetails();
    }

    private void updateList(List<CommonErrorDetailData> dataList) {
        // This is where the non-empty success path closes the dialog opened in initData.
        dismissLoadingDialog();
        if (this.dataList != null) {
            // Clear then addAll into the adapter's own list; for example, 3 old rows and 5 new
            // ones leave exactly 5.
            this.dataList.clear();
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.title_back_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
        }
    }


    private void requestErrorDetails() {
        // The query carries classid, courseid (the int sent as its decimal string, e.g. 12 becomes
        // "12"), booksid, qid and type, and the body is parsed as a list of CommonErrorDetailData.
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api.learning.example/v1/class-study-info/api-get-same-error-question-info")
                .setResponseType(new TypeToken<List<CommonErrorDetailData>>() {
                }.getType())
                .setTag(activityRequestTag)
                .addParams("classid", classId,
                        "courseid", String.valueOf(courseId),
                        "booksid", booksId,
                        "qid", qid,
                        "type", type
                ).execute(new EventObserver<List<CommonErrorDetailData>>(getRequestCode()) {
            @Override
            public void onSuccess(List<CommonErrorDetailData> result) {
                handleList(result);
            }

            public void handleList(List<CommonErrorDetailData> data) {
                // The base observer receives the result before the list is checked.
                super.onSuccess(data);
                // A null or empty list keeps whatever rows are already shown and only closes the
                // dialog.
                if (data == null || data.size() == 0) {
                    CommonErrorDetailListActivity.this.dismissLoadingDialog();
                    return;
                }
                updateList(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CommonErrorDetailListActivity.this.dismissLoadingDialog();
                // The toast shows the throwable's own message text.
                ToastUtil.showToastText(e.getMessage());
            }
        });
    }


}
