/*
 * Shows each student's answer to one frequently missed question: the name, an optional student
 * code, the reason given, and a web view that loads the answer page for that answer log and
 * student. The page address is the base address plus logid and suid parameters, and it is passed
 * through ServerSetting.url before loading.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zenvenia.core.widget.X5WebView;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.CommonErrorDetailData;
import com.seldevex.limi.limi_learn_teacherapp.bean.ErrorDetailUserInfoData;

import java.util.List;

public class CommonErrorDetailAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<CommonErrorDetailData> detailList;
    /**
     * Ends with "&", so each row's parameters can be appended directly.
     */
    private String baseUrl = "https://question.tutor.example/index.php?r=h5/questionv2&";

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public CommonErrorDetailAdapter(List<CommonErrorDetailData> list) {
        this.detailList = list;
    }

    @NonNull
    public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getLayoutInflater().inflate(R.layout.commonerror_detail_listitem, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        CommonErrorDetailData item = detailList.get(position);
        // Every item must carry user info, because its code, name and uid are all read below.
        ErrorDetailUserInfoData info = item.getUserinfo();
        if (!StringUtil.isEmpty(info.getStudent_code())) {
            holder.setText(R.id.student_num, "("+info.getStudent_code()+")");
        } else {
            holder.setText(R.id.student_num, "");
        }
        holder.setText(R.id.student_name, info.getName());
        holder.setText(R.id.error_reason, item.getReason());
        X5WebView answerWebview = (X5WebView) holder.getView(R.id.commonerror_webview);
        // For example, a qlogid of 42 and a uid of 7 add "logid=42&suid=7" to the base.
        String webUrl = baseUrl + "logid=" + item.getQlogid() + "&suid=" + info.getUid();
        Log.i("app_teacher", " webUrl = " + webUrl);
        // Remote debugging of the page is switched on only when the app is built debuggable, and
        // only on API 19 and later, where the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            X5WebView.setWebContentsDebuggingEnabled((holder.itemView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        answerWebview.loadUrl(ServerSetting.url(webUrl));
    }

    @Override
    public int getItemCount() {
        return (detailList==null ? 0 : detailList.size());
    }
}
