/*
 * Shows one course's statistics inside the hosting EmotionDetailActivity. initData reads the class
 * id, type and course id from the argument bundle, wires the not-done, unrevised and complete
 * lists to their adapters, shows the host's loading indicator and calls loadCourseData. The GET
 * result is cast to CourseEmotionData and passed to showCourseData, which fills the distribution
 * view and refills each list in place before hiding the loading indicator. The host must be an
 * EmotionDetailActivity, because every loading call casts to it. The unrevised section is kept
 * only when type is "1".
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.CompleteData;
import com.seldevex.limi.limi_learn_teacherapp.bean.CourseEmotionData;
import com.seldevex.limi.limi_learn_teacherapp.bean.NotCompleteData;
import com.seldevex.limi.limi_learn_teacherapp.bean.PeonumData;
import com.seldevex.limi.limi_learn_teacherapp.widget.DistributeView;
import com.seldevex.limi.limi_learn_teacherapp.widget.FreeHeightListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.BaseViewFragment;
import unnamed.CompleteListAdapter;
import unnamed.EventObserver;
import unnamed.ToastUtil;
import unnamed.UncompleteListAdapter;

public class EmotionPageFragment extends BaseViewFragment {

    @BindView(R.id.course_distributeview)
    DistributeView distributeView;

    @BindView(R.id.list_scrollview)
    ScrollView listScrollView;

    @BindView(R.id.notdo_title_tv)
    TextView notdoTitle;
    @BindView(R.id.not_do_null)
    TextView notdoNullTv;
    @BindView(R.id.notdo_listview)
    FreeHeightListView notdoListView;

    @BindView(R.id.unrevised_title_tv)
    TextView unrevisedTitle;
    @BindView(R.id.unrevised_null)
    TextView unrevisedNullTv;
    @BindView(R.id.unrevised_title_layout)
    RelativeLayout unrevisedTitleLayout;
    @BindView(R.id.unrevised_content_layout)
    RelativeLayout unrevisedContentLayout;
    @BindView(R.id.unrevised_listview)
    FreeHeightListView unrevisedListView;

    @BindView(R.id.complete_title_tv)
    TextView completeTitle;
    @BindView(R.id.complete_null)
    TextView completeNullTv;
    @BindView(R.id.complete_listview)
    FreeHeightListView completeListView;

    /**
     * Request parameters read once from the argument bundle in initData; type also decides whether
     * the unrevised section is set up.
     */
    private String classId;
    private String type;
    private int courseId;

    /**
     * unrevisedAdapter is created only when type is "1"; for any other type it stays null.
     */
    private UncompleteListAdapter notdoAdapter;
    private UncompleteListAdapter unrevisedAdapter;
    private CompleteListAdapter completeAdapter;

    /**
     * These lists belong to the fragment and are handed to the adapters once; showCourseData
     * clears and refills these same objects instead of reassigning the fields.
     */
    private List<NotCompleteData> notdoData = new ArrayList<>();
    private List<NotCompleteData> unrevisedData = new ArrayList<>();
    private List<CompleteData> completeData = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflates with a null parent, so the root's layout parameters are not resolved against
        // any container here.
        return inflater.inflate(R.layout.fragment_emotionpage,null);
    }

    @Override
    public void initViews() {
        super.initViews();
        // initData uses the @BindView fields, so those views must already be bound when it runs.
        initData();
    }

    private void initData(){
        Bundle bundle = getArgumentBundle();
        classId = bundle.getString("ClassId");
        type = bundle.getString("Type");
        courseId = bundle.getInt("CourseId");

        // Not-done students are laid out three per row, while the complete list further down is a
        // single column.
        notdoListView.setLayoutManager(new GridLayoutManager(getHostActivity(),3));
        notdoAdapter = new UncompleteListAdapter(notdoData);
        notdoListView.setAdapter(notdoAdapter);

        // Only type "1" keeps the unrevised section; for other types its title layout, list and
        // content layout are all set to GONE and no adapter is created.
        if("1".equals(type)){
            unrevisedListView.setLayoutManager(new GridLayoutManager(getHostActivity(),3));
            unrevisedAdapter = new UncompleteListAdapter(unrevisedData);
            unrevisedListView.setAdapter(unrevisedAdapter);
        }else {
            unrevisedTitleLayout.setVisibility(View.GONE);
            unrevisedListView.setVisibility(View.GONE);
            unrevisedContentLayout.setVisibility(View.GONE);
        }

        completeListView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        completeAdapter = new CompleteListAdapter(completeData);
        completeListView.setAdapter(completeAdapter);

        ((EmotionDetailActivity)getHostActivity()).showLoading();
        // The loading indicator shown above is hidden at the end of showCourseData, or when the
        // request fails or returns no data.
        loadCourseData();
    }

    /**
     * Each of the three sections follows the same rule: a null list in the response leaves the
     * section as it was, an empty list hides the list and shows the empty-state text, and a
     * non-empty list is copied in and its size written into the title.
     */
    private void showCourseData(CourseEmotionData courseEmotionData){
        distributeView.setVisibility(View.VISIBLE);
        PeonumData peonumData = courseEmotionData.getPeo_num();
        distributeView.setPeonum(peonumData);

        if (courseEmotionData.getNotdo() != null) {
            if (notdoData == null || courseEmotionData.getNotdo().size() == 0) {
                notdoListView.setVisibility(View.GONE);
                notdoNullTv.setVisibility(View.VISIBLE);
            }else {
                notdoData.clear();
                notdoData.addAll(courseEmotionData.getNotdo());
                // Example: a notdo list of 4 entries replaces the contents of notdoData, the
                // not_do_tv format string receives "4", and the adapter is then told to refresh.
                notdoTitle.setText(String.format(getResString(R.string.not_do_tv),String.valueOf(notdoData.size())));
                notdoAdapter.refreshData();
            }
        }

        if (courseEmotionData.getUnrevised() != null) {
            if (unrevisedData == null || courseEmotionData.getUnrevised().size() == 0) {
                unrevisedListView.setVisibility(View.GONE);
                unrevisedNullTv.setVisibility(View.VISIBLE);
            }else {
                unrevisedData.clear();
                unrevisedData.addAll(courseEmotionData.getUnrevised());
                unrevisedTitle.setText(String.format(getResString(R.string.unrevised_tv),String.valueOf(unrevisedData.size())));
                unrevisedAdapter.refreshData();
            }
        }

        if (courseEmotionData.getComplete() != null) {
            if (completeData == null || courseEmotionData.getComplete().size() == 0) {
                completeListView.setVisibility(View.GONE);
                completeNullTv.setVisibility(View.VISIBLE);
            }else {
                completeData.clear();
                completeData.addAll(courseEmotionData.getComplete());
                completeTitle.setText(String.format(getResString(R.string.complete_tv),String.valueOf(completeData.size())));
                completeAdapter.refreshData();
            }
        }

        ((EmotionDetailActivity)getHostActivity()).hideLoading();

    }

    /**
     * Issues a GET with classid, courseid (the int turned into text) and type; the response is
     * parsed into CourseEmotionData through the TypeToken, and the request is tagged with this
     * fragment.
     */
    private void loadCourseData(){
        ApiRequest.create(ApiRequest.TYPE_GET,"https://api-teacher.example/v1/class-statistics/api-get-course-statistics")
                .addParams("classid",classId,"courseid",String.valueOf(courseId),"type",type)
                .setTag(this)
                .setResponseType(new TypeToken<CourseEmotionData>(){}.getType())
                .execute(new EventObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast relies on the response type set on the request above.
                        CourseEmotionData data = (CourseEmotionData) o;
                        handleResult(data);
                    }

                    // super.onSuccess runs before the result is used; a null result only hides the
                    // loading indicator and leaves every section unchanged.
                    public void handleResult(CourseEmotionData data) {
                        super.onSuccess(data);
                        if (data != null) {
                            showCourseData(data);
                        } else {
                            ((EmotionDetailActivity)getHostActivity()).hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading indicator is hidden and the exception message is
                        // shown as a toast.
                        super.onError(e);
                        ((EmotionDetailActivity)getHostActivity()).hideLoading();
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    @OnClick({R.id.goto_analysis})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.goto_analysis:
                // fullScroll with FOCUS_DOWN moves the scroll view to its bottom end.
                listScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;
        }
    }
}
