package com.seldevex.limi.limi_learn_teacherapp.activity.class_create;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.CreateClassResultData;
import com.seldevex.limi.limi_learn_teacherapp.bean.MaterialAllData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.BaseMvpActivity;
import unnamed.BooksPresenter;
import unnamed.EventObserver;
import unnamed.MaterialAdapter;
import unnamed.MaterialContract;
import unnamed.ToastUtil;

/**
 * Second step of creating a class: the textbooks of the chosen grade (extras GradeId, ClassId,
 * CreateClassName); tapping one creates the class with it and opens ClassCreateFinishActivity.
 */
public class CreateSecondStepActivity extends BaseMvpActivity<BooksPresenter> implements MaterialContract.MaterialView {
    private List<MaterialAllData> materials = new ArrayList<>();
    private MaterialAdapter adapter;
    private int gradeId;
    private int classId;

    @Override
    @NonNull
    protected BooksPresenter createPresenter() {
        return new BooksPresenter(getPresenterView(), presenterContext);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_setting);
        ((TextView) findViewById(R.id.title_center_tv)).setText(getString(R.string.create_class));
        findViewById(R.id.title_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gradeId = getIntent().getIntExtra("GradeId", 0);
        classId = getIntent().getIntExtra("ClassId", 0);
        RecyclerView listView = findViewById(R.id.material_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaterialAdapter(materials);
        adapter.setListener(new MaterialAdapter.MaterialClickListener() {
            @Override
            public void onMaterialClick(MaterialAllData data, String materialName) {
                createClass(data.getBooksid());
            }
        });
        listView.setAdapter(adapter);
        presenter.loadMaterials(String.valueOf(gradeId));
    }

    @Override
    public void showMaterials(List<MaterialAllData> data) {
        materials.clear();
        materials.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMaterialChanged(boolean success) {
    }

    private void createClass(String booksId) {
        ApiRequest.create(ApiRequest.TYPE_POST, "https://api-teacher.example/v1/class/api-create-class")
                .addParams("grade", gradeId, "class", classId, "booksid", booksId)
                .setResponseType(new TypeToken<CreateClassResultData>() {
                }.getType())
                .setTag(host)
                .execute(new EventObserver<CreateClassResultData>(getRequestCode()) {
                    @Override
                    public void onSuccess(CreateClassResultData data) {
                        super.onSuccess(data);
                        Intent intent = new Intent(CreateSecondStepActivity.this, ClassCreateFinishActivity.class);
                        intent.putExtra("CreateClassName", data != null && data.getClassname() != null
                                ? data.getClassname() : getIntent().getStringExtra("CreateClassName"));
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                    }
                }.setStartEnabled(true));
    }
}
