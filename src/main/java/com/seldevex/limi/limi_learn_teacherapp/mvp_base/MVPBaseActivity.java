package com.seldevex.limi.limi_learn_teacherapp.mvp_base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import unnamed.ActivityHost;
import unnamed.BaseMvpActivity;
import unnamed.BasePresenter;

/**
 * BaseMvpActivity under the names the Kotlin screens use: they build their presenter in
 * initPresenter, pass it getRequestCode()/getRequestTag() and destroyEvent, and drive the loading
 * dialogs and the keyboard through the helpers below.
 */
public abstract class MVPBaseActivity<V, P extends BasePresenter<V>> extends BaseMvpActivity<P> {
    /** Ends the screen's requests on destroy. */
    protected final ActivityHost destroyEvent = lifecycleHost;

    protected abstract P initPresenter();

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    protected P getMPresenter() {
        return presenter;
    }

    protected int getRequestTag() {
        return getRequestCode();
    }

    /** Hook for a screen's common views, run once its own views are set up. */
    protected void setupBaseView() {
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showProgress() {
        initProgressDialog();
        showProgressDialog();
    }

    public void hideProgress() {
        hideLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }
}
