/*
 * Dialog body that lists params.itemList as one button per row in a ListView. Each click dismisses
 * the dialog and reports the item's text and position to selectListener. Backgrounds depend on
 * position, so the first and last rows differ from the middle ones.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * 列表显示dialog
 */
public class ListDialogView extends BaseDialogView {
  public ListView listView;

  public ListDialogView(Context context) {
    super(context);
  }

  @Override
  protected void initViews() {
    listView = (ListView) this.view.findViewById(R.id.lv);
    listView.setDivider(new ColorDrawable(listView.getResources().getColor(R.color.line_dd)));
    // A one-pixel divider in line_dd separates rows.
    listView.setDividerHeight(1);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_ios_center_item;
  }

  @Override
  public void bindData(final Context context, final DialogParams params) {
    //设置适配器
    listView.setAdapter(new BaseAdapter() {
      @Override
      public int getCount() {
        return params.itemList.size();
      }

      @Override
      public Object getItem(int i) {
        return params.itemList.get(i);
      }

      @Override
      public long getItemId(int i) {
        return i;
      }

      @Override
      public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.item_btn_bottomalert, null);
        Button btn = (Button) view.findViewById(R.id.btn);
        // Worked case: with three items, row 0 gets all_top, row 1 no_corner and row 2 all_bottom;
        // a single item gets selector_btn_press_all.
        if (getCount() >= 2) {
          if (position == 0) {
            btn.setBackgroundResource(R.drawable.selector_btn_press_all_top);
          } else if (position == getCount() - 1) {
            btn.setBackgroundResource(R.drawable.selector_btn_press_all_bottom);
          } else {
            btn.setBackgroundResource(R.drawable.selector_btn_press_no_corner);
          }
        } else {
          btn.setBackgroundResource(R.drawable.selector_btn_press_all);
        }
        btn.setText(params.itemList.get(position));
        //监听按钮
        btn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DialogUtils.dismiss(params.alertDialog, params.dialog);
            // position is captured final, so each button reports its own row.
            params.selectListener.onItemClick(params.itemList.get(position), position);
          }
        });
        return view;
      }
    });
  }
}
