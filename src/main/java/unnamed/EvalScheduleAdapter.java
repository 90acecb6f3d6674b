/*
 * Shows an evaluation schedule as one flat list that mixes title rows and course rows, told apart
 * by CourseData.view_type. getItemViewType returns that field. onCreateViewHolder then inflates
 * the title layout for VIEW_TYPE_TITLE and the common layout for any other value, and
 * onBindViewHolder branches the same way. Course rows show the type, the average accuracy, a
 * DistributeView of star counts and a completed/total count. Tapping a course row opens
 * ExamEvalDetailActivity for that task.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.ExamEvalDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.CourseData;
import com.seldevex.limi.limi_learn_teacherapp.widget.DistributeView;

import java.util.List;

public class EvalScheduleAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<CourseData> courses;

    public EvalScheduleAdapter(Context context, List<CourseData> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so it must be non-null.
        return courses.size();
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any viewType other than VIEW_TYPE_TITLE gets the common layout.
        if (viewType == CourseData.VIEW_TYPE_TITLE) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_complete_eval_schedule_title, parent, false);
            return new ViewHolder(view);
        } else { // VIEW_TYPE_COMMON
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_complete_eval_schedule_common, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final CourseData course = courses.get(position);
        if(course.view_type == CourseData.VIEW_TYPE_TITLE) {
            // Joins the index and the title with a dot, for example index 2 and title "Unit" give
            // "2.Unit".
            holder.setText(R.id.tv_title, course.index + "." + course.coursetitle);
        } else { // VIEW_TYPE_COMMON
            holder.setVisibility(R.id.divider, course.showDivider ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_course_type, course.getType());
            // The percent sign is appended outside the format string, so it does not need escaping
            // as %%. For example, avg_per "85" gives "平均正确率：85%".
            holder.setText(R.id.tv_average, String.format("平均正确率：%s", course.avg_per) + "%");
            DistributeView dv = (DistributeView) holder.getView(R.id.distributeview);
            dv.setPeonum(course.peo_num);
            // The completed count is the sum of the one-, two- and three-star counts, shown in
            // orange through Html.fromHtml. For example, 3 + 5 + 2 with stu_num 12 gives
            // "完成人数：10/12人".
            holder.setText(R.id.tv_completenum,
                    Html.fromHtml(String.format("完成人数：<font color='#fd8323'>%d</font>/%s人",
                            (course.peo_num.onestar + course.peo_num.twostar + course.peo_num.threestar),
                            course.stu_num)));
            // Only course rows get a click listener. Title rows use their own layout type, so they
            // never receive a reused course holder.
            holder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExamEvalDetailActivity.start(context, course.task_ext_id, course.type);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must return the same values that onCreateViewHolder and onBindViewHolder test, so that
        // each row gets the layout it binds into.
        return courses.get(position).view_type;
    }
}
