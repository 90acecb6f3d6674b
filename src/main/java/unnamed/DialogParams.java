package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;

import java.util.List;

/**
 * Everything one dialog shows: built by a DialogFactory, read by the dialog views (AlertDialogView,
 * ListDialogView). Colors are color resource ids, text sizes are in sp.
 */
public class DialogParams {
    public Context context;
    /** Which kind of dialog the factory built (1..15). */
    public int type;
    public Dialog dialog;
    public AlertDialog alertDialog;

    public CharSequence title;
    public CharSequence message;
    public boolean flag;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public int gravity = Gravity.CENTER;
    public View customView;
    public int maxHeight;

    public DialogListener dialogListener;
    public SelectListener selectListener;

    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;
    public CharSequence cancelText;
    public CharSequence footerText;
    public CharSequence tabTitle1;
    public CharSequence tabTitle2;
    public CharSequence tabTitle3;
    public CharSequence tabTitle4;

    public CharSequence[] itemArray;
    public boolean[] checkedItems;
    public int selectedIndex;
    public List<? extends CharSequence> itemList;
    public List bottomItems;

    /** Alert view: button texts, the inputs' hints (an empty hint hides its input), styling. */
    public CharSequence button1Text;
    public CharSequence button2Text;
    public CharSequence button3Text;
    public CharSequence hint1;
    public CharSequence hint2;
    public boolean isVertical;
    public int titleColor = android.R.color.black;
    public int messageColor = android.R.color.darker_gray;
    public int inputColor = android.R.color.black;
    public int button1Color = android.R.color.holo_blue_dark;
    public int button2Color = android.R.color.holo_blue_dark;
    public int button3Color = android.R.color.holo_blue_dark;
    public int titleTextSize = 17;
    public int messageTextSize = 14;
    public int inputTextSize = 14;
    public int buttonTextSize = 17;
}
