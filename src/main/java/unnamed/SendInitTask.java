package unnamed;

/**
 * Posts an apiType 1 "sendInit" request as message 102. There is no catch here, unlike the other
 * tasks.
 */
final class SendInitTask implements Runnable
{
    final Platform platform;

    SendInitTask(Platform plat)
    {
        platform=plat;
    }

    public void run()
    {
        ApiClient.ApiRequest req=new ApiClient.ApiRequest();
        req.params.put("apiType",1);
        req.params.put("action","sendInit");
        req.params.put("service",platform);
        android.os.Message.obtain(ApiClient.getMessageHandler(),102,req).sendToTarget();
    }
}
