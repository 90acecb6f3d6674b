/*
 * Shows a list of classes, one row each with the class name, student count and textbook name, and
 * turns taps on parts of a row into ClassAction events. onBindViewHolder shows either the emotion
 * panel or the empty-student panel depending on the student count, and hides the advance panel
 * when getHas_ts() is 0. It gives each tappable view its own ActionClickListener that carries one
 * action and this row's data. When clicked, that listener passes both to the ClassActionListener
 * stored by setListener. The list is held by reference, so the screen edits it in place and then
 * calls refresh.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Kinds of tap a row can report; onBindViewHolder binds each value to one view of the row.
     */
    public enum ClassAction {
        CLASS_DETAIL,    // 班级详情
        CLASS_EMOTION_STAND,
        CLASS_EMOTION_ORAL,
        CLASS_EMOTION_ADVANCE,
        CLASS_EMOTION_PERSONAL,
        CLASS_INVITE,          // 邀请学生
    }

    /**
     * Receives the tapped action together with the class whose row was tapped.
     */
    public interface ClassActionListener {
        void onAction(ClassAction action, ClassInfoData classInfo);
    }


    private Context context;
    private List<ClassInfoData> classes;
    /**
     * Read when a row is clicked, not when it is bound, so setting it after rows are shown still
     * reaches their listeners.
     */
    private ClassActionListener actionListener;

    public ClassListAdapter(Context context, List<ClassInfoData> classes) {
        this.context = context;
        this.classes = classes;
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        View view = AppContext.getLayoutInflater().inflate(R.layout.class_item_students, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ClassInfoData data = classes.get(position);

        LinearLayout emotionView = (LinearLayout) holder.getView(R.id.learn_emotion_layout);
        RelativeLayout nullStudentView = (RelativeLayout) holder.getView(R.id.null_student_layout);

        holder.setText(R.id.class_name, data.getClassname());
        holder.setText(R.id.class_studentnum, data.getStudentnum());
        holder.setText(R.id.class_material, data.getSchoolbookname());

        // A count of "0", or one that StringUtil.isEmptyNumber accepts, shows the empty-student
        // panel instead of the emotion panel. Both branches set both visibilities because holders
        // are reused, and a row would otherwise keep the panels of the class it showed before.
        if ("0".equals(data.getStudentnum()) || StringUtil.isEmptyNumber(data.getStudentnum())) {
            emotionView.setVisibility(View.GONE);
            nullStudentView.setVisibility(View.VISIBLE);
        } else {
            emotionView.setVisibility(View.VISIBLE);
            nullStudentView.setVisibility(View.GONE);
        }
        // Both branches are needed for the same reuse reason, so a reused row does not keep the
        // advance panel hidden or shown from an earlier class.
        if (data.getHas_ts() == 0) {
            holder.getView(R.id.advance_emotion_layout).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.advance_emotion_layout).setVisibility(View.VISIBLE);
        }

        // New listeners are made on every bind so each one captures the data now in this row, not
        // the class a reused holder showed before.
        holder.getView(R.id.item_info_layout).setOnClickListener(new ActionClickListener(ClassAction.CLASS_DETAIL, data));
        holder.getView(R.id.invite_btn).setOnClickListener(new ActionClickListener(ClassAction.CLASS_INVITE, data));
        holder.getView(R.id.standard_emotion_layout).setOnClickListener(new ActionClickListener(ClassAction.CLASS_EMOTION_STAND, data));
        holder.getView(R.id.oral_emotion_layout).setOnClickListener(new ActionClickListener(ClassAction.CLASS_EMOTION_ORAL, data));
        holder.getView(R.id.advance_emotion_layout).setOnClickListener(new ActionClickListener(ClassAction.CLASS_EMOTION_ADVANCE, data));
        holder.getView(R.id.personal_emotion_layout).setOnClickListener(new ActionClickListener(ClassAction.CLASS_EMOTION_PERSONAL, data));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return classes == null ? 0 : classes.size();
    }


    public void setListener(ClassActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Non-static inner class, so onClick reads the adapter's current actionListener at the moment
     * of the click.
     */
    class ActionClickListener implements OnClickListener {

        ClassAction action;
        ClassInfoData data;
        public ActionClickListener(ClassAction action, ClassInfoData data) {
            this.action = action;
            this.data = data;
        }
        @Override
        public void onClick(View v) {
            actionListener.onAction(action, data);
        }
    }

    /** Redraws every row from the list, which the screen has changed in place. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
