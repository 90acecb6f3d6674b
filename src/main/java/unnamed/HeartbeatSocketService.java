/*
 * Keeps a background TCP client alive inside an Android Service. onCreate starts a connector
 * thread, which opens the socket, starts a SocketReader thread and schedules heartbeatRunnable on
 * a Handler. The reader turns each chunk it reads into a local broadcast. sendMessage stamps
 * lastSendTime, so the heartbeat check writes only when nothing was sent during the last interval.
 * A failed heartbeat write stops the reader, closes the socket and starts a new connector, which
 * schedules the heartbeat again; onDestroy cancels the heartbeat and stops the reader.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * Keeps one TCP connection to SERVER_HOST:SERVER_PORT (as the server setting points it), turns what
 * it reads into local broadcasts, and sends HEARTBEAT_MESSAGE when nothing has been written for
 * HEARTBEAT_INTERVAL.
 */
public class HeartbeatSocketService extends Service {
    public static final String MESSAGE_ACTION = "com.zenvenia.lean.socket";
    public static final String ACTION_HEARTBEAT = "com.zenvenia.lean.socket.heart";
    private static final String TAG = "SocketService";
    public static final String SERVER_HOST = "203.0.113.10";
    public static final int SERVER_PORT = 8888;
    public static final String HEARTBEAT_MESSAGE = " {\"uid\":373012}";
    /**
     * 30 000 ms, used both as the delay between heartbeat checks and as the idle time after which
     * a heartbeat is written.
     */
    private static final long HEARTBEAT_INTERVAL = 30 * 1000;
    private LocalBroadcastManager dispatcher;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only used by starting it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "SocketService---------onCreate");
        // Connecting happens on its own thread because Socket.connect blocks and Android rejects
        // network calls on the main thread.
        SocketConnector connector = new HeartbeatSocketService.SocketConnector();
        connector.start();
        dispatcher = LocalBroadcastManager.getInstance(this);
    }

    /**
     * Returns true only when a socket is held, is open, its output is not shut down, and the write
     * and flush succeed; it returns false before the first successful connect, when socketRef is
     * still null. The bytes use the platform default charset.
     */
    public boolean sendMessage(String message) {
        Log.e(TAG, "socket进来发送数据");
        if (socketRef != null && socketRef.get() != null) {
            Log.e(TAG, "socket发送数据");
            Socket socket = socketRef.get();
            try {
                if (socket.isClosed() || socket.isOutputShutdown()) {
                    Log.e(TAG, "socket发送数据失败");
                    return false;
                }
                Log.e(TAG, "socket开始发送数据");
                OutputStream os = socket.getOutputStream();
                os.write(message.getBytes());
                os.flush();
                // Worked example: a send at 10 s after connecting means the check at 30 s sees 30
                // - 10 = 20 < 30 and writes nothing, while the check at 60 s sees 50 >= 30 and
                // sends a heartbeat.
                lastSendTime = System.currentTimeMillis();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    class SocketConnector extends Thread {
        @Override
        public void run() {
            super.run();
            initSocket();
        }
    }

    /**
     * Both failure branches still schedule the heartbeat check. That check finds no usable socket,
     * so sendMessage returns false and a new connector starts, which retries the connect once an
     * interval has passed without a successful write.
     */
    private void initSocket() {
        Log.e(TAG, "initSocket------初始化socket");
        try {
            Socket socket = new Socket();
            socket.connect(ServerSetting.socket(SERVER_HOST, SERVER_PORT));
            socketRef = new WeakReference<>(socket);
            reader = new SocketReader(socket);
            reader.start();
            handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL);
            Log.e(TAG, "initSocket------发送心跳包");
        } catch (UnknownHostException e) {
            e.printStackTrace();
            handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL);
        } catch (IOException e) {
            e.printStackTrace();
            handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL);
        }
    }


    private Handler handler = new Handler();
    // 超过间隔未发送数据时发送心跳包，失败则关闭连接并重新连接
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "发送心跳包啦");
            // lastSendTime starts at 0, so if no write has succeeded yet, the first check always
            // attempts a send.
            if (System.currentTimeMillis() - lastSendTime >= HEARTBEAT_INTERVAL) {
                Log.e(TAG, "发送心跳包啦开始执行啦");
                boolean isSuccess = sendMessage(HEARTBEAT_MESSAGE);
                if (!isSuccess) {
                    // This clears any pending copy, so after the reconnect only the copy posted by
                    // initSocket is left running.
                    handler.removeCallbacks(heartbeatRunnable);
                    if (reader != null) {
                        reader.shutdown();
                    }
                    closeSocket(socketRef);
                    (new SocketConnector()).start();
                    return;
                }
            }
            // Reposts itself every interval unless a reconnect was started.
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };


    class SocketReader extends Thread {
        private WeakReference<Socket> weakSocket;
        /**
         * shutdown also closes the socket, because a thread blocked in read would not look at this
         * flag until read returns; closing makes the blocked read throw.
         */
        private boolean running = true;

        public SocketReader(Socket socket) {
            weakSocket = new WeakReference<>(socket);
        }

        public void shutdown() {
            running = false;
            closeSocket(weakSocket);
        }

        @Override
        public void run() {
            super.run();
            Socket socket = weakSocket.get();
            if (socket != null) {
                try {
                    InputStream is = socket.getInputStream();
                    byte[] bytes = new byte[4096];
                    int length;
                    while (!socket.isClosed() &&
                            !socket.isInputShutdown() && running) {
                        // read blocks until at least one byte arrives, or returns -1 at end of
                        // stream.
                        length = is.read(bytes);
                        if (length == -1) {
                            // Closing the socket after the peer ends the stream makes the next
                            // heartbeat's sendMessage see isClosed and start a reconnect.
                            closeSocket(weakSocket);
                            return;
                        }
                        if (length > 0) {
                            // Each read becomes one broadcast, decoded with the default charset
                            // and trimmed.
                            String dispatchMessage = new String(Arrays.copyOf(bytes, length)).trim();
                            Log.e(TAG, dispatchMessage);
                            // Both sides are trimmed because HEARTBEAT_MESSAGE starts with a
                            // space. An echo of the heartbeat goes out as ACTION_HEARTBEAT with no
                            // extras; any other text goes out as MESSAGE_ACTION in the "message"
                            // extra.
                            if (dispatchMessage.equals(HEARTBEAT_MESSAGE.trim())) {
                                Intent intent = new Intent(ACTION_HEARTBEAT);
                                dispatcher.sendBroadcast(intent);
                            } else {
                                Intent intent = new Intent(MESSAGE_ACTION);
                                intent.putExtra("message", dispatchMessage);
                                dispatcher.sendBroadcast(intent);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private SocketReader reader;
    private WeakReference<Socket> socketRef;
    private long lastSendTime = 0;

    /**
     * Accepts a null reference, a cleared reference or an already closed socket without doing
     * anything, and only logs a close failure.
     */
    private void closeSocket(WeakReference<Socket> weakSocket) {
        if (weakSocket != null) {
            try {
                Socket socket = weakSocket.get();
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending heartbeat here means no reconnect is started after destruction;
        // reader.shutdown closes the current socket.
        handler.removeCallbacks(heartbeatRunnable);
        if (reader != null) {
            reader.shutdown();
        }
    }

}
