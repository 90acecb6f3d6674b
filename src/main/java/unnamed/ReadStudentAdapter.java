/*
 * Lists students for reading, cycling the rows through left, centre and right layouts. Each row
 * shows the name, followed by the student code in parentheses when there is one.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ReadData;

import java.util.List;

/**
 * description：朗读学生列表Adapter
 */
public class ReadStudentAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<ReadData> items;

    public ReadStudentAdapter(List<ReadData> items) {
        this.items = items;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReadData item = items.get(position);
        holder.setText(R.id.tv_name,item.realname);
        // TextUtils.isEmpty treats null and "" alike, so a student without a code gets a blank
        // field instead of "()".
        holder.setText(R.id.tv_stuno, TextUtils.isEmpty(item.student_code)?"":String.format("(%s)",item.student_code));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // 0左边 1中间 2右边
        if (viewType==0) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_left,null);
            holder=new ViewHolder(v1);
        } else if (viewType==1)
        {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_center,null);
            holder=new ViewHolder(v2);
        } else{
            View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_right,null);
            holder=new ViewHolder(v3);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Gives 0, 1, 2 in turn, which onCreateViewHolder maps to left, centre and right. For
        // example, position 7 gives 1, the centre layout.
        return position%3;
    }
}
