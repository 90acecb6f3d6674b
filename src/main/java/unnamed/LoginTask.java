/*
 * Posts an account login message to MessageHub's handler with what-code 102, holding the channel
 * and account id; unlike the event ids in CustomEventTask, the account id is not passed through
 * Codec. Failures are silently dropped.
 */
package unnamed;

import android.os.Message;

class LoginTask implements Runnable {
    final MessageHub owner;
    final ChannelType service;
    final String accountId;

    LoginTask(final MessageHub owner, final ChannelType service, final String accountId) {
        this.owner = owner;
        this.service = service;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        try {
            final MessageHub.MessageParams msg = new MessageHub.MessageParams();
            msg.values.put("apiType", SdkConstants.API_TYPE_ACCOUNT);
            msg.values.put("domain", "account");
            msg.values.put("action", "login");
            msg.values.put("service", this.service);
            msg.values.put("accountId", this.accountId);
            final Message message = Message.obtain(MessageHub.getHandler(), 102, msg);
            message.sendToTarget();
        } catch (final Throwable thr) {
        }
    }
}
