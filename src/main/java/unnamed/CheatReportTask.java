/*
 * Runnable that posts an event with eventType 12 through the service returned by
 * AntiCheatingHolder, swallowing any Throwable so no failure escapes run().
 */
package unnamed;

import com.talkingdata.sdk.TDAntiCheatingService;

public class CheatReportTask implements Runnable
{
    final TDAntiCheatingService service;

    public CheatReportTask(TDAntiCheatingService service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {
        try
        {
            MessageHub.MessageParams params = new MessageHub.MessageParams();
            params.values.put("eventType", Integer.valueOf(12));
            AntiCheatingHolder.getService().postEvent(params);
            return;
        }
        catch (Throwable ignored)
        {
        }
    }
}
