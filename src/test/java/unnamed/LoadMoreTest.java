package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A SwipeRefreshRecyclerView with a load-more listener ends in PullRefreshView's load-more row; an
 * upward pull at the list's end calls the listener, as does a tap on the row's loading view. A move
 * in the list re-reports the rows between its positions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreTest {
    @Test
    public void aPullUpAtTheEndLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRefreshRecyclerView list = new SwipeRefreshRecyclerView(activity);
        final AtomicInteger loads = new AtomicInteger();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setOnLoadMoreListener(new DualActionListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads.incrementAndGet();
            }
        });
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        list.setAdapter(rows);
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();
        assertEquals(4, list.recyclerView.getChildCount());

        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals(1, loads.get());

        PullRefreshView footer = (PullRefreshView) list.controller;
        footer.setOnLoadMoreListener(loads::incrementAndGet);
        footer.loadingView.performClick();
        assertEquals(2, loads.get());

        // a move re-reports every row between its two positions as changed
        final int[] changed = new int[2];
        list.recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed[0] = positionStart;
                changed[1] = itemCount;
            }
        });
        rows.notifyItemMoved(2, 0);
        assertArrayEquals(new int[]{0, 3}, changed);
    }
}
