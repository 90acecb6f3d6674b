/*
 * Checks whether a millisecond timestamp is fewer than day_count whole days old.
 */
package unnamed;

import android.util.Log;

public class TimestampChecker
{
   public static final String logTag = "";

   public static boolean isWithinDays(long time_in_past, int day_count)
   {
      long currentTimestamp = System.currentTimeMillis();
      long oldTimestamp = time_in_past;
      long diffTimestamp = currentTimestamp - oldTimestamp;

      boolean isWithin = false;
      // Division truncates, so a 1.9-day gap counts as 1 and passes for day_count 2; a future time
      // gives a gap of zero or less.
      if ((diffTimestamp / (24*60*60*1000)) < day_count)
      {
          isWithin = true;
      }

      if(SystemPropertyReader.isDebugEnabled)
      {
          Log.d(logTag, isWithin+"; oldTimestamp: "+oldTimestamp+"; currentTimestamp"+System.currentTimeMillis());
      }

      return isWithin;
   }
}
