/*
 * Holds the five home-screen tabs as parallel arrays and builds their fragments and tab views.
 * Index i in every array, and in createTabFragments' result, refers to the same tab, so entries
 * must be added, removed or reordered in all of them together.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.home_classinfo.ClassInfoFragment;
import com.seldevex.limi.limi_learn_teacherapp.activity.home_mine.MineFragment;
import com.seldevex.limi.limi_learn_teacherapp.activity.home_service.ServiceFragment;

/**
 * Description：首页Tab切换帮助类
 */
public class HomeTabHelper {
    /**
     * Icons for the unselected state; selectedTabIcons holds the selected icon at the same index.
     */
    public static final int[] tabIcons = {R.mipmap.classinfo_normal, R.mipmap.releasehistory_normal, R.mipmap.course_item_normalbg,
            R.mipmap.service_normal, R.mipmap.mineinfo_normal};
    /**
     * Index 2 uses the same image as in tabIcons, so the middle tab looks the same whether
     * selected or not.
     */
    public static final int[] selectedTabIcons = {R.mipmap.classinfo_select, R.mipmap.releasehistory_select, R.mipmap.course_item_normalbg,
            R.mipmap.service_select, R.mipmap.mineinfo_select};
    public static final String[] tabTitles = {"学情", "发布历史", "发布", "服务", "我"};

    /**
     * Always returns a new array of five; each call creates new fragment instances.
     */
    public static Fragment[] createTabFragments(String TAG) {
        Fragment[] fragments = new Fragment[5];
        fragments[0] = new ClassInfoFragment();
        fragments[1] = new PublishHistoryFragment();
        // The publish tab at index 2 has no fragment, so callers must handle null at that index.
        fragments[2] = null;
        fragments[3] = new ServiceFragment();
        fragments[4] = new MineFragment();
        return fragments;
    }

    /**
     * 创建TabView
     */
    public static View createTabView(Context context,int index) {
        // No parent is given at inflation, so the root's layout params from the XML are not
        // applied.
        View tabView = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tab_icon = (ImageView) tabView.findViewById(R.id.tab_content_image);
        TextView tab_title = (TextView) tabView.findViewById(R.id.tab_content_text);
        // index must be from 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
        tab_icon.setImageResource(tabIcons[index]);
        // Every tab view starts with the same grey title; no selected colour is set here.
        tab_title.setTextColor(AppContext.getColor(R.color.color_b6b9c1));
        tab_title.setText(tabTitles[index]);
        return tabView;
    }
}
