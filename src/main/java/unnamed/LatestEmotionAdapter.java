/*
 * Binds each latest-emotion record to a form layout row, after stripping zero entries from the
 * record's last-three-times list.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.LatestEmotionData;
import com.seldevex.limi.limi_learn_teacherapp.widget.ColumFormLayout;

import java.util.List;

/**
 * description：最新情况
 */
public class LatestEmotionAdapter extends RecyclerView.Adapter<ViewHolder> {


    private List<LatestEmotionData> mList;

    public LatestEmotionAdapter(List<LatestEmotionData> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = AppContext.getInflater().inflate(R.layout.latest_emotion_listitem,parent,false);
        return new ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LatestEmotionData data = mList.get(position);
        List<Integer> allTimes = data.getLastThreeTimes();
        // 去掉为0的次数
        for (int i = allTimes.size() - 1;i >= 0;i--){
            if (allTimes.get(i) == 0){
                allTimes.remove(i);
            }
        }
        ColumFormLayout formLayout = (ColumFormLayout) holder.getView(R.id.emotion_formlayout);
        formLayout.setLayoutData(data);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }
}
