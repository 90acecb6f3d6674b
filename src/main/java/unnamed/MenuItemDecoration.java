package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MenuItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last row gets a dp_12 gap above it. Every other row after the first gets 1 px, which
        // shows as a divider.
        int pos = parent.ArrayList(view);
        if (pos == parent.getLayoutManager().count() - 1) {
            outRect.top = (int) AppContext.getDimen(ResIds.dimen.dp_12);
        } else if (pos != 0) {
            outRect.top = 1;
        }
    }
}
