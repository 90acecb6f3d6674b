/*
 * Lists the chosen sub-units with a running number and question type, and lets each row be
 * deleted. A delete updates this list, then the SelUnitActivity that supplied the context, then
 * the count listener, in that order.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.selunit.SelUnitActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.SubUnitPreviewData;

import java.util.List;

/**
 * description：单元预览Adapter
 */
public class SubUnitPreviewAdapter extends RecyclerView.Adapter<ViewHolder> {


    private Context context;
    private List<SubUnitPreviewData> units;
    private OnCountChangedListener countListener;

    public SubUnitPreviewAdapter(Context context, List<SubUnitPreviewData> units) {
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
        View itemView = AppContext.getInflater().inflate(R.layout.item_preview,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final SubUnitPreviewData unit = units.get(position);
        // position + 1 is added as numbers before the string join, so the row at position 0 shows
        // "1." followed by the unit name.
        holder.setText(R.id.tv_unitname,position + 1+"."+unit.unitName);
        holder.setText(R.id.tv_type_num,unit.qtype);
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the unit captured at bind time by object rather than by index. The whole
                // list is then redrawn because the numbers of all later rows shift.
                units.remove(unit);
                notifyDataSetChanged();
                ((SelUnitActivity)context).removeSubUnit(unit);
                if (countListener != null) {
                    // Reports the size after removal, e.g. three units leave 2.
                    countListener.onCountChanged(units.size());
                }
            }
        });
    }


    public void setCountListener(OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }
}
