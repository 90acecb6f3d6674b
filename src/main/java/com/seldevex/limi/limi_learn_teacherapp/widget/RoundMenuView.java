/*
 * Inflates a menu layout holding a toggle image and two items, and animates the items out along an
 * arc around the toggle and back again. The ButterKnife-bound click handler drives everything. The
 * toggle switches between expand and collapse using the expanded flag, and the two items pass
 * their clicks to listeners registered through setListeners. Both animations derive each item's
 * position and delay from its index in menuViews, so the list order fixes where each item lands
 * and when it moves.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;

import java.util.ArrayList;
import java.util.List;

public class RoundMenuView extends RelativeLayout {

    @BindView(R.id.img_menubtn)
    ImageView menuBtn;
    @BindView(R.id.img_notify)
    TextView notifyImg;
    @BindView(R.id.img_evaluat)
    TextView evaluatImg;
    /**
     * Flips as soon as the animators are started, not when they finish; a second tap mid-animation
     * therefore starts the opposite animation from its own start values.
     */
    private boolean expanded = false;
    /**
     * Slot order for the arc: index i is placed at angle i * (180 / size) degrees, so the four
     * entries added in init sit at 0, 45, 90 and 135 degrees.
     */
    private List<View> menuViews = new ArrayList<>();
    private Context context;
    private OnEvaluatClickListener evaluatListener;
    private OnNotifyClickListener notifyListener;

    public RoundMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public RoundMenuView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The layout is inflated into this view first so ButterKnife.bind can find the ids, and the
     * list is filled only after binding because the item fields are null until then.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.menu_layout, this);
        ButterKnife.bind(this);
        // null entries occupy the outer slots of the arc
        menuViews.add(null);
        menuViews.add(evaluatImg);
        menuViews.add(notifyImg);
        menuViews.add(null);
    }

    /**
     * One handler serves all three ids; ButterKnife routes each click here and the view id picks
     * the action.
     */
    @OnClick({R.id.img_menubtn, R.id.img_notify, R.id.img_evaluat})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_menubtn:
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
                break;
            case R.id.img_notify:
                // A click arriving while no listener is set is ignored.
                if (notifyListener != null)
                    notifyListener.onClick(view);
                break;
            case R.id.img_evaluat:
                if (evaluatListener != null)
                    evaluatListener.onClick(view);
                break;
            default:
                break;
        }
    }

    /**
     * Rotates the toggle from 0 to 45 degrees, then starts one bounce animation per slot that
     * moves it from a quarter of its final offset out to a radius of 80dp while fading it in. At
     * density 2 the radius is 160px, so slot 1 at 45 degrees ends near x = -113, y = -113,
     * starting from about -28, -28.
     */
    private void expand() {
        ObjectAnimator buttonRot = ObjectAnimator.ofFloat(menuBtn, "rotation", 0f, 45f);
        buttonRot.setDuration(200);
        buttonRot.start();
        // Integer division: four slots give 45, and a list longer than 180 would give 0 and put
        // every slot at angle 0.
        int degSlice = 180 / menuViews.size();
        for (int i = 0; i < menuViews.size(); i++) {
            AnimatorSet calAnim = new AnimatorSet();
            // The negated cosine and sine put slot 0 straight to the left (x = -r, y = 0) and move
            // later slots upward, since a negative translationY moves a view up on screen.
            double xCordinate = -Math.cos(Math.toRadians(i * degSlice))
                    * dpToPx(context, 80);
            double yCordinate = -Math.sin(Math.toRadians(i * degSlice))
                    * dpToPx(context, 80);
            calAnim.playTogether(
                    ObjectAnimator.ofFloat(menuViews.get(i), "translationX",
                            (float) (xCordinate * 0.25), (float) xCordinate),
                    ObjectAnimator.ofFloat(menuViews.get(i), "translationY",
                            (float) (yCordinate * 0.25f), (float) yCordinate),
                    ObjectAnimator.ofFloat(menuViews.get(i), "alpha", 0f, 1f).setDuration(2000)
            );

            calAnim.setInterpolator(new BounceInterpolator());
            // Staggers the slots by 100 ms each, giving delays of 0, 100, 200 and 300 ms for four
            // entries.
            calAnim.setDuration(500).setStartDelay(i * 100);
            calAnim.start();
        }
        expanded = true;
    }

    /**
     * Mirror of expand: rotates the toggle from 45 back to 0 and pulls each slot from its full
     * offset to a quarter of it while fading it out, on a decelerate curve over 300 ms.
     */
    private void collapse() {
        ObjectAnimator buttonRot = ObjectAnimator.ofFloat(menuBtn, "rotation", 45f, 0f);
        buttonRot.setDuration(200);
        buttonRot.start();
        int degSlice = 180 / menuViews.size();
        for (int i = 0; i < menuViews.size(); i++) {
            AnimatorSet calAnim = new AnimatorSet();
            double xCordinate = -Math.cos(Math.toRadians(i * degSlice))
                    * dpToPx(context, 80);
            double yCordinate = -Math.sin(Math.toRadians(i * degSlice))
                    * dpToPx(context, 80);
            calAnim.playTogether(
                    ObjectAnimator.ofFloat(menuViews.get(i), "translationX",
                            (float) xCordinate, (float) (xCordinate * 0.25)),
                    ObjectAnimator.ofFloat(menuViews.get(i), "translationY",
                            (float) yCordinate, (float) (yCordinate * 0.25f)),
                    ObjectAnimator.ofFloat(menuViews.get(i), "alpha", 1f, 0f).setDuration(300)
            );

            calAnim.setInterpolator(new DecelerateInterpolator());
            // Reverse stagger so the last slot moves first; with four entries the delays are 150,
            // 100, 50 and 0 ms for i = 0 to 3.
            calAnim.setDuration(300).setStartDelay(50 * (menuViews.size() - 1 - i));
            calAnim.start();
        }
        expanded = false;
    }

    /**
     * Multiplies by the display density and truncates toward zero: 80dp gives 120px at density 1.5
     * and 210px at density 2.625.
     */
    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * Either argument may be null, in which case onViewClick skips that item's callback.
     */
    public void setListeners(OnEvaluatClickListener evaluatListener, OnNotifyClickListener notifyListener) {
        this.evaluatListener = evaluatListener;
        this.notifyListener = notifyListener;
    }

    /**
     * Package-private, so only code in this package can implement these listener types.
     */
    interface OnEvaluatClickListener {
        void onClick(View view);
    }

    interface OnNotifyClickListener {
        void onClick(View view);
    }
}
