/*
 * Full-screen popup that previews the chosen items and gathers everything needed to publish them.
 * It shows a running count, an optional extra text field and a three-column photo grid. Submitting
 * turns each preview entry into a TaskData with its id and type, hands the list and the extra text
 * to the activity, then asks it to show a date picker. Tapping outside the content panel or the
 * close control dismisses the popup.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.selunit.SelUnitActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.SubUnitPreviewData;
import com.seldevex.limi.limi_learn_teacherapp.bean.TaskData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PreviewPopupWindow extends PopupWindow {
    private TextView selectedText;
    private TextView submitButton;
    private RecyclerView previewRecyclerView;
    private RecyclerView imageRecyclerView;
    private PicAddAdapter photoAdapter;
    private ImageView addExtraButton;
    private LinearLayout extraLayout;
    private EditText extraEdit;
    private Context context;

    /**
     * context must be a SelUnitActivity. Submit and the photo grid's add and delete clicks cast it,
     * and any other type fails at click time.
     */
    public PreviewPopupWindow(final Context context, final List<SubUnitPreviewData> previewList) {
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_pub_preview, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        selectedText = (TextView) view.findViewById(R.id.tv_selected);
        // The title starts with the size of the given list and is rewritten by the count listener
        // below.
        selectedText.setText(String.format("已选评测（%d）", previewList.size()));
        view.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A tap on the root's empty area closes the popup; the content panel's own empty listener
        // keeps taps inside it from reaching here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 拦截内容区域的点击，避免关闭弹窗
        view.findViewById(R.id.cl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        submitButton = (TextView) view.findViewById(R.id.bt_submit_pub);
        // Only id and type are copied into each TaskData. The extra text and task list are passed
        // before showDatePicker, which receives the date from DateUtils.getNextTuesdayDeadline as
        // its starting value.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TaskData> sendList = new ArrayList<>();
                for(SubUnitPreviewData data: previewList){
                    TaskData taskData = new TaskData();
                    taskData.id = data.id;
                    taskData.type = data.type;

                    sendList.add(taskData);
                }

                String extraText = extraEdit.getText().toString();
                ((SelUnitActivity)context).setSupplyContent(extraText);
                ((SelUnitActivity)context).setTaskList(sendList);

                Date date = DateUtils.getNextTuesdayDeadline();
                ((SelUnitActivity)context).showDatePicker(date);
            }
        });

        previewRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_preview);
        SubUnitPreviewAdapter previewAdapter = new SubUnitPreviewAdapter(context, previewList);
        // Keeps the title in step with the adapter's count. Submit is disabled at zero, and
        // nothing in this class enables it again.
        previewAdapter.setCountListener(new SubUnitPreviewAdapter.OnCountChangedListener() {
            @Override
            public void onCountChanged(int count) {
                selectedText.setText(String.format("已选评测（%d）", count));
                if(count == 0){
                    submitButton.setEnabled(false);
                }
            }
        });
        previewRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        previewRecyclerView.setAdapter(previewAdapter);

        imageRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_img);
        imageRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        int decorationLeft = (int) (context.getResources().getDimension(R.dimen.dp9));
        imageRecyclerView.addItemDecoration(new GridSpaceItemDecoration(context, decorationLeft, R.color.white));
        photoAdapter = new PicAddAdapter(context, (int) context.getResources().getDimension(R.dimen.dp80), 3);
        // Add opens the activity's photo popup anchored on its content layout, then hides the soft
        // keyboard so the extra text field doesn't cover it.
        photoAdapter.setListener(new PicAddAdapter.PicListener() {
            @Override
            public void onAddClick() {
                SelUnitActivity activity = (SelUnitActivity) context;
                activity.showPhotoPopup(activity.getContentLayout());
                hideKeyboard();
            }

            // A photo deleted from the grid is no longer sent with the task.
            @Override
            public void onDeleteClick(String url) {
                ((SelUnitActivity) context).removePhoto(url);
            }
        });
        imageRecyclerView.setAdapter(photoAdapter);

        addExtraButton = (ImageView) view.findViewById(R.id.tv_add_extra);
        extraEdit = (EditText) view.findViewById(R.id.et_extra);
        extraLayout = (LinearLayout)view.findViewById(R.id.ll_extra);
        // One-way switch: the add button hides itself and reveals the extra text area, and no code
        // here reverses it.
        addExtraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExtraButton.setVisibility(View.GONE);
                extraLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses the extra text field's window token, because that is the field that can hold the
     * keyboard.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(extraEdit.getWindowToken(), 0);
    }

    /**
     * Forwards a chosen photo path to the grid adapter. The adapter is created in the constructor,
     * so after construction the null check always passes.
     */
    public void addPhoto(String url){
        if(photoAdapter != null) {
            photoAdapter.addPic(url);
        }
    }
}
