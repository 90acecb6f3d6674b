/*
 * Base activity that adds swipe-to-go-back only when a subclass overrides isSwipeBackSupported to
 * return true. In that case onCreate makes the window background transparent, wraps the decor,
 * builds a SwipeBackLayout and applies the edge size. onPostCreate then attaches the layout to the
 * activity. findViewById falls back to the layout, and setSwipeEnable, setEdgeSize and end act
 * only when the layout exists.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import android.support.annotation.NonNull;

/*
* 支持侧滑返回的 Activity，子类通过 isSwipeBackSupported 开启
* */
public class SwipeBackActivity extends CoreActivity {
    private SwipeBackLayout swipeLayout;
    // 边缘值
    private static final int DEFAULT_EDGE_SIZE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSwipeBackSupported()) {
            initSwipeLayout();
            // 边缘值
            int defaultEdgeSize = getDefaultEdgeSize();
            // If a subclass returns 0 or a negative size, the layout keeps its own edge size.
            if (defaultEdgeSize > 0) {
                setEdgeSize(defaultEdgeSize);
            }
        }
    }

    private void initSwipeLayout() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SwipeBackHelper.setupDecor(getWindow().getDecorView(), null);
        swipeLayout = new SwipeBackLayout(this);
        swipeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeLayout.setSwipeListener(new SwipeListener() {
            @Override
            public void onScrolled(int draggingState, float scrollPercent) {
            }

            @Override
            public void onSwipeStarted() {
            }

            @Override
            public void onSwipeFinished() {
                // The activity is made translucent once the swipe completes.
                TranslucentHelper.makeTranslucent(SwipeBackActivity.this);
            }
        });
    }


    /**
     * Attaching waits for onPostCreate, which runs after the subclass's onCreate, where the
     * content view is normally set, has returned.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSwipeBackSupported()) {
            if (swipeLayout != null) {
                swipeLayout.attachToActivity(this);
            }
        }
    }

    /**
     * The window is searched first and the swipe layout only when that lookup fails; the result is
     * null when neither holds the id.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        if (v == null && swipeLayout != null)
            return swipeLayout.findViewById(id);
        else
            return v;
    }

    /*
     * 手势是否可用
     * */
    public void setSwipeEnable(boolean enabled) {
        if (null != swipeLayout)
            swipeLayout.setGestureEnable(enabled);
    }

    /*
     * 直接退出 不再等待侧滑退出
     * */
    public void end() {
        // Without swipe back enabled this does nothing, so it does not finish the activity.
        if (null != swipeLayout) {
            TranslucentHelper.makeTranslucent(SwipeBackActivity.this);
            swipeLayout.scrollToFinished();
        }
    }


    /**
     * Subclasses override this to return true; while it returns false, swipeLayout stays null.
     */
    protected boolean isSwipeBackSupported() {
        return false;
    }

    protected int getDefaultEdgeSize() {
        return ContextResourceUtil.dpToPx(this, DEFAULT_EDGE_SIZE);
    }

    protected void setEdgeSize(int edgeSize) {
        if (swipeLayout != null)
            swipeLayout.setEdgeSize(edgeSize);
    }


    @NonNull
    protected SwipeBackLayout getSwipeLayout() {
        return swipeLayout;
    }


}
