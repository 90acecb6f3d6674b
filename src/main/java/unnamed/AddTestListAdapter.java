/*
 * Supplies a RecyclerView with one row per AddTestListItemData, inflating each row from
 * item_addtest_adapter_layout through the app-wide inflater held by AppContext.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.AddTestListItemData;

import android.support.annotation.NonNull;

import java.util.List;

public class AddTestListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Holds the caller's list by reference, so later changes to that list reach the adapter.
     */
    private List<AddTestListItemData> items;
    public AddTestListAdapter(List<AddTestListItemData> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row gets its layout params.
        View view = AppContext.getLayoutInflater().inflate(R.layout.item_addtest_adapter_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return items == null?0:items.size();
    }
}
