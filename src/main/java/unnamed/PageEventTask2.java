/*
 * When run, posts an apiType 11 request to MessageHub's handler as message code 102. The request
 * carries the channel and the activity's local class name, or an empty string when the activity is
 * null. Errors are swallowed.
 */
package unnamed;

import android.app.Activity;

final class PageEventTask2 implements Runnable
{
    final ChannelType platform;
    final Activity activity;

    PageEventTask2(ChannelType p,Activity a)
    {
        platform=p;
        activity=a;
    }

    public void run()
    {
        try
        {
            MessageHub.MessageParams req=new MessageHub.MessageParams();
            req.values.put("apiType",11);
            req.values.put("service",platform);
            req.values.put("pageName",(this.activity!=null)? activity.getLocalClassName():"");
            // occurTime is the current time in milliseconds stored as a String.
            req.values.put("occurTime",String.valueOf(System.currentTimeMillis()));
            android.os.Message.obtain(MessageHub.getHandler(),102,req).sendToTarget();
        }
        catch(Throwable e)
        {
        }
    }
}
