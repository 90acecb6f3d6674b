/*
 * A NineGridView that loads each cell's image from its URL with Universal Image Loader, shows
 * every image directly, and on tap opens ViewPagerActivity at the tapped index over the full URL
 * list.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.seldevex.limi.limi_learn_teacherapp.activity.ViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.NineGridView;
import unnamed.RatioImageView;

/**
 * 加载网络图片实现类
 * {@link NineGridView}
 */

public class NineGridLayoutNetImpl extends NineGridView {

    protected static final int MAX_COUNT = 3;
    /**
     * The construction context, kept so onItemClick can start the pager activity.
     */
    private Context context2;

    public NineGridLayoutNetImpl(Context context) {
        super(context);
        this.context2 = context;
    }

    public NineGridLayoutNetImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context2 = context;
    }

    /**
     * Loads each url through the app's image loader.
     */
    @Override public void bindImage(RatioImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    @Override public void onItemClick(int index, String url, List<String> urlList) {
        // The cast requires urlList to be an ArrayList at runtime.
        ViewPagerActivity.start(context2, (ArrayList<String>) urlList, index);
    }

    /**
     * Returns true for any image, url or index.
     */
    @Override public boolean canShowDirectly(RatioImageView imageView, String url, int index) {
        return true;
    }
}
