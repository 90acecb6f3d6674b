/*
 * Shows the add-exercise screen: a RecyclerView list backed by an adapter, a back button that
 * closes the screen and a submit button that opens the photo picker popup from PhotoPickActivity.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.addexercises_service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.AddTestListItemData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddTestListAdapter;
import unnamed.BasePresenter;
import unnamed.ClassContract;
import unnamed.ClassPresenter;
import unnamed.PhotoPickActivity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class AddExerciseActivity extends PhotoPickActivity<ClassContract.View2, ClassPresenter> implements ClassContract.View2 {

    @BindView(R.id.addexercise_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.addtest_history_list)
    RecyclerView testListView;
    @BindView(R.id.date_text)
    TextView dateTv;

    private AddTestListAdapter adapter;
    private List<AddTestListItemData> testItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addexercise);
        requestPermissions();
    }

    @NonNull
    @Override
    protected BasePresenter newPresenter() {
        // The presenter gets this screen's request code and context provider, both supplied by the
        // base class.
        return new ClassPresenter(getRequestCode(), contextProvider);
    }


    /**
     * Fills testItems with four blank AddTestListItemData entries, hands them to the adapter and
     * attaches it to the RecyclerView with a vertical linear layout. It reads the bound
     * testListView, so it runs after setContentView.
     */
    private void requestPermissions() {
        for (int i = 0; i < 4; i++) {
            AddTestListItemData d = new AddTestListItemData();
            testItems.add(d);
        }
        adapter = new AddTestListAdapter(testItems);
        testListView.setLayoutManager(new LinearLayoutManager(this));
        testListView.setAdapter(adapter);
    }

    @OnClick({R.id.back_btn, R.id.submit_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.submit_btn:
                // The popup is anchored to the root view of the whole window, not only to this
                // layout.
                showPhotoPopup(rootLayout.getRootView());
                break;
        }
    }

    @Override
    public void onImageSelected(String imagePath, int selCount) {
    }
}
