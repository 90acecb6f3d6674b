/*
 * Static helpers that read visible adapter positions from a RecyclerView layout manager and
 * measure a view along one axis. LinearLayoutManager, which includes GridLayoutManager, and
 * StaggeredGridLayoutManager are handled. Any other manager yields -1.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class LayoutHelper {

    /**
     * isComplete selects completely visible rather than partly visible. For a staggered grid the
     * value is the first span's entry.
     */
    public static int getFirstVisiblePosition(@NonNull RecyclerView.LayoutManager layoutManager, boolean isComplete) {
        int position = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            position = isComplete ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() : linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstVisiblePositions = isComplete ? staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions((int[]) null) : staggeredGridLayoutManager.findFirstVisibleItemPositions((int[]) null);
            if (firstVisiblePositions != null && firstVisiblePositions.length > 0) {
                position = firstVisiblePositions[0];
            }
        }
        return position;
    }

    /**
     * For a staggered grid the result is the largest last visible position across all spans, for
     * example 14 from {12, 14, 13}.
     */
    public static int getLastVisiblePosition(@NonNull RecyclerView.LayoutManager layoutManager, boolean isComplete) {
        int position = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            position = isComplete ? linearLayoutManager.findLastCompletelyVisibleItemPosition() : linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastVisiblePositions = staggeredGridLayoutManager.findLastVisibleItemPositions((int[]) null);
            if (lastVisiblePositions != null && lastVisiblePositions.length > 0) {
                return maxOf(lastVisiblePositions);
            }
        }
        return position;
    }

    /**
     * The array must not be empty; callers check its length first.
     */
    private static int maxOf(int[] array) {
        int max = array[0];
        for (int value : array) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public static int measureOrientedSize(int orientation, View view) {
        if (view != null) {
            // The same AT_MOST bound of 16777215 px is used for both axes, so the view measures to
            // its wrap size. It returns 0 for a null view.
            int widthOrHeightSpec = View.MeasureSpec.makeMeasureSpec((1 << 24) - 1, View.MeasureSpec.AT_MOST);
            view.measure(widthOrHeightSpec, widthOrHeightSpec);
            // orientation 1 is vertical
            return orientation == 1 ? view.getMeasuredHeight() : view.getMeasuredWidth();
        }
        return 0;
    }
}
