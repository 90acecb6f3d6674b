package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.notifydetail.NotifyDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.CompleteNotifyData;
import com.seldevex.limi.limi_learn_teacherapp.bean.NotifyData;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 1 of the publish history: the notices sent, by day. A notice opens its detail.
 */
public class PublishDetailFragment extends LifecycleFragment {
    private final List<NotifyData> rows = new ArrayList<>();
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_publish_page, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RowAdapter());
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/notice/api-notice-list")
                .setResponseType(new TypeToken<List<CompleteNotifyData>>(){}.getType()).setTag(scope)
                .execute(new EventObserver<List<CompleteNotifyData>>() {
                    @Override
                    public void onSuccess(List<CompleteNotifyData> days) {
                        rows.clear();
                        for (CompleteNotifyData day : days) {
                            NotifyData title = new NotifyData();
                            title.view_type = NotifyData.VIEWTYPE_TITLE;
                            title.day = day.day;
                            rows.add(title);
                            rows.addAll(day.ndata);
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
        return recyclerView;
    }

    class RowAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final NotifyData row = rows.get(position);
            if (row.view_type == NotifyData.VIEWTYPE_TITLE) {
                holder.setText(R.id.tv_title, row.day).setText(R.id.tv_info, "");
                holder.getItemView().setOnClickListener(null);
                return;
            }
            holder.setText(R.id.tv_title, row.classname + "：" + row.content).setText(R.id.tv_info, "已读" + row.read + "人");
            holder.getItemView().setOnClickListener(v -> NotifyDetailActivity.Companion.start(v.getContext(), String.valueOf(row.noticeid)));
        }
    }
}
