/*
 * Lists course units, each row holding a unit title above a nested list of that unit's courses.
 * Every bind gives the row's FreeHeightListView a new LinearLayoutManager and a new
 * CourseItemAdapter over data.getCourse_list(). It also passes on the CourseLockListener if one is
 * set. The listener is handed over only while binding, so setListener must come before rows bind,
 * or be followed by notifyDataChanged, to reach the inner adapters.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassCourseListData;
import com.seldevex.limi.limi_learn_teacherapp.widget.FreeHeightListView;

import java.util.List;

public class CourseGroupAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<ClassCourseListData> groups;
    private CourseItemAdapter.CourseLockListener listener;

    public CourseGroupAdapter(List<ClassCourseListData> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.class_course_listitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final ClassCourseListData data = groups.get(position);
        holder.setText(R.id.unit_title, data.getTitle());

        FreeHeightListView listview = (FreeHeightListView) holder.getView(R.id.course_listview);
        // The layout manager and inner adapter are replaced on every bind, so a reused row drops
        // the courses of the unit it showed before.
        listview.setLayoutManager(new LinearLayoutManager(context));
        CourseItemAdapter adapter = new CourseItemAdapter(data.getCourse_list());
        listview.setAdapter(adapter);
        // When no listener is set, the inner adapter is left without one.
        if (listener != null) {
            adapter.setListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero units.
        return groups == null ? 0 : groups.size();
    }

    public void setListener(CourseItemAdapter.CourseLockListener listener) {
        this.listener = listener;
    }

    /** Redraws every row from the list, which the screen has changed in place. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
