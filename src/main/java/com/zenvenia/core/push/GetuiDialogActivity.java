/*
 * Shows a prompt filled from a GetuiDialogParams extra and carries out the action tied to the
 * pressed button. Views are bound before they are filled, since initBaseLayout writes to them.
 * Each button click runs the handler for params.actionCode and then finishes the activity.
 */
package com.zenvenia.core.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.AuthEvent;
import unnamed.BaseActivity;
import unnamed.KeyValueStore;
import android.support.annotation.Nullable;
import com.seldevex.limi.limi_learn_teacherapp.R;
import unnamed.SessionStore;
import unnamed.TaskRunner;

public class GetuiDialogActivity extends BaseActivity implements View.OnClickListener {

    GetuiDialogParams params;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_getui_dialog, false);
        bindViews();
        initBaseLayout();
    }

    private void initBaseLayout() {
        Intent intent = getIntent();
        params = (GetuiDialogParams) intent.getParcelableExtra("params");
        // finish() does not stop this method, so the return keeps null params from being read
        // below.
        if (params == null) {
            finish();
            return;
        }
        titleView.setText(params.title);
        contentView.setText(params.mention);
        leftButton.setText(params.leftText);
        leftButton.setOnClickListener(this);
        // When the buttons are hidden, only the left button can close the dialog; otherwise the
        // right button and the divider are shown and wired.
        if (params.hideButtons) {
            rightButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            rightButton.setText(params.rightText);
            rightButton.setOnClickListener(this);
        }
    }

    private void bindViews() {
        titleView = (TextView) findViewSafe(R.id.title);
        contentView = (TextView) findViewSafe(R.id.dialog_content);
        leftButton = (TextView) findViewSafe(R.id.left_btn);
        rightButton = (TextView) findViewSafe(R.id.right_btn);
        dividerView = findViewSafe(R.id.divider_v);
    }

    TextView titleView;
    TextView contentView;
    TextView leftButton;
    TextView rightButton;
    View dividerView;


    /**
     * Left empty so the back key cannot dismiss the dialog without a button's action.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.left_btn) {
            handleLeftClick();
            finish();
        } else if (id == R.id.right_btn) {
            handleRightClick();
            finish();
        }
    }


    private void handleLeftClick() {
        int code = params.actionCode;
        // Code 1001 applies auth state 3; 2003 and 2005 open the main screen with the code; any
        // other code only closes the dialog.
        switch (code) {
            case 1001: {
                applyAuthState(3);
            }
            break;
            case 2003:
            case 2005: {
                openMainActivity(code);
            }
        }

    }

    private void openMainActivity(int code) {
        try {
            // Loaded by name; if forName fails, the catch swallows it and no screen opens, though
            // the dialog still closes.
            Class mainClz = Class.forName("com.zenvenia.learn.activity.LimiMainActivity");
            Intent intent = new Intent(this, mainClz);
            intent.putExtra("code", code);
            finish();
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    private void handleRightClick() {
        int code = params.actionCode;
        // Same code as the left button, but the right one applies auth state 2.
        if (code == 1001) {
            applyAuthState(2);
        }
    }

    // Clears the stored session and user info, then posts the new auth state.
    private void applyAuthState(int state) {
        SessionStore.clear();
        KeyValueStore.getInstance().putString("user_info", "");
        TaskRunner.post(new AuthEvent(state));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-fills the views from getIntent() when the running activity is reused.
        initBaseLayout();
    }
}
