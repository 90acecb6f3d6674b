package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.seldevex.limi.limi_learn_teacherapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.LoadingActivity;
import unnamed.ToastUtil;

/**
 * Crops a picked photo to the square of its middle for an avatar; the file's path comes back with
 * result code 2000 under "temp_path".
 */
public class CropImageActivity extends LoadingActivity {
    public static final int RESULT_CROPPED = 2000;
    private static final int SIZE = 300;
    private Bitmap square;

    public static void start(Activity activity, String path, int cropMode) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("crop_mode", cropMode);
        activity.startActivityForResult(intent, RESULT_CROPPED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        Bitmap picked = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        if (picked == null) {
            finish();
            return;
        }
        int side = Math.min(picked.getWidth(), picked.getHeight());
        square = Bitmap.createScaledBitmap(Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2,
                (picked.getHeight() - side) / 2, side, side), SIZE, SIZE, true);
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(square);
        findViewById(R.id.bt_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    ToastUtil.showToastText(e.getMessage());
                    return;
                }
                setResult(RESULT_CROPPED, new Intent().putExtra("temp_path", file.getAbsolutePath()));
                finish();
            }
        });
    }
}
