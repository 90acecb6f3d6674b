package com.netease.hearttouch.htrefreshrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CompletionListener;

@RunWith(RobolectricTestRunner.class)
public class HTRefreshRecyclerViewTest {

    private HTRefreshRecyclerView list;

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullPastTheHeaderRefreshesAndCompletionSettlesBack() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        list = new HTRefreshRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("class " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        final int[] refreshes = {0};
        list.setOnRefreshListener(new CompletionListener() {
            @Override
            public void onComplete() {
                refreshes[0]++;
            }
        });
        context.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        View recycler = list.getChildAt(0);

        // a short pull (10 px after damping) stays above the header's height: it settles back
        drag(100, 120);
        assertEquals(0, refreshes[0]);
        assertEquals(0, recycler.getTop());

        // a long pull refreshes and holds the header open until the load completes
        drag(100, 500);
        assertEquals(1, refreshes[0]);
        int open = recycler.getTop();
        assertEquals(list.getChildAt(1).getHeight(), open);

        list.setRefreshCompleted(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, recycler.getTop());
    }
}
