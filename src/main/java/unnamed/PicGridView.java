/*
 * Adds to the nine-image grid a trailing "add_pic" entry that is drawn as an add button. Each list
 * passed in gets exactly one such entry moved to its end, real paths are decoded into bitmaps, and
 * a click on the last cell is reported through OnItemClickListener.onAddClick.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.seldevex.limi.limi_learn_teacherapp.R;

import java.util.List;

public class PicGridView extends NineGridView {

    protected static final int COLUMN_COUNT = 3;
    private Context context3;

    private OnItemClickListener itemClickListener;

    public PicGridView(Context context) {
        super(context);
        this.context3 = context;
    }

    public PicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context3 = context;
    }

    /**
     * The "add_pic" marker gets a fixed drawable; every other string is treated as a path and
     * decoded into a scaled bitmap.
     */
    @Override
    public void bindImage(RatioImageView imageView, String url) {
        if (TextUtils.equals(url,"add_pic")){
            imageView.setImageResource(R.mipmap.bt_addpic);
        }else {
            imageView.setImageBitmap(ImageUtils.decodeScaledBitmap(url));
        }
    }

    @Override
    public boolean canShowDirectly(RatioImageView imageView, String url, int viewWidth) {
        return true;
    }

    /**
     * urlList is the grid's own copy, with the marker last, so only a click on that last cell
     * reports an add request; other cells do nothing here.
     */
    @Override
    public void onItemClick(int position, String url, List<String> urlList) {
        if (position == urlList.size() - 1 && itemClickListener != null) {
            itemClickListener.onAddClick();
        }
    }

    /**
     * Mutates the caller's list, so it must be non-null and modifiable. One existing marker is
     * removed and a fresh one appended; e.g. ["a", "add_pic", "b"] becomes ["a", "b", "add_pic"].
     * Because the list then holds at least the marker, the grid is never hidden by this call.
     */
    @Override
    public void setUrlList(List<String> singleList) {
        if (singleList.contains("add_pic")) {
            singleList.remove("add_pic");
        }
        singleList.add("add_pic");
        super.setUrlList(singleList);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onAddClick();
    }
}
