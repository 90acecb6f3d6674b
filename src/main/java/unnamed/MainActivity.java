/*
 * A screen that only inflates the main layout; launch starts it from any Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.seldevex.limi.limi_learn_teacherapp.R;

public class MainActivity extends BaseActivity3 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Builds a plain explicit intent with no extras or flags added.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
