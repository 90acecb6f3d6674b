/*
 * A dialog for entering a new user name. Each constructor lays out and binds the views, and the
 * dialog cannot be cancelled, so the cancel and confirm buttons are the only ways to close it.
 * Confirm accepts only a trimmed name of 2 to 4 Chinese characters and passes it to the listener;
 * otherwise it shows a toast and stays open.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.NonNull;
import unnamed.ToastUtil;
import unnamed.ValidationUtils;

/**
 * 更改用户姓名的Dialog
 */
public class ManageUserNameDialog extends Dialog {

    @BindView(R.id.update_name_edit)
    EditText nameEdit;
    private OnNameResultListener listener;

    public ManageUserNameDialog(@NonNull Context context) {
        super(context);
        initView();

    }

    public ManageUserNameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView(){
        // Clears the window background so the layout's own background and shape show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.manage_username_dialog);
        ButterKnife.bind(this);
        // Back press and outside taps do not close the dialog.
        setCancelable(false);
    }

    @OnClick({R.id.dialog_cancle, R.id.dialog_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancle:
                // Without a listener, the cancel button neither reports nor dismisses.
                if (listener != null) {
                    listener.onResult("Cancle", "");
                    dismiss();
                }
                break;
            case R.id.dialog_sure:
                String name = nameEdit.getText().toString().trim();
                // Length is checked after trimming: 2, 3 or 4 characters pass, and 5 or more fail.
                if(name.length() >= 2 && name.length() < 5
                        && ValidationUtils.isChineseText(name)){
                    listener.onResult("Confirm", name);
                    dismiss();
                }else {
                    ToastUtil.showToastText("请输入2-4个中文汉字");
                }
                break;
        }
    }

    public void setListener(OnNameResultListener listener) {
        this.listener = listener;
    }

    public interface OnNameResultListener {
        //name 为 "Confirm" 或 "Cancle"
        void onResult(String name, String newName);
    }
}
