/*
 * When run, posts an apiType 1 "sendInit" request for the channel to MessageHub's handler as
 * message code 102. Unlike the other tasks, run does not catch exceptions, so they propagate out
 * of it.
 */
package unnamed;

final class SendInitTask implements Runnable
{
    final ChannelType platform;

    SendInitTask(ChannelType plat)
    {
        platform=plat;
    }

    public void run()
    {
        MessageHub.MessageParams req=new MessageHub.MessageParams();
        req.values.put("apiType",1);
        req.values.put("action","sendInit");
        req.values.put("service",platform);
        android.os.Message.obtain(MessageHub.getHandler(),102,req).sendToTarget();
    }
}
