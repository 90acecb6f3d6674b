/*
 * Works like the login task: the same keys are filled and only the action value differs. The whole
 * map travels as the Message's obj, and the request is handled only after run returns.
 */
package unnamed;

/**
 * Builds an account "register" request and posts it to the MessageHub handler as message
 * 102. Any failure while building or sending is swallowed.
 */
class AccountRegisterTask implements Runnable
{
    final ChannelType platform;
    final String accountId;
    final AccountInfo.AccountType accountType;
    final MessageHub apiClient;
    final String name;

    AccountRegisterTask(MessageHub apiClient,ChannelType platform,String accountId,AccountInfo.AccountType accountType,String name)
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
            req.values.put("service",platform);
            req.values.put("action","register");
            req.values.put("accountId",accountId);
            // The type key holds the enum constant's name, not the enum itself, and is left out
            // when accountType is null; name is optional in the same way.
            if(accountType!=null)
            {
                req.values.put("type",accountType.name());
            }
            if(name!=null)
            {
                req.values.put("name",name);
            }
            // Message.obtain takes a Message from Android's pool, and sendToTarget queues it on
            // the handler's looper, so sending happens asynchronously.
            android.os.Message.obtain(MessageHub.getHandler(),102,req).sendToTarget();
        }
        catch(Throwable err)
        {
        }
    }
}
