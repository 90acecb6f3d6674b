/*
 * Shows a full-screen popup where the user picks which of three question groups (db, ks, ts) of a
 * unit to include, pre-checking groups whose count in the passed unit is non-zero. The constructor
 * wires the views and then calls loadData, which fetches each group's count, time and lock flag.
 * On success, or on an error whose body can still be parsed, previewData is stored and refreshView
 * hides empty groups, greys out locked ones and writes the count text. Submitting copies the
 * loaded counts of checked groups into the unit and hands it to the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.SelKsExamActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.selexam.SelExamActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.CompletePreviewData;
import com.seldevex.limi.limi_learn_teacherapp.bean.PreviewData;
import com.seldevex.limi.limi_learn_teacherapp.bean.UnitPreviewData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UnitPopup extends PopupWindow {

  /**
   * Values accepted by selectType; there is no constant for the ts group, so it cannot be
   * preselected that way.
   */
  public static final int TYPE_DB = 1;
  public static final int TYPE_KS = 2;

  private CheckBox dbCheck;
  private CheckBox ksCheck;
  private CheckBox tsCheck;

  private TextView dbQnumText;
  private TextView ksQnumText;
  private TextView tsQnumText;

  private RelativeLayout dbLayout;
  private RelativeLayout ksLayout;
  private RelativeLayout tsLayout;

  private TextView submitButton;

  private TextView dbTypeText;
  private TextView tsTypeText;

  private TextView dbExamButton;
  private TextView ksExamButton;
  private TextView tsExamButton;

  private Context context;

  private int courseId;
  private String bookId;

  private UnitSelectListener listener;

  /**
   * Shared by all three boxes: the submit button is disabled exactly when none of them is checked.
   * Boxes that refreshView locks lose this listener and no longer update the button.
   */
  private CompoundButton.OnCheckedChangeListener checkListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          if (!dbCheck.isChecked() && !ksCheck.isChecked() && !tsCheck.isChecked()) {
            submitButton.setEnabled(false);
          } else {
            submitButton.setEnabled(true);
          }
        }
      };

  /**
   * Stays null until a response has been parsed; submit relies on its catch block for that case.
   */
  private CompletePreviewData previewData;

  public UnitPopup(final Context context, final UnitPreviewData unit, int courseId,
      final String bookId) {
    this.context = context;
    this.courseId = courseId;
    this.bookId = bookId;

    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent; the size set next makes the root cover the whole window.
    View view = inflater.inflate(R.layout.popup_unit, null);
    setContentView(view);
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    dbLayout = view.findViewById(R.id.rl_db);
    ksLayout = view.findViewById(R.id.rl_ks);
    tsLayout = view.findViewById(R.id.rl_ts);
    dbTypeText = view.findViewById(R.id.tv_type_db);
    tsTypeText = view.findViewById(R.id.tv_type_ts);

    // The root fills the screen, so a tap anywhere outside the inner content dismisses the popup.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dismiss();
      }
    });

    // Swallows clicks on the content so they do not dismiss the popup
    view.findViewById(R.id.cl_back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

      }
    });

    dbExamButton = view.findViewById(R.id.sel_dbexam);
    dbExamButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // db and ts both open SelExamActivity and differ only in the last argument, true for db
        // and false for ts; ks has its own activity.
        SelExamActivity.Companion.start(context, unit.unitName, bookId, courseId, true);
      }
    });
    ksExamButton = view.findViewById(R.id.sel_ksexam);
    ksExamButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        SelKsExamActivity.start(context, unit.unitName, bookId, courseId);
      }
    });

    tsExamButton = view.findViewById(R.id.sel_tsexam);
    tsExamButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        SelExamActivity.Companion.start(context, unit.unitName, bookId, courseId, false);
      }
    });

    submitButton = view.findViewById(R.id.bt_submit);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // With no listener set, submit does nothing at all, not even dismiss.
        if (listener != null) {
          try {
            if (dbCheck.isChecked()) {
              // Throws if previewData has not loaded yet or qnum is not a number; the catch turns
              // that into a "wait" toast. Checked groups get the loaded count; unchecked ones are
              // set to 0.
              unit.dbNum = new Integer(previewData.db.qnum);
            } else {
              unit.dbNum = 0;
            }
            if (ksCheck.isChecked()) {
              unit.ksNum = new Integer(previewData.ks.qnum);
            } else {
              unit.ksNum = 0;
            }
            if (tsCheck.isChecked()) {
              unit.tsNum = new Integer(previewData.ts.qnum);
            } else {
              unit.tsNum = 0;
            }
            // The listener gets the same unit object that was passed in, now with its three counts
            // overwritten.
            listener.onSelect(unit);
            dismiss();
          } catch (Exception e) {
            Log.e("xx", e.getMessage());
            ToastUtil.showToastText("请稍等，数据未加载完全");
          }
        }
      }
    });

    dbQnumText = view.findViewById(R.id.tv_db_qnum);

    ksQnumText = view.findViewById(R.id.tv_ks_qnum);

    tsQnumText = view.findViewById(R.id.tv_ts_qnum);


    // These listeners are attached before the pre-checking below, so pre-checked boxes already
    // switch the submit button on.
    dbCheck = view.findViewById(R.id.cb_db);
    ksCheck = view.findViewById(R.id.cb_ks);
    tsCheck = view.findViewById(R.id.cb_ts);

    dbCheck.setOnCheckedChangeListener(checkListener);
    ksCheck.setOnCheckedChangeListener(checkListener);
    tsCheck.setOnCheckedChangeListener(checkListener);

    if (unit != null) {
      // A non-zero count from an earlier selection marks the group as chosen again.
      if (unit.dbNum != 0) {
        dbCheck.setChecked(true);
      }

      if (unit.ksNum != 0) {
        ksCheck.setChecked(true);
      }

      if (unit.tsNum != 0) {
        tsCheck.setChecked(true);
      }
    }

    loadData();
  }

  public void loadData() {
    // GET with the course and book ids, decoded as CompletePreviewData.
    ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/course/api-get-course-point")
        .setResponseType(new TypeToken<CompletePreviewData>() {
        }.getType())
        .addParams("courseid", courseId, "booksid", bookId)
        .execute(new EventObserver(1100) {
          @Override public void onSuccess(Object data) {
            CompletePreviewData base = (CompletePreviewData) data;
            super.onSuccess(base);

            // Turns on the boxes and exam buttons once a response is usable; their state before
            // that comes from the layout.
            enableItems();

            previewData = base;
            refreshView();
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            Log.e("xx", "error " + e.getMessage());
            // The error may still carry the response body; try to parse it
            try {
              // A cast failure, or any failure inside parseData, lands in the empty catch: nothing
              // is enabled and previewData may stay null.
              String json = ((ApiDataException) e).getData();
              parseData(json);
              enableItems();
            } catch (Exception e1) {
            }
          }
        });
  }

  private void enableItems() {
    dbCheck.setEnabled(true);
    ksCheck.setEnabled(true);
    tsCheck.setEnabled(true);

    dbExamButton.setEnabled(true);
    ksExamButton.setEnabled(true);
    tsExamButton.setEnabled(true);
  }

  /**
   * Any other value is ignored. The box goes through its current listener, so a group locked by
   * refreshView unchecks itself again.
   */
  public void selectType(int type) {
    switch (type) {
      case TYPE_DB:
        dbCheck.setChecked(true);
        break;
      case TYPE_KS:
        ksCheck.setChecked(true);
        break;
    }
  }

  /**
   * Requires previewData with non-null db, ks and ts. A locked group (lock == 1) gets a toast on
   * its button, and its box is forced back to unchecked, including a box checked before this
   * runs.
   */
  private void refreshView() {
    if (previewData.db.lock == 1) {
      dbExamButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ToastUtil.showToastText("当前评测暂不开放");
        }
      });

      // Unchecking before the listener is swapped lets checkListener update the submit button for
      // this change.
      dbCheck.setChecked(false);
      dbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          dbCheck.setChecked(false);
          ToastUtil.showToastText("当前评测暂不开放");
        }
      });

      dbTypeText.setTextColor(context.getResources().getColor(R.color.gray));
      dbExamButton.setBackgroundResource(R.drawable.shape_gray_stroke);
      dbExamButton.setTextColor(context.getResources().getColor(R.color.gray));
    }

    if (previewData.ts.lock == 1) {
      tsExamButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ToastUtil.showToastText("当前训练暂不开放");
        }
      });

      tsCheck.setChecked(false);
      tsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          tsCheck.setChecked(false);
          ToastUtil.showToastText("当前训练暂不开放");
        }
      });

      tsTypeText.setTextColor(context.getResources().getColor(R.color.gray));
      tsExamButton.setBackgroundResource(R.drawable.shape_gray_stroke);
      tsExamButton.setTextColor(context.getResources().getColor(R.color.gray));
    }

    // A qnum of exactly "0" hides the whole row; any other text is shown as the count.
    if (TextUtils.equals(previewData.db.qnum, "0")) {
      dbLayout.setVisibility(View.GONE);
    } else {
      // Builds a five-minute range, e.g. time "10" gives "10~15". time must parse as an integer,
      // or a NumberFormatException leaves refreshView early.
      String time =
          previewData.db.time + "~" + (new Integer(previewData.db.time).intValue() + 5);
      dbQnumText.setText(String.format("题量%s道，用时约%s分钟", previewData.db.qnum, time));
    }

    if (TextUtils.equals(previewData.ks.qnum, "0")) {
      ksLayout.setVisibility(View.GONE);
    } else {
      String time =
          previewData.ks.time + "~" + (new Integer(previewData.ks.time).intValue() + 5);
      ksQnumText.setText(String.format("题量%s道，用时约%s分钟", previewData.ks.qnum, time));
    }

    if (TextUtils.equals(previewData.ts.qnum, "0")) {
      tsLayout.setVisibility(View.GONE);
    } else {

      String time =
          previewData.ts.time + "~" + (new Integer(previewData.ts.time).intValue() + 5);
      tsQnumText.setText(String.format("题量%s道，用时约%s分钟", previewData.ts.qnum, time));
    }
  }

  /**
   * Parses a raw response body with a deserializer registered for PreviewData, so a group field
   * that holds something other than an object does not stop the whole parse.
   */
  private void parseData(String json) {
    JsonDeserializer<Object> adapter = new JsonDeserializer<Object>() {
      @Override public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
          throws JsonParseException {
        return deserializeData(json, typeOfT, context);
      }

      private static final String CLASS_PREFIX = "class ";

      public PreviewData deserializeData(JsonElement json, Type type, JsonDeserializationContext context)
          throws JsonParseException {
        // Only objects go through the normal conversion. Any other node becomes an empty
        // instance of the requested class.
        if (json.isJsonObject()) {
          // A plain Gson without the adapter is enough here, since the node is already an object.
          return (PreviewData) new Gson().fromJson(json, type);
        }
        // Otherwise create an empty instance of the requested class
        PreviewData userRole = null;
        // For a Class, toString gives "class " followed by the name; stripping that prefix leaves
        // the name Class.forName needs.
        String className = type.toString();
        if (className.startsWith("class ")) className =
            className.substring(CLASS_PREFIX.length());
        try {
          // Needs an accessible no-argument constructor; on any of the three caught failures the
          // trace is printed and null is returned, which refreshView will later dereference.
          userRole = (PreviewData) Class.forName(className)
              .newInstance();
        } catch (InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
        return userRole;
      }
    };

    // Replaces previewData even if some groups came back null; refreshView then needs db, ks and
    // ts all present.
    previewData =
        new GsonBuilder().registerTypeAdapter(PreviewData.class, adapter)
            .create().fromJson(json, CompletePreviewData.class);

    refreshView();
  }

  /**
   * onSelect receives the unit with each count set to the loaded qnum for checked groups and 0 for
   * the rest.
   */
  public interface UnitSelectListener {
    void onSelect(UnitPreviewData unitData);
  }

  /**
   * Read only when submit is clicked, so it may be set any time after construction.
   */
  public void setListener(UnitSelectListener listener) {
    this.listener = listener;
  }
}
