package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom popup with the rows 男, 女 and 取消. The row of the current sex (1 = 男, 2 = 女) is
 * highlighted. Picking a row reports it and closes the popup: 男 reports CHOOSE_FEMALE and 女
 * CHOOSE_MALE, the values EditMineInfoActivity stores as 1 and 2.
 */
public class SexPopupWindow extends PopupWindow {
    private SexSelectedListener listener;

    public SexPopupWindow(Context context, int sex) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(createRow(context, "男", sex == 1, Sex.CHOOSE_FEMALE));
        content.addView(createRow(context, "女", sex == 2, Sex.CHOOSE_MALE));
        content.addView(createRow(context, "取消", false, null));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private TextView createRow(Context context, String text, boolean current, final Sex choice) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(current ? Color.parseColor("#3396fb") : Color.parseColor("#333333"));
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choice != null && listener != null) {
                    listener.onSexChosen(choice);
                }
                dismiss();
            }
        });
        return row;
    }

    public void setOnSexSelectedListener(SexSelectedListener listener) {
        this.listener = listener;
    }

    public enum Sex {
        CHOOSE_FEMALE, CHOOSE_MALE
    }

    public interface SexSelectedListener {
        void onSexChosen(Sex choice);
    }
}
