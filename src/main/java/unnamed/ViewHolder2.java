package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder2
{

    private SparseArray<View> views;//存放View组件
    private View rootView;//存放convertView,复用的




    /**
     * 构造函数
     * @param rootView
     */
    private ViewHolder2(View rootView)
    {
        // Children are cached per holder and looked up only once per id while this row view is
        // reused.
        views = new SparseArray<View>();
        this.rootView = rootView;
        // bind() gets the holder back from this tag, so nothing else may overwrite the root's tag.
        // setTag on the root's own id would do that.
        rootView.setTag(this);//保存到convertView...
    }


    /**
     * A non-null convertView must be one built by bind(), or the cast of its tag throws
     * ClassCastException. Inflating with attachToRoot false leaves adding the row to the list.
     */
    public static ViewHolder2 bind(View convertView, ViewGroup parent, int layoutId)
    {
        if (convertView == null)
        {
            //创建View
            View itemView = AppContext.getLayoutInflater().inflate(
                    layoutId, parent, false);

            ViewHolder2 viewHolder = new ViewHolder2(itemView);
            return viewHolder;
        } else
        {

            //viewTag里存放里viewHolder里的所有组件
            ViewHolder2 viewHolder = (ViewHolder2) convertView.getTag();
            return viewHolder;
        }

    }


    /**
     * 获取根布局
     * @return
     */
    public View getRootView()
    {
        return rootView;
    }


    /**
     * 寻找组件
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId)
    {
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        View view = findView(viewId);
        return (T) view;
    }


    /**
     * 设置可见性
     * @param viewId
     * @param isVisible
     * @return
     */
    public ViewHolder2 setVisible(int viewId, boolean isVisible)
    {
        return setVisibility(viewId, isVisible?View.VISIBLE:View.GONE);
    }


    /**
     * 设置组件显示
     * @param viewId
     * @param visibility
     * @return
     */
    public ViewHolder2 setVisibility(int viewId, int visibility)
            {
                // Like the other setters, this throws NullPointerException if the id is not in
                // this layout.
                View view = getView(viewId);
                view.setVisibility(visibility);
                return this;
            }


    /**
     * 设置背景颜色
     * @param viewId
     * @param colorId
     * @return
     */
    public ViewHolder2 setBackgroundColor(int viewId, int colorId){
        // Takes a packed color value, not a resource id. Use setBackgroundResource for resources.
        View view = getView(viewId);
        view.setBackgroundColor(colorId);
        return this;
    }

    public ViewHolder2 setBackgroundResource(int viewId, int res){
        View view = getView(viewId);
        view.setBackgroundResource(res);
        return this;
    }

    /**
     * 设置透明度
     * @param viewId
     * @param level
     * @return
     */
    public ViewHolder2 setAlpha(int viewId, int level){
        View view = getView(viewId);
        view.setAlpha(level / 255f);
        return this;
    }


    public ViewHolder2 setText(int viewId, CharSequence cs){
        TextView tv = getView(viewId);
        tv.setText(cs);
        return this;
    }

    public ViewHolder2 setTextWithColor(int viewId, CharSequence cs, int textColor){
        TextView tv = getView(viewId);
        tv. setText(cs);
        tv. setTextColor(textColor);
        return this;
    }

    public ViewHolder2 setTextWithColorAndSize(int viewId, CharSequence cs, int textColor, float textSize){
        TextView tv = getView(viewId);
        tv. setText(cs);
        tv. setTextColor(textColor);
        tv.setTextSize(textSize);
        return this;
    }

    public ViewHolder2 setTextColorRes(int viewId, int resId){
        // Resolves the resource to a color first, then delegates to setTextColor.
        int color = rootView.getContext().getResources().getColor(resId);
        return setTextColor(viewId, color);
    }


    /**
     * 设置字体颜色
     * @param viewId
     * @param textColor
     * @return
     */
    public ViewHolder2 setTextColor(int viewId, int textColor){
        TextView tv = getView(viewId);
        tv.setTextColor(textColor);
        return this;
    }

    public ViewHolder2 setTextSize(int viewId, float textSize){
        TextView tv = getView(viewId);
        // TextView.setTextSize(float) reads the value as sp.
        tv.setTextSize(textSize);
        return this;
    }


    /**
     * 设置图片
     * @param viewId
     * @param resId
     * @return
     */
    public ViewHolder2 setImageResource(int viewId, int resId){
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * 设置图片
     * @param viewId
     * @param drawable
     * @return
     */
    public ViewHolder2 setImageDrawable(int viewId, Drawable drawable){
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置图片
     * @param viewId
     * @param bitmap
     * @return
     */
    public ViewHolder2 setImageBitmap(int viewId, Bitmap bitmap){
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置字体样式
     * @param viewId
     * @param typeface
     * @return
     */
    public ViewHolder2 setTypeface(int viewId, Typeface typeface){
        TextView tv = findView(viewId);
        tv.setTypeface(typeface);
        // The OR keeps the existing paint flags and only adds subpixel positioning.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }


    public ViewHolder2 setTag(int viewId, Object tag){
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    public ViewHolder2 setTagWithKey(int viewId, int key, Object tag){
        View view = findView(viewId);
        // Android requires the key to be an application resource id, or setTag throws
        // IllegalArgumentException.
        view.setTag(key, tag);
        return this;
    }

    /**
     * 设置复选框
     * @param viewId
     * @param checked
     * @return
     */
    public ViewHolder2 setChecked(int viewId, boolean checked){
        // The view must implement Checkable, or this cast throws ClassCastException.
        Checkable view = (Checkable) findView(viewId);
        view.setChecked(checked);
        return this;
    }


    /**
     * 设置组件被选中
     * @param viewId
     * @param isSelected
     * @return
     */
    public ViewHolder2 setSelected(int viewId, boolean isSelected){
        View view = findView(viewId);
        view.setSelected(isSelected);
        return this;
    }


    /**
     * 寻找孩子View
     * @param viewId
     * @param <T>
     * @return
     */
    private <T extends View> T findView(int viewId)
    {
        // A miss is stored as null, so an id absent from the layout is searched again on every
        // call.
        View view = views.get(viewId);//sparseArray
        if (view == null)
        {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }




}
