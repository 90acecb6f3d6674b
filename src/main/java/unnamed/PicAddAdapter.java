/*
 * Manages a grid of picked image paths plus an "add_pic" marker entry that stands for the add
 * button. It starts with only the marker. addPic inserts new paths at the front, which keeps the
 * marker last, and drops the marker once maxPics real paths are held. removePic is reached through
 * a confirmation dialog on a row's delete icon. It drops the path, puts the marker back at the
 * end, redraws the rows and reports to the PicListener. onBindViewHolder shows either the add
 * image or a square thumbnail, and attaches image clicks only when a listener is set.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.ViewPagerActivity;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class PicAddAdapter extends RecyclerView.Adapter<ViewHolder>{

    private Context context;
    private List<String> pics = new ArrayList<>();
    private PicListener listener;
    /**
     * -1 keeps the layout's own image size. Any other value sets both the width and the height,
     * and it is passed to LayoutParams unchanged, which measures in pixels.
     */
    private int imageSize = -1;
    /**
     * Number of real pictures allowed before the add entry disappears; only the three-argument
     * constructor changes it.
     */
    private int maxPics = 9;

    public PicAddAdapter(Context context) {
        this.context = context;
        // The marker is added at once, so a new adapter shows one row: the add button.
        pics.add("add_pic");
    }

    public PicAddAdapter(Context context, int imageDpSize) {
        this(context);
        this.imageSize = imageDpSize;
    }

    public PicAddAdapter(Context context, int imageDpSize, int maxPics) {
        this(context, imageDpSize);
        this.maxPics = maxPics;
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.item_addpic, parent, false);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Gives the picture view a square of imageSize on each side, replacing the layout's own
        // parameters.
        if(imageSize != -1) {
            ImageView ivPic = view.findViewById(R.id.iv_pic);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(imageSize, imageSize);
            ivPic.setLayoutParams(params);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final ImageView iv = holder.getImageView(R.id.iv_pic);
        final ImageView ivDelete = holder.getImageView(R.id.iv_delete);
        // When the marker is present it is always the last entry. A size of 1 means nothing is
        // picked yet, so the larger placeholder for a limit of 3 or 9 is shown. Other limits use
        // the regular add image.
        if(pics.contains("add_pic") && position >= pics.size() - 1) {
            // The add entry never shows a delete icon.
            ivDelete.setVisibility(View.GONE);
            if (pics.size() > 1) {
                holder.setImageResource(R.id.iv_pic, R.mipmap.bt_addpic);
            } else if(pics.size() == 1) {
                if (maxPics == 3) {
                    holder.setImageResource(R.id.iv_pic, R.mipmap.icon_add_pic_3);
                } else if (maxPics == 9) {
                    holder.setImageResource(R.id.iv_pic, R.mipmap.icon_add_pic_9);
                } else {
                    holder.setImageResource(R.id.iv_pic, R.mipmap.bt_addpic);
                }
            }

        } else {
            // A real path is decoded scaled and cropped to a square before it is shown.
            final String path = pics.get(position);
            iv.setImageBitmap(ImageUtils.cropToSquare(ImageUtils.decodeScaledBitmap(path)));
            ivDelete.setVisibility(View.VISIBLE);
            // Deleting asks for confirmation first; only onSure calls removePic.
            ivDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleTipsDialog dialog = new SimpleTipsDialog(context);
                    dialog.setButtonLayout(SimpleTipsDialog.ButtonLayout.BTN_LAYOUT_NORMAl);
                    dialog.setTitleAndContent(AppContext.getString(R.string.submit_delete_img), "");
                    dialog.setButtonText(AppContext.getString(R.string.submit), AppContext.getString(R.string.cancel));
                    dialog.setListener(new SimpleTipsDialog.OnSureListener() {
                        @Override
                        public void onSure() {
                            removePic(path);
                        }
                    });
                    dialog.show();
                }
            });
        }

        // Without a listener, no image clicks are attached, so neither adding nor previewing
        // responds.
        if(listener == null) {
            return;
        }
        // Tapping the marker asks the listener to add a picture. Tapping a real picture opens it
        // full screen.
        if(position == pics.size() - 1 && pics.contains("add_pic")) {
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick();
                }
            });
            ivDelete.setVisibility(View.GONE);
        } else {
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewPagerActivity.startSingle(context, pics.get(position));
                }
            });
        }
    }

    public void addPic(String localPath) {
        pics.add(0, localPath);
        // For example, with maxPics 9, adding the ninth path makes the size 10, which is 9 + 1, so
        // the marker is removed and 9 pictures remain.
        if(pics.size() >= maxPics + 1) {
            pics.remove("add_pic");
        }
        notifyDataSetChanged();
    }

    private void removePic(String path) {
        // Removes by value, so if the same path was added twice, only the first copy goes. The
        // marker is re-added only when it is missing, so there is never more than one.
        pics.remove(path);
        if(!pics.contains("add_pic")) {
            pics.add("add_pic");
        }
        notifyDataSetChanged();
        // The listener hears about the deletion after the list has already been redrawn.
        if(listener != null) {
            listener.onDeleteClick(path);
        }
    }

    public void setListener(PicListener listener) {
        this.listener = listener;
    }

    public interface PicListener {
        void onAddClick();
        void onDeleteClick(String path);
    }
}
