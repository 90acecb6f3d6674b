package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.PeonumData;

/**
 * Shows five counts (not done, unrevised, one to three stars) as TextView bars whose widths grow
 * with each count.
 */
public class DistributeView extends FrameLayout {

    private TextView notDoneView;


    private TextView unrevisedView;


    private TextView oneStarView;


    private TextView twoStarView;


    private TextView threeStarView;

    private float width;
    private float minBarWidth = 30f;

    public DistributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_distribute, this);
        notDoneView = (TextView) findViewById(R.id.tv_notdone);
        unrevisedView = (TextView) findViewById(R.id.tv_unrevised);
        oneStarView = (TextView) findViewById(R.id.tv_onestar);
        twoStarView = (TextView) findViewById(R.id.tv_twostar);
        threeStarView = (TextView) findViewById(R.id.tv_threestar);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
    }

    public void setPeonum( final PeonumData peonumData){

        // Posted so the calculation runs after the pending layout pass has set width.
        post(new Runnable() {
            @Override public void run() {
                //去除最窄 ，剩下的宽度分配
                final int total = peonumData.not_done
                        + peonumData.unrevised
                        + peonumData.onestar
                        + peonumData.twostar
                        + peonumData.threestar;
                // Half the view width, minus three minimum widths, is shared per person, and every
                // non-zero bar adds minBarWidth (30px, not dp). Example: width 600 and total 20
                // give (300 - 90) / 20 = 10.5, so a count of 4 is 72px wide.
                float unitWidth = (width / 2f - 3f * minBarWidth) / total;
                updateBar(peonumData.not_done, unitWidth, notDoneView);
                updateBar(peonumData.unrevised, unitWidth, unrevisedView);
                updateBar(peonumData.onestar, unitWidth, oneStarView);
                updateBar(peonumData.twostar, unitWidth, twoStarView);
                updateBar(peonumData.threestar, unitWidth, threeStarView);
            }
        });
    }

    private void updateBar(int num, float unitWidth, TextView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A zero or negative count keeps the narrowest bar, so its count still shows under its label.
        if(num <= 0){
            layoutParams.width = (int) minBarWidth;
        }else {
            layoutParams.width = (int) (num * unitWidth + minBarWidth);
        }
        view.setLayoutParams(layoutParams);
        view.setText("" + num);
    }
}
