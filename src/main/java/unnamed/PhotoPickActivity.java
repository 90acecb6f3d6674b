package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * MVP screen that lets the user pick a photo from the album or take one with the camera (from the
 * photo popup); the chosen image's file path reaches onImageSelected with PICK_ALBUM or
 * PICK_CAMERA as its type.
 */
public abstract class PhotoPickActivity<V, P extends BasePresenter<V>> extends BaseMvpActivity<P> {
    public static final int PICK_ALBUM = 1;
    public static final int PICK_CAMERA = 2;
    private static final int REQUEST_ALBUM = 3001;
    private static final int REQUEST_CAMERA = 3002;

    public abstract void onImageSelected(String path, int type);

    protected void observe(Class c, SubscriberCallback callback) {
        subscribeEvent(c, callback);
    }

    protected void subscribe(Class c, SubscriberCallback callback) {
        subscribeEvent(c, callback);
    }

    public void showPhotoPopup(View anchor) {
        final PhotoPopupWindow[] popup = new PhotoPopupWindow[1];
        popup[0] = new PhotoPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup[0].dismiss();
                openGallery();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup[0].dismiss();
                openCamera();
            }
        });
        popup[0].showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void pickFromAlbum() {
        openGallery();
    }

    public void takePhoto() {
        openCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            String path = pathOf(data.getData());
            if (path != null) {
                onImageSelected(path, PICK_ALBUM);
            }
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            // Without an output file the camera returns its picture in the "data" extra.
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                ToastUtil.showToastText(e.getMessage());
                return;
            }
            onImageSelected(file.getAbsolutePath(), PICK_CAMERA);
        }
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getPath();
    }
}
