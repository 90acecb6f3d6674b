package unnamed;

import android.os.Message;

/**
 * Posts an account register as message 102. Unlike login, apply and activate, it never sends a
 * type. Exceptions are swallowed.
 */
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
            params.map.put("apiType", 9);
            params.map.put("domain", "account");
            params.map.put("service", service);
            params.map.put("action", "register");
            params.map.put("accountId", accountId);
            Message.obtain(MessageHub.getHandler(), 102, params).sendToTarget();
        } catch (Throwable ignore) {
        }
    }
}
