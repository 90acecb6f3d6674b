/*
 * Shows a bottom menu over a translucent dim background. show() appends a cancel entry to the
 * caller's list and hands the list to a MenuAdapter in the RecyclerView. It then computes the
 * list's total height and slides the list up from below by that height. A click that reaches this
 * layout rather than a menu row calls dismiss(), which clears the background, slides the list back
 * down by the same stored height and hides the whole view when that animation ends. The row click
 * listener must be set before show(), because show() is where it is passed to the adapter.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class ActionSheet extends RelativeLayout {
    RecyclerView menuList;
    MenuAdapter adapter;
    /**
     * Total list height computed in show() and reused by dismiss(), so the slide-out distance
     * matches the slide-in; zero until show() has run.
     */
    int menuHeight;

    private OnMenuItemClickListener listener;
    private int cancelColor = AppContext.getColor(R.color.text_gray);
    private String cancelText = AppContext.getString(R.string.cancel);

    public ActionSheet(Context context) {
        super(context);
        initView(context);
    }

    public ActionSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActionSheet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the menu layout as children of this view, so the RecyclerView lookup below
        // depends on it.
        AppContext.getLayoutInflater().inflate(R.layout.widget_ios_menu, this);
        menuList = (RecyclerView) findViewById(R.id.rv_ios_menu_list);
        menuList.addItemDecoration(new MenuItemDecoration());
        menuList.setLayoutManager(new LinearLayoutManager(context));
        // Clicks on the dim area around the list land here and close the sheet; rows handle their
        // own clicks in MenuAdapter.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Takes effect only on later show() calls, because the cancel row is built there.
     */
    public void setCancelStr(String cancelText) {
        this.cancelText = cancelText;
    }

    public void show(ArrayList<MenuItem> items) {
        setBackgroundColor(Color.parseColor("#88000000"));
        setVisibility(VISIBLE);
        // Appended to the caller's own list, so the cancel row is always last, which is where
        // MenuItemDecoration puts the larger gap.
        items.add(new MenuItem(cancelColor, cancelText));
        // The adapter is created on the first show() only; later calls swap its list and redraw.
        if (adapter == null) {
            adapter = new MenuAdapter(items);
            menuList.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
        adapter.setItemClickListener(listener);
        // Each row is dp_53 plus 1 px, and dp_12 is added for the gap above the cancel row; e.g.
        // if dp_53 were 159 px and dp_12 36 px, three items plus cancel give 4 * 160 + 36 = 676.
        menuHeight = adapter.getItemHeight() * adapter.getItemCount();
        int spacing = (int) AppContext.getDimen(R.dimen.dp_12);
        menuHeight += spacing;
        slideIn(menuHeight);
    }

    private void slideIn(int menuHeight) {
        // Removing the listener of a running slide-out first stops its end callback, fired when it
        // is cleared, from setting the sheet GONE right after it has been shown again.
        Animation running = menuList.getAnimation();
        if (running != null) {
            running.setAnimationListener(null);
        }
        menuList.clearAnimation();
        int duration = 300;
        // Starts menuHeight pixels below the resting place and moves to zero offset, so the list
        // rises into view over 300 ms.
        TranslateAnimation anim = new TranslateAnimation(0, 0, menuHeight, 0);
        anim.setDuration(duration);
        menuList.setAnimation(anim);
        anim.start();
    }

    public void dismiss() {
        // The dim background goes at once while the list is still sliding out.
        setBackgroundColor(AppContext.getColor(R.color.transparent));
        slideOut(menuHeight);
    }

    private void slideOut(int menuHeight) {
        menuList.clearAnimation();
        int duration = 300;
        // Moves from the resting place down by menuHeight; visibility changes to GONE only once
        // this animation ends.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, menuHeight);
        anim.setDuration(duration);
        anim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });
        menuList.startAnimation(anim);
    }

    public void setMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (menuList != null) {
            menuList.clearAnimation();
        }
    }

    public interface OnMenuItemClickListener {
        void onItemClick(int pos);
    }
}
