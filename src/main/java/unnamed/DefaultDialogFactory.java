/*
 * Builds DialogParams objects for each dialog kind in DialogFactory without showing anything.
 * Every builder copies its arguments into a fresh DialogParams and tags it with an integer type
 * code that tells the kinds apart. Codes 1 through 15 are each set by one builder. Code 4 is also
 * reached through createMultiChoiceWithSelection, which turns a list of selected indices into the
 * boolean array that the deprecated multi-choice builder takes. One shared factory is created
 * lazily by getInstance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import java.util.List;

/**
 * 默认的对话框创建工厂..
 */
public class DefaultDialogFactory implements DialogFactory {



    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static DefaultDialogFactory instance;


    //单例模式
    private DefaultDialogFactory() {}


    /**
     * The factory keeps no per-dialog state, so sharing it is harmless: each builder returns a new
     * DialogParams.
     */
    public static DefaultDialogFactory getInstance() {
        if (instance == null) {
            instance = new DefaultDialogFactory();
        }
        return instance;
    }

    /**
     * Type 15. Unlike createMessageDialog, cancelable is forced to true and canceledOnTouchOutside
     * to false, whatever the caller wants.
     */
    @Override
    public DialogParams createSimpleDialog(Context context, CharSequence message, boolean flag) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.message = message;
        params.flag = flag;
        params.type = 15;
        params.cancelable = true;
        params.canceledOnTouchOutside = false;
        return params;
    }

    @Override
    public DialogParams createMessageDialog(Context context, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.message = message;
        params.type = 1;
        params.cancelable = cancelable;
        params.canceledOnTouchOutside = canceledOnTouchOutside;
        return params;
    }

    /**
     * All three button texts start at DialogDefaults.DEFAULT_TEXT. The input and prompt builders
     * leave them at DialogParams' own defaults.
     */
    @Override
    public DialogParams createConfirmDialog(Activity context, CharSequence title, CharSequence msg, DialogListener dialogListener) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.message = msg;
        params.title = title;
        params.dialogListener = dialogListener;
        params.type = 2;
        params.positiveText = DialogDefaults.DEFAULT_TEXT;
        params.negativeText = DialogDefaults.DEFAULT_TEXT;
        params.neutralText = DialogDefaults.DEFAULT_TEXT;
        return params;
    }

    /**
     * Type 3. It also blanks tabTitle3, tabTitle4 and footerText to empty strings, which no other
     * builder does. selectedIndex is stored without checking it against the length of items.
     */
    @Override
    public DialogParams createSingleChoiceDialog(Activity context, CharSequence title, int selectedIndex, CharSequence[] items, SelectListener selectListener) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.title = title;
        params.selectListener = selectListener;
        params.itemArray = items;
        params.type = 3;
        params.selectedIndex = selectedIndex;
        params.positiveText = DialogDefaults.DEFAULT_TEXT;
        params.negativeText = DialogDefaults.DEFAULT_TEXT;
        params.neutralText = DialogDefaults.DEFAULT_TEXT;
        params.tabTitle3 = "";
        params.tabTitle4 = "";
        params.footerText = "";
        return params;
    }

    /**
     * Type 4. The title is copied into message as well as title. checkedItems is stored as given
     * and is read against items by index.
     */
    @Override
    @Deprecated
    public DialogParams createMultiChoiceDialog(Activity context, CharSequence title, CharSequence[] items, boolean[] checkedItems, DialogListener dialogListener) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.message = title;
        params.title = title;
        params.dialogListener = dialogListener;
        params.itemArray = items;
        params.checkedItems = checkedItems;
        params.type = 4;
        params.positiveText = DialogDefaults.DEFAULT_TEXT;
        params.negativeText = DialogDefaults.DEFAULT_TEXT;
        params.neutralText = DialogDefaults.DEFAULT_TEXT;
        return params;
    }

    /**
     * Converts selected indices into one flag per item. For example, 4 items with selectedList [0,
     * 2] give {true, false, true, false}. Indices outside 0..length-1 never match and are ignored,
     * and duplicates change nothing. A null or empty list leaves every flag false, and a null strs
     * array throws on length.
     */
    @Override
    public DialogParams createMultiChoiceWithSelection(Activity activity, CharSequence title, CharSequence[] strs, List<Integer> selectedList, DialogListener dialogListener) {
        int len = strs.length;
        boolean[] selectList = new boolean[len];
        for (int i = 0; i < len; i++) {
            selectList[i] = false;
            if (selectedList != null && selectedList.size() > 0) {
                for (int j = 0; j < selectedList.size(); j++) {
                    // Comparing with the int i unboxes each Integer, so a null element in
                    // selectedList throws here.
                    if (i == selectedList.get(j)) {
                        selectList[i] = true;
                    }
                }
            }
        }
        // Delegating keeps both multi-choice entry points producing identical type 4 params.
        DialogParams params = createMultiChoiceDialog(activity, title, strs, selectList, dialogListener);
        return params;
    }

    @Override
    public DialogParams createInputDialog(Context context, CharSequence title, CharSequence message, DialogListener dialogListener) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.message = message;
        params.title = title;
        params.dialogListener = dialogListener;
        params.type = 5;
        return params;
    }

    /**
     * Type 6. The overload below with the same name, which takes cancel flags, yields type 14, so
     * which overload is called changes the dialog kind.
     */
    @Override
    public DialogParams createPromptDialog(Context context, CharSequence title, CharSequence message, DialogListener dialogListener) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.message = message;
        params.title = title;
        params.dialogListener = dialogListener;
        params.type = 6;
        return params;
    }

    /**
     * Type 8. It has no title and takes items as a List, not the array the choice dialogs use.
     */
    @Override
    public DialogParams createListDialog(Context context, List<? extends CharSequence> arrayList, SelectListener selectListener) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.selectListener = selectListener;
        params.itemList = arrayList;
        params.type = 8;
        return params;
    }

    /**
     * Type 7. Gravity is always Gravity.BOTTOM, whereas createViewDialog takes gravity from the
     * caller.
     */
    @Override
    public DialogParams createGridDialog(Context context, List<? extends CharSequence> arrayList, CharSequence title, SelectListener selectListener) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.itemList = arrayList;
        params.title = title;
        params.selectListener = selectListener;
        params.type = 7;
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    /**
     * Type 9. It stores the four tab titles as given, including nulls.
     */
    @Override
    public DialogParams createTabDialog(Context context, CharSequence title, CharSequence strs1, CharSequence strs2, CharSequence strs3, CharSequence strs4, DialogListener dialogListener) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.title = title;
        params.dialogListener = dialogListener;
        params.tabTitle1 = strs1;
        params.tabTitle2 = strs2;
        params.tabTitle3 = strs3;
        params.tabTitle4 = strs4;
        params.type = 9;
        return params;
    }

    @Override
    public DialogParams createViewDialog(Context context, View view, int gravity) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.customView = view;
        params.gravity = gravity;
        params.type = 10;
        return params;
    }

    /**
     * Type 11. It needs an Activity and sets no gravity, unlike the type 10 view dialog.
     */
    @Override
    public DialogParams createCustomViewDialog(Activity context, View view) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.customView = view;
        params.type = 11;
        return params;
    }

    @Override
    public DialogParams createPromptDialog(Context context, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.message = message;
        params.type = 14;
        params.cancelable = cancelable;
        params.canceledOnTouchOutside = canceledOnTouchOutside;
        return params;
    }

    /**
     * Type 12. Items go into bottomItems as a raw List together with the cancel button text.
     */
    @Override
    public DialogParams createBottomListDialog(Context context, CharSequence title, List strs, CharSequence cancelBtnTxt, SelectListener selectListener) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.title = title;
        params.bottomItems = strs;
        params.cancelText = cancelBtnTxt;
        params.selectListener = selectListener;
        params.type = 12;
        return params;
    }

    /**
     * Type 13. It is the same as the bottom list, plus a caller-supplied maxHeight.
     */
    @Override
    public DialogParams createFullDialog(Context context, CharSequence title, List strs, CharSequence cancelBtnTxt, int maxHeight, SelectListener selectListener) {
        DialogParams params = new DialogParams();
        params.context = context;
        params.title = title;
        params.bottomItems = strs;
        params.cancelText = cancelBtnTxt;
        params.selectListener = selectListener;
        params.maxHeight = maxHeight;
        params.type = 13;
        return params;
    }

}
