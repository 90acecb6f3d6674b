package unnamed;

import android.app.Activity;

final class PageEventTask2 implements Runnable
{
    final Platform platform;
    final Activity activity;

    PageEventTask2(Platform p,Activity a)
    {
        platform=p;
        activity=a;
    }

    public void run()
    {
        try
        {
            ApiClient.ApiRequest req=new ApiClient.ApiRequest();
            req.params.put("apiType",11);
            req.params.put("service",platform);
            // A null activity yields an empty page name.
            req.params.put("pageName",(this.activity!=null)? activity.getLocalClassName():"");
            // Sent as a String here, whereas TimestampEventTask puts a long.
            req.params.put("occurTime",String.valueOf(System.currentTimeMillis()));
            android.os.Message.obtain(ApiClient.getMessageHandler(),102,req).sendToTarget();
        }
        catch(Throwable e)
        {
        }
    }
}
