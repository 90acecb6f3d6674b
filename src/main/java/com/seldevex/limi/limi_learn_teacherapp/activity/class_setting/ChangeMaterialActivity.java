/*
 * Lets the user replace a class's textbook. The class id, name, grade and current book id come
 * from the launching intent, and the grade drives BooksPresenter.loadMaterials. Its result arrives
 * in showMaterials, which fills the list shared with the adapter and marks the current book.
 * Tapping a material opens a confirmation dialog, and only its confirm button calls addMaterial.
 * The presenter then reports through onMaterialChanged, which on success posts a class-list
 * refresh event and closes the screen.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.MaterialAllData;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventRefreshClassList;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseMvpActivity;
import unnamed.BooksPresenter;
import unnamed.MaterialAdapter2;
import unnamed.MaterialContract;
import unnamed.RxEventBus;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 描述：教材替换<br>
 */
public class ChangeMaterialActivity extends BaseMvpActivity implements MaterialContract.MaterialView {
    @BindView(R.id.material_list)
    RecyclerView materialListView;
    @BindView(R.id.title_center_tv)
    TextView titleTv;

    /**
     * Holds the same list instance as materials, so in-place updates in showMaterials reach it
     * once notifyDataChanged is called.
     */
    private MaterialAdapter2 adapter;

    /**
     * Created once and never reassigned, so it stays non-null and the adapter keeps seeing its
     * current contents.
     */
    private List<MaterialAllData> materials = new ArrayList<>();

    private String classId;
    private String grade;
    private String className;
    /**
     * Read as an int from the Booksid extra, 0 when absent, and handed to the adapter as text to
     * mark the book in use.
     */
    private int booksId;

    @Override
    @NonNull
    protected BooksPresenter createPresenter() {
        return new BooksPresenter(getPresenterView(), presenterContext);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_material_setting);

        titleTv.setText("教材设置");
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        booksId = intent.getIntExtra("Booksid", 0);
        grade=intent.getStringExtra("Grade");
        classId=intent.getStringExtra("ClassId");
        className=intent.getStringExtra("Class");


        materialListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaterialAdapter2(materials);
        materialListView.setAdapter(adapter);
        // The adapter takes the id as a string, so 12 becomes "12".
        adapter.setSelectedBookId(String.valueOf(booksId));
        adapter.setListener(new MaterialChangeListener());

        ((BooksPresenter) presenter).loadMaterials(grade);
    }

    /**
     * Clears and refills the shared list instead of replacing it, which keeps the adapter's
     * reference valid; an empty result leaves an empty list on screen.
     */
    @Override
    public void showMaterials(List<MaterialAllData> materials) {
        if (this.materials != null){
            this.materials.clear();
            this.materials.addAll(materials);
            adapter.notifyDataChanged();
        }
    }

    /**
     * A failed change leaves the screen open so the user can pick again.
     */
    @Override
    public void onMaterialChanged(boolean success) {
        if (success){
            RxEventBus.post(new EventRefreshClassList());
            finish();
        }
    }

    @OnClick({R.id.title_back_btn})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back_btn) {
            finish();

        }
    }


    /**
     * Confirmation sends the tapped material's own book id, not booksId. Only the confirm listener
     * is set here, so dismissing the dialog any other way sends no request.
     */
    class MaterialChangeListener implements MaterialAdapter2.OnMaterialClickListener {
        @Override
        public void onMaterialClick(final MaterialAllData material, String materialName) {
            SimpleTipsDialog dialog = new SimpleTipsDialog(ChangeMaterialActivity.this);
            dialog.setButtonText(getString(R.string.change), getString(R.string.btn_cancle));
            dialog.setButtonLayout(SimpleTipsDialog.ButtonLayout.BTN_LAYOUT_NORMAl);
            // The name shown in the list is formatted into the tips template.
            dialog.setTitleAndContent(getString(R.string.change_material_title), String.format(getString(R.string.change_material_tips), materialName));
            dialog.setListener(new SimpleTipsDialog.SureListener() {
                @Override
                public void onSure() {
                    ((BooksPresenter) presenter).addMaterial(classId,material.getBooksid(), grade, className);
                }
            });
            dialog.show();
        }
    }
}
