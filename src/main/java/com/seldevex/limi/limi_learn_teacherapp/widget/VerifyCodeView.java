/*
 * A sixty-second countdown label. startCountdown disables the view and starts a Handler that ticks
 * once a second, writing the remaining seconds into the text view and reporting each new count to
 * the time listener. When the count runs out, resetView restores the prompt text, the starting
 * value of 60 and the enabled state, and then the reset listener fires. release stops pending
 * ticks and drops the handler.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;

import unnamed.AppContext;

public class VerifyCodeView extends FrameLayout {
    private int countdown = 60;
    private TextView codeText;
    private OnUpdateTimeListener updateTimeListener;
    private OnResetViewListener resetViewListener;
    /**
     * The no-argument Handler runs on the Looper of the thread that constructs the view. Each
     * message shows the current value, then decrements. Starting at 60, the first tick shows 60
     * and reports 59. The tick that shows 1 drops the count to 0 and resets in the same pass, so
     * the prompt replaces it at once.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            codeText.setText(countdown + "秒");
            --countdown;
            if (countdown > 0) {
                if (updateTimeListener != null)
                    updateTimeListener.onTimeUpdate(countdown);
                // Reschedules message 0 one second later; the chain ends when the count reaches
                // zero or when resetView or release removes the pending message.
                timerHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                resetView();
                if (resetViewListener != null)
                    resetViewListener.onReset();
            }
        }
    };

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_verifycode, this);
        codeText = findViewById(R.id.tv_getvefycode);
    }

    public void startCountdown() {
        // Nothing starts while countdown is not positive; resetView sets it back to 60.
        if (countdown > 0) {
            setEnabled(false);
            // A zero delay shows the first value on the next loop pass instead of after one
            // second.
            timerHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    public void setUpdateTimeListener(OnUpdateTimeListener updateTimeListener) {
        this.updateTimeListener = updateTimeListener;
    }

    public void setResetViewListener(OnResetViewListener listener) {
        this.resetViewListener = listener;
    }

    /**
     * Pending ticks are removed first so no queued message can overwrite the prompt or decrement
     * the restored 60.
     */
    public void resetView() {
        timerHandler.removeMessages(0);
        codeText.setText("获取验证码");
        countdown = 60;
        setEnabled(true);
    }

    /**
     * The handler field is null afterwards, and startCountdown and resetView both use it, so
     * neither may be called after release.
     */
    public void release() {
        timerHandler.removeMessages(0);
        timerHandler = null;
    }

    public interface OnUpdateTimeListener {
        void onTimeUpdate(int time);
    }

    public interface OnResetViewListener {
        void onReset();
    }

    /**
     * The argument goes through AppContext.getColor before it is applied, so it must be a value
     * that method accepts.
     */
    public void setTextColor(int color) {
        codeText.setTextColor(AppContext.getColor(color));
    }

}
