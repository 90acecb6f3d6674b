/*
 * Factories for push-message dialog parameters. Each builds a new GetuiDialogParams, copies the
 * caller's type into actionCode and fills the title and button text from string resources.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.R;

import com.zenvenia.core.push.GetuiDialogParams;

/**
 * Every factory builds a one-button dialog (leftText, hideButtons) and passes type through as actionCode.
 */
public class PushDialogParams {
    /**
     * The title is a fixed resource string; only actionCode varies by caller.
     */
    public static GetuiDialogParams createChangeBookParams(int type) {
        GetuiDialogParams params = new GetuiDialogParams();
        params.actionCode = type;
        params.title = AppContext.getString(R.string.core_change_book);
        params.leftText = AppContext.getString(R.string.core_know);
        params.hideButtons = true;
        return params;
    }

    /**
     * inviter and classe fill the placeholders of the reject-join format string, in that order.
     */
    public static GetuiDialogParams createRejectJoinParams(int type, String inviter, String classe) {
        GetuiDialogParams params = new GetuiDialogParams();
        params.actionCode = type;
        params.title = AppContext.formatString(R.string.core_reject_join_class, inviter, classe);
        params.leftText = AppContext.getString(R.string.core_rejoin_class);
        params.hideButtons = true;
        return params;
    }

    /**
     * Same shape as createChangeBookParams with different title and button strings.
     */
    public static GetuiDialogParams createOtherDeviceParams(int type) {
        GetuiDialogParams params = new GetuiDialogParams();
        params.actionCode = type;
        params.title = AppContext.getString(R.string.core_login_in_other_device);
        params.leftText = AppContext.getString(R.string.confirm);
        params.hideButtons = true;
        return params;
    }
}
