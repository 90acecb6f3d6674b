/*
 * Builds the publish-history screen: a title bar with its back button hidden, and a ViewPager with
 * two child fragments, the list first and the detail second. A TabPageIndicator is bound to the
 * pager and can open on a tab chosen by the "index" argument.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.viewpagerindicator.TabPageIndicator;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PublishHistoryFragment extends LifecycleFragment {
    private TabPageIndicator indicator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // No parent is passed at inflation, so the root's XML layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_publist, null);

        TextView title_center_tv = (TextView) view.findViewById(R.id.title_center_tv);
        title_center_tv.setText("发布历史");

        // Hidden because this screen is a home tab rather than a page pushed on top of another.
        view.findViewById(R.id.title_back_btn).setVisibility(View.GONE);

        ViewPager mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PublishListFragment());
        fragments.add(new PublishDetailFragment());
        // A limit of 1 keeps the neighbouring page alive; with only two pages, both fragments stay
        // created.
        mViewPager.setOffscreenPageLimit(1);
        // The child fragment manager ties the two pages to this fragment's lifecycle rather than
        // the activity's.
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments));

        // Kept in a field, but in the shown code it is used only inside this method.
        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);
        // Without arguments the pager opens on the first tab. With arguments but no "index" key,
        // getInt returns 0, which gives the same result.
        if(getArguments()!=null){
            int index = getArguments().getInt("index");
            indicator.setCurrentItem(index);
        }
        return view;
    }


}
