/*
 * Lists teaching materials, labelling each row with three of its fields joined together. The row
 * whose books id matches the selected one is marked with a current image and text.
 * setSelectedBookId only stores the id, so the caller redraws through notifyDataChanged afterwards
 * for the mark to move. A tap hands both the material and its built label to the listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.MaterialAllData;

import java.util.List;

public class MaterialAdapter2 extends RecyclerView.Adapter<ViewHolder> {

    private OnMaterialClickListener listener;
    private List<MaterialAllData> materials;
    private String selectedBookId;

    public MaterialAdapter2(List<MaterialAllData> materials) {
        this.materials = materials;
    }

    public void setSelectedBookId(String selectedBookId) {
        this.selectedBookId = selectedBookId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View materialView = AppContext.getLayoutInflater().inflate(R.layout.update_material_listitem, parent, false);
        return new ViewHolder(materialView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final MaterialAllData material = materials.get(position);
        // The parts are joined with no separator, e.g. "Math", "Grade 3" and "Vol 1" become
        // "MathGrade 3Vol 1".
        final String materialStr = material.getBookname() + material.getGrade() + material.getBook();
        holder.setText(R.id.material_name_tv, materialStr);

        ImageView currentimg = (ImageView) holder.getView(R.id.current_imgbg);
        TextView currenttv = (TextView) holder.getView(R.id.current_tv);

        // equals is called on the row's id, so a null selectedBookId marks no row. Both branches
        // set visibility because a recycled holder keeps whatever the previous row left.
        if (material.getBooksid().equals(selectedBookId)) {
            currentimg.setVisibility(View.VISIBLE);
            currenttv.setVisibility(View.VISIBLE);
        } else {
            currentimg.setVisibility(View.GONE);
            currenttv.setVisibility(View.GONE);
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onMaterialClick(material, materialStr);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return materials == null ? 0 : materials.size();
    }

    public void setListener(OnMaterialClickListener listener) {
        this.listener = listener;
    }


    public interface OnMaterialClickListener {
        void onMaterialClick(MaterialAllData data, String materialStr);
    }

    /** Redraws every row from the list, which the screen has changed in place. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
