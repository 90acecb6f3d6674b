/*
 * Lists exam parts, each with a title and a count num, plus minus and plus buttons that change num
 * in steps of 5 within 0 to total_num. Each click writes the new value straight into that row's
 * text and then notifies the KsCountListener, if one is set. The count is stored on the KsExamData
 * object itself, so a later rebind shows the changed value and the listener receives the updated
 * object.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.KsExamData;

import java.util.List;

public class KsExamAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<KsExamData> ksExams;
    private KsCountListener listener;

    public KsExamAdapter(Context context, List<KsExamData> ksExams) {
        this.context = context;
        this.ksExams = ksExams;
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so it must be non-null.
        return ksExams.size();
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.item_ksexam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final KsExamData ksExam = ksExams.get(position);
        holder.setText(R.id.tv_ksname, ksExam.title);
        // Concatenating with "" turns the number into text for the view.
        holder.setText(R.id.tv_num, "" + ksExam.num);

        holder.getView(R.id.tv_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts 5 but never goes below 0, for example 7 becomes 2 and 3 becomes 0.
                if(ksExam.num >= 5) {
                    ksExam.num -= 5;
                } else {
                    ksExam.num = 0;
                }
                // Updates this holder directly instead of notifying the adapter, so only this
                // row's text changes.
                holder.setText(R.id.tv_num, "" + ksExam.num);
                if(listener != null) {
                    listener.onCountChanged(ksExam);
                }
            }
        });

        holder.getView(R.id.tv_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 5 but never goes above total_num. For example, with total_num 12, a count
                // of 5 becomes 10, and 10 becomes 12 because 10 is greater than 12 - 5.
                if(ksExam.num <= ksExam.total_num - 5) {
                    ksExam.num += 5;
                } else {
                    ksExam.num = ksExam.total_num;
                }
                holder.setText(R.id.tv_num, "" + ksExam.num);
                if(listener != null) {
                    listener.onCountChanged(ksExam);
                }
            }
        });
    }

    /**
     * Read at click time, so it can be set after rows are bound.
     */
    public void setListener(KsCountListener listener) {
        this.listener = listener;
    }

    public interface KsCountListener {
        void onCountChanged(KsExamData ksExam);
    }
}
