/*
 * Posts an apiType 3 message to MessageHub's handler with what-code 102, carrying the throwable
 * object itself rather than text, along with the channel and the run time; any failure while
 * posting is dropped.
 */
package unnamed;

import android.os.Message;

class ThrowableReportTask implements Runnable {
    final MessageHub owner;

    final Throwable throwable;
    final ChannelType service;

    ThrowableReportTask(MessageHub owner, final Throwable throwable, final ChannelType service) {
        this.owner = owner;
        this.throwable = throwable;
        this.service = service;
    }

    @Override
    public void run() {
        try {
            final MessageHub.MessageParams msg = new MessageHub.MessageParams();
            msg.values.put("apiType", 3);
            // The time is taken when the task runs, so it can trail the moment the throwable was
            // created.
            msg.values.put("occurTime", String.valueOf(System.currentTimeMillis()));
            msg.values.put("throwable", this.throwable);
            msg.values.put("service", this.service);
            final Message message = Message.obtain(MessageHub.getHandler(), 102, msg);
            message.sendToTarget();
        } catch (final Throwable thr) {
        }
    }
}
