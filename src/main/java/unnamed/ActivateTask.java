/*
 * Builds an account "activate" request and posts it to the MessageHub handler as message 102. The
 * constructor captures the channel, account id and optional account type. run() packs them into a
 * MessageParams map when the task is executed. Any Throwable thrown while building or posting is
 * swallowed, so a failed request vanishes without a trace.
 */
package unnamed;

import android.os.Message;

class ActivateTask implements Runnable {
    final MessageHub client;
    final ChannelType service;
    final String accountId;
    final AccountInfo.AccountType type;

    ActivateTask(MessageHub client, ChannelType service, String accountId, AccountInfo.AccountType type) {
        this.client = client;
        this.service = service;
        this.accountId = accountId;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            MessageHub.MessageParams params = new MessageHub.MessageParams();
            params.values.put("apiType", SdkConstants.API_TYPE_ACCOUNT);
            params.values.put("domain", "account");
            params.values.put("service", service);
            params.values.put("action", "activate");
            params.values.put("accountId", accountId);
            // The "type" key is sent only when an account type was given, and it carries the enum
            // constant's name().
            if (type != null) {
                params.values.put("type", type.name());
            }
            Message.obtain(MessageHub.getHandler(), 102, params).sendToTarget();
        } catch (Throwable ignore) {
        }
    }
}
