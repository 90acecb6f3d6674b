/*
 * A non-cancelable two-button tips dialog that inflates its own layout at construction. The caller
 * sets the title, content and button labels, and can hide one button together with the divider.
 * Confirming calls the registered OnSureListener and then dismisses, while cancelling only
 * dismisses. Every setter works on views bound in init, so any of them can be called right after
 * construction.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.NonNull;

public class SimpleNormalTipsDialog extends Dialog {
    @BindView(R.id.tips_title_tv)
    TextView titleTv;
    @BindView(R.id.tips_content_tv)
    TextView contentTv;
    @BindView(R.id.dialog_cancle)
    TextView dialogCancle;
    @BindView(R.id.dialog_sure)
    TextView dialogSure;
    @BindView(R.id.btn_delever_line)
    View deleverLine;
    /**
     * May stay null; the confirm button then only dismisses.
     */
    private OnSureListener listener;


    public SimpleNormalTipsDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public SimpleNormalTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * The transparent window background lets the layout's own shape show through. setContentView
     * must precede ButterKnife.bind so the ids exist. setCancelable(false) keeps the back key and
     * outside taps from dismissing the dialog.
     */
    private void init() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.simple_normal_tips_dialog);
        ButterKnife.bind(this);
        setCancelable(false);
    }

    /**
     * SIMPLE_SURE keeps only the confirm button, SIMPLE_CANCLE keeps only the cancel button, and
     * BTN_LAYOUT_NORMAl changes nothing. Nothing here sets a view visible again, so a later call
     * does not restore a hidden button. A null argument throws at the switch.
     */
    public void setButtonLayout(ButtonLayout layoutMethod) {
        switch (layoutMethod) {
            case SIMPLE_SURE: {
                dialogCancle.setVisibility(View.GONE);
                deleverLine.setVisibility(View.GONE);
            }
            break;
            case SIMPLE_CANCLE: {
                dialogSure.setVisibility(View.GONE);
                deleverLine.setVisibility(View.GONE);
            }
            break;
            default: {

            }
            break;
        }
    }

    public void setTitleAndContent(String title, String content) {
        titleTv.setText(title);
        contentTv.setText(content);
    }

    /**
     * Confirm text comes first, cancel text second.
     */
    public void setButtonText(String sureStr, String cancleStr) {
        dialogSure.setText(sureStr);
        dialogCancle.setText(cancleStr);
    }

    @OnClick({R.id.dialog_cancle, R.id.dialog_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancle:
                dismiss();
                break;
            // onSure runs before dismiss, so the listener runs while the dialog is still showing.
            case R.id.dialog_sure:
                if (listener != null)
                    listener.onSure();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(OnSureListener listener) {
        this.listener = listener;
    }


    public interface OnSureListener {
        void onSure();
    }

    /**
     * Declares no methods of its own, so any Listener can be passed to setListener as an
     * OnSureListener.
     */
    public interface Listener extends OnSureListener {
    }

    /**
     * BTN_LAYOUT_NORMAl falls to the default branch and leaves both buttons shown.
     */
    public enum ButtonLayout {
        SIMPLE_CANCLE, SIMPLE_SURE, BTN_LAYOUT_NORMAl
    }
}
