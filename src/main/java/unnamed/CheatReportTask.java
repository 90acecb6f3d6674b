package unnamed;

import com.talkingdata.sdk.TDAntiCheatingService;

public class CheatReportTask implements Runnable
{
    final TDAntiCheatingService service;

    public CheatReportTask(TDAntiCheatingService paramTDAntiCheatingService)
    {
        this.service = paramTDAntiCheatingService;
    }

    @Override
    public void run()
    {
        // Any failure while building or posting the event is swallowed, so this runnable never
        // throws into the thread running it.
        try
        {
            MessageHub.MessageParams localEventData = new MessageHub.MessageParams();
            localEventData.values.put("eventType", Integer.valueOf(12));
            AntiCheatingHolder.getService().postEvent(localEventData);
            return;
        }
        catch (Throwable localThrowable)
        {
        }
    }
}
