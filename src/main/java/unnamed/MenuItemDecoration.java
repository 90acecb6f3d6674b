/*
 * Adds vertical gaps between ActionSheet rows. The first row gets none, each middle row gets 1 px
 * above it, and the last row, where ActionSheet places its cancel entry, gets a dp_12 gap. With a
 * single row, that row counts as last and gets the larger gap.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MenuItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == parent.getLayoutManager().getItemCount() - 1) {
            outRect.top = (int) AppContext.getDimen(R.dimen.dp_12);
        } else if (pos != 0) {
            outRect.top = 1;
        }
    }
}
