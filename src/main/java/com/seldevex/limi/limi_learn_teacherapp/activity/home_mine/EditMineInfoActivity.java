/*
 * Lets the teacher edit the profile name, sex and photo, and saves them through
 * TeacherInfoPresenter. onCreate builds the views and subscribes to EventPic to open the camera or
 * the gallery. initViews shows the cached App user info at once and asks the presenter for fresh
 * data, which comes back in showTeacherInfo. Each edit sets the changed flag, and the save button
 * does nothing until it is set. A save sends tempPhotoPath, userName and sex, and setLoading(true)
 * then posts EventUpdateUserInfo and closes the screen.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.home_mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvenia.core.bean.UserInfo;
import com.seldevex.limi.limi_learn_teacherapp.LimiTeacherApplication;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.CropImageActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventPic;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventUpdateUserInfo;
import com.seldevex.limi.limi_learn_teacherapp.widget.CircleImageView;
import com.seldevex.limi.limi_learn_teacherapp.widget.ManageUserNameDialog;

import unnamed.App;
import unnamed.BasePresenter;
import unnamed.CreatePresenter;
import unnamed.ImageUtils;
import unnamed.PhotoPickActivity;
import unnamed.SexPopupWindow;
import unnamed.SubscriberCallback;
import unnamed.TaskRunner;
import unnamed.TeacherInfoContract;
import unnamed.TeacherInfoPresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.support.annotation.Nullable;

/**
 * @Description: 个人资料编辑界面
 **/
public class EditMineInfoActivity extends PhotoPickActivity<TeacherInfoContract.View, TeacherInfoPresenter>
        implements TeacherInfoContract.View {
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.title_right_btn)
    TextView saveBtn;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_sex_tv)
    TextView userSexTv;
    @BindView(R.id.photo_layout)
    RelativeLayout photoLayout;
    @BindView(R.id.user_photo_img)
    CircleImageView userPhotoView;
    /**
     * Set only when a crop returns result code 2000. Otherwise it stays null and is passed to
     * updateTeacherInfo as it is.
     */
    private String tempPhotoPath;
    private String userName;
    /**
     * changed gates saving. sex is the value sent on save; 1 is shown as 男 and any other value as
     * 女.
     */
    private boolean changed = false;
    private int sex = 1;

    @Override
    @CreatePresenter
    protected BasePresenter createPresenter() {
        // Delegates to requestPermissions, which in this class only constructs the
        // TeacherInfoPresenter.
        return requestPermissions();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mineinfo);
        initViews();
        // EventPic type 1 opens the camera; any other type opens the gallery.
        observe(EventPic.class, new SubscriberCallback<EventPic>() {
            @Override
            public void call(EventPic eventPic) throws Exception {
                if (eventPic.type == 1) {
                    openCamera();
                } else {
                    openGallery();
                }
            }
        });
    }

    @CreatePresenter
    protected TeacherInfoPresenter requestPermissions() {
        return new TeacherInfoPresenter(getContext(), host);
    }

    private void initViews() {
        titleTv.setText("编辑个人资料");
        saveBtn.setText("保存");
        saveBtn.setTextColor(getResources().getColor(R.color.color_b4b4b4));
        // The presenter is attached before loadTeacherInfo is called on it, and it is attached
        // again before saving in onViewClick.
        attachPresenter();
        // The cached user info fills in the name and sex straight away; showTeacherInfo overwrites
        // them when the load returns.
        UserInfo userInfo = App.getUserInfo();
        presenter.loadTeacherInfo(userInfo.uid);
        userNameTv.setText(userInfo.teacher_name);
        userName = userInfo.teacher_name;
        sex = userInfo.sex;
        if (sex == 1) {
            userSexTv.setText("男");
        } else {
            userSexTv.setText("女");
        }
    }

    @OnClick({R.id.title_back_btn, R.id.user_photo_img, R.id.username_layout,
            R.id.usersex_layout, R.id.title_right_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.user_photo_img:
                showPhotoPopup(photoLayout.getRootView());
                break;
            // Opening the name dialog or the sex popup marks the form as changed even if the user
            // then cancels, so the save button becomes active.
            case R.id.username_layout:
                changed();
                ManageUserNameDialog userNameDialog = new ManageUserNameDialog(EditMineInfoActivity.this);
                userNameDialog.setListener(new NameChangeListener());
                userNameDialog.show();
                break;
            case R.id.usersex_layout:
                changed();
                SexPopupWindow sexPopupWindow = new SexPopupWindow(EditMineInfoActivity.this, sex);
                sexPopupWindow.setOnSexSelectedListener(new SexChangeListener());
                sexPopupWindow.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                break;
            // Save is ignored until changed() has run; for example, opening the screen and tapping
            // save sends nothing.
            case R.id.title_right_btn:
                if (!changed) {
                    return;
                }
                attachPresenter();
                presenter.updateTeacherInfo(tempPhotoPath, userName, String.valueOf(sex));
                break;
        }
    }

    /**
     * changed and reset keep the flag and the save button's color in step: blue when there is
     * something to save, grey otherwise.
     */
    private void changed() {
        saveBtn.setTextColor(getResources().getColor(R.color.color_1781ed));
        changed = true;
    }

    private void reset() {
        changed = false;
        saveBtn.setTextColor(getResources().getColor(R.color.color_b4b4b4));
    }

    @Override
    public void showTeacherInfo(UserInfo userInfo) {
        hideLoading();
        String url = userInfo.avatar;
        ImageLoader.getInstance().displayImage(url, userPhotoView, LimiTeacherApplication.displayOptions);
        userNameTv.setText(userInfo.teacher_name);
        sex = userInfo.sex;
        if (sex == 1) {
            userSexTv.setText("男");
        } else {
            userSexTv.setText("女");
        }
        TaskRunner.post(new EventUpdateUserInfo());
    }

    @Override
    public void setLoading(final boolean hasData) {
        if (hasData) {
            hideLoading();
            TaskRunner.post(new EventUpdateUserInfo());
            finish();
            reset();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returned result marks the form as changed. Only result code 2000 also supplies a
        // temp_path extra, which becomes tempPhotoPath and is decoded into a scaled preview.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("edu_teacher","requestCode = " + requestCode + " resultCode = " + resultCode);
        changed();
        // 2000: result code returned after cropping a photo
        if (resultCode == 2000) {
            String path = data.getStringExtra("temp_path");
            Log.i("edu_teacher","temp_path = " + path);
            tempPhotoPath = path;
            userPhotoView.setImageBitmap(ImageUtils.decodeScaledBitmap(path));
        }
    }

    @Override
    public void onImageSelected(String path, int type) {
        CropImageActivity.start(this, path, type);
    }

    /**
     * Only a "Confirm" result updates userName and its label; any other result leaves both as they
     * were.
     */
    class NameChangeListener implements ManageUserNameDialog.OnNameResultListener {

        @Override
        public void onResult(String pos, String editName) {
            if ("Confirm".equals(pos)) {
                userName = editName;
                userNameTv.setText(editName);
            }

        }
    }

    /**
     * Sets the sex value and its label together, pairing 1 with 男 and 2 with 女, the same pairing
     * that initViews and showTeacherInfo use.
     */
    class SexChangeListener implements SexPopupWindow.SexSelectedListener {

        @Override
        public void onSexChosen(SexPopupWindow.Sex choice) {
            switch (choice) {
                case CHOOSE_FEMALE:
                    userSexTv.setText("男");
                    sex = 1;
                    break;
                case CHOOSE_MALE:
                    userSexTv.setText("女");
                    sex = 2;
                    break;
            }
        }
    }

}
