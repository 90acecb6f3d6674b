/*
 * Static hooks for a page starting and ending on a channel. Each reports a page state through
 * EventReporter2 and queues a task on Codec: start queues a TimestampEventTask and end a
 * PageEventTask2. Page end on APP or APP_SQL schedules message 0 after 30 000 ms. Page start on
 * APP cancels it, so a quick move to the next page clears the pending message.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Message;

final class PageTracker
{
    private PageTracker()
    {
    }

    static void trackPageStart(Activity act,ChannelType plat)
    {
        try
        {
            if(plat.getName().equals("APP"))
            {
                // When the channel's last reported page state is "2", a SendInitTask is queued
                // before the new start is reported.
                if(EventReporter2.getLastPage(plat)!=null && EventReporter2.getLastPage(plat).equals("2"))
                {
                    Codec.execute(new SendInitTask(plat));
                }
                EventReporter2.reportPage("0",plat);
                MessageHub.getHandler().removeMessages(0);
                // an orientation change recreates the activity; it is not a real page change
                if((act!=null) && ((act.getChangingConfigurations() & ActivityInfo.CONFIG_ORIENTATION)==ActivityInfo.CONFIG_ORIENTATION))
                {
                    Logger.info("Ignore page changing during screen switch");
                    MessageHub.ignorePageChange=true;
                    // Returning here also skips the TimestampEventTask.
                    return;
                }
            }
            Codec.execute(new TimestampEventTask(plat));
        }
        catch(Throwable e)
        {
            ErrorLogger2.report(e);
        }
    }

    static void trackPageEnd(Activity act,ChannelType plat)
    {
        try
        {
            if(plat.getName().equals("APP") || plat.getName().equals("APP_SQL"))
            {
                EventReporter2.reportPage("1",plat);
                // Clearing before sending keeps at most one delayed message 0 queued, and its obj
                // carries the channel.
                MessageHub.getHandler().removeMessages(0);
                Message msg=Message.obtain();
                msg.obj=plat;
                msg.what=0;
                MessageHub.getHandler().sendMessageDelayed(msg,30000L);
            }
            Codec.execute(new PageEventTask2(plat,act));
        }
        catch(Throwable e)
        {
            ErrorLogger2.report(e);
        }
    }
}
