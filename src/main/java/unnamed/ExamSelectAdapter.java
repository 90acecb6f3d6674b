package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ExamData;

import java.util.List;

/**
 * description：选择试卷
 */

public class ExamSelectAdapter extends ExamAdapter {

    public ExamSelectAdapter(Context context, List<ExamData> exams) {
        super(context, exams, true);
    }

    /**
     * Hides the same-type label and clears the checkbox on every bind, so a recycled row never
     * shows an earlier check.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setVisibility(R.id.tv_sametype,View.GONE);
        ((CheckBox) holder.getView(R.id.checkbox)).setChecked(false);
    }
}
