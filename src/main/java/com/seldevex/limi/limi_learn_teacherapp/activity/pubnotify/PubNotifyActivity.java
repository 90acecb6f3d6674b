package com.seldevex.limi.limi_learn_teacherapp.activity.pubnotify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.PubNotifySuccessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BasePresenter;
import unnamed.ImageUploader;
import unnamed.PhotoPickActivity;
import unnamed.PicAddAdapter;
import unnamed.ToastUtil;

/**
 * Writes a notice, with up to three pictures, to the classes chosen in SelClassActivity, then shows
 * PubNotifySuccessActivity.
 */
public class PubNotifyActivity extends PhotoPickActivity<Object, BasePresenter<Object>> {
    private final List<String> pics = new ArrayList<>();
    private PicAddAdapter photoAdapter;

    /** classIds and classNames are comma lists, as SelClassAdapter gives them. */
    public static void start(Context context, String classIds, String classNames) {
        Intent intent = new Intent(context, PubNotifyActivity.class);
        intent.putExtra("classids", classIds);
        intent.putExtra("classnames", classNames);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pubnotify);
        ((TextView) findViewById(R.id.title_center_tv)).setText("发布通知");
        findViewById(R.id.title_back_btn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_classnames)).setText("发送至：" + getIntent().getStringExtra("classnames"));
        RecyclerView images = (RecyclerView) findViewById(R.id.recyclerview_img);
        images.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PicAddAdapter(this, (int) getResources().getDimension(R.dimen.dp80), 3);
        photoAdapter.setListener(new PicAddAdapter.PicListener() {
            @Override
            public void onAddClick() {
                showPhotoPopup(findViewById(R.id.content_layout));
            }

            @Override
            public void onDeleteClick(String path) {
                pics.remove(path);
            }
        });
        images.setAdapter(photoAdapter);
        findViewById(R.id.bt_publish).setOnClickListener(v -> publish());
    }

    @Override
    public void onImageSelected(String path, int type) {
        pics.add(path);
        photoAdapter.addPic(path);
    }

    private void publish() {
        String content = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastText("请输入通知内容");
            return;
        }
        final String classNames = getIntent().getStringExtra("classnames");
        Map<String, String> params = new HashMap<>();
        params.put("classid", getIntent().getStringExtra("classids"));
        params.put("content", content);
        showLoadingDialog();
        ImageUploader.getInstance().uploadImages("notice_img", new ArrayList<>(pics),
                "https://api-teacher.example/v1/notice/api-send-notice", params, new ImageUploader.Callback() {
                    @Override
                    public void onSuccess(String data) {
                        runOnUiThread(() -> {
                            dismissLoadingDialog();
                            PubNotifySuccessActivity.Companion.start(PubNotifyActivity.this, classNames);
                            finish();
                        });
                    }

                    @Override
                    public void onError(String error) {
                        runOnUiThread(() -> {
                            dismissLoadingDialog();
                            ToastUtil.showToastText(error);
                        });
                    }
                });
    }
}
