/*
 * Shows a bottom-style photo-source popup from an inflated layout with camera, gallery and cancel
 * buttons. The camera and gallery listeners come from the caller; cancel just dismisses. The popup
 * fills the width, wraps its height, takes focus and has a transparent background. A release
 * anywhere on the root view above the button panel also dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.seldevex.limi.limi_learn_teacherapp.R;

/**
 * 拍照/相册选择弹框
 */
public class PhotoPopupWindow extends PopupWindow {
    private Context context;
    private View popupView;
    private View.OnClickListener selectListener;
    private View.OnClickListener cameraListener;

    /**
     * Both listeners are attached directly to the buttons during construction, so they must be
     * supplied here; no setter exists for replacing them.
     */
    public PhotoPopupWindow(Activity context,
                            View.OnClickListener selectListener,
                            View.OnClickListener cameraListener) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        this.cameraListener = cameraListener;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.pop_item, null);
        Button ib_camera = (Button)popupView.findViewById(R.id.icon_btn_camera);
        Button ib_select = (Button)popupView.findViewById(R.id.icon_btn_select);
        Button ib_cancel = (Button)popupView.findViewById(R.id.icon_btn_cancel);
        // 设置按钮监听
        ib_select.setOnClickListener(selectListener);
        ib_camera.setOnClickListener(cameraListener);
        ib_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(popupView);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Touches on the root use popupView coordinates. A release above the top of the panel
        // counts as a tap on the empty area and closes the popup; e.g. with the panel top at 400
        // px, releasing at y = 150 dismisses it.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = popupView.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including those inside the
                // panel's bounds that the buttons do not handle.
                return true;
            }
        });
    }
}
