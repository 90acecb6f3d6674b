/*
 * A non-cancelable two-button tips dialog built on its own layout. The caller can set the title,
 * content and button labels, and can hide one button together with the divider. Confirming
 * notifies the registered OnSureListener and then dismisses, while cancelling just dismisses.
 * Views are bound during construction, so every setter is usable right away.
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

public class SimpleTipsDialog extends Dialog {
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
     * Optional; with no listener the confirm button only dismisses.
     */
    private OnSureListener listener;


    public SimpleTipsDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public SimpleTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * setContentView comes before ButterKnife.bind so the bound ids exist. The transparent window
     * background lets the layout's own shape show through. setCancelable(false) stops the back key
     * and outside taps from closing the dialog.
     */
    private void init() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.simple_tips_dialog);
        ButterKnife.bind(this);
        setCancelable(false);
    }

    /**
     * SIMPLE_SURE hides cancel and the divider, SIMPLE_CANCLE hides confirm and the divider, and
     * BTN_LAYOUT_NORMAl leaves both. Hidden views are never made visible here, so switching back
     * does not show them again. Passing null throws at the switch.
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
     * Takes the confirm label first and the cancel label second.
     */
    public void setButtonText(String sureStr, String cancleStr) {
        dialogSure.setText(sureStr);
        dialogCancle.setText(cancleStr);
    }

    /**
     * Same as setButtonText, with the same argument order.
     */
    public void setButtonTexts(String sureStr, String cancleStr) {
        setButtonText(sureStr, cancleStr);
    }

    /**
     * Same as setButtonText, with the same argument order.
     */
    public void setButtons(String sureStr, String cancleStr) {
        setButtonText(sureStr, cancleStr);
    }

    @OnClick({R.id.dialog_cancle, R.id.dialog_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancle:
                dismiss();
                break;
            // The listener is called before dismiss, while the dialog is still showing.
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
     * Declares nothing of its own, so a SureListener can be passed to setListener.
     */
    public interface SureListener extends OnSureListener {
    }

    /**
     * BTN_LAYOUT_NORMAl has no case of its own and leaves both buttons visible.
     */
    public enum ButtonLayout {
        SIMPLE_CANCLE, SIMPLE_SURE, BTN_LAYOUT_NORMAl
    }
}
