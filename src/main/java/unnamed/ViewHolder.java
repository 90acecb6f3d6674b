/*
 * RecyclerView holder that caches child views by id in a SparseArray and offers chained setters,
 * each returning this, for filling a row.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Lookup cache filled lazily by findViewCached. An id that is not found is stored as null, and
     * because get() then returns null it is searched again on the next call.
     */
    private SparseArray<View> views;
    private View rootView;

    public ViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        this.rootView = itemView;
    }

    public View getItemView() {
        return this.rootView;
    }

    /**
     * Unchecked cast: the caller's type argument is not checked, so a wrong type fails with
     * ClassCastException at the assignment.
     */
    public <T extends View> T getView(int id) {
        return findViewCached(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public ViewHolder setVisible(int id, boolean visible) {
        // false maps to GONE, not INVISIBLE, so the view gives up its layout space.
        return setVisibility(id, (visible ? View.VISIBLE : View.GONE));
    }

    public ViewHolder setVisibility(int id, int visibility) {
        // Throws NullPointerException if the id is not found under the item view; every setter
        // below shares this rule.
        getView(id).setVisibility(visibility);
        return this;
    }

    public ViewHolder setBackgroundColor(int id, int color) {
        View v = getView(id);
        v.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundResource(int id, int backgroundRes) {
        getView(id).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolder setTextWithColor(int id, CharSequence text, int colorRes) {
        TextView tv = getView(id);
        tv.setText(text);
        // colorRes goes to setTextColor as a colour value, so pass a resolved colour int, not a
        // resource id.
        tv.setTextColor(colorRes);
        return this;
    }

    public ViewHolder setTextWithColorAndSize(int id, CharSequence text, int colorRes, float sizeSp) {
        TextView tv = getView(id);
        tv.setText(text);
        tv.setTextColor(colorRes);
        // setTextSize(float) interprets the value in sp.
        tv.setTextSize(sizeSp);
        return this;
    }


    public ViewHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public ViewHolder setTextSize(int id, float size) {
        ((TextView) getView(id)).setTextSize(size);
        return this;
    }

    public ViewHolder setImageResource(int id, int imageResId) {
        ((ImageView) getView(id)).setImageResource(imageResId);
        return this;
    }

    public ViewHolder setImageDrawable(int id, Drawable drawable) {
        ((ImageView) getView(id)).setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setImageBitmap(int id, Bitmap bitmap) {
        ((ImageView) getView(id)).setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setTypeface(int id, Typeface typeface) {
        TextView textView = findViewCached(id);
        textView.setTypeface(typeface);
        // ORs in subpixel text positioning and keeps the paint flags already set.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public ViewHolder setTag(int id, Object tag) {
        findViewCached(id).setTag(tag);
        return this;
    }

    public ViewHolder setTagWithKey(int viewId, int key, Object tag) {
        // View.setTag(int, Object) requires the key to be an application resource id.
        findViewCached(viewId).setTag(key, tag);
        return this;
    }

    public ViewHolder setChecked(int id, boolean checked) {
        ((Checkable) findViewCached(id)).setChecked(checked);
        return this;
    }

    public ViewHolder setSelected(int id, boolean selected) {
        findViewCached(id).setSelected(selected);
        return this;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findViewCached(int id) {
        View v = views.get(id);
        if (v == null) {
            v = rootView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }
}
