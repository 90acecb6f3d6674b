/*
 * Hosts the main screen: a five-tab bottom bar that switches pages inside one container, a centre
 * add button that opens a release menu, and a banner offering a textbook change. onCreate sets the
 * layout, binds the views and subscribes to AuthEvent. If the network is up, it adds the tabs and
 * asks the server whether a book change applies; otherwise it shows a retry view that repeats
 * those two steps. The banner's book name flows through currentBook: checkChangeBook fills it, and
 * confirmChangeBook reads it before upgradeBook is sent. The activity pushes itself onto
 * ActivityStack in onCreate and pops itself in onDestroy.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.home;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.home_classinfo.ClassInfoFragment;
import com.seldevex.limi.limi_learn_teacherapp.activity.login.LoginBySmsActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.ChangeBookData;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleTipsDialog;

import unnamed.ActivityStack;
import unnamed.AppContext;
import unnamed.ApiRequest;
import unnamed.AuthEvent;
import unnamed.BaseActivity3;
import unnamed.EventObserver;
import unnamed.HomeTabHelper;
import unnamed.NetUnableView;
import unnamed.NetworkUtil;
import android.support.annotation.NonNull;
import unnamed.PublishHistoryFragment;
import unnamed.ReleaseMenuDialog;
import unnamed.StringUtil;
import unnamed.SubscriberCallback;
import unnamed.TaskRunner;
import unnamed.ToastUtil;
import io.reactivex.disposables.Disposable;
import com.google.gson.reflect.TypeToken;

public class HomeActivity extends BaseActivity3 {
    @BindView(R.id.home_container)
    FrameLayout containLayout;

    @BindView(R.id.bottom_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.bottom_add_icon)
    ImageView addIcon;

    @BindView(R.id.change_book_layout)
    RelativeLayout changeBookLayout;

    @BindView(R.id.change_book_tips)
    TextView changeBookTips;

    @BindView(R.id.change_book_btn)
    TextView changeBookBtn;

    @BindView(R.id.change_close_btn)
    ImageView changeCloseBtn;


    /**
     * Built once in onCreate. showFragment reads only indices 3 and 4, while the first two tabs
     * build a fresh fragment on each selection.
     */
    private Fragment[] fragments;
    /**
     * Name of the book the server offers. It stays null until a non-empty answer arrives, and
     * confirmChangeBook refuses to proceed while it is empty.
     */
    private String currentBook;

    /**
     * At most one loading dialog is tracked; each showLoading replaces it.
     */
    private Dialog loadingDialog;
    /**
     * Held so that onDestroy can pass it to TaskRunner.dispose.
     */
    private Disposable authObserver;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the views up in the decor
        // view.
        setContentView(R.layout.activity_home);
        ActivityStack.getInstance().push(this);
        // 全屏布局，透明状态栏并使用深色状态栏图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ButterKnife.bind(this);
        // A lost session (AuthEvent; its poster cleared the session) ends at the login screen, as logging out does.
        authObserver = TaskRunner.observe(AuthEvent.class, true, new SubscriberCallback<AuthEvent>() {
            @Override
            public void onEvent(AuthEvent event) {
                if (!isFinishing()) {
                    startActivity(new Intent(HomeActivity.this, LoginBySmsActivity.class));
                    finish();
                }
            }
        });
        // The fragments are created whether or not the network is up, so a later retryLoad can add
        // the tabs without rebuilding them.
        fragments = HomeTabHelper.createTabFragments("TabLayout Tab");
        // Checked once here. An offline launch shows the error view and leaves the tabs and the
        // book check to retryLoad.
        if (NetworkUtil.isNetworkAvailable(this)) {
            addTabs();
            checkChangeBook();
        } else {
            showNetErrorView();
        }
    }

    private void addTabs() {
        // 设置TabLayout标签的显示方式 以及 对应fragment切换的监听
        // 添加tab并显示
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
                setTabSelected(tab.getCustomView(), tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabUnselected(tab.getCustomView(), tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Positions 0 to 4 index HomeTabHelper's icon arrays in setTabSelected and
        // setTabUnselected, so the tab count must stay within those arrays.
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(HomeTabHelper.createTabView(this, 0)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(HomeTabHelper.createTabView(this, 1)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(HomeTabHelper.createTabView(this, 2)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(HomeTabHelper.createTabView(this, 3)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(HomeTabHelper.createTabView(this, 4)));
    }

    private void setTabSelected(View customView, int position) {
        // Both child ids must exist in the view built by HomeTabHelper.createTabView, or these
        // lookups return null.
        TextView tvText = (TextView) customView.findViewById(R.id.tab_content_text);
        ImageView ivIcon = (ImageView) customView.findViewById(R.id.tab_content_image);
        tvText.setTextColor(AppContext.getColor(R.color.color_1781ed));
        // A selected tab gets the blue text colour and the selected icon at the same index;
        // setTabUnselected restores the grey colour and the plain icon.
        ivIcon.setImageResource(HomeTabHelper.selectedTabIcons[position]);
    }

    private void setTabUnselected(View customView, int position) {
        TextView tvText = (TextView) customView.findViewById(R.id.tab_content_text);
        ImageView ivIcon = (ImageView) customView.findViewById(R.id.tab_content_image);
        tvText.setTextColor(AppContext.getColor(R.color.color_b6b9c1));
        ivIcon.setImageResource(HomeTabHelper.tabIcons[position]);
    }

    private void showFragment(int position) {
        Fragment fragment = null ;
        switch (position) {
            case 0:
                fragment = new ClassInfoFragment();
                break;
            case 1:
                fragment = new PublishHistoryFragment();
                break;
            case 3:
                fragment = fragments[3];
                break;
            case 4:
                fragment = fragments[4];
                break;
        }
        // replace removes whatever fragment was in home_container before adding the new one, so
        // only one tab page is attached at a time.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.home_container, fragment)
                    .commit();
        }
    }

    /** The history page to show once home resumes, or -1. */
    private int historyIndex = -1;

    public void showPublishHistory(int index) {
        // A screen above home (a publish success screen) calls this while home is stopped, when no
        // fragment can be committed: the page is then shown as home resumes.
        if (getSupportFragmentManager().isStateSaved()) {
            historyIndex = index;
            return;
        }
        // Selecting tab 1 fires onTabSelected, which commits a plain PublishHistoryFragment. The
        // replace below then swaps it for one that carries the index argument.
        mTabLayout.getTabAt(1).select();
        Fragment fragment = new PublishHistoryFragment();
        Bundle args = new Bundle();
        // The page index reaches the fragment under the key "index"; for example,
        // showPublishHistory(2) yields a fragment whose arguments hold index=2.
        args.putInt("index", index);
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.home_container, fragment)
                .commit();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // -1 means nothing is pending. Index 0 is a valid page, hence the test is >= 0. The field
        // is reset after the call so the page is shown only once.
        if (historyIndex >= 0) {
            // By this point the fragment state is no longer saved, so this call commits instead of
            // storing the index again.
            showPublishHistory(historyIndex);
            historyIndex = -1;
        }
    }

    @OnClick({R.id.bottom_center_btn, R.id.change_book_btn, R.id.change_close_btn})
    public void onViewClick(View view) {
        // The three ids are the ones listed in @OnClick; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.bottom_center_btn:
                showAddMenu();
                break;
            case R.id.change_close_btn:
                requestCloseBookNotice();
                break;
            case R.id.change_book_btn:
                confirmChangeBook();
                break;
        }
    }

    private void showAddMenu() {
        // Turns the add icon from 0 to 45 degrees over 150 ms. The menu opens 50 ms after the
        // press, while the turn is still running.
        ObjectAnimator animator = ObjectAnimator.ofFloat(addIcon, "rotation", 0f, 45f);
        animator.setDuration(150);
        animator.start();
        //弹出菜单
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new dialog and listener are created on every press.
                ReleaseMenuDialog releaseDialog = new ReleaseMenuDialog(HomeActivity.this);
                releaseDialog.setListener(new ReleaseListener());
                releaseDialog.show();
            }
        }, 50);
    }

    private void hideAddMenu() {
        // Reverses the turn, from 45 back to 0 degrees over 150 ms after a 50 ms delay, so the
        // icon comes to rest 200 ms after the call.
        ObjectAnimator animator = ObjectAnimator.ofFloat(addIcon, "rotation", 45f, 0f);
        animator.setDuration(150).setStartDelay(50);
        animator.start();
    }

    class ReleaseListener implements ReleaseMenuDialog.ReleaseMenuListener {
        @Override
        public void onButtonClick(ReleaseMenuDialog.ReleaseButton btn) {
            switch (btn) {
                case RELEASE_BTN_EVALUATE:
                    // 评价
                    hideAddMenu();
                    break;
                case RELEASE_BTN_NOTIFY:
                    // 通知
                    hideAddMenu();
                    break;
                case RELEASE_BTN_CLOSE:
                    // 关闭
                    hideAddMenu();
                    break;
            }
        }
    }

    private void confirmChangeBook() {
        // currentBook is empty until checkChangeBook has returned a book name, so a tap before
        // then shows a failure toast instead of a dialog.
        if (StringUtil.isEmpty(currentBook)) {
            ToastUtil.showToastText(getString(R.string.change_book_failed));
            return ;
        }
        SimpleTipsDialog dialog = new SimpleTipsDialog(this);
        dialog.setButtonText(getString(R.string.btn_sure),getString(R.string.btn_cancle));
        // The book name fills the format placeholder in the dialog title; the content is left
        // empty.
        dialog.setTitleAndContent(String.format(getString(R.string.change_book_dialog_tips), currentBook) ,"");
        dialog.setListener(new SimpleTipsDialog.OnSureListener() {
            @Override
            public void onSure() {
                // Only the sure button's callback sends the upgrade request.
                upgradeBook();
            }
        });
        dialog.show();
    }

    private void checkChangeBook() {
        // The reply is parsed into ChangeBookData through the TypeToken and handed to onNext; on
        // an error, the exception message is shown as a toast.
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/class/api-whether-change-book")
                .setResponseType(new TypeToken<ChangeBookData>(){}.getType())
                .execute(new EventObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleChangeBook((ChangeBookData) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                    }

                    public void handleChangeBook(ChangeBookData data) {
                        // handleChangeBook is a plain method of the observer, not an override, so
                        // it passes the value on to EventObserver.onNext itself, because onNext
                        // above overrides that call.
                        super.onNext(data);
                        // A null reply changes nothing: the banner keeps its current visibility
                        // and currentBook keeps its value.
                        if (data != null) {
                            // A non-empty book name shows the banner and records the name for
                            // confirmChangeBook; an empty name hides the banner.
                            if (!StringUtil.isEmpty(data.getBook())) {
                                changeBookLayout.setVisibility(View.VISIBLE);
                                currentBook = data.getBook();
                                changeBookTips.setText(String.format(getString(R.string.change_book_tips), data.getBook()));
                            } else {
                                changeBookLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                });

    }

    private void requestCloseBookNotice() {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/class/api-close-book-upgrade-notice")
                .setResponseType(new TypeToken<String>(){}.getType())
                .execute(new EventObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleCloseNotice((String) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                    }

                    public void handleCloseNotice(String data) {
                        super.onNext(data);
                        // The banner is hidden only when the server returns a non-empty message,
                        // which is also shown as a toast; an empty reply leaves the banner
                        // visible.
                        if (!StringUtil.isEmpty(data)) {
                            changeBookLayout.setVisibility(View.GONE);
                            ToastUtil.showToastText(data);
                        }
                    }

                });
    }

    private void upgradeBook() {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/class/api-book-upgrade")
                .setResponseType(new TypeToken<String>(){}.getType())
                .execute(new EventObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleUpgradeResult((String) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                    }

                    public void handleUpgradeResult(String data) {
                        super.onNext(data);
                        // Unlike the close request, any successful reply hides the banner, and the
                        // reply text is toasted as it is.
                        changeBookLayout.setVisibility(View.GONE);
                        ToastUtil.showToastText(data);
                    }

                });
    }

    public void showLoading(String msg){
        // Each call dismisses any earlier dialog before creating a new one and storing it in the
        // field.
        hideLoading();
        this.loadingDialog = new Dialog(this, R.style.progress_dialog);
        this.loadingDialog.setContentView(R.layout.dialog);
        this.loadingDialog.setCancelable(true);
        // A transparent window background means only the dialog layout's own drawing shows around
        // the message.
        this.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msgTv = (TextView) this.loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        msgTv.setText(msg);
        this.loadingDialog.show();
    }

    public void showLoading(){
        hideLoading();
        this.loadingDialog = new Dialog(this, R.style.progress_dialog);
        this.loadingDialog.setContentView(R.layout.dialog);
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msgTv = (TextView) this.loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        // Same dialog as showLoading(String), but with a fixed default text.
        msgTv.setText("加载中...");
        this.loadingDialog.show();
    }

    public void hideLoading(){
        // Does nothing before the first showLoading.
        if(this.loadingDialog != null){
            this.loadingDialog.dismiss();
        }
    }

    private NetUnableView netErrorView;
    protected void showNetErrorView() {
        // The error view is built and attached on the first call only; later calls just make it
        // visible again.
        if (netErrorView == null) {
            netErrorView = new NetUnableView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            netErrorView.setLayoutParams(params);
            // Treats the container's parent as a RelativeLayout. The full-size error view is added
            // as its last child, so it is drawn above the container.
            RelativeLayout root = (RelativeLayout) containLayout.getParent();
            root.addView(netErrorView);
            // The first listener retries the load; the second closes the activity.
            netErrorView.bindClickListeners(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        netErrorView.setVisibility(View.VISIBLE);
    }

    protected void hideNetErrorView() {
        if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
        }
    }

    private void retryLoad() {
        // In the code shown here, the error view appears only after an offline onCreate, so the
        // tabs were never added and addTabs runs for the first time here.
        if (NetworkUtil.isNetworkAvailable(this)) {
            hideNetErrorView();
            addTabs();
            checkChangeBook();
        } else {
            ToastUtil.showToastText(getString(R.string.net_failed_tips));
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed while the window still exists, so its window is not
        // leaked when the activity goes away.
        hideLoading();
        super.onDestroy();
        // Ends the AuthEvent subscription, so its callback can no longer start the login screen
        // from this destroyed activity.
        TaskRunner.dispose(authObserver);
        ActivityStack.getInstance().pop(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity from this screen, including the login redirect, uses the same enter
        // and exit animation pair.
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit);
    }
}
