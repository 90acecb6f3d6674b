package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Builds the DialogParams of each dialog kind; DefaultDialogFactory is the one implementation.
 */
public interface DialogFactory {

    DialogParams createSimpleDialog(Context context, CharSequence message, boolean flag);
    DialogParams createMessageDialog(Context context, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside);
    DialogParams createConfirmDialog(Activity context, CharSequence title, CharSequence msg, DialogListener dialogListener);
    DialogParams createSingleChoiceDialog(Activity context, CharSequence title, int selectedIndex, CharSequence[] items, SelectListener selectListener);
    DialogParams createMultiChoiceDialog(Activity context, CharSequence title, CharSequence[] items, boolean[] checkedItems, DialogListener dialogListener);
    DialogParams createMultiChoiceWithSelection(Activity activity, CharSequence title, CharSequence[] strs, List<Integer> selectedList, DialogListener dialogListener);
    DialogParams createInputDialog(Context context, CharSequence title, CharSequence message, DialogListener dialogListener);
    DialogParams createPromptDialog(Context context, CharSequence title, CharSequence message, DialogListener dialogListener);
    DialogParams createListDialog(Context context, List<? extends CharSequence> arrayList, SelectListener selectListener);
    DialogParams createGridDialog(Context context, List<? extends CharSequence> arrayList, CharSequence title, SelectListener selectListener);
    DialogParams createTabDialog(Context context, CharSequence title, CharSequence strs1, CharSequence strs2, CharSequence strs3, CharSequence strs4, DialogListener dialogListener);
    DialogParams createViewDialog(Context context, View view, int gravity);
    DialogParams createCustomViewDialog(Activity context, View view);
    DialogParams createPromptDialog(Context context, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside);
    DialogParams createBottomListDialog(Context context, CharSequence title, List strs, CharSequence cancelBtnTxt, SelectListener selectListener);
    DialogParams createFullDialog(Context context, CharSequence title, List strs, CharSequence cancelBtnTxt, int maxHeight, SelectListener selectListener);
}
