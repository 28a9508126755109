/*
 * Keeps one xSocket TCP connection to the message server and exchanges length-prefixed text
 * packets. Connecting, sending and closing are posted to a private worker thread. The xSocket
 * connect, data and disconnect callbacks become messages for TaskHandler, which calls the
 * listeners on the thread that constructed the client. Incoming bytes are appended to mPendingData
 * and split into complete packets by parseByte, and a trailing partial packet waits for the next
 * read.
 */
package com.common.livestream.msg;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.common.livestream.log.XCLog;
import com.common.livestream.utils.XCToast;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.channels.ClosedChannelException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.xsocket.connection.IConnectHandler;
import org.xsocket.connection.IDataHandler;
import org.xsocket.connection.IDisconnectHandler;
import org.xsocket.connection.INonBlockingConnection;
import org.xsocket.connection.NonBlockingConnection;

public class MessageClient implements IConnectHandler, IDataHandler,
		IDisconnectHandler {
	private static final String TAG = "MessageClient";
	private static final int MSG_ONCONNECT = 17;
	private static final int MSG_ONDATARECIEVE = 18;
	private static final int MSG_ONDISCONNECT = 19;
	private static final int PACKET_HEAD_LEN = 4;

	private TaskHandler mUIHandler;// 处理连接成功、接收到服务端发来信息、断开连接等操作
	private NonBlockingConnection mNonBlockingConnection;
	private OnDataReceiveListener mOnMessageReceiveListener;
	private OnServerConnectListener mOnServerConnectListener;
	private byte[] mPendingData = new byte[0];// 上次未读完整的packet字节

	private HandlerThread mWorkHandlerThread;
	private Handler mWorkHandler;// 处理发送信息、连接服务端、断开服务端连接等操作

	/**
	 * Must be constructed on a thread with a Looper, because TaskHandler binds to the current
	 * thread's Looper.
	 */
	public MessageClient() {
		this.mUIHandler = new TaskHandler(
				new WeakReference<MessageClient>(this));
		this.mWorkHandlerThread = new HandlerThread("MessageClientWorkThread");
		mWorkHandlerThread.start();
		this.mWorkHandler = new Handler(mWorkHandlerThread.getLooper());
	}

	public void setOnServerConnectListener(
			OnServerConnectListener mOnServerConnectListener) {
		this.mOnServerConnectListener = mOnServerConnectListener;
	}

	public void setOnDataReceiveListener(
			OnDataReceiveListener mOnMessageReceiveListener) {
		this.mOnMessageReceiveListener = mOnMessageReceiveListener;
	}

	public void connect() {
		mWorkHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					NonBlockingConnection con = new NonBlockingConnection(
							MessageConfig.MESSAGE_SERVER_HOST,
							MessageConfig.MESSAGE_SERVER_PORT,
							MessageClient.this);
					// The field is set only after the constructor succeeds, so a send processed
					// before then finds null and drops its message. Connect, send and disconnect
					// share one worker queue, so they run in the order they are called.
					mNonBlockingConnection = con;
				} catch (IOException e) {
					onDisconnect();
				}
			}
		});
	}

	public void disconnect() {
		mWorkHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mNonBlockingConnection != null) {
					try {
						mNonBlockingConnection.close();
					} catch (IOException e) {

					}
				}
			}
		});
		// Pending UI callbacks are dropped at once, while the close runs later on the worker
		// thread. A disconnect notice raised by that close can still arrive afterwards.
		mUIHandler.removeCallbacksAndMessages(null);
	}

	public void sendMsg(final String msg) {
		mWorkHandler.post(new Runnable() {
			@Override
			public void run() {
				XCLog.log(TAG, "send message------" + msg);
				if (mNonBlockingConnection != null) {
					try {
						// The header is the UTF-8 byte count written as an int, matching the
						// 4-byte prefix parseByte reads. It counts bytes, not chars: "héllo" sends
						// 6.
						mNonBlockingConnection.write(msg.getBytes("UTF-8").length);
						mNonBlockingConnection.write(msg, "UTF-8");
						// Flushes header and body together after both are buffered.
						mNonBlockingConnection.flush();
					} catch (BufferOverflowException e) {
						e.printStackTrace();
					} catch (ClosedChannelException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public boolean onConnect(INonBlockingConnection nonblockingconnection)
			throws IOException {
		XCLog.log(TAG, "connected");
		// Clearing leftover bytes stops a partial packet from an earlier connection from being
		// joined to new data.
		mPendingData = new byte[0];
		mUIHandler.sendEmptyMessage(MSG_ONCONNECT);
		return true;
	}

	@Override
	public boolean onDisconnect(INonBlockingConnection nonblockingconnection)
			throws IOException {
		// A closed connection is reported the same way as a connect that threw an IOException.
		onDisconnect();
		return false;
	}

	private void onDisconnect() {
		mUIHandler.sendEmptyMessage(MSG_ONDISCONNECT);// 没有尝试重连
		XCLog.log(TAG, "disconnected");
	}

	@Override
	public boolean onData(INonBlockingConnection nonblockingconnection)
			throws IOException {

		try {
			Message message;
			// Reads only what has already arrived. A packet split across two reads is kept and
			// completed by the next read.
			int available = nonblockingconnection.available();// 获取可读字节数
			// With no readable bytes there is nothing to parse, and mPendingData is left as it
			// was.
			if (available <= 0)
				return false;
			byte[] received = nonblockingconnection.readBytesByLength(available);
			// The unparsed tail of the previous read goes first. For example, 3 pending bytes plus
			// 10 received make a 13-byte buffer in that order.
			byte[] data = Arrays.copyOf(mPendingData, mPendingData.length + received.length);
			System.arraycopy(received, 0, data, mPendingData.length, received.length);

			// Logs the whole buffer, length headers included, decoded with the platform default
			// charset.
			XCLog.log(TAG, "recieve message------" + new String(data));

			List<String> msgList = parseByte(data);

			for (String msg : msgList) {
				// Zero-length packets decode to "" and are skipped, so listeners never receive
				// empty messages.
				if (!TextUtils.isEmpty(msg)) {
					message = mUIHandler.obtainMessage(MSG_ONDATARECIEVE, msg);
					mUIHandler.sendMessage(message);
				}
			}

			return true;

		} catch (BufferUnderflowException e) {
			XCLog.log(TAG, e.getMessage());
		} catch (IOException e) {
			XCLog.log(TAG, e.getMessage());
		}

		// Underflow and IO errors are logged, and the method then returns true just as it does on
		// success.
		return true;
	}

	/**
	 * 给服务端发的消息是分 packet，每个packet的 前4个字节为 消息内容长度
	 * 所以服务端传过来的数据是 消息内容长度 值加上消息内容的字节数组， 解析传过来的数据，递归得到 几条消息内容 的列表
	 */
	private List<String> parseByte(byte[] data) {
		// Packets are collected in arrival order and delivered in that order.
		List<String> list = new LinkedList<String>();
		parseByte(data, 0, list);
		return list;
	}

	private void parseByte(byte[] data, int index, List<String> list) {
		// Stops at the first truncated header or body and keeps it for the next read. Earlier
		// complete packets are still returned.
		mPendingData = new byte[0];
		while (index >= 0 && index < data.length) {
			// With fewer than 4 bytes left the header is incomplete, so those bytes are kept for
			// the next read.
			if (data.length - index < PACKET_HEAD_LEN) {
				mPendingData = Arrays.copyOfRange(data, index, data.length);
				return;
			}
			int len = bytesToInt(data, index);
			index += PACKET_HEAD_LEN;
			// A header with its top bit set reads as negative. Parsing stops there and the rest of
			// the buffer is dropped, since mPendingData was reset to empty.
			if (len < 0)
				return;
			// Example: the buffer 00 00 00 05 "hello" 00 00 00 03 "a" yields "hello". The last
			// packet needs 3 body bytes but has 1, so its 5 bytes, header included, are saved.
			if (len > data.length - index) {
				mPendingData = Arrays.copyOfRange(data, index - PACKET_HEAD_LEN, data.length);
				return;
			}
			// Decodes with the platform default charset, which is UTF-8 on Android.
			list.add(new String(data, index, len));
			index += len;
		}
	}

	private int bytesToInt(byte[] bytes, int index) { // 高位在前，低位在后
		// Example: 00 00 01 02 gives 258. Masking with 0xFF stops a byte such as 0x80 from
		// sign-extending to -128 and filling the upper bits.
		return (bytes[index] & 0xFF) << 24 | (bytes[index + 1] & 0xFF) << 16
				| (bytes[index + 2] & 0xFF) << 8 | (bytes[index + 3] & 0xFF);
	}

	/**
	 * 处理建立连接，接收数据，断开连接
	 */
	private static class TaskHandler extends Handler {

		/**
		 * Holds the client weakly, so a queued message does not keep it alive. Once the client is
		 * collected, messages are ignored.
		 */
		private WeakReference<MessageClient> weak;

		private TaskHandler(WeakReference<MessageClient> weak) {
			this.weak = weak;
		}

		@Override
		public void handleMessage(Message msg) {
			MessageClient client = null;
			if (weak == null || (client = weak.get()) == null) {
				return;
			}
			String s;
			switch (msg.what) {
			case MSG_ONCONNECT:
				XCToast.debugShowToast("连接成功");
				if (client.mOnServerConnectListener != null) {
					client.mOnServerConnectListener.onConnect();
				}
				break;
			case MSG_ONDATARECIEVE:
				// obj is the non-empty packet string placed there by onData.
				s = (String) msg.obj;
				XCToast.debugShowToast(s);
				if (client.mOnMessageReceiveListener != null) {
					client.mOnMessageReceiveListener.onDataReceive(s);
				}
				break;
			case MSG_ONDISCONNECT:
				XCToast.debugShowToast("断开连接");
				if (client.mOnServerConnectListener != null) {
					client.mOnServerConnectListener.onDisconnect();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 数据的回调
	 */
	public interface OnDataReceiveListener {
		/**
		 * Called on the client's creating thread once per non-empty packet, in arrival order.
		 */
		public void onDataReceive(String msg);
	}

	/**
	 * 连接成功与断开时的回调
	 */
	public interface OnServerConnectListener {
		/**
		 * Called on the client's creating thread after the connection is established.
		 */
		public void onConnect();

		/**
		 * Also called when the initial connect throws, not only when an open connection closes.
		 */
		public void onDisconnect();
	}

}
