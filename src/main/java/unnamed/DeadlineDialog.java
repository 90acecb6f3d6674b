/*
 * Shows a fixed-width dialog whose text view displays a deadline and whose buttons hand control
 * back to the hosting SelUnitActivity. Tapping the date closes the dialog and passes the stored
 * deadline, or a DateUtils default, to pickEndTime; the submit button calls requestPermissions and
 * then closes, and two other views only close. The context given to the constructor must be a
 * SelUnitActivity, since the click handlers cast it to that type.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.selunit.SelUnitActivity;

import java.util.Date;

public class DeadlineDialog extends Dialog {

    /**
     * Stays null until setDeadline is called.
     */
    private Date deadline;
    private TextView deadlineView;

    public DeadlineDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.dialog_deadline);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width comes from a dimension resource, height wraps the content; the window attributes
        // are changed after setContentView and written back with setAttributes.
        layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp_278);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Views are looked up in the constructor, after setContentView, so setDeadline can be
        // called at any point after construction.
        deadlineView = (TextView) findViewById(R.id.tv_deadline);
        deadlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The date handed to the activity is the value stored by setDeadline, or one
                // computed by DateUtils if none was set.
                Date date = deadline != null ? deadline : DateUtils.getNextTuesdayDeadline();
                ((SelUnitActivity) context).pickEndTime(date);
            }
        });


        // The close area and the arrow icon only dismiss, with no callback to the activity.
        findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.iv_right_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Asks the activity for permissions first, then closes the dialog.
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SelUnitActivity) context).requestPermissions();
                dismiss();
            }
        });
    }

    /**
     * Stores the date for the date-click handler and shows it in a month, day, hour and minute
     * format.
     */
    public void setDeadline(Date date) {
        deadline = date;
        deadlineView.setText(DateUtils.formatDate(date, "MM月dd日 HH:mm"));
    }

}
