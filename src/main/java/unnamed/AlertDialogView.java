/*
 * Inflates the alert layout and, in bindData, fills it from a DialogParams: text sizes and colors,
 * which of two button rows shows, whether the title, message and two inputs appear, and which
 * buttons exist. The layout carries a horizontal and a vertical set of up to three buttons, and
 * only the set picked by isVertical is made visible and given listeners. An empty string hides its
 * part. Hiding button two or three also changes a neighbour's background, so the last visible
 * button gets a different look.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 提示性弹出dialog
 */
public class AlertDialogView extends BaseDialogView {
  protected TextView titleView;
  public TextView messageView;
  public EditText inputOne;
  public EditText inputTwo;
  protected View lineBtn1;
  protected Button buttonOne;
  protected View lineBtn2;
  protected Button buttonTwo;
  protected View lineBtn3;
  protected Button buttonThree;
  /**
   * Shown only when isVertical is false; verticalContainer is its counterpart for the true case.
   */
  protected LinearLayout horizontalContainer;
  protected Button buttonOneVertical;
  protected View lineBtn2Vertical;
  protected Button buttonTwoVertical;
  protected View lineBtn3Vertical;
  protected Button buttonThreeVertical;
  protected LinearLayout verticalContainer;
  protected ScrollView scrollView;

  public AlertDialogView(Context context) {
    super(context);
  }

  /**
   * Runs from the base constructor before this class's field initializers, so these fields must
   * stay without initializers or the lookups would be overwritten.
   */
  @Override
  protected void initViews() {
    titleView = (TextView) this.view.findViewById(R.id.tv_title);
    messageView = (TextView) this.view.findViewById(R.id.tv_msg);
    inputOne = (EditText) this.view.findViewById(R.id.et_1);
    inputTwo = (EditText) this.view.findViewById(R.id.et_2);
    lineBtn1 = this.view.findViewById(R.id.line);
    buttonOne = (Button) this.view.findViewById(R.id.btn_1);
    lineBtn2 = this.view.findViewById(R.id.line_btn2);
    buttonTwo = (Button) this.view.findViewById(R.id.btn_2);
    lineBtn3 = this.view.findViewById(R.id.line_btn3);
    buttonThree = (Button) this.view.findViewById(R.id.btn_3);
    horizontalContainer = (LinearLayout) this.view.findViewById(R.id.ll_container_horizontal);
    buttonOneVertical = (Button) this.view.findViewById(R.id.btn_1_vertical);
    lineBtn2Vertical = this.view.findViewById(R.id.line_btn2_vertical);
    buttonTwoVertical = (Button) this.view.findViewById(R.id.btn_2_vertical);
    lineBtn3Vertical = this.view.findViewById(R.id.line_btn3_vertical);
    buttonThreeVertical = (Button) this.view.findViewById(R.id.btn_3_vertical);
    verticalContainer = (LinearLayout) this.view.findViewById(R.id.ll_container_vertical);
    // scrollView is the view whose layout params bindData rewrites when the first input is shown.
    scrollView = (ScrollView) this.view.findViewById(R.id.sv);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_ios_alert;
  }

  @Override
  public void bindData(Context context, final DialogParams params) {

//初始化参数(字体大小和颜色)
    buttonThreeVertical.setTextSize(params.buttonTextSize);
    buttonTwoVertical.setTextSize(params.buttonTextSize);
    buttonOneVertical.setTextSize(params.buttonTextSize);
    buttonThree.setTextSize(params.buttonTextSize);
    buttonTwo.setTextSize(params.buttonTextSize);
    buttonOne.setTextSize(params.buttonTextSize);

    // All six colors resolve against buttonOne's context, which serves every view inflated into
    // this.view.
    buttonOne.setTextColor(ResUtils.getColor(buttonOne.getContext(), params.button1Color));
    buttonTwo.setTextColor(ResUtils.getColor(buttonOne.getContext(), params.button2Color));
    buttonThree.setTextColor(ResUtils.getColor(buttonOne.getContext(), params.button3Color));
    buttonOneVertical.setTextColor(ResUtils.getColor(buttonOne.getContext(), params.button1Color));
    buttonTwoVertical.setTextColor(ResUtils.getColor(buttonOne.getContext(), params.button2Color));
    buttonThreeVertical.setTextColor(ResUtils.getColor(buttonOne.getContext(), params.button3Color));


    if (params.isVertical) {//竖直按钮
      // The hidden set keeps its views but gets no text changes or listeners below.
      verticalContainer.setVisibility(View.VISIBLE);
      horizontalContainer.setVisibility(View.GONE);
    } else { //水平按钮
      verticalContainer.setVisibility(View.GONE);
      horizontalContainer.setVisibility(View.VISIBLE);
    }

    // A null or empty title hides the view; its color and size are set only when it is shown.
    if (TextUtils.isEmpty(params.title)) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(params.title);
      titleView.setTextColor(ResUtils.getColor(titleView.getContext(), params.titleColor));
      titleView.setTextSize(params.titleTextSize);
    }
    if (TextUtils.isEmpty(params.message)) {
      messageView.setVisibility(View.GONE);
    } else {
      messageView.setVisibility(View.VISIBLE);
      messageView.setText(params.message);
      messageView.setTextColor(ResUtils.getColor(messageView.getContext(), params.messageColor));
      messageView.setTextSize(params.messageTextSize);
    }

