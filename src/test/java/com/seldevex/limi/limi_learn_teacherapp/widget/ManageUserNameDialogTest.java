package com.seldevex.limi.limi_learn_teacherapp.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.seldevex.limi.limi_learn_teacherapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.App;

/**
 * The name dialog of the profile screen takes 2 to 4 Chinese characters and nothing else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ManageUserNameDialogTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        SoLoader.setInTestMode();
        RuntimeEnvironment.getApplication();
    }

    private void submit(String text) {
        ManageUserNameDialog dialog = new ManageUserNameDialog(RuntimeEnvironment.getApplication());
        dialog.setListener(new ManageUserNameDialog.OnNameResultListener() {
            @Override
            public void onResult(String name, String newName) {
                results.add(name + ":" + newName);
            }
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.update_name_edit)).setText(text);
        dialog.findViewById(R.id.dialog_sure).performClick();
        // ButterKnife takes the next click only after its re-enable step has run on the main looper.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void confirmsTrimmedChineseName() {
        submit(" 张三丰 ");
        assertEquals("[Confirm:张三丰]", results.toString());
    }

    @Test
    public void rejectsOtherNamesWithToast() throws InterruptedException {
        Thread.sleep(3100); // ToastUtil drops a toast that comes within 3 s of the last one (another test's)
        submit("张");
        submit("欧阳小明明");
        submit("Tom");
        assertTrue(results.isEmpty());
        assertEquals("请输入2-4个中文汉字", ShadowToast.getTextOfLatestToast());
    }
}
