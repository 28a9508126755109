/*
 * Builds a timeline of DNS lookups and socket connections from low-level event structs and keeps
 * it as one list of DnsRecord and SocketRecord objects. Producers call sendDnsMessage or
 * sendSocketMessage, which queue the event on a handler thread. These return false until start()
 * has created the handler, and DataMessageHandler routes each queued event back to handleDnsEvent
 * or handleSocketEvent. Each event is matched to an earlier record by scanning the list
 * newest-first by local port, socket id or SSL id. Entries with event type 2 are treated as socket
 * records, and events that match nothing are dropped with debug output. Times are microseconds
 * built from separate second and microsecond fields, and each record also stores its offset from
 * baseTime.
 */
package com.welvilio.netdata;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.welvilio.agent.android.net.backup.NetBackupRecorder;
import com.welvilio.agent.android.util.NamedHandlerThread;
import com.welvilio.config.AgentConfig;
import com.welvilio.dns.DnsRecord;
import com.welvilio.event.NetEvent;
import com.welvilio.agent.android.util.StringUtils2;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;
import com.welvilio.net.format.DnsEventData;
import com.welvilio.net.format.SocketEventData;
import com.welvilio.socket.SocketRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetDataHandler {
	private Logger logger = null;
	/**
	 * Holds DnsRecord and SocketRecord entries. It is appended to on the handler thread, and being
	 * copy-on-write lets getRecords callers iterate a stable snapshot meanwhile.
	 */
	private List records;
	private Handler handler;
	private HandlerThread handlerThread;
	/**
	 * The reference start time, in microseconds, for each new record's relative offset. start()
	 * seeds it from the config value scaled by 1000, and DNS events lower it when they begin
	 * earlier.
	 */
	private long baseTime;

	/**
	 * Creates the handler thread without starting it; start() does that.
	 */
	private NetDataHandler() {
		records = new CopyOnWriteArrayList();
		logger = LoggerFactory.getLogger();
		handlerThread = new NamedHandlerThread("ActivityHandler");
	}

	NetDataHandler(byte unused) {
		this();
	}

	/**
	 * Returns the newest open, non-SSL socket record whose socket id equals the argument. It
	 * serves type 26 SSL tagging.
	 */
	private SocketRecord findRecordByLocalPort(int localPort) {
		if (records == null) {
			return null;
		}
		// Scanning from the end returns the newest match, so a record opened later on a reused
		// port or id takes precedence over an older one.
		for (int i = records.size() - 1; i >= 0; i--) {
			NetEvent record = (NetEvent) records.get(i);

			if (record.getEventType() == 2) {
				if (((SocketRecord) record).isClosed()) {
					continue;
				}
				if (((SocketRecord) record).isSsl()) {
					continue;
				}

				if (((SocketRecord) record).getSocketId() == localPort) {
					return (SocketRecord) record;
				}
			}
		}

		return null;
	}

	/**
	 * Matches on both ids with zero as a wildcard and skips closed records. Every data, close and
	 * error event uses it.
	 */
	private SocketRecord findRecordByIds(int localPort, int socketId) {
		return findMatchingRecord(localPort, socketId, true);
	}

	/**
	 * Among open SSL-tagged records with the given sslId, the source port decides when it is
	 * positive, otherwise the socket id when it is positive, otherwise a zero pair accepts the
	 * first one. For example, with sslId 7, sourcePort 0 and socketId 5, the newest open SSL
	 * record with sslId 7 and socket id 5 is returned. Negative ids that are not both zero match
	 * nothing.
	 */
	private SocketRecord findSslRecord(int sslId, int sourcePort, int socketId) {
		if (records == null) {
			return null;
		}

		for (int i = records.size() - 1; i >= 0; i--) {
			NetEvent record = (NetEvent) records.get(i);

			if (record.getEventType() == 2) {
				if (((SocketRecord) record).isClosed()) {
					continue;
				}

				if (!((SocketRecord) record).isSsl()) {
					continue;
				}

				if (sslId == ((SocketRecord) record).getSslId()) {
					if (sourcePort > 0) {
						if (sourcePort == ((SocketRecord) record).getLocalPort()) {
							return (SocketRecord) record;
						}
						continue;
					} else if (socketId > 0) {
						if (socketId == ((SocketRecord) record).getSocketId()) {
							return (SocketRecord) record;
						}
						continue;
					} else if ((sourcePort == 0) && (socketId == 0)) {
						return (SocketRecord) record;
					}
				}
			}
		}

		// Reached only when no record matched. The message is printed only in debug mode.
		printDebug("SSLSocket sslId:" + sslId + ",socketId:" + socketId + ",sourcePort:" + sourcePort + ", has no ResultRecord. give up!");
		return null;
	}

	private SocketRecord findMatchingRecord(int localPort, int socketId,
			boolean ignoreClosedRecord) {
		if (records == null) {
			return null;
		}

		for (int i = records.size() - 1; i >= 0; i--) {
			NetEvent record = (NetEvent) records.get(i);

			if (record.getEventType() == 2) {
				// Passing false lets closed records match too. The refused-connect path uses this
				// so it does not create a duplicate record.
				if (ignoreClosedRecord
						&& ((SocketRecord) record).isClosed()) {
					continue;
				}

				// A zero id acts as a wildcard. For example, localPort 0 with socketId 42 returns
				// the newest record with socket id 42 on any port. When both ids are nonzero, both
				// must equal the record's.
				if ((localPort == 0) || (socketId == 0)) {
					if ((socketId == 0)
							&& (((SocketRecord) record).getLocalPort() == localPort)) {
						return (SocketRecord) record;
					}
					if ((localPort == 0)&& (((SocketRecord) record).getSocketId() == socketId)) {
						return (SocketRecord) record;
					}
					continue;
				}

				if ((((SocketRecord) record).getLocalPort() == localPort)&& (((SocketRecord) record).getSocketId() == socketId)) {
					return (SocketRecord) record;
				}
			}
		}

		return null;
	}

	public static String ipToString(long ip) {
		long first = ip & 0xFFL;
		long second = (ip & 0xFF00L) >> 8;
		long third = (ip & 0xFF0000L) >> 16;
		// 4278190080L equals 0xFF000000, the mask for the fourth octet.
		long fourth = (ip & 4278190080L) >> 24;

		long sip = (first << 24 | second << 16 | third << 8 | fourth);
		StringBuffer sb = new StringBuffer();
		sb.append(first);
		sb.append(".");
		sb.append(second);
		sb.append(".");
		sb.append(third);
		sb.append(".");
		sb.append(fourth);

		if (AgentConfig.ipDebug) {
			NetDataHandlerHolder.INSTANCE.logger.logDebug("ipHex : "+ Long.toHexString(sip) + " -- ipStr : " + sb.toString());
		}
		return sb.toString();
	}

	/**
	 * Writes to standard output rather than the Android log, and only while AgentConfig.debug is
	 * set.
	 */
	private static void printDebug(String msg) {
		if (AgentConfig.debug) {
			System.out.println("-------"+ msg);
		}
	}

	/**
	 * Returns the newest open, non-SSL socket record whose local port matches. Type 25 uses it to
	 * find the connection that becomes SSL.
	 */
	private SocketRecord findPendingRecordByPort(int port) {
		if (records == null) {
			return null;
		}

		for (int i = records.size() - 1; i >= 0; i--) {
			NetEvent record = (NetEvent) records.get(i);

			if (record.getEventType() == 2) {
				if (((SocketRecord) record).isClosed()) {
					continue;
				}

				if (((SocketRecord) record).isSsl()) {
					continue;
				}

				if (port == ((SocketRecord) record).getLocalPort()) {
					return (SocketRecord) record;
				}
			}
		}

		return null;
	}

	/**
	 * Completes the connect phase of an existing open record. With no remote IP and no error, the
	 * status becomes 652. If the record already has 652, the status is replaced by the error id
	 * and the duration recomputed. The remote IP is filled in only when the record had none.
	 */
	private void handleTcpConnectEnd(SocketEventData e) {
		int localPort = e.getLocalPort();
		int socketId = e.getSocketId();
		SocketRecord record = findMatchingRecord(localPort, socketId, true);

		if (record != null) {
			int errId = e.getErrCode();
			long endTime = e.getEnd_sec() * 1000000L + e.getEnd_usec();
			int targetIp = e.getRemoteIP();

			record.setConnectEnd(endTime, errId);

			// This check has to come before the 652 branch. Otherwise a first zero-IP success
			// would be overwritten at once.
			if ((targetIp == 0) && (errId == 0)) {
				record.setStatus(652);
			} else if (record.getStatus() == 652) {
				record.setStatus(errId);
				// The duration is the end time minus the record's start time, cast to int.
				int diff = (int) (endTime - record.getStartTime());
				record.setDuration(diff);
			}
			if ((record.getRemoteIp() == 0) && (targetIp != 0)) {
				record.setRemoteIp(targetIp);
			}
		} else {
			printDebug("Socket TcpConnectEnd, give up! socketId:" + socketId+ ",localPort:" + localPort);
		}
	}

	/**
	 * Builds a DnsRecord from a DNS event. Hostnames that are null, blank or on the ignore list
	 * are dropped.
	 */
	public final void handleDnsEvent(Object data) {
		if (data == null)
			return;

		DnsEventData e = (DnsEventData) data;

		if (AgentConfig.debug) {
			NetBackupRecorder.getInstance().addDnsEvent(e);
		}
		try {
			String hostName = e.getHostname();
			String[] cnames = null;
			String cname = "";

			if ((hostName == null) || (hostName.trim().length() == 0)) {
				return;
			}

			if (hostName != null && hostName.contains("CNAME:")) {
				// The CNAME list starts two characters past the first colon and drops the final
				// character. For example, "a.com(CNAME: b.net#c.net)" gives host "a.com" and
				// cnames ["b.net", "c.net"]. A CNAME hostname without "(" makes substring throw,
				// and the catch below then drops the event.
				cname = hostName.substring(hostName.indexOf(":") + 2,hostName.length() - 1);
				hostName = hostName.substring(0, hostName.indexOf("("));
				if (!"".equals(cname)) {
					cnames = cname.split("#");
				}
			}

			if (StringUtils2.isIgnoredHost(hostName)) {
				return;
			}

			long beginTime = e.getStart_sec() * 1000000L + e.getStart_usec();

			// The first event, or one that began earlier than the current base, becomes the new
			// base. That record's offset is then 0.
			if ((baseTime == 0) || (beginTime < baseTime)) {
				baseTime = beginTime;
			}

			if ((hostName == null) || (hostName.length() <= 0)) {
				return;
			}

			long endTime = e.getEnd_sec() * 1000000L + e.getEnd_usec();
			// Arguments are the absolute start, the offset from base, the duration, the host, the
			// IP and the error code, all times in microseconds.
			DnsRecord record = new DnsRecord(beginTime, beginTime - baseTime,endTime - beginTime, hostName, e.getIp(),e.getErrCode());

			e.getTid();
			e.getPid();
			e.getErrMsg();
			record.setBackground(e.isBackground());
			record.setCnames(cnames);
			// Logs the raw hostname, including any CNAME suffix.
			logger.logInfo("hostname:" + e.getHostname()+ ",cname:" + cname);
			records.add(record);
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
	}

	/**
	 * Must run before any event can be queued. HandlerThread.getLooper waits for the started
	 * thread's looper. The handler is created even when starting throws, for example on a second
	 * call, and the method returns true in every case.
	 */
	public final boolean start() {
		baseTime = (AgentConfig.getInstance().getBaseTime() * 1000L);
		try {
			handlerThread.start();
			logger.logInfo("Net started successed!");
		} catch (Exception e) {
			logger.logError("NetDataHandler startHandler", e);
		}
		handler = new DataMessageHandler(this, handlerThread.getLooper());
		return true;
	}

	/**
	 * what 0 routes to handleDnsEvent through DataMessageHandler. Returns false before start().
	 */
	final boolean sendDnsMessage(DnsEventData data) {
		if (handler == null) {
			return false;
		}
		Message message = handler.obtainMessage(0, data);
		return handler.sendMessage(message);
	}

	/**
	 * what 1 routes to handleSocketEvent.
	 */
	final boolean sendSocketMessage(SocketEventData data) {
		if (handler == null) {
			return false;
		}
		Message message = handler.obtainMessage(1, data);
		return handler.sendMessage(message);
	}

	/**
	 * HandlerThread.quit discards pending messages. After quit, further sends are refused by the
	 * dead looper.
	 */
	public final void stop() {
		if (handler != null) {
			handlerThread.quit();
		}
	}

	/**
	 * Applies one socket event. Connect types create records, while the other types update the
	 * record found by id.
	 */
	public final void handleSocketEvent(Object data) {
		if (data == null) {
			return;
		}

		SocketEventData e = null;
		try {
			e = (SocketEventData) data;

			if (AgentConfig.debug) {
				NetBackupRecorder.getInstance().addSocketEvent(e);
			}
			int errCode = e.getErrCode();

			// Error 113 events are logged and dropped before type dispatch, whatever their type.
			if (errCode == 113) {
				StringBuilder strb = new StringBuilder();
				strb.append("NetDataHandler").append(e.getSocketId()).append(",113 will return!");
				strb.append(" ErrorCode:").append(errCode).append("localPort").append(e.getLocalPort());
				strb.append(", targetIp:").append(e.getRemoteIP());
				strb.append(" , targetPort ").append(e.getRemotePort());
				strb.append(" type: ").append(e.getType());
				logger.logInfo(strb.toString());
				return;
			}
			int socketId;
			int localPort;
			int targetPort;
			int targetIp;
			switch (e.getType()) {
			// These types are ignored outright.
			case 0:
			case 1:
			case 10:
			case 11:
			case 16:
			case 17:
				return;
			case 2:
			case 3:
			case 24: {
				localPort = e.getLocalPort();
				targetPort = e.getRemotePort();
				targetIp = e.getRemoteIP();

				// A connect event is only recorded when local port, remote port and remote IP are
				// all known.
				if ((localPort == 0) || (targetPort == 0) || (targetIp == 0)) {
					return;
				}

				socketId = e.getSocketId();
				int type = e.getType();
				int connectErr = e.getErrCode();
				long startTime = e.getStart_sec() * 1000000L + e.getStart_usec();
				long endTime = e.getEnd_sec() * 1000000L + e.getEnd_usec();

				// A refused connect on ids that already have a record, even a closed one, only
				// updates an open phase-1 record's status and never adds a new record.
				if ((type == 3) && (connectErr > 0)) {
					SocketRecord existing = findMatchingRecord(localPort, socketId, false);
					if (existing != null) {
						if (!existing.isClosed() && existing.getPhase() == 1) {
							existing.setStatus(connectErr);
						}
						return;
					}
				}

				// a new connection on the same ids replaces the previous record
				SocketRecord previous = findRecordByIds(localPort, socketId);
				// The old record is marked closed, not removed, so lookups that skip closed
				// records now reach the new one.
				if (previous != null) {
					previous.setClosed();
					printDebug("Socket ResultRecordClosed, setClosed!");
				}

				int duration = (int) (endTime - startTime);
				int localIp = e.getLocalIP();

				// The offset is measured against baseTime, which a DNS event may have lowered
				// earlier.
				SocketRecord record = new SocketRecord(socketId, startTime, startTime - baseTime, duration,
						localIp, localPort, targetIp, targetPort);
				record.setBackground(e.isBackground());
				// Type 3 is recorded as refused, 24 as reset, and 2 as a normal connect end.
				if (type == 3) {
					record.onConnectRefused(endTime, connectErr);
				} else if (type == 24) {
					record.onConnectReset(endTime, connectErr);
				} else {
					record.setConnectEnd(endTime, connectErr);
				}
				records.add(record);
			}
				break;
			case 4:
			case 32: {
				// Types 4 and 32 complete the connect phase of an existing record instead of
				// creating one.
				handleTcpConnectEnd(e);
			}
				break;
			case 5:
			case 6:
			case 12:
			case 14:
			case 18:
			case 20: {
				socketId = e.getSocketId();
				localPort = e.getLocalPort();
				SocketRecord record = findRecordByIds(localPort, socketId);
				// Plain send data is kept only while the record's status is 0. SSL-tagged records
				// take their payload from type 30 instead, and such records are skipped without
				// any debug line.
				if (record != null && record.getStatus() == 0) {
					if (!record.isSsl()) {
						long startTime = e.getStart_sec() * 1000000L + e.getStart_usec();
						long endTime = e.getEnd_sec() * 1000000L + e.getEnd_usec();
						record.sendData(e.getTid(), startTime, endTime, e.getContent());
					}
				} else {
					byte[] contents = e.getContent();
					StringBuilder strBuilder = new StringBuilder();
					strBuilder.append("Socket TcpSendData, give up! may serversocket msg, socketid:").append(socketId);
					strBuilder.append(" local port:").append(localPort);
					strBuilder.append(" data size:");
					strBuilder.append(contents == null?0:contents.length);
					strBuilder.append(", errId:").append(e.getErrCode());
					printDebug(strBuilder.toString());
				}
			}
				break;
			case 7:
			case 8:
			case 13:
			case 15:
			case 19:
			case 21: {
				// A receive that fails with 111 is treated as the end of the connect attempt.
				if (errCode == 111) {
					printDebug("TCP_RECV Connection refused! errorCode 111, localPort:" + e.getLocalPort()
							+ " targetIp:" + e.getRemoteIP());
					handleTcpConnectEnd(e);
					break;
				}
				socketId = e.getSocketId();
				localPort = e.getLocalPort();
				SocketRecord record = findRecordByIds(localPort, socketId);
				// Unlike sends, receives are recorded whatever the record's status.
				if (record != null) {
					if (!record.isSsl()) {
						long startTime = e.getStart_sec() * 1000000L + e.getStart_usec();
						long endTime = e.getEnd_sec() * 1000000L + e.getEnd_usec();
						record.receiveData(e.getTid(), startTime, endTime, e.getContent());
					}
				} else {
					StringBuilder strBuilder = new StringBuilder();
					strBuilder.append("Socket TcpReceiveData, give up! socketid:").append(socketId);
					strBuilder.append(" local port:").append(localPort);
					printDebug(strBuilder.toString());
				}
			}
				break;
			case 30: {
				socketId = e.getSocketId();
				localPort = e.getLocalPort();
				targetPort = e.getRemotePort();
				e.getPid();

				// The event's socket id is used as the SSL id, its local port as the source port,
				// and its remote port fills the socket-id slot.
				SocketRecord sslRecord = findSslRecord(socketId, localPort, targetPort);

				if (sslRecord != null) {
					long beginTime = e.getStart_sec() * 1000000L + e.getStart_usec();
					long finTime = e.getEnd_sec() * 1000000L + e.getEnd_usec();
					sslRecord.sendData(e.getTid(), beginTime, finTime,e.getContent());
				}
			}
				break;
			case 31: {
				socketId = e.getSocketId();
				localPort = e.getLocalPort();
				targetPort = e.getRemotePort();
				e.getPid();

				SocketRecord sslRecord = findSslRecord(socketId, localPort, targetPort);

				if (sslRecord != null) {
					long beginTime = e.getStart_sec() * 1000000L + e.getStart_usec();
					long finTime = e.getEnd_sec() * 1000000L + e.getEnd_usec();
					sslRecord.receiveData(e.getTid(), beginTime, finTime, e.getContent());
				}
			}
				break;
			case 27:
			case 28:
			case 29: {
				socketId = e.getSocketId();
				localPort = e.getLocalPort();
				targetPort = e.getRemotePort();
				e.getPid();

				SocketRecord sslRecord = findSslRecord(socketId, localPort, targetPort);

				if (sslRecord != null) {
					long startTime = e.getStart_sec() * 1000000L + e.getStart_usec();
					long finTime = e.getEnd_sec() * 1000000L + e.getEnd_usec();
					int type = e.getType();
					// Type 27 records the handshake start, 28 its progress and 29 its end, each
					// with the event's error code.
					if (type == 27) {
						sslRecord.onSslStart(startTime, finTime, errCode);
					} else if (type == 28) {
						sslRecord.onSslProcess(startTime, errCode);
					} else if (type == 29) {
						sslRecord.onSslEnd(startTime, finTime, errCode);
					} else {
						logger.logInfo("NetDataHandler" + socketId + " 无效的SSLSocket 握手类型..");
					}
				} else {
					StringBuilder strbd = new StringBuilder();
					strbd.append("sslId:").append(socketId);
					strbd.append(", sourcePort:").append(localPort);
					strbd.append(",threadId:").append(e.getTid());
					strbd.append(", can not find tcp sslsocket record");
					printDebug(strbd.toString());
				}
			}
				break;
			case 9:
			case 23: {
				socketId = e.getSocketId();
				localPort = e.getLocalPort();
				SocketRecord record = findRecordByIds(localPort, socketId);

				if (record != null) {
					// The status reflects the phase at close time: phase 1 gives 652 and phase 3
					// gives 653. Other phases keep their status.
					if (record.getPhase() == 1) {
						record.setStatus(652);
					} else if (record.getPhase() == 3) {
						record.setStatus(653);
					}
					switch (e.getType()) {
					case 9: {
						int tid = e.getTid();
						int closeErr = e.getErrCode();
						long endTime = e.getEnd_sec() * 1000000L
								+ e.getEnd_usec();
						record.closeClient(tid, closeErr, endTime);

						StringBuilder strbd = new StringBuilder();
						strbd.append("Socket Client CloseData, socketId:").append(socketId);
						strbd.append(",localPort:").append(localPort);
						printDebug(strbd.toString());
					}
						break;
					case 23: {
						int tid = e.getTid();
						int closeErr = e.getErrCode();
						long endTime = e.getEnd_sec() * 1000000L + e.getEnd_usec();
						record.closeServer(tid, closeErr, endTime);

						StringBuilder strbd = new StringBuilder();
						strbd.append("Socket Server CLOSE_PEER CloseData, socketId:").append(socketId);
						strbd.append(",localPort:").append(localPort);
						strbd.append(",close time:").append((endTime - record.getStartTime()));
						printDebug(strbd.toString());
					}
						break;
					default: {
						StringBuilder strbd = new StringBuilder();
						strbd.append("Socket Server CloseData, socketId:").append(socketId);
						strbd.append(",localPort:").append(localPort);
						printDebug(strbd.toString());
					}
						break;
					}

				} else {
					printDebug("Socket CloseData, give up!");
				}
			}
				break;
			case 22: {
				socketId = e.getSocketId();
				localPort = e.getLocalPort();
				SocketRecord record = findRecordByIds(localPort, socketId);

				if (record != null) {
					int tid = e.getTid();
					int socketErr = e.getErrCode();
					byte[] error = e.getContent();
					long time = e.getEnd_sec() * 1000000L + e.getEnd_usec();
					// The event content bytes are passed along with the socket error.
					record.socketError(tid, socketErr, error, time);

					StringBuilder strbd = new StringBuilder();
					strbd.append("Socket SocketError, socketId:").append(socketId);
					strbd.append(",errorCode:").append(socketErr);
					printDebug(strbd.toString());
				} else {
					printDebug("Socket SocketError, give up! ");
				}
			}
				break;
			case 25:
			case 26: {
				socketId = e.getSocketId();
				localPort = e.getLocalPort();

				SocketRecord record = null;
				// Type 25 finds the record by local port and type 26 by socket id. Storing the
				// event's id as sslId lets later SSL events in types 27 to 31 find this record.
				if (e.getType() == 25) {
					record = findPendingRecordByPort(localPort);
				} else if (e.getType() == 26) {
					record = findRecordByLocalPort(localPort);
				}
				if (record != null) {
					record.markSsl(true);
					record.setSslId(socketId);
				} else {
					StringBuilder strbd = new StringBuilder();
					strbd.append("SSLSocket sslid:").append(socketId);
					strbd.append(", localPort:").append(localPort);
					strbd.append(" has not found ResultRecord!");
					printDebug(strbd.toString());
				}
			}
				break;

			default:
				// Unknown types are logged at info level, not only in debug mode.
				StringBuilder strbd = new StringBuilder();
				strbd.append("NetDataHandler 未知类型数据:").append(e.getSocketId());
				strbd.append("--type:").append(e.getType());
				strbd.append("---localPort:").append(e.getLocalPort());
				logger.logInfo(strbd.toString());
				break;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
	}

	/**
	 * Drops queued socket events (what 1) that have not been handled yet.
	 */
	final void cancelSocketMessages() {
		if (handler != null)
			handler.removeMessages(1);
	}

	/**
	 * Drops queued DNS events (what 0).
	 */
	final void cancelDnsMessages() {
		if (handler != null)
			handler.removeMessages(0);
	}

	/**
	 * Returns the live list, not a copy. Because it is copy-on-write, callers can iterate while
	 * the handler thread keeps appending.
	 */
	public final List getRecords() {
		return records;
	}
}
