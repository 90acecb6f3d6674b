/*
 * Compound view that inflates a layout holding a title, a caption and a ColumFormView chart, then
 * fills them from a LatestEmotionData. The constructor inflates and binds the child views, then
 * sets the chart's label and grid ticks once. Each setLayoutData call copies the recent values
 * into a reused list, writes the title and caption, and passes the class average and that list to
 * the chart.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.LatestEmotionData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;

public class ColumFormLayout extends RelativeLayout {
    @BindView(R.id.form_title_tv)
    TextView titleTv;
    @BindView(R.id.form_content_tv)
    TextView contentTv;
    @BindView(R.id.form_columview)
    ColumFormView formView;


    private Context context;

    //专注度（0-100）
    private int[] threeTicks = {0, 50, 100};
    private int[] percentTicks = {0, 25, 50, 75, 100};

    private List<Integer> times = new ArrayList<>();

    public ColumFormLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView(){
        AppContext.getInflater().inflate(R.layout.columform_layout,this);
        ButterKnife.bind(this);

        // Axis labels use the three ticks 0, 50 and 100, while grid lines use the five quarter
        // steps from 0 to 100.
        formView.setLabelData(threeTicks,0,0);
        formView.setGridData(percentTicks,0,0);
    }

    public void setLayoutData(LatestEmotionData data){
        // Clearing before refilling means the chart gets only this call's values; the same list
        // object is handed over on every call.
        times.clear();
        times.addAll(data.getLastThreeTimes());
        //标题
        titleTv.setText(data.getEmotionTitle());
        //加载次数
        int size = data.getLastThreeTimes().size();
        // An empty list shows the not-done string instead of a count caption.
        if(size == 0){
            contentTv.setText(AppContext.getString(R.string.course_notdo));
        }else {
            setEmotionTime(size);
        }
        //班级平均值
        formView.setAverageRate(data.getClassAverage());
        formView.setColumList(times);
    }

    private void setEmotionTime(int size) {
        // Sizes 1 to 3 map to a Chinese numeral in the caption format; any other size keeps the
        // initial 一.
        String name = "一";
        switch (size){
            case 1:name = "一";break;
            case 2:name = "两";break;
            case 3:name = "三";break;
            default:break;
        }
        contentTv.setText(String.format(AppContext.getString(R.string.latest_emotion),name));
    }

}
