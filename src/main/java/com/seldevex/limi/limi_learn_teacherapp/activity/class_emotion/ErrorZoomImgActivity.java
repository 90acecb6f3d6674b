/*
 * Full-screen image viewer. onCreate takes the image address from the "ImgUrl" intent extra and
 * has the shared ImageLoader display it in the zoomable view, passing LimiTeacherApplication.util
 * as the third argument. A tap anywhere on the image closes the activity.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.gloomyer.zoomimageview.ZoomImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldevex.limi.limi_learn_teacherapp.LimiTeacherApplication;
import com.seldevex.limi.limi_learn_teacherapp.R;

import unnamed.LoadingActivity;

public class ErrorZoomImgActivity extends LoadingActivity {

    @BindView(R.id.error_image)
    ZoomImageView zoomImageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_zoomimg);

        String url = getIntent().getStringExtra("ImgUrl");

        // If the extra is absent, getStringExtra yields null and that value is handed to
        // displayImage as is.
        ImageLoader.getInstance().displayImage(url, zoomImageView, LimiTeacherApplication.util);

        zoomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorZoomImgActivity.this.finish();
            }
        });
    }
}
