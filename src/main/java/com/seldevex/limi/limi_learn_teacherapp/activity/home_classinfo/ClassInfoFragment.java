/*
 * Shows the teacher's class list on the home screen and sends taps on each class to the matching
 * detail, emotion or invite screen. initViews shows the host activity's loading indicator, asks
 * the ClassInfoPresenter to load, and wires the adapter to the shared classList. The same
 * presenter onCreate call runs again on pull-to-refresh and whenever an EventRefreshClassList
 * arrives. The presenter answers through showClasses, which refills the list or shows the empty
 * layout, or through setLoading, which also decides whether the create button shows. The fragment
 * must be hosted by HomeActivity, because several methods cast getActivity() to it.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.home_classinfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.hearttouch.htrefreshrecyclerview.HTRefreshRecyclerView;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_create.ClassCreateActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_detailinfo.ClassDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion.StandardEmotionActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_personal_emotion.StudentEmotionActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.home.HomeActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.invite_student.InviteStudentActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventRefreshClassList;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.App;
import unnamed.ClassInfoContract;
import unnamed.ClassInfoPresenter;
import unnamed.ClassListAdapter;
import unnamed.BasePresenter;
import unnamed.BaseMvpFragment;
import unnamed.CompletionListener;
import unnamed.SubscriberCallback;
import unnamed.CreatePresenter;

/**
 * @Description: 首页切换到班级列表界面的Fragment
 **/
public class ClassInfoFragment extends BaseMvpFragment implements ClassInfoContract.View {

