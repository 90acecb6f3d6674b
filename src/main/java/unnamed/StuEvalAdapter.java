/*
 * Shows student evaluations as a mix of title rows and evaluation cards; each entry's view_type
 * picks the layout in onCreateViewHolder and the branch in onBindViewHolder. A card with status
 * "0" shows only the suggested time and the question count. Any other status shows the completed
 * statistics and a bar whose width follows the accuracy, and cards of type "1" also show a
 * correction count and error labels. Each branch sets the visibility of the views it shares with
 * other branches, since holders are recycled across rows.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.labels.LabelsView;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.StuEvalData;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生评测
 */
public class StuEvalAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Used to read colors and dimensions from resources.
     */
    private Context context;
    private List<StuEvalData> stuEvals;

    public StuEvalAdapter(Context context, List<StuEvalData> stuEvals) {
        this.context = context;
        this.stuEvals = stuEvals;
    }

    @Override
    public int getItemCount() {
        return stuEvals.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the title type gets the common card layout.
        if(viewType == StuEvalData.VIEWTYPE_TITLE) {
            View topView = AppContext.getLayoutInflater().inflate(R.layout.item_stu_eval_title, parent, false);
            return new ViewHolder(topView);
        }
        View commonView = AppContext.getLayoutInflater().inflate(R.layout.item_stu_eval_common, parent, false);
        return new ViewHolder(commonView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        StuEvalData stuEvalData = stuEvals.get(i);
        // Title rows carry only a title, so binding stops here.
        if(stuEvalData.view_type == StuEvalData.VIEWTYPE_TITLE) {
            holder.setText(R.id.tv_title, stuEvalData.title);
            return;
        }

        holder.setText(R.id.tv_type, stuEvalData.getType());
        holder.setText(R.id.tv_status, "状态:" + stuEvalData.getStatus());


        // Status "2" gets the grey dot; any other status, including null, gets the red dot.
        holder.setBackgroundResource(R.id.iv_status_dot, TextUtils.equals(stuEvalData.status, "2")? R.drawable.shape_666666_dot : R.drawable.shape_red_dot);

        // TextUtils.equals is null-safe, so a null status also takes this completed branch.
        if(!TextUtils.equals(stuEvalData.status, "0")) {
            //学生评测已完成
            holder.setVisibility(R.id.cl_complete, View.VISIBLE);
            holder.setVisibility(R.id.cl_uncompleted, View.GONE);

            // The percent sign is appended after formatting because a bare % inside the format
            // string would be read as a conversion. For example, per "85" gives accuracy text
            // ending in "85%".
            String accuracy = String.format("答题正确率：%s", stuEvalData.per) + "%";
            String spendTime = String.format("答题用时：%d分钟", stuEvalData.spend_time);
            String perSort = String.format("超过了班级%s", stuEvalData.per_sort) + "%的同学";
            String speedSort = String.format("速度超过了班级%s", stuEvalData.spend_time_sort) + "%的同学";
            String allNum = String.format("%s道", stuEvalData.anum);
            String realNum =  String.format("%s道", stuEvalData.rnum);

            holder.setText(R.id.tv_accuracy, accuracy);
            holder.setText(R.id.tv_spend_time, spendTime);
            holder.setText(R.id.tv_per_sort, perSort);
            holder.setText(R.id.tv_spend_sort, speedSort);
            holder.setText(R.id.tv_aanum, allNum);
            holder.setText(R.id.tv_rrnum, realNum);

            if(TextUtils.equals(stuEvalData.type, "1")) {
                String reNum = String.format("%s道", stuEvalData.revised_num);

                holder.setVisibility(R.id.iv_dot_wait_rev, View.VISIBLE);
                holder.setVisibility(R.id.tv_wait_rev, View.VISIBLE);
                holder.setVisibility(R.id.tv_renum, View.VISIBLE);
                // Shows revised_num at first; for status "2" this text is replaced below.
                holder.setText(R.id.tv_renum, reNum);

                if(TextUtils.equals(stuEvalData.status, "2")) {
                    //错题已订正
                    holder.setText(R.id.tv_wait_rev, "已订正题目:");
                    holder.setTextColor(R.id.tv_renum, context.getResources().getColor(R.color.black));

                    // For status "2" the count shown is anum minus rnum, e.g. anum "10" and rnum
                    // "7" give "3道". new Integer parses the strings and throws
                    // NumberFormatException on non-numeric input.
                    int anum = new Integer(stuEvalData.anum);
                    int renum = new Integer(stuEvalData.rnum);
                    int revNum = anum - renum;
                    String revNumStr = String.format("%s道", revNum);
                    holder.setText(R.id.tv_renum, revNumStr);
                } else {
                    holder.setText(R.id.tv_wait_rev, "待订正题目:");
                    holder.setTextColor(R.id.tv_renum, context.getResources().getColor(R.color.color_fa5c32));
                }

                if(stuEvalData.error_msg != null && stuEvalData.error_msg.size() != 0) {
                    //存在错误信息
                    holder.setVisibility(R.id.iv_error_dot, View.VISIBLE);
                    holder.setVisibility(R.id.tv_error_reason, View.VISIBLE);
                    holder.setVisibility(R.id.ll_error_reason, View.VISIBLE);

                    LabelsView llView = (LabelsView) holder.getView(R.id.ll_error_reason);
                    // The error messages are copied into a fresh list for the labels view.
                    ArrayList<String> labels = new ArrayList<>();
                    for (String l : stuEvalData.error_msg) {
                        labels.add(l);
                    }
                    llView.setLabels(labels);

                }else {
                    //不存在错误信息
                    hideErrorViews(holder);
                }

            }else {
                // Cards not of type "1" hide the correction and error rows, so a recycled holder
                // does not show another card's values.
                holder.setVisibility(R.id.iv_dot_wait_rev, View.GONE);
                holder.setVisibility(R.id.tv_wait_rev, View.GONE);
                holder.setVisibility(R.id.tv_renum, View.GONE);
                hideErrorViews(holder);
            }
            //处理右边小长方形
            View v = holder.getView(R.id.rview);

            // A null or non-numeric per sets the width to 0. This is the last step, so nothing else
            // is skipped.
            try {

                // getDimension returns pixels, and the width is per times that length divided by
                // 100. For example, per "50" with a 400px dimension gives 200px; the int cast
                // drops any fraction.
                float demeLength = context.getResources().getDimension(R.dimen.dp_200);
                int per = (int) (new Integer(stuEvalData.per) * demeLength * 1.0f / 100);
                // The cast requires the bar's parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                params.width = per;
                v.setLayoutParams(params);

            }catch (NumberFormatException e) {
                //得保证per不能为空
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                params.width = 0;
                v.setLayoutParams(params);
                return;
            }

        }else {
            //学生评测尚未完成
            holder.setVisibility(R.id.cl_complete, View.GONE);
            holder.setVisibility(R.id.cl_uncompleted, View.VISIBLE);
            // In this branch tv_spend_time holds the total question count rather than a time.
            String time = String.format("建议用时：%d分钟", stuEvalData.time);
            String questionNum = String.format("题目总数：%s道", stuEvalData.anum);
            holder.setText(R.id.tv_recomment_time, time);
            holder.setText(R.id.tv_spend_time, questionNum);
        }

    }


    /**
     * Shared by the no-error case and the non-type-1 case, so both leave all three error views
     * gone.
     */
    private void hideErrorViews(ViewHolder holder) {
        holder.setVisibility(R.id.iv_error_dot, View.GONE);
        holder.setVisibility(R.id.tv_error_reason, View.GONE);
        holder.setVisibility(R.id.ll_error_reason, View.GONE);
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the entry's own view_type, which onCreateViewHolder compares against the title
        // type.
        return stuEvals.get(position).view_type;
    }
}
