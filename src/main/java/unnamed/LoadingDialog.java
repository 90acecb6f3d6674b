/*
 * Wraps a platform Dialog whose content is an inflated layout holding a LoadingView. The
 * constructor builds everything at once, so show, dismiss and the setters can be called straight
 * away. Text goes to the LoadingView, the colour goes to the background of the layout's root view,
 * and show, dismiss and cancel-on-touch calls are passed to the Dialog. getDialog exposes the
 * Dialog for anything this class does not wrap.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.mingle.widget.LoadingView;

public class LoadingDialog {
    private Context context;
    private Dialog dialog;
    private LoadingView loadingView;
    private View dialogView;

    /**
     * The context is stored before initDialog runs because initDialog reads it; reversing these
     * two steps would give the Dialog and the inflater a null context.
     */
    public LoadingDialog(Context context) {
        this.context = context;
        initDialog();
    }


    /**
     * Inflates with no parent, so the result is the layout's own root view. findViewById searches
     * that tree for the view with ID loadView, and the cast assumes that view is a LoadingView.
     * Only then is the tree set as the dialog's content.
     */
    private void initDialog() {
        dialog = new Dialog(context, ShapeLoadingResources.Style.custom_dialog);
        dialogView = LayoutInflater.from(context).inflate(ShapeLoadingResources.Layout.layout_dialog, null);
        loadingView = (LoadingView) dialogView.findViewById(ShapeLoadingResources.Id.loadView);
        dialog.setContentView(dialogView);
    }

    /**
     * Works only when the root view's background is a GradientDrawable, such as one from a shape
     * resource. Any other background type makes the cast throw ClassCastException, and a missing
     * background throws NullPointerException. The colour is an ARGB int that replaces the shape's
     * fill.
     */
    public void setBackgroundColor(int color) {
        ((GradientDrawable) dialogView.getBackground()).setColor(color);
    }


    public void setLoadingText(CharSequence text) {
        loadingView.setLoadingText(text);
    }

    public void show() {

        dialog.show();
    }


    public void dismiss() {
        dialog.dismiss();
    }


    public Dialog getDialog() {
        return dialog;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
