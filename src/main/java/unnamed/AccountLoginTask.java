/*
 * Builds an account login request as a MessageHub.MessageParams map and, when run, posts it to
 * MessageHub's handler as message code 102. The request is handled later on that handler's thread.
 * Any Throwable while building or posting is swallowed.
 */
package unnamed;

class AccountLoginTask implements Runnable
{
    final ChannelType platform;
    final String accountId;
    final AccountInfo.AccountType accountType;
    final MessageHub apiClient;
    final String name;

    AccountLoginTask(MessageHub apiClient,ChannelType platform,String accountId,AccountInfo.AccountType accountType,String name)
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
            MessageHub.MessageParams req=new MessageHub.MessageParams();
            req.values.put("apiType",SdkConstants.API_TYPE_ACCOUNT);
            req.values.put("domain","account");
            req.values.put("action","login");
            req.values.put("service",platform);
            req.values.put("accountId",accountId);
            // The type and name keys are added only when a value is given, so a null account type
            // or name leaves the key out of the request instead of storing null.
            if(accountType!=null)
            {
                req.values.put("type",accountType.name());
            }
            if(name!=null)
            {
                req.values.put("name",name);
            }
            android.os.Message.obtain(MessageHub.getHandler(),102,req).sendToTarget();
        }
        catch(Throwable err)
        {
        }
    }
}
