/*
 * Shows a full-screen, non-cancelable menu dialog with two option panels and a close icon. show
 * stretches the window and, after 20 ms, slides and fades the panels in. Any click reports the
 * button to the listener, the two panels first start SelClassActivity with a flag, and every click
 * runs exit animations and dismisses after a delay. Both constructors bind the view fields once in
 * initViews.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.selclass.SelClassActivity;

/**
 * 作业（评价作业）/通知 提示Dialog
 */
public class ReleaseMenuDialog extends Dialog implements View.OnClickListener {


    /**
     * One value per clickable view, passed to ReleaseMenuListener.onButtonClick.
     */
    public enum ReleaseButton {
        RELEASE_BTN_EVALUATE,
        RELEASE_BTN_NOTIFY,
        RELEASE_BTN_CLOSE
    }

    private LinearLayout evaluateLayout;
    private LinearLayout notifyLayout;
    private ImageView closeButton;

    public interface ReleaseMenuListener {

        void onButtonClick(ReleaseButton type);

    }

    /**
     * Optional; each click checks for null before calling it.
     */
    private ReleaseMenuListener listener;

    public ReleaseMenuDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ReleaseMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    /**
     * Runs from both constructors; the no-title window feature must be requested before content is
     * set, which is why setContentView comes last here.
     */
    private void initViews() {

        //隐藏标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置出入动画
        getWindow().setWindowAnimations(R.style.DialogOutAndInStyle);


        // This call replaces the animation style set just above, so HomeMenuStyle is the one in
        // effect.
        getWindow().setWindowAnimations(R.style.HomeMenuStyle);
        // Back presses and outside touches do not dismiss; only the click paths close the dialog.
        setCancelable(false);

        // Inflated with AppContext's inflater and no parent view.
        View view = AppContext.getLayoutInflater().inflate(R.layout.home_menu_layout, null);

        evaluateLayout = (LinearLayout) view.findViewById(R.id.release_evaluate_layout);
        notifyLayout = (LinearLayout) view.findViewById(R.id.release_notify_layout);
        closeButton = (ImageView) view.findViewById(R.id.release_dialog_close);

        //监听按钮的点击事件
        evaluateLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        setContentView(view);
    }

    @Override
    public void show() {
        super.show();

        // The window is stretched to full screen after super.show, with the decor padding cleared
        // so the content reaches the edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        // new Handler() binds to the calling thread's looper, so show has to be called on a thread
        // with a looper, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateIn();
            }
        }, 20);
    }

    /**
     * dismiss fires 450 ms after the exit animations start, when the close-icon rotation ends.
     */
    private void dismissWithAnimation() {

        rotateCloseIcon();
        animateOut();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 450);
    }

    private void rotateCloseIcon() {
        // Turns the close icon from 45 degrees back to 0, starting 100 ms in and running 350 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(closeButton, "rotation", 45, 0);
        animator.setDuration(350).setStartDelay(100);
        animator.start();
    }

    private void animateIn() {
        // Both panels are bound in initViews; the guard just skips animation if either is missing.
        if (evaluateLayout == null || notifyLayout == null) return;

        evaluateLayout.setVisibility(View.VISIBLE);
        // Keyframes move the panel from 50 px below its resting Y up to rest, down 20 px, then
        // back, over 400 ms.
        float start = evaluateLayout.getY() + 50.0f;
        float end = evaluateLayout.getY();
        ObjectAnimator evaluateString = ObjectAnimator.ofFloat(evaluateLayout, "Y", start, end, end + 20.0f, end);
        evaluateString.setDuration(400).start();

        // The notify panel becomes visible 20 ms later, and its own rise and fade-in from alpha 0
        // start after a 50 ms delay.
        notifyLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyLayout.setVisibility(View.VISIBLE);
            }
        }, 20);

        AnimatorSet setAnimatorY = new AnimatorSet();
        float startY = notifyLayout.getY() + 50.0f;
        float endY = notifyLayout.getY();
        setAnimatorY.playTogether(ObjectAnimator.ofFloat(notifyLayout, "Y", startY, endY, endY + 20.0f, endY),
                ObjectAnimator.ofFloat(notifyLayout, "alpha", 0, 1));
        setAnimatorY.setDuration(400).setStartDelay(50);
        setAnimatorY.start();

    }

    private void animateOut() {
        if (evaluateLayout == null || notifyLayout == null) return;

        AnimatorSet set = new AnimatorSet();
        // Both panels drop 200 px and fade out over 100 ms, the evaluate panel 50 ms later, so
        // both finish at about 150 ms, well before the dismiss.
        float notifyStartY = notifyLayout.getY();
        float notifyEndY = notifyLayout.getY() + 200.0f;
        set.playTogether(ObjectAnimator.ofFloat(notifyLayout, "Y", notifyStartY, notifyEndY),
                ObjectAnimator.ofFloat(notifyLayout, "alpha", 1, 0));
        set.setDuration(100).start();

        AnimatorSet setAnimator = new AnimatorSet();
        float evaluateStartY = evaluateLayout.getY();
        float evaluateEndY = evaluateLayout.getY() + 200.0f;
        setAnimator.playTogether(ObjectAnimator.ofFloat(evaluateLayout, "Y", evaluateStartY, evaluateEndY),
                ObjectAnimator.ofFloat(evaluateLayout, "alpha", 1, 0));
        setAnimator.setDuration(100).setStartDelay(50);
        setAnimator.start();

    }

    public void setListener(ReleaseMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The two panels start SelClassActivity, with false for evaluate and true for notify,
        // before the listener is told; all three buttons then dismiss with animation.
        switch (v.getId()) {

            case R.id.release_evaluate_layout:
                SelClassActivity.Companion.start(getContext(), false);

                if (listener != null) {
                    listener.onButtonClick(ReleaseButton.RELEASE_BTN_EVALUATE);
                }
                dismissWithAnimation();
                break;

            case R.id.release_notify_layout:

                SelClassActivity.Companion.start(getContext(), true);

                if (listener != null) {
                    listener.onButtonClick(ReleaseButton.RELEASE_BTN_NOTIFY);
                }
                dismissWithAnimation();
                break;

            case R.id.release_dialog_close:
                if (listener != null) {
                    listener.onButtonClick(ReleaseButton.RELEASE_BTN_CLOSE);
                }
                dismissWithAnimation();
                break;
        }
    }
}
