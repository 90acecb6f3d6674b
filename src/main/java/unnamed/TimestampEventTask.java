/*
 * When run, posts an apiType 10 request carrying the channel and the current time to MessageHub's
 * handler as message code 102, swallowing any error.
 */
package unnamed;

final class TimestampEventTask implements Runnable
{
    final ChannelType platform;

    TimestampEventTask(ChannelType p)
    {
        platform=p;
    }

    public void run()
    {
        try
        {
            MessageHub.MessageParams req=new MessageHub.MessageParams();
            req.values.put("apiType",10);
            // occurTime is stored here as a boxed long, not as the String that PageEventTask2
            // uses.
            req.values.put("occurTime",System.currentTimeMillis());
            req.values.put("service",platform);
            android.os.Message.obtain(MessageHub.getHandler(),102,req).sendToTarget();
        }
        catch(Throwable e)
        {
        }
    }
}
