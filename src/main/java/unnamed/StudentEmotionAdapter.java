/*
 * Lists students with their name, an optional student code, and a finished count and mean
 * percentage from each of two info objects, tb_info and ts_info. A tap passes the student to the
 * listener. The labels for the code and counts come from string resources, with the value filled
 * in by String.format.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.StudentEmotionListData;

import java.util.List;

public class StudentEmotionAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<StudentEmotionListData> students;
    private OnStudentClickListener listener;

    public StudentEmotionAdapter(List<StudentEmotionListData> students) {
        this.students = students;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View studentView = AppContext.getLayoutInflater().inflate(R.layout.student_emtion_listitem, parent, false);
        return new ViewHolder(studentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final StudentEmotionListData student = students.get(position);

        holder.setText(R.id.student_name, student.getRealname());
        // student_num shows the code when it is non-empty. Otherwise the view is cleared in this
        // bind.
        if (!StringUtil.isEmpty(student.getStudent_code())) {
            // The resource string is the format pattern, with the code as its single argument.
            holder.setText(R.id.student_num, String.format(AppContext.getString(R.string.student_num_str), student.getStudent_code()));
        } else {
            holder.setText(R.id.student_num, "");
        }
        // Both counts and both rates read getTb_info() and getTs_info() directly, so each student
        // needs both objects set.
        holder.setText(R.id.standard_count, String.format(AppContext.getString(R.string.student_standardcount_str), student.getTb_info().getFinish_num()));
        holder.setText(R.id.advance_count, String.format(AppContext.getString(R.string.student_advancecount_str), student.getTs_info().getFinish_num()));
        // The rate gets a percent sign appended, e.g. a mean_per of 72 shows "72%".
        holder.setText(R.id.standard_rate, student.getTb_info().getMean_per() + "%");
        holder.setText(R.id.advance_rate, student.getTs_info().getMean_per() + "%");

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onStudentClick(student);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return students == null ? 0 : students.size();
    }

    public interface OnStudentClickListener {
        void onStudentClick(StudentEmotionListData student);
    }

    public void setListener(OnStudentClickListener listener) {
        this.listener = listener;
    }
}
