/*
 * Posts an account roleCreate message with the raw parameter and channel to MessageHub's handler
 * with what-code 102. Unlike the other tasks, run has no try block, so an exception while building
 * or sending reaches whatever executes the task.
 */
package unnamed;

import android.os.Message;

class RoleCreateTask implements Runnable {
    final MessageHub owner;
    final String parameter;
    final ChannelType service;

    RoleCreateTask(final MessageHub owner, final String parameter, final ChannelType service) {
        this.owner = owner;
        this.parameter = parameter;
        this.service = service;
    }

    @Override
    public void run() {
        final MessageHub.MessageParams msg = new MessageHub.MessageParams();
        msg.values.put("apiType", SdkConstants.API_TYPE_ACCOUNT);
        msg.values.put("domain", "account");
        msg.values.put("action", "roleCreate");
        msg.values.put("parameter", parameter);
        msg.values.put("service", this.service);
        final Message message = Message.obtain(MessageHub.getHandler(), 102, msg);
        message.sendToTarget();
    }
}
