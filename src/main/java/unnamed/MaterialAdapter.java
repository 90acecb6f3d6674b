/*
 * A RecyclerView adapter that shows each MaterialAllData as one text row and reports taps to a
 * listener. The row label joins book name, grade and book with no separator, and the listener
 * receives that same label along with the data.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.MaterialAllData;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<ViewHolder>{

    private List<MaterialAllData> list;
    private MaterialClickListener listener;

    public MaterialAdapter(List<MaterialAllData> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = AppContext.getInflater().inflate(R.layout.createclass_material_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MaterialAllData data = list.get(position);
        // For example, bookname "Maths", grade "3" and book "A" give "Maths3A"; a null String part
        // appears as "null".
        String materialName  = data.getBookname() + data.getGrade() + data.getBook();
        holder.setText(R.id.material_name_tv, materialName);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener field is read at click time, so setListener must have been called
               // before the first tap.
               listener.onMaterialClick(data,materialName);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public interface MaterialClickListener{
        void onMaterialClick(MaterialAllData data,String materialName);
    }

    public void setListener(MaterialClickListener listener) {
        this.listener = listener;
    }
}
