/*
 * Binds the courses of one unit, each row with a PercentBackView for its average rate, a title,
 * and a DistributeView given the course's peo_num. ClassEmotionAdapter builds one of these per
 * unit row and hands on its course listener, and a tap on a row reports that course. Rows whose
 * average rate is "0" switch to a second title view and hide the DistributeView.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.EmotionCourseData;
import com.seldevex.limi.limi_learn_teacherapp.widget.DistributeView;
import com.seldevex.limi.limi_learn_teacherapp.widget.PercentBackView;

import java.util.List;

public class EmotionCourseAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<EmotionCourseData> courseList;
    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    private EmotionCourseAdapter.OnCourseClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public interface OnCourseClickListener {
        void onCourseClick(EmotionCourseData item);
    }

    public EmotionCourseAdapter(List<EmotionCourseData> list) {
        this.courseList = list;
    }

    @NonNull
    public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.emotion_course_listitem, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        final EmotionCourseData item = courseList.get(position);
        PercentBackView percent = (PercentBackView) holder.getView(R.id.course_percent_tv);
        TextView title = (TextView) holder.getView(R.id.course_title);
        DistributeView distributeView = (DistributeView) holder.getView(R.id.course_emotioninfo);
        TextView title2 = (TextView) holder.getView(R.id.course_title_noaverage);

        // A closed course gets -1 instead of a rate. An open one needs averager_rate to parse as
        // an int; for example, "75" becomes 75.
        if (item.getIsopen()==0) {
            percent.setPercent(-1, 0, 0);
        } else {
            percent.setPercent(Integer.valueOf(item.getAverager_rate()), 0, 0);
        }

        // The string "0" is matched exactly. Each branch sets the visibility of all three views,
        // so a recycled row never keeps the other layout.
        if ("0".equals(item.getAverager_rate())) {
            distributeView.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            title2.setVisibility(View.VISIBLE);
            title2.setText(item.getTitle());
        } else {
            title.setVisibility(View.VISIBLE);
            distributeView.setVisibility(View.VISIBLE);
            title2.setVisibility(View.GONE);
            title.setText(item.getTitle());
            distributeView.setPeonum(item.getPeo_num());
        }

        // The listener field is read when the tap happens, so a listener set after binding still
        // gets the click.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onCourseClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (courseList==null ? 0 : courseList.size());
    }

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }
}
