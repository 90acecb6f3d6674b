/*
 * Builds an account "register" request from a channel and an account id. It posts the request to
 * the MessageHub handler as message 102. Any Throwable is swallowed, so a failed request is
 * dropped silently.
 */
package unnamed;

import android.os.Message;

class RegisterTask implements Runnable {
    final MessageHub client;
    final ChannelType service;
    final String accountId;

    RegisterTask(MessageHub client, ChannelType service, String accountId) {
        this.client = client;
        this.service = service;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        try {
            MessageHub.MessageParams params = new MessageHub.MessageParams();
            params.values.put("apiType", SdkConstants.API_TYPE_ACCOUNT);
            params.values.put("domain", "account");
            params.values.put("service", service);
            params.values.put("action", "register");
            // accountId is put in the map as given, including null. Unlike login or apply, this
            // request never sends a "type" key.
            params.values.put("accountId", accountId);
            Message.obtain(MessageHub.getHandler(), 102, params).sendToTarget();
        } catch (Throwable ignore) {
        }
    }
}
