/*
 * Posts a page message with a caller-chosen apiType, the encoded page name, the channel and the
 * run time to MessageHub's handler, but only while MessageHub.enabled is set; errors are dropped.
 */
package unnamed;

import android.os.Message;

class PageEventTask implements Runnable {
    final MessageHub owner;

    final int apiType;
    final String pageName;
    final ChannelType service;

    PageEventTask(MessageHub owner, final int apiType, final String pageName, final ChannelType service) {
        this.owner = owner;
        this.apiType = apiType;
        this.pageName = pageName;
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // Checked when the task runs, not when it was created, so a change to the flag in
            // between decides whether the page is sent.
            if (MessageHub.enabled) {
                final MessageHub.MessageParams msg = new MessageHub.MessageParams();
                msg.values.put("apiType", this.apiType);
                msg.values.put("occurTime", String.valueOf(System.currentTimeMillis()));
                msg.values.put("pageName", this.pageName == null ? "" : Codec.encode(this.pageName));
                msg.values.put("service", this.service);
                final Message message = Message.obtain(MessageHub.getHandler(), 102, msg);
                message.sendToTarget();
            }
        } catch (final Throwable thr) {
        }
    }
}
