/*
 * Second tab of the class study page, listing questions that many students answered wrongly.
 * initViews reads class, course, books and type from the fragment arguments, attaches the adapter
 * to a list it keeps, registers an item listener and sends the GET request. A non-empty question
 * list is copied into the adapter's list, and an empty one hides the list and shows the no-data
 * image and text. A null result leaves the views unchanged, and an error only shows a toast.
 * Tapping an item opens either a zoomed image or the per-question detail activity.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.CommonErrorData;
import com.seldevex.limi.limi_learn_teacherapp.bean.CommonErrorQListData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.BaseViewFragment;
import unnamed.CommonErrorAdapter;
import unnamed.EventObserver;
import unnamed.ToastUtil;

public class CommonErrorPageFragment extends BaseViewFragment {
    @BindView(R.id.commonerror_listview)
    RecyclerView errorListView;
    /**
     * Made visible together with noDataTv when a response holds no questions; nothing in this
     * class hides them again.
     */
    @BindView(R.id.not_data_img)
    ImageView noDataImg;
    @BindView(R.id.not_data_tv)
    TextView noDataTv;

    private CommonErrorAdapter adapter;
    /**
     * Shared with the adapter by reference, so updateList fills it in place.
     */
    private List<CommonErrorQListData> dataList = new ArrayList<>();
    private String classId;
    private int courseId;
    private String type;
    private String booksId;


    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_commonerror, null);
    }


    @Override
    public void initViews() {
        // Base setup runs first, and setupList then uses the bound views.
        super.initViews();
        setupList();
    }

    private void setupList() {
        // Arguments must be set before the fragment is shown, as
        // EmotionDetailActivity.setupTwoTabs does. getInt returns 0 for a missing CourseId, and
        // getString returns null for missing strings.
        Bundle arguments = getArguments();
        classId = arguments.getString("ClassId");
        type = arguments.getString("Type");
        courseId = arguments.getInt("CourseId");
        booksId = arguments.getString("Booksid");

        errorListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonErrorAdapter(dataList);
        errorListView.setAdapter(adapter);
        adapter.setListener(new ErrorItemActionListener());
        requestData();
    }

    private void updateList(List<CommonErrorQListData> dataList) {
        if (this.dataList != null) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }


    private void requestData() {
        // Same query as the detail request minus qid; the body is parsed as a single
        // CommonErrorData whose qlist holds the rows.
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api.learning.example/v1/class-study-info/api-get-same-error-questions")
                .setResponseType(new TypeToken<CommonErrorData>() {
                }.getType())
                .addParams("classid", classId,
                        "courseid", String.valueOf(courseId),
                        "booksid", booksId,
                        "type", type)
                .setTag(fragmentRequestTag)
                .execute(new EventObserver<CommonErrorData>() {
                    @Override
                    public void onSuccess(CommonErrorData result) {
                        handleData(result);
                    }

                    public void handleData(CommonErrorData commonErrorData) {
                        super.onSuccess(commonErrorData);
                        // A null body leaves both the list and the no-data views as they were.
                        if (commonErrorData == null) return;
                        // Any non-empty qlist is shown; a null qlist or one of size 0 switches to
                        // the no-data state.
                        if (commonErrorData.getQlist() != null && commonErrorData.getQlist().size() != 0) {
                            updateList(commonErrorData.getQlist());
                        } else {
                            //显示没有数据
                            errorListView.setVisibility(View.GONE);
                            noDataImg.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no no-data views are shown, only a toast with the exception
                        // message.
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    /**
     * Maps the adapter's click targets to screens. Both image targets open ErrorZoomImgActivity
     * with the tapped image url, and TO_DETAILLIST opens CommonErrorDetailListActivity for the
     * tapped question.
     */
    class ErrorItemActionListener implements CommonErrorAdapter.ItemActionListener {
        @Override
        public void onItemAction(CommonErrorQListData data, String url, CommonErrorAdapter.ClickTarget type) {
            switch (type) {
                case TO_BIGIMG:
                    Intent intent = new Intent(getActivity(), ErrorZoomImgActivity.class);
                    intent.putExtra("ImgUrl", url);
                    startActivity(intent);
                    break;
                case TO_REASONIMG:
                    Intent intent1 = new Intent(getActivity(), ErrorZoomImgActivity.class);
                    intent1.putExtra("ImgUrl", url);
                    startActivity(intent1);
                    break;
                case TO_DETAILLIST:
                    Intent intent2 = new Intent(getActivity(), CommonErrorDetailListActivity.class);
                    // Type is sent as the literal "Standard", not this fragment's type; the other
                    // extras reuse this fragment's arguments plus the row's qid.
                    intent2.putExtra("Type", "Standard");
                    intent2.putExtra("ClassId", classId);
                    intent2.putExtra("Booksid", booksId);
                    intent2.putExtra("CourseId", courseId);
                    intent2.putExtra("Qid", data.getQid());
                    getActivity().startActivity(intent2);
                    break;
            }
        }
    }
}
