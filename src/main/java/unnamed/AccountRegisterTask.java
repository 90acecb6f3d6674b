package unnamed;

/**
 * Builds an account "register" request and posts it to the ApiClient message handler as message
 * 102. Any failure while building or sending is swallowed.
 */
class AccountRegisterTask implements Runnable
{
    final Platform platform;
    final String accountId;
    final Account.AccountKind accountType;
    final ApiClient apiClient;
    final String name;

    AccountRegisterTask(ApiClient apiClient,Platform platform,String accountId,Account.AccountKind accountType,String name)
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
            req.params.put("service",platform);
            req.params.put("action","register");
            req.params.put("accountId",accountId);
            // "type" holds the enum constant name. It and "name" are put only when non-null, so a
            // null value leaves the key out.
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
