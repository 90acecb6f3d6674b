package unnamed;

import com.zenvenia.core.push.GetuiDialogParams;

/**
 * Every factory sets showDialog to true and passes type through unchanged.
 */
public class PushDialogParams {
    public static GetuiDialogParams createChangeBookParams(int type) {
        GetuiDialogParams params = new GetuiDialogParams();
        params.type = type;
        params.title = AppContext.getString(ResIds.string.core_change_book);
        params.buttonText = AppContext.getString(ResIds.string.core_know);
        params.showDialog = true;
        return params;
    }

    public static GetuiDialogParams createRejectJoinParams(int type, String inviter, String classe) {
        GetuiDialogParams params = new GetuiDialogParams();
        params.type = type;
        // inviter and classe fill the format arguments of core_reject_join_class, in that order.
        params.title = AppContext.formatString(ResIds.string.core_reject_join_class, inviter, classe);
        params.buttonText = AppContext.getString(ResIds.string.core_rejoin_class);
        params.showDialog = true;
        return params;
    }

    public static GetuiDialogParams createLoginInOtherDeviceParams(int type) {
        GetuiDialogParams params = new GetuiDialogParams();
        params.type = type;
        params.title = AppContext.getString(ResIds.string.core_login_in_other_device);
        params.buttonText = AppContext.getString(ResIds.string.confirm);
        params.showDialog = true;
        return params;
    }
}
