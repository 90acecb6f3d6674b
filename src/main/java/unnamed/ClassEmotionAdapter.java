/*
 * Shows one row per ClassEmotionData, each with a title and a nested list of its courses. Binding
 * a row builds a fresh LinearLayoutManager and EmotionCourseAdapter for that row's course list,
 * and passes on the course-click listener held here. The listener is handed over only at bind
 * time. For taps to reach it, setCourseListener must run before rows are bound, or refreshData
 * must be called afterwards.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassEmotionData;
import com.seldevex.limi.limi_learn_teacherapp.widget.FreeHeightListView;

import java.util.List;

public class ClassEmotionAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<ClassEmotionData> classEmotions;
    private EmotionCourseAdapter.OnCourseClickListener courseListener;
    /**
     * Used only to build the layout managers of the nested lists.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ClassEmotionAdapter(List<ClassEmotionData> list, Context context) {
        this.classEmotions = list;
        this.context = context;
    }

    @NonNull
    public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.class_emotion_listitem, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each bind gives the recycled row a new inner adapter and replaces the old one, so no course
     * list state carries over from the unit the row showed before.
     */
    public void bindItem(@NonNull ViewHolder holder, int position) {
        ClassEmotionData item = classEmotions.get(position);
        holder.setText(R.id.emotion_unit_title, item.getTitle());
        FreeHeightListView listView = (FreeHeightListView) holder.getView(R.id.emotion_course_listview);
        listView.setLayoutManager(new LinearLayoutManager(context));
        EmotionCourseAdapter adapter = new EmotionCourseAdapter(item.getCourse_list());
        listView.setAdapter(adapter);
        // With no listener set, the inner adapter keeps its own null listener and course taps do
        // nothing.
        if (courseListener!=null)
            adapter.setListener(courseListener);
    }

    @Override
    public int getItemCount() {
        return (classEmotions==null ? 0 : classEmotions.size());
    }

    public void setCourseListener(EmotionCourseAdapter.OnCourseClickListener listener) {
        this.courseListener = listener;
    }

    /** Redraws every row from the list, which the screen has changed in place. */
    public void refreshData() {
        notifyDataSetChanged();
    }
}
