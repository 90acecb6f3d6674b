/*
 * Lists students who have not finished, one student per row, with rows staggered across three
 * columns by position. Each row layout holds left, center and right blocks; bindItem shows exactly
 * one of them, chosen by position modulo 3, and fills in its name and bracketed student code. The
 * screen edits the list it passed in and then calls refreshData to redraw.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.NotCompleteData;

import java.util.List;

public class UncompleteListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Holds the caller's list itself, read directly on each bind.
     */
    private List<NotCompleteData> notCompleteList;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public UncompleteListAdapter(List<NotCompleteData> list) {
        this.notCompleteList = list;
    }

    @NonNull
    public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.student_uncomplete_listitem, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The position is both the list index and the column choice, so the same student stays in the
     * same column after refreshData as long as its position is unchanged.
     */
    public void bindItem(@NonNull ViewHolder holder, int postion) {
        NotCompleteData item = notCompleteList.get(postion);
        LinearLayout left = (LinearLayout) holder.getView(R.id.left_layout);
        LinearLayout center = (LinearLayout) holder.getView(R.id.center_layout);
        LinearLayout right = (LinearLayout) holder.getView(R.id.right_layout);
        // The column cycles with position: 0 is left, 1 is center, 2 is right, then it starts
        // again; for example, position 4 gives 4 % 3 = 1 and the center block. Each case sets all
        // three visibilities, so a recycled row drops whatever column it showed before.
        switch (postion % 3) {
            case 0:
                center.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
                left.setVisibility(View.VISIBLE);
                holder.setText(R.id.student_name_left, item.getRealname());
                // The code is cleared when absent, so a recycled row never shows an
                // earlier student's code.
                if (!StringUtil.isEmpty(item.getStudent_code())) {
                    holder.setText(R.id.student_num_left, "("+item.getStudent_code()+")");
                } else {
                    holder.setText(R.id.student_num_left, "");
                }
                break;
            // The center and right cases repeat the left one with their own views and clear the
            // code the same way.
            case 1:
                center.setVisibility(View.VISIBLE);
                right.setVisibility(View.GONE);
                left.setVisibility(View.GONE);
                holder.setText(R.id.student_name_center, item.getRealname());
                if (!StringUtil.isEmpty(item.getStudent_code())) {
                    holder.setText(R.id.student_num_center, "("+item.getStudent_code()+")");
                } else {
                    holder.setText(R.id.student_num_center, "");
                }
                break;
            case 2:
                center.setVisibility(View.GONE);
                right.setVisibility(View.VISIBLE);
                left.setVisibility(View.GONE);
                holder.setText(R.id.student_name_right, item.getRealname());
                if (!StringUtil.isEmpty(item.getStudent_code())) {
                    holder.setText(R.id.student_num_right, "("+item.getStudent_code()+")");
                } else {
                    holder.setText(R.id.student_num_right, "");
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindItem is never asked for one.
        return (notCompleteList==null ? 0 : notCompleteList.size());
    }

    /** Redraws every row from the list, which the screen has changed in place. */
    public void refreshData() {
        notifyDataSetChanged();
    }
}
