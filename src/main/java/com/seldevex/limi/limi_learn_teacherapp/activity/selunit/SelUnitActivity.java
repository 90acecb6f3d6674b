/*
 * Lets a teacher pick lessons and evaluation counts for a class and publish them as a task.
 * onCreate loads the lesson list, grouped under titles, into a RecyclerView. Tapping an open
 * lesson shows UnitPopup, and its choice replaces that lesson's entry in selectedUnits and
 * refreshes the bottom bar. The preview popup shows one row per chosen evaluation kind, and public
 * methods here take edits: removing rows and photos, and setting the note, the task list and the
 * end time. requestPermissions uploads the photos with the form fields; on success it opens the
 * success screen and finishes.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.selunit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.PubSuccessActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.CompleteUnitData;
import com.seldevex.limi.limi_learn_teacherapp.bean.SubUnitPreviewData;
import com.seldevex.limi.limi_learn_teacherapp.bean.TaskData;
import com.seldevex.limi.limi_learn_teacherapp.bean.UnitData;
import com.seldevex.limi.limi_learn_teacherapp.bean.UnitPreviewData;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleTipsDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.DateSelector;
import unnamed.DeadlineDialog;
import unnamed.EventObserver;
import unnamed.ImageUploader;
import unnamed.ImageUtils;
import android.support.annotation.NonNull;
import unnamed.PhotoPickActivity;
import unnamed.PreviewPopupWindow;
import unnamed.BasePresenter;
import unnamed.TestListPresenterImpl;
import unnamed.TestListView;
import com.google.gson.reflect.TypeToken;
import unnamed.ToastUtil;
import unnamed.UnitAdapter;
import unnamed.UnitPopup;

public class SelUnitActivity extends PhotoPickActivity<TestListView, TestListPresenterImpl> implements TestListView {
    /**
     * onActivityResult compares against this request code; RESULT_FIRST and RESULT_SECOND choose
     * type 1 or 2 in the unit popup.
     */
    public static int REQUEST_CODE = 1000;
    public static int RESULT_FIRST = 2000;
    public static int RESULT_SECOND = 3000;


    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView selectedTv;
    private RelativeLayout bottomLayout;

    private UnitPopup unitPopup;
    private PreviewPopupWindow previewPopup;
    private DeadlineDialog datePicker;
    private DateSelector dateSelector;
    /**
     * Deadline in epoch milliseconds, set by pickEndTime and showDatePicker. It stays 0 until one
     * of them runs, and it is sent in seconds.
     */
    private long endTime;
    private String classId;
    private List<TaskData> taskList;
    /**
     * Optional note sent as supply_content; when it is null or empty, the field is left out.
     */
    private String supplyContent = null;
    /**
     * replaceSelectedUnit keeps at most one entry per lesson id, and each entry holds the counts
     * of three evaluation kinds.
     */
    private List<UnitPreviewData> selectedUnits = new ArrayList<>();
    //选择的拍照的图片
    private List<String> supplyImages = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selunit);
        titleView = findViewById(R.id.title_center_tv);
        titleView.setText("选择课时");
        recyclerView = findViewById(R.id.recyclerview_preview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        bottomLayout = findViewById(R.id.rl_bottom);
        selectedTv = findViewById(R.id.tv_selected);

        findViewById(R.id.title_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one row per nonzero count. A lesson with dbNum 5, ksNum 0 and tsNum 3
                // gives two rows, 达标评测5道 and 提升训练3道; a lesson whose counts are all zero gives
                // none.
                List<SubUnitPreviewData> subUnitPreviewDatas = new ArrayList<>();
                for (UnitPreviewData selectedUnit : selectedUnits) {
                    if (selectedUnit.dbNum != 0) {
                        SubUnitPreviewData subUnitPreviewData = new SubUnitPreviewData();
                        subUnitPreviewData.id = selectedUnit.id;
                        subUnitPreviewData.type = SubUnitPreviewData.TYPE_DB;
                        subUnitPreviewData.unitName = selectedUnit.unitName;
                        subUnitPreviewData.qtype = String.format("达标评测%d道", selectedUnit.dbNum);
                        subUnitPreviewDatas.add(subUnitPreviewData);
                    }
                    if (selectedUnit.ksNum != 0) {
                        SubUnitPreviewData subUnitPreviewData = new SubUnitPreviewData();
                        subUnitPreviewData.id = selectedUnit.id;
                        subUnitPreviewData.unitName = selectedUnit.unitName;
                        subUnitPreviewData.type = SubUnitPreviewData.TYPE_KS;
                        subUnitPreviewData.qtype = String.format("口算评测%d道", selectedUnit.ksNum);
                        subUnitPreviewDatas.add(subUnitPreviewData);
                    }
                    if (selectedUnit.tsNum != 0) {
                        SubUnitPreviewData subUnitPreviewData = new SubUnitPreviewData();
                        subUnitPreviewData.id = selectedUnit.id;
                        subUnitPreviewData.unitName = selectedUnit.unitName;
                        subUnitPreviewData.type = SubUnitPreviewData.TYPE_TS;
                        subUnitPreviewData.qtype = String.format("提升训练%d道", selectedUnit.tsNum);
                        subUnitPreviewDatas.add(subUnitPreviewData);
                    }
                }
                // A new preview popup starts with no photos, so the list of photos to upload is
                // emptied to match it.
                supplyImages.clear();
                previewPopup = new PreviewPopupWindow(SelUnitActivity.this, subUnitPreviewDatas);
                previewPopup.showAtLocation(contentLayout, Gravity.CENTER, 0, 0);
            }
        });

        // loadUnits sends this id, so it is read before the request starts.
        classId = getIntent().getStringExtra("classid");
        showLoading();
        loadUnits();

    }

    private void loadUnits() {
        ApiRequest
                .create(1, "https://api.school.example/v1/course/api-course-list")
                .setResponseType(new TypeToken<List<CompleteUnitData>>() {
                }.getType())
                .setTag(requestTag)
                .addParams("classid", classId)
                .execute(new EventObserver<List<CompleteUnitData>>(getRequestCode()) {
                    @Override
                    public void onNext(List<CompleteUnitData> completeUnitDatas) {
                        super.onNext(completeUnitDatas);
                        hideLoading();
                        List<UnitData> unitDatas = new ArrayList<>();
                        // Flattens each group into a title row followed by its lessons. For group
                        // A with two lessons and group B with one, the list is [A, a1, a2, B, b1].
                        for (CompleteUnitData completeUnitData : completeUnitDatas) {
                            UnitData unitData = new UnitData();
                            unitData.title = completeUnitData.title;
                            unitData.view_type = UnitData.VIEW_TYPE_TITLE;
                            unitDatas.add(unitData);
                            for (UnitData unitData1 : completeUnitData.course_list) {
                                unitData1.view_type = UnitData.VIEW_TYPE_COMMON;
                                unitDatas.add(unitData1);
                            }
                            // Turns off the line on each group's last row, so no divider is drawn
                            // before the next title. If a group has no lessons, this row is the
                            // title row itself.
                            unitDatas.get(unitDatas.size() - 1).isline = false;
                        }
                        final UnitAdapter unitAdapter = new UnitAdapter(SelUnitActivity.this, unitDatas);
                        recyclerView.setAdapter(unitAdapter);
                        unitAdapter.setListener(new UnitAdapter.OnUnitClickListener() {
                            @Override
                            public void onUnitClick(UnitData data) {
                                // An alllock value of 1 marks a closed lesson, which only gets a
                                // tip dialog.
                                if (data.alllock == 1) {
                                    showNotOpenTips();
                                } else {
                                    showUnitDetail(data);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e("xx", "error " + throwable.getMessage());
                        hideLoading();
                        ToastUtil.showToastText(throwable.getMessage());

                    }
                });
    }

    private void showNotOpenTips() {
        SimpleTipsDialog dialog = new SimpleTipsDialog(this);
        dialog.setTitleAndContent("提示", "当前课时暂不开放");
        dialog.setButtonText(getString(R.string.btn_sure), getString(R.string.btn_cancle));
        dialog.setButtonLayout(SimpleTipsDialog.ButtonLayout.SIMPLE_SURE);
        // The sure button needs no action beyond closing, so the listener is empty.
        dialog.setListener(new SimpleTipsDialog.OnSureListener() {
            @Override
            public void onSure() {

            }
        });
        dialog.show();
    }

    private void showUnitDetail(UnitData data) {
        /**查看该单元是否已选**/
        UnitPreviewData selUnit = null;
        // Reusing the existing entry lets the popup open with the counts chosen earlier for this
        // lesson.
        for (UnitPreviewData unit : selectedUnits) {
            if (unit.id == data.id) {
                selUnit = unit;
                break;
            }
        }

        if (selUnit == null) {
            selUnit = new UnitPreviewData();
            selUnit.unitName = data.title;
            selUnit.id = data.id;
        }

        String bookId = getIntent().getStringExtra("booksid");
        unitPopup = new UnitPopup(this, selUnit, data.id, bookId);

        unitPopup.setListener(new UnitPopup.UnitSelectListener() {
            @Override
            public void onSelect(UnitPreviewData unitPreviewData) {
                replaceSelectedUnit(unitPreviewData);
            }
        });
        // Shown at the bottom, anchored to the root of the title's view tree.
        unitPopup.showAtLocation(titleView.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private void replaceSelectedUnit(UnitPreviewData data) {
        /**先删除，再添加**/
        UnitPreviewData temp = null;
        for (UnitPreviewData unitPreviewData : selectedUnits) {
            if (data.id == unitPreviewData.id) {
                temp = unitPreviewData;
                break;
            }
        }
        // If no entry had this id, temp is null and remove changes nothing; the new entry is then
        // appended. A replaced lesson moves to the end of the list.
        selectedUnits.remove(temp);
        selectedUnits.add(data);
        refreshBottomBar();
    }

    /**
     * 可发布
     */
    public void requestPermissions() {
        // Publishes the task. taskList must already be set through setTaskList, because it is read
        // here to build the datas fields.
        dismissPopups();
        /**汇总选取数据**/
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("classid", classId);
        // Sent in whole seconds: an endTime of 1700000000123 ms becomes 1700000000.
        params.put("endtime", endTime / 1000 + "");
        params.put("from", "oth");

        // Each task becomes an indexed pair of keys in list order, such as datas[0][id] and
        // datas[0][type] for the first task.
        for (int i = 0; i < taskList.size(); i++) {
            params.put(String.format("datas[%d][id]", i), "" + taskList.get(i).id);
            params.put(String.format("datas[%d][type]", i), "" + taskList.get(i).type);
        }
        if (!TextUtils.isEmpty(supplyContent))
            params.put("supply_content", supplyContent);
        // The photos in supplyImages are sent under the name supply_img, together with params.
        ImageUploader.getInstance().uploadImages("supply_img", supplyImages, "https://api.school.example/v1/task/api-send-task",
                params
                , new ImageUploader.Callback() {
                    @Override
                    public void onSuccess(String url) {
                        // The callback is not assumed to run on the UI thread, so hiding the
                        // loading view is posted to it.
                        hideLoadingOnUiThread();
                        ToastUtil.showToastText("发布成功");

                        String classNames = getIntent().getStringExtra("classnames");
                        // classnames comes from the launch intent and goes to the success screen
                        // together with the deadline.
                        PubSuccessActivity.Companion.start(SelUnitActivity.this, endTime, classNames);
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        hideLoadingOnUiThread();
                        ToastUtil.showToastText(error);
                    }
                });
    }

    private void hideLoadingOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    private void refreshBottomBar() {
        // The bar is hidden when nothing is selected, as happens after removeSubUnit drops the
        // last entry.
        if (selectedUnits == null || selectedUnits.size() == 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            // Adds one for each nonzero count: lessons {db 5, ks 2} and {ts 3} give
            // 已选2个课时，共选中3次评测.
            int sum = 0;
            for (UnitPreviewData selectedUnit : selectedUnits) {
                if (selectedUnit.dbNum != 0) {
                    sum++;
                }
                if (selectedUnit.ksNum != 0) {
                    sum++;
                }
                if (selectedUnit.tsNum != 0) {
                    sum++;
                }
            }
            selectedTv.setText(String.format("已选%s个课时，共选中%d次评测", selectedUnits.size(), sum));
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each Back press closes one open window, checking the deadline dialog first, then the
        // unit popup, then the preview popup. Returning without calling super keeps the activity
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (datePicker != null && datePicker.isShowing()) {
                datePicker.dismiss();
                return false;
            }

            if (unitPopup != null && unitPopup.isShowing()) {
                unitPopup.dismiss();
                return false;
            }

            if (previewPopup != null && previewPopup.isShowing()) {
                previewPopup.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog or popup so that none stays attached to the destroyed activity.
        dismissPopups();
    }

    private void dismissPopups() {
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
        }

        if (dateSelector != null && dateSelector.isShowing()) {
            dateSelector.dismiss();
        }

        if (unitPopup != null && unitPopup.isShowing()) {
            unitPopup.dismiss();
        }

        if (previewPopup != null && previewPopup.isShowing()) {
            previewPopup.dismiss();
        }
    }

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        return new TestListPresenterImpl();
    }

    @Override
    public void onImageSelected(String imagePath, int type) {
        // The image is scaled to an 80dp square. decodeBitmapWithSize returns a path string, which
        // goes into both the upload list and the open preview popup.
        int mw = (int) getResources().getDimension(R.dimen.dp80);
        String bitmap = ImageUtils.decodeBitmapWithSize(imagePath, mw, mw);
        /**加入到拍照的图片**/
        supplyImages.add(bitmap);
        if (previewPopup != null) {
            previewPopup.addPhoto(bitmap);
        }
    }

    public void removePhoto(String path) {
        // Removes the first equal path, matching the strings added in onImageSelected.
        supplyImages.remove(path);
    }

    public void removeSubUnit(SubUnitPreviewData subUnitPreviewData) {
        UnitPreviewData unitPreviewData = null;
        /**移除子元素，可能需要移除整个unit**/
        for (UnitPreviewData selectedUnit : selectedUnits) {
            // Matches by id, and stops at the first match. Only the count for
            // the removed type is zeroed.
            if (selectedUnit.id == subUnitPreviewData.id) {
                unitPreviewData = selectedUnit;
                if (subUnitPreviewData.type == SubUnitPreviewData.TYPE_DB) {
                    selectedUnit.dbNum = 0;
                } else if (subUnitPreviewData.type == SubUnitPreviewData.TYPE_KS) {
                    selectedUnit.ksNum = 0;
                } else if (subUnitPreviewData.type == SubUnitPreviewData.TYPE_TS) {
                    selectedUnit.tsNum = 0;
                }
                break;
            }
        }


        // A lesson whose three counts are all zero has nothing left to publish, so its entry is
        // dropped; with any count still set, it stays.
        if (unitPreviewData.dbNum == 0 && unitPreviewData.ksNum == 0 && unitPreviewData.tsNum == 0)
            selectedUnits.remove(unitPreviewData);

        refreshBottomBar();
    }

    public void pickEndTime(Date date) {
        dateSelector = new DateSelector(this, DateSelector.Mode.ALL);
        dateSelector.setDate(date);
        dateSelector.setListener(new DateSelector.Listener() {
            @Override
            public void onDateSelected(Date date) {
                // The chosen date becomes the deadline and is then shown in the deadline dialog.
                endTime = date.getTime();
                showDatePicker(date);
            }
        });
        dateSelector.show();
    }

    public void setSupplyContent(String supplyContent) {
        this.supplyContent = supplyContent;
    }

    public void setTaskList(List<TaskData> taskList) {
        this.taskList = taskList;
    }

    public void showDatePicker(Date date) {
        endTime = date.getTime();
        // One DeadlineDialog is created on first use and reused on later calls.
        if (datePicker == null) {
            datePicker = new DeadlineDialog(this, R.style.Dialog);
        }
        datePicker.show();
        // The deadline is set after show, on every call.
        datePicker.setDeadline(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request reloads the popup's data. RESULT_FIRST and RESULT_SECOND
        // also switch the popup to type 1 or 2.
        if (requestCode == REQUEST_CODE) {
            if (unitPopup != null) {
                unitPopup.loadData();
                if (resultCode == RESULT_FIRST) {
                    unitPopup.selectType(1);
                } else if (resultCode == RESULT_SECOND) {
                    unitPopup.selectType(2);
                }
            }
        }
    }

    public static void launch(Context context, String classId, String bookId, String classNames) {
        // The extras are read back under these keys: classid in onCreate, booksid in
        // showUnitDetail and classnames after publishing.
        Intent intent = new Intent(context, SelUnitActivity.class);
        intent.putExtra("classid", classId);
        intent.putExtra("booksid", bookId);
        intent.putExtra("classnames", classNames);
        context.startActivity(intent);
    }
}
