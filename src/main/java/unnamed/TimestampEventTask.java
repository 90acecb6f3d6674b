package unnamed;

/**
 * Posts an apiType 10 request stamped with the current epoch milliseconds as a long. Failures are
 * swallowed.
 */
final class TimestampEventTask implements Runnable
{
    final Platform platform;

    TimestampEventTask(Platform p)
    {
        platform=p;
    }

    public void run()
    {
        try
        {
            ApiClient.ApiRequest req=new ApiClient.ApiRequest();
            req.params.put("apiType",10);
            req.params.put("occurTime",System.currentTimeMillis());
            req.params.put("service",platform);
            android.os.Message.obtain(ApiClient.getMessageHandler(),102,req).sendToTarget();
        }
        catch(Throwable e)
        {
        }
    }
}
