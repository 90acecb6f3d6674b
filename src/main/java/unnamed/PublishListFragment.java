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
import com.seldevex.limi.limi_learn_teacherapp.activity.EvalScheduleActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.ExamEvalDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.notifydetail.NotifyDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.CompleteEvalData;
import com.seldevex.limi.limi_learn_teacherapp.bean.EvalData;
import com.seldevex.limi.limi_learn_teacherapp.bean.SubEvalData;
import com.seldevex.limi.limi_learn_teacherapp.bean.SupplyNoticeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 0 of the publish history: the assessments sent, by day and class. A class row opens the task's
 * schedule (EvalScheduleActivity), a lesson row its results (ExamEvalDetailActivity), a supply row the
 * note sent with the task (NotifyDetailActivity).
 */
public class PublishListFragment extends LifecycleFragment {
    private final List<SubEvalData> rows = new ArrayList<>();
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_publish_page, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RowAdapter());
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/task/api-task-history")
                .setResponseType(new TypeToken<List<CompleteEvalData>>(){}.getType()).setTag(scope)
                .execute(new EventObserver<List<CompleteEvalData>>() {
                    @Override
                    public void onSuccess(List<CompleteEvalData> days) {
                        showRows(days);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
        return recyclerView;
    }

    /** One title row per day, then per task a class row, its lessons and its supply notes. */
    private void showRows(List<CompleteEvalData> days) {
        rows.clear();
        for (CompleteEvalData day : days) {
            SubEvalData title = new SubEvalData();
            title.view_type = SubEvalData.VIEWTYPE_TITLE;
            title.day = day.date;
            rows.add(title);
            for (EvalData task : day.list) {
                SubEvalData head = new SubEvalData();
                head.view_type = SubEvalData.VIEWTYPE_COMMON;
                head.classname = task.classname;
                head.endtime = task.endtime;
                head.tid = task.tid;
                rows.add(head);
                rows.addAll(task.list);
                for (SupplyNoticeData n : task.notice) {
                    SubEvalData supply = new SubEvalData();
                    supply.view_type = SubEvalData.VIEWTYPE_SUPPLY;
                    supply.task_id = n.task_id;
                    supply.supply_id = n.supply_id;
                    rows.add(supply);
                }
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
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
            final SubEvalData row = rows.get(position);
            View.OnClickListener click = null;
            if (row.view_type == SubEvalData.VIEWTYPE_TITLE) {
                holder.setText(R.id.tv_title, row.day).setText(R.id.tv_info, "");
            } else if (row.view_type == SubEvalData.VIEWTYPE_COMMON) {
                holder.setText(R.id.tv_title, row.classname).setText(R.id.tv_info, "截止时间：" + row.endtime);
                click = v -> EvalScheduleActivity.start(v.getContext(), row.tid);
            } else if (row.view_type == SubEvalData.VIEWTYPE_SUPPLY) {
                holder.setText(R.id.tv_title, "补充说明").setText(R.id.tv_info, "");
                click = v -> NotifyDetailActivity.Companion.start(v.getContext(), row.supply_id, row.task_id);
            } else {
                // notDoNum is shown only when someone has not done the lesson yet.
                holder.setText(R.id.tv_title, row.courseName + " " + row.getType())
                        .setText(R.id.tv_info, "0".equals(row.notDoNum) ? "" : row.notDoNum + "人未完成");
                click = v -> ExamEvalDetailActivity.start(v.getContext(), row.t_extid, row.is_type);
            }
            holder.getItemView().setOnClickListener(click);
        }
    }
}
