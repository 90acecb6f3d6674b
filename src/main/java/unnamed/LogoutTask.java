/*
 * Builds an account "logout" request for one channel and posts it to the MessageHub handler as
 * message 102. Any Throwable is swallowed, so a failed request is dropped silently.
 */
package unnamed;

import android.os.Message;

class LogoutTask implements Runnable {
    final MessageHub client;
    final ChannelType service;

    LogoutTask(MessageHub client, ChannelType service) {
        this.client = client;
        this.service = service;
    }

    @Override
    public void run() {
        try {
            MessageHub.MessageParams params = new MessageHub.MessageParams();
            params.values.put("apiType", SdkConstants.API_TYPE_ACCOUNT);
            params.values.put("domain", "account");
            params.values.put("action", "logout");
            params.values.put("service", service);
            // There is no account id to send, so "accountId" is set to an empty string. No "type"
            // key is sent.
            params.values.put("accountId", "");
            Message.obtain(MessageHub.getHandler(), 102, params).sendToTarget();
        } catch (Throwable ignore) {
        }
    }
}
