/*
 * Lists students who finished, one row each, with the name, the student code in parentheses when
 * present, and the completion percent. Rows read the list handed to the constructor directly, so
 * changes the screen makes to it show only after refreshData.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.CompleteData;

import java.util.List;

public class CompleteListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so in-place edits are what refreshData redraws.
     */
    private List<CompleteData> completeList;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public CompleteListAdapter(List<CompleteData> list) {
        this.completeList = list;
    }

    @NonNull
    public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.student_complete_listitem, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        CompleteData item = completeList.get(position);
        holder.setText(R.id.complete_studentname, item.getRealname());
        // The code is only written when present; otherwise the field is cleared so a recycled row
        // shows no code.
        if (!StringUtil.isEmpty(item.getStudent_code())) {
            holder.setText(R.id.complete_studentnum, "("+item.getStudent_code()+")");
        } else {
            holder.setText(R.id.complete_studentnum, "");
        }
        // The percent is shown with a sign appended; for example, a per of 85 gives "85%".
        holder.setText(R.id.complete_percent, item.getPer()+"%");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return (completeList==null ? 0 : completeList.size());
    }

    /** Redraws every row from the list, which the screen has changed in place. */
    public void refreshData() {
        notifyDataSetChanged();
    }
}
