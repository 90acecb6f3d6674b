package unnamed;

import android.content.Context;
import android.view.View;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ExamData;

import java.util.List;

/**
 * description：选择试卷
 */

public class ExamSelectAdapter extends ExamAdapter {

    public ExamSelectAdapter(Context context, List<ExamData> exams) {
        super(context, exams, true);
        // Every row starts unticked, as nothing is picked yet.
        for (ExamData exam : exams) {
            exam.selected = 0;
        }
    }

    /**
     * Hides the same-type label on every bind. The checkbox shows the exam's own selection, which
     * ExamAdapter restores without calling the select listener, so a tick survives a rebind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setVisibility(R.id.tv_sametype,View.GONE);
    }
}
