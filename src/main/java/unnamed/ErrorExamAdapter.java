/*
 * Lists exam questions that students got wrong. Each row shows the question screenshot loaded
 * through Universal Image Loader, the question number, a difficulty star image, the stunum count
 * and a separator line. Tapping the screenshot opens ViewPagerActivity with that one image.
 * addExams appends more questions to the held list and redraws every row.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.ViewPagerActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.ExamData;

import java.util.List;

public class ErrorExamAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<ExamData> exams;

    public ErrorExamAdapter(Context context, List<ExamData> exams) {
        this.context = context;
        this.exams = exams;
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked here, so the constructor must receive a non-null list.
        return exams.size();
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.item_error_exam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ExamData curexam = exams.get(position);
        ImageView iv = holder.getImageView(R.id.iv_img);
        // The URL is in curexam.screen; the click handler below opens that same URL full screen.
        ImageLoader.getInstance().displayImage(curexam.screen, iv);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPagerActivity.startSingle(context, curexam.screen);
            }
        });
        // Shows qid after a fixed label, for example qid 12 gives "题号:12".
        holder.setText(R.id.tv_examnum, String.format("题号:%s", curexam.qid));
        ImageView rb = (ImageView) holder.getView(R.id.rb_diffculty);

        // easylevel 1–5 picks the matching star image; for example "3" gives index 2, three_stars.
        // Values below 1 clamp to one star. Values above 5 or non-numeric text throw, the
        // exception is swallowed, and the image is cleared.
        int[] stars = new int[] {R.mipmap.one_star, R.mipmap.two_stars, R.mipmap.three_stars, R.mipmap.four_stars, R.mipmap.five_stars};
        try {
            int index = Integer.parseInt(curexam.easylevel) - 1;
            if (index < 0) {
                index = 0;
            }
            rb.setImageResource(stars[index]);
        } catch (Exception e) {
            rb.setImageDrawable(null);
        }
        // Both error-count views are made visible on every bind, so the count is always shown.
        holder.setVisibility(R.id.tv_errornum, View.VISIBLE);
        holder.setVisibility(R.id.tv_error_num_text, View.VISIBLE);
        holder.setText(R.id.tv_errornum, curexam.stunum);
        // The last row makes its line INVISIBLE rather than GONE, which keeps the row height the
        // same as the others.
        if (position == exams.size() - 1) {
            holder.setVisibility(R.id.line, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.line, View.VISIBLE);
        }
    }


    /**
     * Appends to the same list object the constructor received, so the caller's list grows too.
     * All rows are then redrawn, not only the new range.
     */
    public void addExams(List<ExamData> exams) {
        this.exams.addAll(exams);
        notifyDataSetChanged();
    }

}
