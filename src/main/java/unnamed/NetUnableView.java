/*
 * Vertical white LinearLayout that inflates the core_net_unable layout into itself on
 * construction, and lets a caller attach its reload and back click handlers.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.seldevex.limi.limi_learn_teacherapp.R;

public class NetUnableView extends LinearLayout {

    public NetUnableView(Context context) {
        super(context);
        initView(context);
    }

    public NetUnableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetUnableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        LayoutInflater inflater = AppContext.getLayoutInflater();
        inflater.inflate(R.layout.core_net_unable, this);
    }

    /**
     * Call after construction; it finds tv_reload and iv_back in the inflated layout, so that
     * layout must contain both ids.
     */
    public void bindClickListeners(View.OnClickListener reloadLis, View.OnClickListener backLis) {
        findViewById(R.id.tv_reload).setOnClickListener(reloadLis);
        findViewById(R.id.iv_back).setOnClickListener(backLis);
    }
}
