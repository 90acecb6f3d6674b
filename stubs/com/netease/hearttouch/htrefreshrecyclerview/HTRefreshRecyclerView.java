// HTRefreshRecyclerView (com.netease.hearttouch): joined with the pull-to-refresh library that stands in `unnamed`
// (BaseSwipeLayout, WrapperAdapter, SwipeState, PullRefreshView); its work is done in unnamed.SwipeRefreshRecyclerView.
package com.netease.hearttouch.htrefreshrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SwipeRefreshRecyclerView;

public class HTRefreshRecyclerView extends SwipeRefreshRecyclerView {

    public HTRefreshRecyclerView(Context context) {
        super(context);
    }

    public HTRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