    /**
     * The BindView fields below are filled by ClassInfoFragment_ViewBinding from the inflated
     * layout, and that class sets them back to null when it unbinds.
     */
    @BindView(R.id.title_back_btn)
    ImageView backBtn;
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.title_right_btn)
    TextView creatClassBtn;
    @BindView(R.id.class_listview)
    HTRefreshRecyclerView classRecyclerview;
    @BindView(R.id.not_data_layout)
    LinearLayout noDataLayout;
    /**
     * The adapter is built on this same list object, so showClasses refills it in place instead of
     * assigning a new list; a new list would leave the adapter showing the old one.
     */
    private List<ClassInfoData> classList = new ArrayList<>();
    private ClassListAdapter adapter;
    /**
     * These are sent as the "Type" extra to StandardEmotionActivity, one value per
     * standard-emotion action; only the receiving screen gives them meaning.
     */
    private String standType = "1";
    private String oralType = "2";
    private String advanceType = "3";

    /**
     * Delegates to newPresenter so the base class holds a ClassInfoPresenter; the other methods
     * cast presenter back to that type before calling onCreate.
     */
    @Override
    @CreatePresenter
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflates with a null parent, so the root of fragment_classinfo is not attached to or
        // measured against a container here.
        return inflater.inflate(R.layout.fragment_classinfo, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleTv.setText("班级列表");
        backBtn.setVisibility(View.GONE);
        creatClassBtn.setTextColor(AppContext.getColor(R.color.color_1781ed));
        ((HomeActivity) getActivity()).showLoading();
        ((ClassInfoPresenter) presenter).onCreate();

        // The adapter wraps classList itself, so changes made to the list in place appear after
        // adapter.refresh().
        adapter = new ClassListAdapter(getContext(), classList);
        classRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        classRecyclerview.setAdapter(adapter);
        adapter.setListener(new ClassItemClickListener());
        // Pull-to-refresh reloads through the same presenter call as the first load; showClasses
        // later ends the refresh indicator with setRefreshCompleted(true).
        classRecyclerview.setOnRefreshListener(new CompletionListener() {
            @Override
            public void onComplete() {
                ((ClassInfoPresenter) presenter).onCreate();
            }
        });

        // Any EventRefreshClassList posted elsewhere in the app makes this list reload through the
        // presenter.
        observe(EventRefreshClassList.class, new SubscriberCallback<EventRefreshClassList>() {
            @Override
            public void call(EventRefreshClassList eventRefreshClassList) throws Exception {
                ((ClassInfoPresenter) presenter).onCreate();
            }
        });
    }

    /**
     * Passes the base class's host to the presenter's constructor.
     */
    @CreatePresenter
    protected ClassInfoPresenter newPresenter() {
        return new ClassInfoPresenter(host);
    }

    @Override
    public void showClasses(List<ClassInfoData> classInfoDatas){
        // A detached fragment returns at once, because the final hideLoading needs getActivity()
        // to be a HomeActivity.
        if (getActivity() == null) {
            return;
        }
        // An empty result hides the list and shows noDataLayout but leaves classList as it was, so
        // the rows from an earlier load stay in the hidden list.
        if (classList == null || classInfoDatas.size() == 0) {
            classRecyclerview.setRefreshCompleted(true);
            classRecyclerview.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing before adding replaces the contents: with 3 old items and 2 new ones,
            // exactly the 2 new ones remain.
            classList.clear();
            classList.addAll(classInfoDatas);
            adapter.refresh();
            if (classRecyclerview != null) {
                classRecyclerview.setRefreshCompleted(true);
                classRecyclerview.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            }
        }
        ((HomeActivity) getActivity()).hideLoading();
    }

    /**
     * true shows the list and, only when the user's is_bd equals 0, the create button labelled
     * 新建班级. false shows the empty layout and hides the create button. In both cases the host's
     * loading indicator is hidden first.
     */
    @Override
    public void setLoading( boolean hasBook){
        if (getActivity() == null) {
            return;
        }
        ((HomeActivity) getActivity()).hideLoading();
        if (hasBook){
            classRecyclerview.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            if (App.getUserInfo().is_bd==0){
                creatClassBtn.setVisibility(View.VISIBLE);
                creatClassBtn.setText("新建班级");
            }else {
                creatClassBtn.setVisibility(View.GONE);
            }
        }else {
            classRecyclerview.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            creatClassBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Both ids fall through to the same case, so either button opens ClassCreateActivity.
     */
    @OnClick({R.id.title_right_btn, R.id.create_class_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.create_class_btn:
            case R.id.title_right_btn:
                startActivity(new Intent(getActivity(), ClassCreateActivity.class));
                break;

        }
    }

    /**
     * Receives row actions from the adapter and starts the screen for each one, with classData as
     * the tapped row's class.
     */
    class ClassItemClickListener implements ClassListAdapter.ClassActionListener {

        @Override
        public void onAction(ClassListAdapter.ClassAction action,  ClassInfoData classData) {
            Intent intent;
            switch (action) {
                // The three standard-emotion cases open the same activity with the whole
                // ClassInfoData, and differ only in the Type extra: 1, 2 or 3.
                case CLASS_EMOTION_STAND:
                    intent = new Intent(getActivity(), StandardEmotionActivity.class);
                    intent.putExtra("ClassInfoData", classData);
                    intent.putExtra("Type",standType);
                    getActivity().startActivity(intent);

                    break;
                case CLASS_EMOTION_ORAL:
                    intent = new Intent(getActivity(), StandardEmotionActivity.class);
                    intent.putExtra("ClassInfoData", classData);
                    intent.putExtra("Type", oralType);
                    getActivity().startActivity(intent);

                    break;
                case CLASS_EMOTION_ADVANCE:
                    intent = new Intent(getActivity(), StandardEmotionActivity.class);
                    intent.putExtra("ClassInfoData", classData);
                    intent.putExtra("Type", advanceType);
                    getActivity().startActivity(intent);
                    break;
                // The personal emotion screen gets only the class id and book id, not the full
                // class object.
                case CLASS_EMOTION_PERSONAL:
                    intent=new Intent(getActivity(), StudentEmotionActivity.class);
                    intent.putExtra("ClassId",classData.getClassid());
                    intent.putExtra("Booksid",classData.getBooksid());
                    getActivity().startActivity(intent);
                    break;
                case CLASS_DETAIL:
                     //班级详情
                    intent = new Intent(getActivity(), ClassDetailActivity.class);
                    intent.putExtra("ClassInfoData",classData);
                    getActivity().startActivity(intent);
                    break;
                // The invite screen is started with no extras, so it receives no class from this
                // list.
                case CLASS_INVITE:
                     intent = new Intent(getActivity(), InviteStudentActivity.class);
                    getActivity().startActivity(intent);
                    break;

            }


        }
    }

}
