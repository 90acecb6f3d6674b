/*
 * Handler on a given looper that forwards messages to a ConnectionState: a message with what 5
 * carrying a ChannelType triggers dispatch for that type, and every message then triggers flush.
 * Errors go to ErrorLogger2.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * @类描述：事件处理类
 * @注 释：通过 Handler 机制处理事件
 */
class EventHandler extends Handler {

	// 构造函数
    EventHandler(ConnectionState sender, Looper looper) {
        super(looper);
        this.owner = sender;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            if ((message.what == 5) && (message.obj != null) && (message.obj instanceof ChannelType)) {
                ChannelType channelType = (ChannelType) message.obj;
                owner.dispatch(channelType);
            }

            // Runs for every message, including ones with other what values or a wrong object
            // type.
            owner.flush();
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
    }

    // 当前管理器
    final ConnectionState owner;

}
