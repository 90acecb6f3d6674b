/*
 * Shows one unit's courses as rows, each with a title, an index badge, a lock icon and a divider
 * line. The lock icon follows getIsopen(): 0 shows the locked image and any other value shows the
 * unlocked one. Tapping the icon passes that course to the CourseLockListener given through
 * setListener, which CourseGroupAdapter supplies.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassCourseItemData;
import com.seldevex.limi.limi_learn_teacherapp.widget.CourseIndexImage;

import java.util.List;

public class CourseItemAdapter extends RecyclerView.Adapter<ViewHolder> {

    private CourseLockListener lockListener;
    private List<ClassCourseItemData> courses;

    public CourseItemAdapter(List<ClassCourseItemData> courses) {
        this.courses = courses;
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.course_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ClassCourseItemData item = courses.get(position);

        CourseIndexImage courseIndex = (CourseIndexImage) holder.getView(R.id.course_index);
        ImageView dividerLine        = (ImageView) holder.getView(R.id.divider_line);

        holder.setText(R.id.course_title, item.getTitle());

        // Only the last row hides its divider. For example, with 4 courses, position 3 hides it
        // and positions 0 to 2 show it. Both branches are set because holders are reused between
        // positions.
        if (position == courses.size() - 1) {
            dividerLine.setVisibility(View.GONE);
        } else  {
            dividerLine.setVisibility(View.VISIBLE);
        }

        // Both branches set the icon, so a reused row never keeps the lock state of another
        // course.
        if ( item.getIsopen() == 0) {
            holder.setImageResource(R.id.course_lock_icon, R.mipmap.lock_course);
        } else {
            holder.setImageResource(R.id.course_lock_icon, R.mipmap.unlock_course);
        }

        courseIndex.setIndex(Integer.valueOf(item.getIndex()));

        holder.getView(R.id.course_lock_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the icon is clicked, so it must be set by then.
                lockListener.onLockClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero courses.
        return courses == null ? 0 : courses.size();
    }

    public interface CourseLockListener {
        void onLockClick(ClassCourseItemData courseItem);
    }

    public void setListener(CourseLockListener lockListener) {
        this.lockListener = lockListener;
    }

}
