/*
 * Binds each frequently missed question to a row: its number, how many students missed it, a
 * screenshot loaded through ImageLoader and a star image for its difficulty. Three tappable areas
 * report to one ItemActionListener, and the arguments it receives depend on the ClickTarget, so
 * the listener decides what to open. Taps call the listener directly, so setListener must be given
 * one before rows can be tapped.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldevex.limi.limi_learn_teacherapp.LimiTeacherApplication;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.CommonErrorQListData;

import java.util.List;

/**
 * Lists frequently missed questions. Image and count taps go to the ItemActionListener, with a
 * ClickTarget naming the action.
 */
public class CommonErrorAdapter extends RecyclerView.Adapter<ViewHolder> {
    public enum ClickTarget {
        TO_BIGIMG, TO_REASONIMG, TO_DETAILLIST
    }
    private List<CommonErrorQListData> errorList;
    private ItemActionListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * For TO_BIGIMG and TO_REASONIMG the item is null and imgUrl holds the screenshot or prompt
     * image address; for TO_DETAILLIST the item is filled and imgUrl is empty.
     */
    public interface ItemActionListener {
        void onItemAction(CommonErrorQListData item, String imgUrl, ClickTarget target);
    }

    public CommonErrorAdapter(List<CommonErrorQListData> list) {
        this.errorList = list;
    }

    @NonNull
    public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.commonerror_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Both counts go into localized format strings. The missed count is joined with "" so it goes
     * in as text; for example, a stunum of 12 becomes "12" before formatting.
     */
    public void bindItem(@NonNull ViewHolder holder, int position) {
        final CommonErrorQListData item = errorList.get(position);
        holder.setText(R.id.exercise_num, String.format(AppContext.getString(R.string.exercise_num), item.getQid()));
        holder.setText(R.id.total_peonum, String.format(AppContext.getString(R.string.total_errornum), item.getStunum()+""));
        // The same screenshot address is what the large-image tap below sends, so both show the
        // same picture.
        ImageLoader.getInstance().displayImage(item.getScreen(), holder.getImageView(R.id.exercise_screen), LimiTeacherApplication.displayOptions);
        ImageView starImg =  (ImageView) holder.getView(R.id.hardlevel_img);
        // Only levels "1" to "5" set an image. Any other value, including null, clears the image.
        switch (item.getEasylevel() == null ? "" : item.getEasylevel()) {
            case "1":
                starImg.setImageDrawable(AppContext.getDrawable(R.mipmap.one_star));
                break;
            case "2":
                starImg.setImageDrawable(AppContext.getDrawable(R.mipmap.two_stars));
                break;
            case "3":
                starImg.setImageDrawable(AppContext.getDrawable(R.mipmap.three_stars));
                break;
            case "4":
                starImg.setImageDrawable(AppContext.getDrawable(R.mipmap.four_stars));
                break;
            case "5":
                starImg.setImageDrawable(AppContext.getDrawable(R.mipmap.five_stars));
                break;
            default:
                // Clearing here keeps a recycled row from showing the stars of the question it
                // held before.
                starImg.setImageDrawable(null);
                break;
        }

        // Each bind replaces the row's listeners, so the captured item is the one the row now
        // shows.
        holder.getImageView(R.id.exercise_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(null, item.getScreen(), ClickTarget.TO_BIGIMG);
            }
        });

        holder.getView(R.id.check_answer_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the prompt image, not the screenshot, for the reason view.
                listener.onItemAction(null, item.getScreen_prompt(), ClickTarget.TO_REASONIMG);
            }
        });

        holder.getView(R.id.total_peonum_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this target carries the whole item, which the detail list needs; the image
                // address is left empty.
                listener.onItemAction(item, "", ClickTarget.TO_DETAILLIST);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (errorList==null ? 0 : errorList.size());
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
