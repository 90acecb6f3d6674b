/*
 * Lets a teacher choose how many questions to take from each test of a book and course, then saves
 * that choice to the server. onCreate reads booksid and courseid from the Intent, wires the views
 * and calls loadKsList, which fetches the test list and hands it to a KsExamAdapter. The adapter's
 * change listener keeps examList in step, and updateSelectedCount sums each entry's num into the
 * label and enables confirm only for totals of 10 to 60. Confirm turns examList into a JSON rule
 * and passes it to saveRule, which on success returns RESULT_SECOND to the caller and closes.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.selunit.SelUnitActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.KsExamData;
import com.seldevex.limi.limi_learn_teacherapp.bean.RuleData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.EventObserver;
import unnamed.KsExamAdapter;
import unnamed.LoadingActivity;
import unnamed.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;

public class SelKsExamActivity extends LoadingActivity
{
    private TextView titleTv;
    private TextView selectedTv;
    private RecyclerView recyclerView;
    private LinearLayout confirmButton;

    /**
     * The fetched tests, later updated by the adapter listener; both the selected count and the
     * saved rule are built from this list, so entries missing from it are neither counted nor
     * saved.
     */
    private List<KsExamData> examList;
    /**
     * Book and course keys from the Intent, sent unchanged with both the list request and the save
     * request.
     */
    private String booksId = null;
    private int courseId = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selksexam);
        booksId = getIntent().getStringExtra("booksid");
        // A missing courseid extra falls back to 0 and is still sent as a parameter.
        courseId = getIntent().getIntExtra("courseid", 0);

        titleTv = (TextView) this.findViewById(R.id.title_center_tv);
        titleTv.setText("选择题目");

        selectedTv = (TextView) this.findViewById(R.id.tv_selected);
        findViewById(R.id.title_back_btn).setOnClickListener(v -> finish());

        confirmButton = (LinearLayout) findViewById(R.id.bt_confirm);
        // Every entry becomes one RuleData, including entries whose num is 0, so the rule covers
        // the whole list and not just the chosen tests.
        confirmButton.setOnClickListener((v) -> {
            List<RuleData> all = new ArrayList<>();
            for (KsExamData data : examList) {
                RuleData rule = new RuleData();
                // kstestid is text here and new Integer parses it, so a non-numeric id throws
                // NumberFormatException inside the click handler.
                rule.testid = new Integer(data.kstestid);
                rule.num = data.num;
                all.add(rule);
            }

            Gson gson = new Gson();
            // Gson serializes the list to a JSON array with one object per entry, and saveRule
            // sends it as the rule parameter.
            String rule = gson.toJson(all);
            saveRule(rule);
        });

        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        
        // 1 equals DividerItemDecoration.VERTICAL, which draws the divider between rows of the
        // vertical list.
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        divider.setDrawable(getDrawable(R.drawable.shape_divider));
        recyclerView.addItemDecoration(divider);

        // The request starts only after recyclerView and selectedTv are assigned, because the
        // success path uses both.
        loadKsList();
    }

    private void loadKsList()
    {
        showLoading();
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/course-kst/get-kst-list")
                .setResponseType(new TypeToken<List<KsExamData>>(){}.getType())
                .setTag(requestTag)
                .addParams("booksid", booksId, "courseid", courseId)
                .execute(new EventObserver<List<KsExamData>>(loadingView()) {
                    @Override
                    public void onNext(List<KsExamData> list)
                    {
                        // onNext only forwards to handleList, which also calls the base onNext
                        // before changing the screen.
                        handleList(list);
                    }

                    public void handleList(List<KsExamData> list)
                    {
                        super.onNext(list);
                        Log.i("xx", "success === ");
                        hideLoading();
                        // examList is the same list object passed to the adapter below, so later
                        // replacements act on the list the adapter was built from.
                        examList = list;

                        KsExamAdapter adapter = new KsExamAdapter(SelKsExamActivity.this, list);
                        // A changed entry replaces the first entry with an equal kstestid and is
                        // appended at the end. For example, [A(id 1), B(id 2)] with a change to id
                        // 1 becomes [B, A']. If no id matches, exist stays null and data is simply
                        // added.
                        adapter.setListener(data -> {
                            // Replace the entry with the same test id by the changed one
                            KsExamData exist = null;
                            for (KsExamData kd : examList) {
                                if (TextUtils.equals(kd.kstestid, data.kstestid)) {
                                    exist = kd;
                                    break;
                                }
                            }

                            examList.remove(exist);
                            examList.add(data);
                            updateSelectedCount();
                        });
                        recyclerView.setAdapter(adapter);
                        // Sets the label and confirm state for the freshly loaded list before any
                        // change arrives.
                        updateSelectedCount();
                    }
                    
                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        hideLoading();
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    /**
     * Sums num over examList. For example, nums 4, 6 and 0 give 10, so confirm is enabled. Nums 4
     * and 5 give 9, so it is disabled.
     */
    private void updateSelectedCount()
    {
        int count = 0;
        for (KsExamData data : examList) {
            count += data.num;
        }

        selectedTv.setText(String.format("已选（%d）", count));

        // Confirm is only possible with 10 to 60 selected questions
        if (count >= 10 && count <= 60) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Sends the JSON rule as a GET parameter together with booksid and courseid. On success it
     * toasts, sets RESULT_SECOND for the caller that used SelUnitActivity.REQUEST_CODE, and
     * finishes. On error it hides loading and stays open so the user can confirm again.
     */
    private void saveRule(String rule)
    {
        showLoading();
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/course-kst/save-course-rule")
                .setResponseType(new TypeToken<Object>(){}.getType())
                .addParams("booksid", booksId, "courseid", courseId,
                        "rule", rule)
                .execute(new EventObserver<Object>(1100) {
                    @Override
                    public void onNext(Object o)
                    {
                        super.onNext(o);
                        hideLoading();
                        ToastUtil.showToastText("定制成功");
                        setResult(SelUnitActivity.RESULT_SECOND);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        hideLoading();
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    /**
     * context must be an Activity, because it is cast to call startActivityForResult; the result
     * reaches that Activity's onActivityResult under SelUnitActivity.REQUEST_CODE.
     */
    public static void start(Context context, String courseName,
                              String booksId, int courseId)
    {
        Intent intent = new Intent(context, SelKsExamActivity.class);
        intent.putExtra("courseName", courseName);
        intent.putExtra("booksid", booksId);
        intent.putExtra("courseid", courseId);
        ((Activity)context).startActivityForResult(intent,
                SelUnitActivity.REQUEST_CODE);
    }
}
