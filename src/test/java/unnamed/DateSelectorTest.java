package unnamed;

import static org.junit.Assert.assertEquals;

import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The deadline picker hands back the day and minute it was set to, with seconds dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DateSelectorTest {

    @Test
    public void confirmReportsPickedMinute() {
        SoLoader.setInTestMode();
        DateSelector selector = new DateSelector(RuntimeEnvironment.getApplication(), DateSelector.Mode.ALL);
        final Date[] picked = new Date[1];
        selector.setListener(new DateSelector.Listener() {
            @Override
            public void onDateSelected(Date date) {
                picked[0] = date;
            }
        });
        selector.setDate(new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30, 59).getTime());
        selector.findViewById(android.R.id.button1).performClick();
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30).getTime(), picked[0]);
    }
}
