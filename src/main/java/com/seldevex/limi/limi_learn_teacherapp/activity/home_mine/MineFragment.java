/*
 * Shows the signed-in teacher's profile: display name, school, a sex icon, the avatar, and the
 * account name on the logout button. It also routes taps to the profile editor, the privacy page,
 * the service-agreement web page or a logout confirmation. initViews first fills the views from
 * the cached App user info, then subscribes to EventUpdateUserInfo. Each such event shows the
 * host's loading indicator and calls requestUserInfo, which caches the result with
 * App.saveUserInfo and passes it to showUserInfo. The host must be a HomeActivity, because the
 * loading calls cast to it.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.home_mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvenia.core.bean.UserInfo;
import com.seldevex.limi.limi_learn_teacherapp.LimiTeacherApplication;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.home.HomeActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.login.LoginBySmsActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.webview_activity.LimiWebViewActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventUpdateUserInfo;
import com.seldevex.limi.limi_learn_teacherapp.widget.CircleImageView;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleTipsDialog;
import com.umeng.analytics.MobclickAgent;

import unnamed.ApiRequest;
import unnamed.App;
import unnamed.BaseViewFragment;
import unnamed.EventObserver;
import unnamed.ImageLoadManager;
import unnamed.PushUtils;
import unnamed.SessionStore;
import unnamed.SubscriberCallback;
import unnamed.ToastUtil;
import com.google.gson.reflect.TypeToken;

public class MineFragment extends BaseViewFragment {

    @BindView(R.id.outlogin_btn)
    TextView outLoginBtn;
    @BindView(R.id.user_name_tv)
    TextView userName;
    @BindView(R.id.school_name_tv)
    TextView schoolName;
    @BindView(R.id.user_sex_icon)
    ImageView userSex;
    @BindView(R.id.mine_photo_img)
    CircleImageView userPhotoView;
    @Override
    public View createView(LayoutInflater inflater) {
        // Inflating with a null parent means the layout_* attributes on the XML root are not
        // resolved against any container.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Passing null makes showUserInfo use the cached App.getUserInfo(), so the screen shows
        // local data before any network request.
        showUserInfo(null);

        // Each EventUpdateUserInfo triggers a fresh fetch from the server; the event's own content
        // is never read. The loading indicator shown here is hidden by showUserInfo, by the
        // null-body branch or by onError.
        addSubscription(EventUpdateUserInfo.class, new SubscriberCallback<EventUpdateUserInfo>() {
            @Override
            public void onEvent(EventUpdateUserInfo event) throws Exception {
                ((HomeActivity) getHostActivity()).showLoading();
                requestUserInfo();
            }
        });

    }

    private void showUserInfo(UserInfo userInfo) {
        // With this fallback, the initial render and the network reply share one display path.
        if (userInfo == null) userInfo = App.getUserInfo();
        // out_login is used as a format pattern, and the account username fills its placeholder,
        // so the button names the account being signed out.
        outLoginBtn.setText(String.format(getResString(R.string.out_login), userInfo.username));
        userName.setText(userInfo.teacher_name);
        schoolName.setText(userInfo.sname);
        // Sex code 2 selects the female icon; any other value shows the male icon.
        if (userInfo.sex == 2) {
            userSex.setImageResource(R.mipmap.female_icon);
        } else {
            userSex.setImageResource(R.mipmap.male_icon);
        }
        // The avatar is loaded through the shared ImageLoadManager with the application-wide
        // display options.
        ImageLoadManager.getInstance().displayImage(userInfo.avatar, userPhotoView, LimiTeacherApplication.imageOptions);
        ((HomeActivity) getHostActivity()).hideLoading();
    }
    /**
     * One handler serves four views, and the switch on the view id picks the action. A new
     * clickable view needs its id both in this annotation and in a case below.
     */
    @OnClick({R.id.mine_edit_btn, R.id.private_agree_layout,R.id.limi_agreement_layout,R.id.outlogin_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mine_edit_btn: {
                Intent intent = new Intent(getHostActivity(), EditMineInfoActivity.class);
                getHostActivity().startActivity(intent);
                break;
            }
            case R.id.private_agree_layout: {
                Intent intent = new Intent(getHostActivity(),PrivateAgreementActivity.class);
                getHostActivity().startActivity(intent);
                break;
            }
            case R.id.limi_agreement_layout:{
                Intent intent = new Intent(getHostActivity(), LimiWebViewActivity.class);
                // The page title and address travel as string extras under the keys WebTitle and
                // WebUrl.
                intent.putExtra("WebTitle", "服务协议");
                intent.putExtra("WebUrl","http://static.example/teacher/html/my/service_protocol.html");
                getHostActivity().startActivity(intent);
                break;
            }
            case R.id.outlogin_btn:{
                // Logging out is not immediate; it waits for the user to confirm in the dialog.
                showLogoutDialog();
                break;
            }
        }
    }
    /**
     * 展示注销对话框
     */
    private void showLogoutDialog() {
        SimpleTipsDialog dialog = new SimpleTipsDialog(getHostActivity());
        // The content text is empty, so only the question in the title is shown, with confirm and
        // cancel labels taken from string resources.
        dialog.setTitleAndContent("是否要退出登录","");
        dialog.setButtonTexts(getResString(R.string.btn_sure), getResString(R.string.btn_cancle));
        dialog.setListener(new SimpleTipsDialog.SureListener() {
            @Override
            public void onSure() {
                // Steps run in this order: analytics sign-off, open the login screen, unbind the
                // push alias (while the user is still known), clear the session, finish the host.
                // Finishing the host keeps back navigation from returning to the home screen.
                MobclickAgent.onProfileSignOff();
                Intent intent = new Intent(getHostActivity(), LoginBySmsActivity.class);
                openActivity(intent);
                PushUtils.unbindCurrentUser();
                SessionStore.clearSession();
                getHostActivity().finish();
            }
        });
        dialog.show();
    }
    private void requestUserInfo() {
        // The request is keyed by the cached user's uid, and the reply is parsed into UserInfo
        // through the TypeToken. It is tagged with fragmentRequestTag, the fragment's shared
        // request tag.
        ApiRequest.create(ApiRequest.TYPE_USER_INFO, "https://api-teacher.example/v1/teacher/api-get-teacherinfo")
                .addParams("uid",App.getUserInfo().uid)
                .setResponseType(new TypeToken<UserInfo>(){}.getType())
                .setTag(fragmentRequestTag)
                .execute(new EventObserver<UserInfo>(){
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        // A null body leaves the cached info unchanged and only hides the
                        // indicator.
                        if(userInfo != null) {
                            // Saving before displaying keeps App.getUserInfo() in step with the
                            // screen. Later showUserInfo(null) calls and the next request's uid
                            // then use the fresh data.
                            App.saveUserInfo(userInfo);
                            showUserInfo(userInfo);
                        } else {
                            ((HomeActivity) getHostActivity()).hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The failure reaches the user as a toast with the throwable's message,
                        // and the indicator is still hidden so the screen does not stay blocked.
                        ToastUtil.showToastText(throwable.getMessage());
                        ((HomeActivity) getHostActivity()).hideLoading();
                    }
                });
    }
}
