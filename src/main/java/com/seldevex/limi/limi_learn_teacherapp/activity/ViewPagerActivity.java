/*
 * Full-screen, swipeable viewer for a list of image URLs. start and startSingle pack the URLs and
 * a start index into the Intent, and onCreate reads them back and sets a PagerImageAdapter on the
 * ViewPager. Each page is a ZoomImageView loaded through Universal Image Loader's shared instance,
 * and tapping any page closes the viewer.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.gloomyer.zoomimageview.ZoomImageView;
import com.seldevex.limi.limi_learn_teacherapp.R;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewPagerActivity extends AppCompatActivity {

    private List<String> imageUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        // Unchecked cast that relies on start having stored an ArrayList of Strings, which is
        // Serializable.
        imageUrls = (List<String>) getIntent().getSerializableExtra("list");
        int loadIndex = getIntent().getIntExtra("index", 0);

        ViewPager vp = (ViewPager) findViewById(R.id.view_pager);
        vp.setAdapter(new PagerImageAdapter());
        // Page 0 is the ViewPager default, so only a nonzero index needs a jump. ViewPager clamps
        // an index past the end to the last page.
        if (loadIndex != 0) {
            vp.setCurrentItem(loadIndex);
        }
    }

    /**
     * Each page's key object is the view itself, which is what isViewFromObject and destroyItem
     * depend on.
     */
    class PagerImageAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createImageView(container, position);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * PagerAdapter requires instantiateItem to add the page to the container itself, so the
         * view is added here before it is returned.
         */
        public View createImageView(ViewGroup container, final int position) {
            ZoomImageView zi = new ZoomImageView(container.getContext());
            ImageLoader.getInstance().displayImage(imageUrls.get(position), zi);

            container.addView(zi, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            zi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewPagerActivity.this.finish();
                }
            });

            return zi;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in createImageView once the pager drops that page.
            container.removeView((View) object);
        }
    }

    public static void start(Context context, ArrayList<String> urls, int index){
        Intent intent = new Intent(context, ViewPagerActivity.class);
        // The URLs go in as an ArrayList, a Serializable type, so onCreate can read them back with
        // getSerializableExtra.
        intent.putExtra("list", urls);
        intent.putExtra("index", index);
        // Views inflated by BaseActivity hold the application context, which needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows a single image by wrapping the URL in a one-element list that opens at index 0.
     */
    public static void startSingle(Context context, String url){
        ArrayList<String> ll = new ArrayList<>();
        ll.add(url);
        ViewPagerActivity.start(context, ll, 0);
    }
}
