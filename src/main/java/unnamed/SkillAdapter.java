/*
 * Shows one row per skill with its title and its percentage; a null list counts as empty.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.SkillData;

import java.util.List;

/**
 * description：技能Adapter
 */
public class SkillAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<SkillData> skills;
    public SkillAdapter(List<SkillData> skills) {
        this.skills = skills;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SkillData skill = skills.get(position);
        holder.setText(R.id.tv_name,skill.title);
        // per is joined as it stands with a percent sign, so 80 shows as "80%".
        holder.setText(R.id.tv_per,skill.per+"%");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = AppContext.getInflater().inflate(R.layout.item_skill,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return skills==null?0:skills.size();
    }
}
