/*
 * Binds MenuItem text and color to the rows of ActionSheet's list and forwards row clicks, by
 * position, to the sheet's listener. It keeps the list it is given, not a copy, so changes to that
 * list show once setItems or another notify redraws the rows.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<ViewHolder> {
    private ArrayList<MenuItem> items;
    /**
     * Read when a row is clicked, so a listener set after binding still receives clicks on
     * existing rows.
     */
    ActionSheet.OnMenuItemClickListener itemClickListener;

    public MenuAdapter(ArrayList<MenuItem> items) {
        this.items = items;
    }

    public int getItemHeight() {
        // Used by ActionSheet to size the list: each row is dp_53 tall plus 1 px for the divider
        // gap.
        return (int) AppContext.getDimen(R.dimen.dp_53) + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.item_ios_menu,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        // Binds a new listener that captures this row's position, so it reports the position from
        // the latest bind.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos);
                }
            }
        });
        TextView textView = (TextView) holder.getView(R.id.tv_ios_menu_item);
        MenuItem item = items.get(pos);
        textView.setText(item.text);
        textView.setTextColor(item.color);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(ActionSheet.OnMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setItems(ArrayList<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
