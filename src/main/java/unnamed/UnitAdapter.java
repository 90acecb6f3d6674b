/*
 * Shows units as a mix of title rows and unit rows, chosen by each entry's view_type. A unit row
 * shows its title, its task_num count, an index image, an optional divider and a lock icon for
 * units that are not open, and a tap passes the unit to the listener. Title rows get no click
 * handler.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.UnitData;
import com.seldevex.limi.limi_learn_teacherapp.widget.CourseIndexImage;

import java.util.List;

/**
 * 单元
 */
public class UnitAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<UnitData> units;
    private OnUnitClickListener listener;

    public UnitAdapter(Context context, List<UnitData> units) {
        this.context = context;
        this.units = units;
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == UnitData.VIEW_TYPE_TITLE) {
            View topView = AppContext.getLayoutInflater().inflate(R.layout.item_unit_title, parent, false);
            return new ViewHolder(topView);
        }
        View commonView = AppContext.getLayoutInflater().inflate(R.layout.item_unit_common, parent, false);
        return new ViewHolder(commonView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        final UnitData unit = units.get(i);
        if(unit.view_type == UnitData.VIEW_TYPE_TITLE) {
            holder.setText(R.id.tv_title, unit.title);
        }else {

            holder.setText(R.id.tv_name, unit.title);
            // task_num is formatted with %s, so any value, including null, is inserted as text.
            String taskNum = String.format("已布置%s次", unit.task_num);

            holder.setText(R.id.tv_submit_task_num, taskNum);

            // new Integer throws NumberFormatException when index is null or non-numeric. The
            // catch then hides the index with INVISIBLE, which keeps its space so the row layout
            // does not shift.
            try {

                CourseIndexImage imageIndex = (CourseIndexImage) holder.getView(R.id.course_index);
                imageIndex.setIndex(new Integer(unit.index));
                // Set back to visible because a recycled holder may have hidden it for an earlier
                // row.
                imageIndex.setVisibility(View.VISIBLE);

            }catch (Exception e) {
                //todo index 可能为null
                holder.setVisibility(R.id.course_index, View.INVISIBLE);
            }
            holder.setVisibility(R.id.line, unit.isline ? View.VISIBLE : View.GONE);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps.
                    if(listener != null) {
                        listener.onUnitClick(unit);
                    }
                }
            });

            // Only an isopen of 1 hides the lock; any other value shows it.
            holder.setVisibility(R.id.iv_lock, unit.isopen == 1 ? View.GONE : View.VISIBLE);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return units.get(position).view_type;
    }


    public interface OnUnitClickListener {
        void onUnitClick(UnitData unit);
    }

    public void setListener(OnUnitClickListener listener) {
        this.listener = listener;
    }
}
