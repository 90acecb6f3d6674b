package unnamed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Root of the app's activities (SwipeBackActivity, BaseActivity2 and what extends them).
 * onSetup is the hook that runs once onCreate has finished its own work.
 */
public class CoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSetup();
    }

    protected void onSetup() {
    }
}
