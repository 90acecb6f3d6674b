/*
 * Wraps another adapter and appends one extra view as the last row when both the view and a
 * LoadMoreListener are set. Creation, binding and attach or detach calls for normal rows go to the
 * wrapped adapter. Calls for the extra row go to the listener. A data observer repeats the wrapped
 * adapter's change notices on this adapter. On a grid the extra row takes the whole row, and on a
 * staggered grid it takes the full span.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this type for any position past the wrapped items, and
     * onCreateViewHolder builds the extra holder for it.
     */
    private static final int VIEW_TYPE_EXTRA = Integer.MIN_VALUE + 1;
    private LoadMoreListener loadMoreListener;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    private View extraView;

    /**
     * Callbacks for the extra row's bind, attach and detach, plus the range of removed or moved
     * wrapped items.
     */
    public interface LoadMoreListener {
        void onExtraBound(RecyclerView.ViewHolder holder, int position);

        void onExtraBoundWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

        void onExtraAttached(RecyclerView.ViewHolder holder);

        void onExtraDetached(RecyclerView.ViewHolder holder);

        void onRangeChanged(int positionStart, int itemCount);
    }

    public WrapperAdapter(@NonNull RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, View extraView) {
        super();
        this.extraView = extraView;
        setWrappedAdapter(adapter);
    }

    public WrapperAdapter(@NonNull RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this(adapter, null);
    }

    /**
     * Wrapped 10 items plus the extra view gives a count of 11, so only position 10 qualifies.
     */
    public boolean isExtraPosition(int position) {
        boolean isLastPosition = position == getItemCount() - 1;
        return isLastPosition && hasExtraView();
    }

    /**
     * Both parts are needed. Without a listener the extra row is left out of the count.
     */
    public boolean hasExtraView() {
        return extraView != null && loadMoreListener != null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EXTRA) {
            // Each extra holder wraps the same extraView instance and is kept out of the recycled
            // pool.
            ExtraViewHolder viewHolder = new ExtraViewHolder(extraView);
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class, not by position.
        if (!(holder instanceof ExtraViewHolder)) {
            wrappedAdapter.onBindViewHolder(holder, position);
        } else if (loadMoreListener != null) {
            loadMoreListener.onExtraBound(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!(holder instanceof ExtraViewHolder)) {
            wrappedAdapter.onBindViewHolder(holder, position, payloads);
        } else if (loadMoreListener != null) {
            loadMoreListener.onExtraBoundWithPayloads(holder, position, payloads);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered layout params are set to full span before the listener hears of the attach.
        if (!(holder instanceof ExtraViewHolder)) {
            wrappedAdapter.onViewAttachedToWindow(holder);
        } else if (extraView != null) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
            if (loadMoreListener != null) {
                loadMoreListener.onExtraAttached(holder);
            }
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The wrapped adapter is told first, then the base class. On a grid the existing span
        // lookup is kept for normal rows, with 1 as the fallback when none is set.
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the extra view takes the whole row
                    if (isExtraPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }

                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }

                    return 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * The wrapped adapter or the listener hears first, and the base class runs last.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ExtraViewHolder)) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        } else if (loadMoreListener != null) {
            loadMoreListener.onExtraDetached(holder);
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        // One more than the wrapped count while the extra view is active.
        return wrappedAdapter.getItemCount() + (hasExtraView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the wrapped count can only be the extra row.
        if (position < wrappedAdapter.getItemCount()) {
            return wrappedAdapter.getItemViewType(position);
        } else {
            return VIEW_TYPE_EXTRA;
        }
    }

    private void setWrappedAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // Null is rejected. On replacement, the old adapter's full range is reported removed and
        // dataObserver is unregistered from it. The new adapter gets dataObserver, and its full
        // range is reported inserted.
        if (adapter == null) {
            throw new IllegalArgumentException("adapter should not be null");
        }

        if (wrappedAdapter != null) {
            notifyItemRangeRemoved(0, wrappedAdapter.getItemCount());
            wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        wrappedAdapter = adapter;
        wrappedAdapter.registerAdapterDataObserver(dataObserver);

        notifyItemRangeInserted(0, wrappedAdapter.getItemCount());
    }

    /**
     * Setting or clearing the listener also turns the extra row on or off through hasExtraView. No
     * change notice is sent.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Re-reports wrapped-adapter changes on this adapter at the same positions. Removals and
     * onItemRangeMoved also pass the range to the listener, and BaseSwipeLayout leaves that range
     * out of its extent measure.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        // A full change in the wrapped adapter becomes a full change here.
        @Override
        public void onChanged() {
            super.onChanged();
            WrapperAdapter.this.notifyDataSetChanged();
        }

        // Positions pass through unchanged because the extra row always follows the wrapped items.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            WrapperAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            WrapperAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
        }

        // The removed range goes to the listener after the removal is reported on this adapter.
        @Override
        public void onItemRangeRemoved(int fromPosition, int itemCount) {
            super.onItemRangeRemoved(fromPosition, itemCount);
            WrapperAdapter.this.notifyItemRangeRemoved(fromPosition, itemCount);
            if (loadMoreListener != null) {
                loadMoreListener.onRangeChanged(fromPosition, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // The range runs from the lower of the two positions through the moved items at the
            // higher one. Moving 1 item from 5 to 2 reports (2, 4).
            int start = Math.min(fromPosition, toPosition);
            int count = Math.abs(toPosition - fromPosition) + itemCount;
            // The move is reported as a change over the whole span, so every row in it is rebound
            // in place.
            WrapperAdapter.this.notifyItemRangeChanged(start, count);
            if (loadMoreListener != null) {
                loadMoreListener.onRangeChanged(start, count);
            }
        }
    };

    /**
     * Marker type for the extra row. Binding, attach and detach test for it to route calls away
     * from the wrapped adapter.
     */
    class ExtraViewHolder extends RecyclerView.ViewHolder {
        ExtraViewHolder(View view) {
            super(view);
        }
    }
}
