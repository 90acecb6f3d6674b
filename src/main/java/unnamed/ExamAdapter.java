/*
 * Lists exam questions, each with a screenshot, a number and difficulty stars. When constructed
 * with selectable true, each row also has a same-type link and a checkbox. Checking or unchecking
 * a box sets ExamData.selected to 1 or 0 and reports to the ExamSelectListener, but only while a
 * listener is set. The same-type link joins every listed qid with commas and opens
 * AddSameTypeActivity with the row's qid and that list. When selectable is false, those views are
 * hidden instead.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.AddSameTypeActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.ViewPagerActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.ExamData;

import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ViewHolder> {

    public interface ExamSelectListener {
        void onSelected(ExamData exam);
        void onDeselected(ExamData exam);
    }

    private Context context;
    private List<ExamData> exams;
    private ExamSelectListener selectListener;
    private boolean selectable;
    /**
     * Indexed by easylevel minus one, so "1" selects one_star and "5" selects five_stars.
     */
    private int[] starImages = new int[] {R.mipmap.one_star, R.mipmap.two_stars, R.mipmap.three_stars, R.mipmap.four_stars, R.mipmap.five_stars};

    public ExamAdapter(Context context, List<ExamData> exams, boolean selectable) {
        this.context = context;
        this.exams = exams;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so it must be non-null.
        return exams.size();
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.item_exam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ExamData curexam = exams.get(position);
        ImageView iv = holder.getImageView(R.id.iv_img);
        // Tapping the image opens the same screen URL full screen in ViewPagerActivity.
        ImageLoader.getInstance().displayImage(curexam.screen, iv);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPagerActivity.startSingle(context, curexam.screen);
            }
        });
        holder.setText(R.id.tv_examnum, String.format("题号:%s", curexam.qid));
        ImageView rb = (ImageView) holder.getView(R.id.rb_diffculty);
        try {
            // easylevel "1"–"5" maps to index 0–4. No clamp is applied here: out-of-range or
            // non-numeric values throw, the exception is swallowed, and the image is cleared.
            rb.setImageResource(starImages[Integer.valueOf(curexam.easylevel) - 1]);
        } catch (Exception e) {
            rb.setImageDrawable(null);
        }

        CheckBox cb = (CheckBox) holder.getView(R.id.checkbox);
        // selectable is fixed at construction, so the views hidden in the else branch never have
        // to be shown again for a reused row.
        if(selectable) {
            holder.getView(R.id.tv_sametype).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a comma-separated list of every qid in the adapter, then cuts the
                    // trailing comma. For example, qids 7 and 9 give "7,9," and then "7,9".
                    String qids = "";
                    for(ExamData e : exams) {
                        qids += e.qid + ",";
                    }
                    qids = qids.substring(0, qids.length() - 1);
                    AddSameTypeActivity.start(context, curexam.qid, qids);
                }
            });
            // The checked state is restored with no listener attached, so binding a recycled box
            // does not call onSelected or onDeselected.
            cb.setOnCheckedChangeListener(null);
            // The box state comes from curexam.isChecked(), so it follows the data rather than
            // whatever box a reused holder last showed.
            cb.setChecked(curexam.isChecked());
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // With no listener set, the box still toggles on screen, but selected is left
                    // unchanged and nothing is reported.
                    if(selectListener != null) {
                        if (checked) {
                            curexam.selected = 1;
                            selectListener.onSelected(curexam);
                        } else {
                            curexam.selected = 0;
                            selectListener.onDeselected(curexam);
                        }
                    }
                }
            });
        } else {
            // Hides the same-type link, the selected label and the checkbox for a read-only list.
            holder.setVisibility(R.id.tv_sametype, View.GONE);
            holder.setVisibility(R.id.tv_selected, View.GONE);
            cb.setVisibility(View.GONE);
        }
    }


    /**
     * Appends to the list the constructor received, so the caller's list grows as well. Every row
     * is then redrawn.
     */
    public void addExams(List<ExamData> exams) {
        this.exams.addAll(exams);
        notifyDataSetChanged();
    }

    public void setSelectListener(ExamSelectListener listener) {
        this.selectListener = listener;
    }
}
