package unnamed;

/**
 * Same request shape as the register task but with action "login". It is posted as message 102,
 * and every Throwable is swallowed, so run() never throws.
 */
class AccountLoginTask implements Runnable
{
    final Platform platform;
    final String accountId;
    final Account.AccountKind accountType;
    final ApiClient apiClient;
    final String name;

    AccountLoginTask(ApiClient apiClient,Platform platform,String accountId,Account.AccountKind accountType,String name)
    {
        this.apiClient=apiClient;
        this.platform=platform;
        this.accountId=accountId;
        this.accountType=accountType;
        this.name=name;
    }

    public void run()
    {
        try
        {
            ApiClient.ApiRequest req=new ApiClient.ApiRequest();
            req.params.put("apiType",9);
            req.params.put("domain","account");
            req.params.put("action","login");
            req.params.put("service",platform);
            req.params.put("accountId",accountId);
            // A null kind or name omits its key instead of sending null.
            if(accountType!=null)
            {
                req.params.put("type",accountType.name());
            }
            if(name!=null)
            {
                req.params.put("name",name);
            }
            android.os.Message.obtain(ApiClient.getMessageHandler(),102,req).sendToTarget();
        }
        catch(Throwable err)
        {
        }
    }
}
