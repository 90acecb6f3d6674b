/*
 * Class study detail screen with an average percentage ring above a set of paged tabs. onCreate
 * lays the content under a translucent status bar, binds the views, reads the intent extras and
 * calls initViews. initViews fills the title and ring and picks the pages by the Type extra: "1"
 * and "3" get a study page plus the common-error page, while "2" gets only the study page with the
 * tab strip hidden. Both kinds of page receive their query values through argument bundles.
 * showLoading and hideLoading manage one cancellable dialog, and onDestroy closes it.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.widget.PercentBackView;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

public class EmotionDetailActivity extends AppCompatActivity {
    @BindView(R.id.title_center_tv)
    TextView titleTv;

    @BindView(R.id.class_percent_view)
    PercentBackView listPercentLayoutView;

    @BindView(R.id.pager_title_layout)
    TabLayout titleTabLayout;
    @BindView(R.id.emotion_viewpager)
    ViewPager viewPager;

    private Dialog loadingDialog;
    private List<Fragment> fragments;
    /**
     * Titles are looked up by page position, so each array needs an entry for every page it
     * labels: two for the two-tab types, one for type "2".
     */
    private String[] standardTabTitles = new String[]{"达标学情", "共同错题"};
    private String[] singleTabTitles = new String[]{"口算学情"};
    private String[] improveTabTitles = new String[]{"提升学情", "共同错题"};

    private String classId;
    private String type;
    private String averageRate;
    private int courseId;
    private String booksId;
    private String activityTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emotion_detail);
        // The layout extends under the status bar, and the light-status-bar flag asks for dark
        // icons over a light background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //设置透明状态栏

        // Binding must follow setContentView so the views exist, and precede initViews, which uses
        // them.
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        classId = intent.getStringExtra("ClassId");
        type = intent.getStringExtra("Type");
        averageRate = intent.getStringExtra("Average_Rate");
        courseId = intent.getIntExtra("CourseId", 0);
        booksId = intent.getStringExtra("Booksid");
        activityTitle = intent.getStringExtra("ActivityTitle");
    }

    private void initViews() {
        titleTv.setText(activityTitle);

        listPercentLayoutView.setCircleStrokeWidth(6);
        listPercentLayoutView.setSymbolRightDis(20);
        // averageRate must hold a decimal integer string; for example "85" passes 85, while null
        // or "85.5" makes Integer.valueOf throw.
        listPercentLayoutView.setPercent(Integer.valueOf(averageRate), 30, 16);
        // type must not be null, since switching on a null String throws NullPointerException; any
        // value other than "1", "2" or "3" sets up no pages and leaves the pager without an
        // adapter.
        switch (type) {
            case "1":
                setupTwoTabs();
                break;
            case "2":
                setupSingleTab();
                break;
            case "3":
                setupTwoTabs();
                break;
        }

    }

    private void setupSingleTab() {
        // The tab strip is hidden for the single page but is still linked to the pager below.
        titleTabLayout.setVisibility(View.GONE);

        EmotionPageFragment emotionPageFragment = new EmotionPageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("ClassId", classId);
        arguments.putInt("CourseId", courseId);
        arguments.putString("Type", type);
        emotionPageFragment.setArguments(arguments);

        fragments = new ArrayList<>();
        fragments.add(emotionPageFragment);

        EmotionPagerAdapter emotionPagerAdapter = new EmotionPagerAdapter(
                getSupportFragmentManager(), fragments, singleTabTitles);
        viewPager.setAdapter(emotionPagerAdapter);
        titleTabLayout.setupWithViewPager(viewPager);
    }

    private void setupTwoTabs() {
        // setupWithViewPager later rebuilds the tabs from the adapter's page titles, so these two
        // placeholder tabs are replaced by the real titles.
        TabLayout.Tab tab1 = titleTabLayout.newTab().setText("tab1");
        TabLayout.Tab tab2 = titleTabLayout.newTab().setText("tab2");
        titleTabLayout.addTab(tab1);
        titleTabLayout.addTab(tab2);

        EmotionPageFragment emotionPageFragment = new EmotionPageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("ClassId", classId);
        arguments.putInt("CourseId", courseId);
        arguments.putString("Type", type);
        emotionPageFragment.setArguments(arguments);

        // Only the error page gets Booksid, which it forwards to the detail list.
        CommonErrorPageFragment commonErrorPageFragment = new CommonErrorPageFragment();
        Bundle arguments1 = new Bundle();
        arguments1.putString("ClassId", classId);
        arguments1.putInt("CourseId", courseId);
        arguments1.putString("Type", type);
        arguments1.putString("Booksid", booksId);
        commonErrorPageFragment.setArguments(arguments1);


        fragments = new ArrayList<>();
        fragments.add(emotionPageFragment);
        fragments.add(commonErrorPageFragment);

        EmotionPagerAdapter emotionPagerAdapter = null;
        // Type "1" uses the standard titles; the only other value that reaches this method, "3",
        // uses the improve titles.
        if (type.equals("1")) {
            emotionPagerAdapter = new EmotionPagerAdapter(
                    getSupportFragmentManager(), fragments, standardTabTitles);
        } else {
            emotionPagerAdapter = new EmotionPagerAdapter(
                    getSupportFragmentManager(), fragments, improveTabTitles);
        }
        viewPager.setAdapter(emotionPagerAdapter);
        titleTabLayout.setupWithViewPager(viewPager);
    }


    @OnClick({R.id.title_back_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
        }
    }

    /**
     * Each call dismisses any earlier dialog and builds a new one. The dialog can be cancelled
     * with back.
     */
    public void showLoading() {
        // Dismissing first means only one dialog is shown at a time, since the field is
        // overwritten next.
        hideLoading();
        loadingDialog = new Dialog(EmotionDetailActivity.this, R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中...");
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before the activity is torn down keeps it from staying attached to a
        // destroyed window.
        hideLoading();
        super.onDestroy();
    }

    /**
     * Serves the fixed list of pages built in setupSingleTab or setupTwoTabs; the count comes from
     * the fragment list, and the title for position p is titles[p].
     */
    public class EmotionPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private String[] titles;

        public EmotionPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titleList) {
            super(fm);
            this.fragments = fragments;
            this.titles = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
