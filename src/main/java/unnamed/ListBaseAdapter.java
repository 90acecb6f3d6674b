/*
 * BaseAdapter backed by a caller-supplied list. Row view reuse goes through ViewHolder2.bind, and
 * subclasses fill rows through getItemLayoutId and convert. The list is held by reference, not
 * copied.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {
    private List<T> dataList;

    public ListBaseAdapter(List<T> initDataList) {
        this.dataList = initDataList;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null; setDataList never stores null.
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Positions past the end return null, which convert must accept.
        return position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = ViewHolder2.bind(convertView, parent, getItemLayoutId(position));
        T item = getItem(position);
        convert(viewHolder, item, position, parent);
        return viewHolder.getRootView();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> newDataList) {
        // A null list is ignored, and no refresh is sent.
        if (newDataList == null) return;
        this.dataList = newDataList;
        super.notifyDataSetChanged();
    }

    @LayoutRes
    public abstract int getItemLayoutId(int position);

    public abstract void convert(ViewHolder2 viewHolder, T item, int position, ViewGroup parent);
}
