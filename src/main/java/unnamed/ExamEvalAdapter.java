/*
 * Shows exam evaluation results in a RecyclerView, one row per entry with a name, an optional
 * student code and an accuracy, and passes a tapped row to the registered listener. The adapter
 * keeps the list it is given rather than a copy, so reverse() flips the caller's list too and then
 * redraws every row.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ExamEvalData;

import java.util.Collections;
import java.util.List;

public class ExamEvalAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<ExamEvalData> examEvals;
    private OnExamClickListener listener;

    public ExamEvalAdapter(List<ExamEvalData> rows) {
        this.examEvals = rows;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ExamEvalData exam = examEvals.get(position);

        holder.setText(R.id.tv_name, exam.name);
        // TextUtils.isEmpty treats null and "" alike, so a code "1024" shows as "(1024)" and a
        // missing code shows nothing.
        holder.setText(R.id.tv_stuno, TextUtils.isEmpty(exam.student_code)? "" : String.format("(%s)", exam.student_code));
        holder.setText(R.id.tv_accuracy, exam.per + "%");

        // The listener is read at bind time, so it must be set before rows are bound. Rows bound
        // earlier get no click handler until they are bound again.
        if(listener != null) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onExamClick(exam);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View examEvalView = AppContext.getLayoutInflater().inflate(R.layout.item_submited, parent, false);
        return new ViewHolder(examEvalView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return examEvals == null? 0 : examEvals.size();
    }

    public interface OnExamClickListener {
        void onExamClick(ExamEvalData exam);
    }

    public void setListener(OnExamClickListener listener) {
        this.listener = listener;
    }

    public void reverse() {
        Collections.reverse(examEvals);
        notifyDataSetChanged();
    }

}