    if (TextUtils.isEmpty(params.hint1)) {
      inputOne.setVisibility(View.GONE);
    } else {
      /*
      给父ScrollView设置属性lauoutParams属性
       */
      LinearLayout.LayoutParams scrollParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
      // With an input present the scroll view drops its weighted share and wraps its content; the
      // cast requires its parent to be a LinearLayout.
      scrollParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      scrollParams.weight = 0;
      scrollView.setLayoutParams(scrollParams);
      //根据属性明场显示输入框
      inputOne.setVisibility(View.VISIBLE);
      inputOne.setHint(params.hint1);
      inputOne.setTextColor(ResUtils.getColor(inputOne.getContext(), params.inputColor));
      inputOne.setTextSize(params.inputTextSize);
    }

    // Independent of inputOne, though only a non-empty hint1 resizes the scroll view.
    if (TextUtils.isEmpty(params.hint2)) {
      inputTwo.setVisibility(View.GONE);

    } else {
      //根据属性明场显示输入框
      inputTwo.setVisibility(View.VISIBLE);
      inputTwo.setHint(params.hint2);
      inputTwo.setTextColor(ResUtils.getColor(inputTwo.getContext(), params.inputColor));
      inputTwo.setTextSize(params.inputTextSize);
    }

    // Button three is handled before button two so that, when both texts are empty, the steps for
    // button two run last and leave button one as the final button.
    if (TextUtils.isEmpty(params.button3Text)) {
      if (params.isVertical) { //竖直方向
        buttonThreeVertical.setVisibility(View.GONE);
        lineBtn3Vertical.setVisibility(View.GONE);
        // Button two now ends the vertical column, so it takes the all_bottom background this
        // class gives whichever vertical button is last.
        buttonTwoVertical.setBackgroundResource(R.drawable.selector_btn_press_all_bottom);
      } else {  //水平方向
        buttonThree.setVisibility(View.GONE);
        lineBtn3.setVisibility(View.GONE);
        // In the horizontal row button two becomes the rightmost one and gets the right-bottom
        // background.
        buttonTwo.setBackgroundResource(R.drawable.selector_btn_press_right_bottom);
      }
    } else {
      if (params.isVertical) {
        buttonThreeVertical.setVisibility(View.VISIBLE);
        lineBtn3Vertical.setVisibility(View.VISIBLE);
        buttonThreeVertical.setText(params.button3Text);
      } else {
        buttonThree.setVisibility(View.VISIBLE);
        lineBtn3.setVisibility(View.VISIBLE);
        buttonThree.setText(params.button3Text);
      }

    }
    if (TextUtils.isEmpty(params.button2Text)) {
      if (params.isVertical) { //竖直方向
        buttonTwoVertical.setVisibility(View.GONE);
        lineBtn2Vertical.setVisibility(View.GONE);
        // Worked case, vertical with only button1Text: button three and its line hide and button
        // two gets all_bottom, then here button two and its line hide and button one gets
        // all_bottom.
        buttonOneVertical.setBackgroundResource(R.drawable.selector_btn_press_all_bottom);
      } else {  //水平方向
        buttonTwo.setVisibility(View.GONE);
        lineBtn2.setVisibility(View.GONE);
        // Horizontally, with button two gone, button one alone ends the row and takes all_bottom.
        buttonOne.setBackgroundResource(R.drawable.selector_btn_press_all_bottom);
      }
    } else {
      if (params.isVertical) {
        buttonTwoVertical.setVisibility(View.VISIBLE);
        lineBtn2Vertical.setVisibility(View.VISIBLE);
        buttonTwoVertical.setText(params.button2Text);
      } else {
        buttonTwo.setVisibility(View.VISIBLE);
        lineBtn2.setVisibility(View.VISIBLE);
        buttonTwo.setText(params.button2Text);
      }
    }

    //设置文字
    if (params.isVertical) {
      buttonOneVertical.setText(params.button1Text);
    } else {
      buttonOne.setText(params.button1Text);
    }

    // Every button dismisses the dialog first, then calls params.dialogListener. The listener must be
    // non-null, or the click throws after the dialog is gone.
    if (params.isVertical) { //竖直方向
      //设置按钮1监听
      buttonOneVertical.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          DialogUtils.dismiss(params.dialog, params.alertDialog);
          // Confirm is reported first, then both inputs go to onGetInput trimmed; they are read
          // even when hidden.
          params.dialogListener.onConfirm();
          params.dialogListener.onGetInput(inputOne.getText().toString().trim(), inputTwo.getText().toString().trim());
        }
      });
      //设置按钮2监听
      buttonTwoVertical.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          DialogUtils.dismiss(params.dialog, params.alertDialog);
          // Cancel reads neither input.
          params.dialogListener.onCancel();
        }
      });
      //设置按钮3监听
      buttonThreeVertical.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          DialogUtils.dismiss(params.dialog, params.alertDialog);
          // isChecked's boolean result is ignored; it serves only as the third button's signal.
          params.dialogListener.isChecked();
        }
      });
    } else {
      //设置按钮1监听
      buttonOne.setOnClickListener(new View.OnClickListener() {
        // The horizontal buttons get the same three handlers as the vertical ones.
        @Override
        public void onClick(View view) {
          DialogUtils.dismiss(params.dialog, params.alertDialog);
          params.dialogListener.onConfirm();
          params.dialogListener.onGetInput(inputOne.getText().toString().trim(), inputTwo.getText().toString().trim());
        }
      });
      //设置按钮2监听
      buttonTwo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          DialogUtils.dismiss(params.dialog, params.alertDialog);
          params.dialogListener.onCancel();
        }
      });
      //设置按钮3监听
      buttonThree.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          DialogUtils.dismiss(params.dialog, params.alertDialog);
          params.dialogListener.isChecked();
        }
      });
    }

  }
}
