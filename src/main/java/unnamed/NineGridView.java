/*
 * Lays out a list of image URLs as a grid of square cells, at most three across, and leaves the
 * image loading, click handling and single-image policy to subclasses. onLayout only records the
 * width and derives the cell size; children are placed by calling layout() on each one while they
 * are added. A rebuild is posted to the message queue, first after the initial layout and later on
 * each non-empty setUrlList. The rebuild clears all children, picks rows and columns, resizes this
 * view's height and adds one cell per visible URL. Without showAll, at most nine cells appear, and
 * the ninth carries a "+N" overlay when more URLs exist.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class NineGridView extends ViewGroup {
    private int viewWidth;

    /**
     * Gap in pixels between cells, both horizontally and vertically.
     */
    private float spacing = DEFAULT_SPACING;

    private boolean showAll = false;

    private static final int MAX_SHOW_COUNT = 9;

    /**
     * Stays true until the first onLayout. Until then, setUrlList only stores the URLs, because no
     * cell size is known yet.
     */
    private boolean firstLayout = true;

    /**
     * Private copy of the URLs. setUrlList copies into it, so later changes to the caller's list
     * do not reach the grid.
     */
    private List<String> urlList = new ArrayList<>();

    private static final float DEFAULT_SPACING = 3f;

    /**
     * ImageView的边长
     */
    private int imageSize;

    private int rowCount;
    private int columnCount;
    protected Context context;

    public NineGridView(Context context) {
        super(context);
        initContext(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute index 0 of the styleable is read as a dimension for the spacing, falling back
        // to 3 px.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        spacing = array.getDimension(0, DEFAULT_SPACING);
        array.recycle();

        initContext(context);
    }

    /**
     * urlList is always empty at this point, so every new instance starts GONE until a non-empty
     * list arrives.
     */
    private void initContext(Context context) {
        this.context = context;
        if (countItems(urlList) == 0) {
            this.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Children are not positioned here. The width is recorded, and the cell size is three columns
     * minus two gaps, e.g. (306 - 2 * 3) / 3 = 100 px.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        viewWidth = r - l;
        imageSize = (int) ((viewWidth - spacing * 2) / 3);
        // The first layout is the earliest moment a width exists, so the first rebuild is queued
        // here.
        if (firstLayout) {
            scheduleRebuild();
            firstLayout = false;
        }
    }

    public void setSpacing(float pxValue) {
        spacing = pxValue;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.showAll = isShowAll;
    }

    /**
     * Null or empty input hides the view and returns early. Otherwise the stored URLs are replaced
     * and a rebuild is queued, but only once a layout has already happened.
     */
    public void setUrlList(List<String> urlList) {
        if (countItems(urlList) == 0) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        this.urlList.clear();
        this.urlList.addAll(urlList);
        if (firstLayout == false) {
            scheduleRebuild();
        }
    }

    /**
     * The TimerTask is used only as a Runnable posted to this view. The rebuild therefore runs on
     * the UI thread after the current layout pass, instead of changing children and layout params
     * during it.
     */
    public void scheduleRebuild() {
        this.post(new TimerTask() {
            @Override
            public void run() {
                rebuildViews();
            }
        });
    }

    /**
     * Removing all views first means each rebuild starts from an empty group, so repeated calls
     * never stack duplicate cells.
     */
    private void rebuildViews() {
        this.removeAllViews();
        int length = countItems(urlList);

        if (length > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        // A single URL gets one square of imageSize and sets this view's height to that size. When
        // canShowDirectly returns true, addImageView places it at cell (0, 0); otherwise the bare
        // view is added without binding an image.
        if (length == 1) {
            final String url = urlList.get(0);
            RatioImageView imageView = createImageView(0, url);
            LayoutParams params = getLayoutParams();
            params.height = imageSize;
            setLayoutParams(params);
            imageView.layout(0, 0, imageSize, imageSize);

            if (canShowDirectly(imageView, url, viewWidth)) {
                addImageView(imageView, 0, url, false);
            } else {
                addView(imageView);
            }
        } else {
            // For several URLs the grid shape must be known before the height is set and before
            // locatePosition maps each index.
            calculateGrid(length);
            adjustHeight();

            for (int i = 0; i < length; i++) {
                final String url = urlList.get(i);
                // Without showAll, indexes 0 to 7 are plain cells. At index 8, a longer list gets
                // the overlay cell and the loop stops. For example, 12 URLs show cells 0 to 7
                // normally and cell 8 with "+3".
                if (!showAll) {
                    if (i < MAX_SHOW_COUNT - 1) {
                        addImageView(createImageView(i, url), i, url, false);
                    } else {
                        if (length > MAX_SHOW_COUNT) {
                            addImageView(createImageView(i, url), i, url, true);
                            break;
                        } else {
                            addImageView(createImageView(i, url), i, url, false);
                        }
                    }
                } else {
                    addImageView(createImageView(i, url), i, url, false);
                }
            }
        }
    }

    /**
     * The height is rows of cells plus the gaps between them, e.g. 3 rows of 100 px with 3 px
     * spacing give 300 + 6 = 306 px.
     */
    private void adjustHeight() {
        int desiredSize = (int) imageSize;
        LayoutParams params = getLayoutParams();
        params.height = (int) ((desiredSize * rowCount) + (spacing * (rowCount - 1)));
        setLayoutParams(params);
    }

    private RatioImageView createImageView(final int position, final String url) {
        RatioImageView imageView = new RatioImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, url, urlList);
            }
        });
        return imageView;
    }

    /**
     * Cell bounds come from its row and column, each step being one cell plus one gap. Column 2
     * with 100 px cells and 3 px spacing spans x = 206 to 306.
     */
    private void addImageView(RatioImageView imageView, int position, String url, boolean isShowNum) {
        int itemWidth = (int) ((viewWidth - spacing * 2) / 3);

        int[] positions = locatePosition(position);
        int left = (int) ((itemWidth + spacing) * positions[1]);
        int top = (int) (positions[0] * (itemWidth + spacing));
        int right = left + itemWidth;
        int bottom = top + itemWidth;

        imageView.layout(left, top, right, bottom);

        addView(imageView);
        if (isShowNum) {
            // The count is the number of URLs beyond nine, so the overlay appears only when at
            // least one is hidden.
            int moreNum = countItems(urlList) - MAX_SHOW_COUNT;
            if (moreNum > 0) {
                TextView moreText = new TextView(context);
                moreText.setText("+" + String.valueOf(moreNum));
                moreText.setTextColor(Color.WHITE);
                // The top padding of half a cell, minus the height of one line of text at size 30
                // measured with a Paint, pushes the label down towards the middle of the cell.
                moreText.setPadding(0, (itemWidth / 2) - measureTextHeight(30), 0, 0);
                moreText.setTextSize(30);
                moreText.setGravity(Gravity.CENTER);
                moreText.setBackgroundColor(Color.BLACK);
                // Alpha 120 of 255 makes the black cover translucent, so the image underneath
                // stays visible.
                moreText.getBackground().setAlpha(120);

                moreText.layout(left, top, right, bottom);
                addView(moreText);
            }
        }

        bindImage(imageView, url);
    }

    /**
     * Searches row by row for the index. The result is {row, column}, e.g. position 4 in a
     * three-column grid gives {1, 1}. A position not found leaves {0, 0}, and position 0 always
     * yields {0, 0}.
     */
    private int[] locatePosition(int position) {
        int[] locations = new int[2];
        for (int j = 0; j < rowCount; j++) {
            for (int k = 0; k < columnCount; k++) {
                if ((k + (j * columnCount)) == position) {
                    locations[0] = j;
                    locations[1] = k;
                    break;
                }
            }
        }
        return locations;
    }

    /**
     * One to three URLs fill a single row with that many columns, and four to six use two rows of
     * three. Seven or more use three columns, with three rows unless showAll is set, in which case
     * the rows are the length divided by three rounded up: 10 URLs give 4 rows.
     */
    private void calculateGrid(int length) {
        if (length <= 3) {
            rowCount = 1;
            columnCount = length;
        } else if (length <= 6) {
            rowCount = 2;
            columnCount = 3;
        } else {
            columnCount = 3;
            if (showAll) {
                rowCount = length / 3;
                if (length % 3 > 0) {
                    rowCount++;
                }
            } else {
                rowCount = 3;
            }
        }
    }

    /**
     * Sizes a single image to w by h and makes this view exactly h tall, so the grid hugs that one
     * image.
     */
    protected void setImageSize(RatioImageView imageView, int w, int h) {
        LayoutParams params = new LayoutParams(w, h);
        imageView.setLayoutParams(params);
        imageView.layout(0, 0, w, h);

        LayoutParams thisParams = getLayoutParams();
        thisParams.height = h;
        setLayoutParams(thisParams);
    }

    /**
     * Treats null the same as an empty list, so callers can test for zero without a separate null
     * check.
     */
    private int countItems(List<String> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    public abstract void bindImage(RatioImageView imageView, String url);

    public abstract void onItemClick(int position, String url, List<String> urlList);

    public abstract boolean canShowDirectly(RatioImageView imageView, String url, int viewWidth);

    /**
     * Returns the full line height, descent minus ascent rounded up, for a Paint at the given
     * size.
     */
    private int measureTextHeight(float textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        Paint.FontMetrics fm = p.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
}
