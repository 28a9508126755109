/*
 * Models one TCP connection from the native socket events. Connect, TLS and close callbacks move
 * phase, status and the end time, while sendData and receiveData parse the traffic. Plain traffic
 * is split into Http1Event messages, one in progress per direction, which join the requests or
 * responses queue once complete. A client preface switches the connection to HTTP/2; after that,
 * each side's Direction decodes frames into Http2Stream objects and queues a stream on its first
 * HEADERS frame.
 */
package com.welvilio.socket;

import com.welvilio.event.HttpEvent;
import com.welvilio.event.NetEvent;
import com.welvilio.hpack.Http2Context;
import com.welvilio.http.HttpRequestEvent;
import com.welvilio.http.HttpResponseEvent;
import com.welvilio.http1.Http1Event;
import com.welvilio.http2.FrameParser;
import com.welvilio.http2.Http2Stream;
import com.welvilio.model.NetState;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * One TCP connection the native hooks saw: its connect, TLS and close times (microseconds), and
 * the HTTP/1 messages or HTTP/2 streams read from the bytes sent and received on it. Phases: 1
 * connecting, 2 connected, 3 TLS handshake, 4 exchanging data.
 */
public final class SocketRecord extends NetEvent {
    /**
     * The HTTP/2 client connection preface; it is only recognized at the very start of one
     * sendData chunk.
     */
    private static final byte[] H2_PREFACE = "PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n".getBytes(Charset.forName("ISO-8859-1"));
    private final int socketId, localIp, localPort, targetPort;
    /**
     * status keeps an error code; socketError always overwrites it, while the close callbacks set
     * it only when none is stored.
     */
    private int remoteIp, duration, status, phase = 1, sslId;
    private long connectEndUs, sslStartUs, sslEndUs, endTimeUs;
    private boolean closed, ssl, http2, websocket, reported, processed, done;
    private String host;
    /**
     * Captured once, when the record is created, so it reflects the network at connect time.
     */
    private final NetState netState = NetState.current();
    private final Queue<HttpEvent> requests = new LinkedList<HttpEvent>();
    private final Queue<HttpEvent> responses = new LinkedList<HttpEvent>();
    private HttpEvent lastRequest;
    /**
     * The HTTP/1 request and response still being read; null between messages.
     */
    private Http1Event request, response;
    private final Direction out = new Direction(true), in = new Direction(false);

    public SocketRecord(int socketId, long startTimeUs, long offsetUs, int duration, int localIp, int localPort,
                        int remoteIp, int targetPort) {
        super(startTimeUs, offsetUs);
        this.socketId = socketId;
        this.duration = duration;
        this.localIp = localIp;
        this.localPort = localPort;
        this.remoteIp = remoteIp;
        this.targetPort = targetPort;
        // Until later events move it, the end time is the start plus the reported duration.
        this.endTimeUs = startTimeUs + duration;
    }

    @Override
    public int getEventType() { return 2; }
    public int getSocketId() { return socketId; }
    public int getLocalIp() { return localIp; }
    public int getLocalPort() { return localPort; }
    public int getTargetIp() { return remoteIp; }
    public int getRemoteIp() { return remoteIp; }
    public void setRemoteIp(int ip) { remoteIp = ip; }
    public int getTargetPort() { return targetPort; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getErrorCode() { return status; }
    public int getPhase() { return phase; }
    public void setDuration(int us) { duration = us; }
    public long getStartTime() { return startTimeUs; }
    public long getEndTime() { return endTimeUs; }
    public long getEndTimeUs() { return endTimeUs; }
    public int getDnsTimeUs() { return 0; }
    /**
     * Without a connect end the stored duration is used; e.g. start 1000000 and connect end
     * 1035000 give 35000.
     */
    public int getConnectTimeUs() { return connectEndUs > 0 ? (int) (connectEndUs - startTimeUs) : duration; }
    /**
     * Zero unless the handshake has an end after its start.
     */
    public int getSslTimeUs() { return sslEndUs > sslStartUs ? (int) (sslEndUs - sslStartUs) : 0; }
    public NetState getNetState() { return netState; }
    public boolean isClosed() { return closed; }
    public void setClosed() { close(endTimeUs); }
    public boolean isSsl() { return ssl; }
    public void markSsl(boolean ssl) { this.ssl = ssl; }
    public int getSslId() { return sslId; }
    public void setSslId(int id) { sslId = id; }
    /** An HTTP/2 connection, whose requests are HTTP/2 streams. */
    public boolean isHttps() { return http2; }
    public boolean isWss() { return websocket; }
    public String getHostName() { return host; }
    public String getDnsHost() { return host; }
    public Queue getRequestQueue() { return requests; }
    public Queue getResponseQueue() { return responses; }
    public HttpEvent getLastRequest() { return lastRequest; }
    /** A request still unfinished when the connection closed. */
    public HttpEvent getOrphanRequest() { return closed ? request : null; }
    public boolean isComplete() { return closed; }
    public boolean isReady() { return closed || !requests.isEmpty(); }
    public boolean isFinalized() { return done; }
    public void markDone() { done = true; }
    public void setReported(boolean b) { reported = b; }
    public void setProcessed(boolean b) { processed = b; }
    /** A connection to no known port carries nothing to report. */
    public boolean isDiscarded() { return targetPort == 0; }

    public void setConnectEnd(long endUs, int err) {
        connectEndUs = endUs;
        endTimeUs = Math.max(endTimeUs, endUs);
        // A failed connect keeps its phase; a successful one only moves phase 1 to 2, never back
        // from a later phase.
        if (err != 0) status = err; else if (phase == 1) phase = 2;
    }

    public void onConnectRefused(long endUs, int err) {
        setConnectEnd(endUs, err);
        close(endUs);
    }

    public void onConnectReset(long endUs, int err) {
        setConnectEnd(endUs, err);
        close(endUs);
    }

    public void onSslStart(long startUs, long endUs, int err) {
        ssl = true;
        phase = 3;
        sslStartUs = startUs;
        if (err != 0) status = err;
    }

    public void onSslProcess(long startUs, int err) {
        phase = 3;
        // Only the first step sets the start, so later steps keep the handshake's start time.
        if (sslStartUs == 0) sslStartUs = startUs;
        if (err != 0) status = err;
    }

    public void onSslEnd(long startUs, long endUs, int err) {
        sslEndUs = endUs;
        // A successful end returns to phase 2; a failed one stays at 3.
        if (err != 0) status = err; else phase = 2;
    }

    public void socketError(int tid, int err, byte[] message, long timeUs) {
        status = err;
        endTimeUs = Math.max(endTimeUs, timeUs);
    }

    public void closeClient(int tid, int err, long endUs) {
        // An error already stored from connect, TLS or socketError is kept.
        if (err != 0 && status == 0) status = err;
        close(endUs);
    }

    public void closeServer(int tid, int err, long endUs) {
        if (err != 0 && status == 0) status = err;
        close(endUs);
    }

    private void close(long endUs) {
        // Closing twice changes nothing; the first close fixes the end time.
        if (closed) return;
        closed = true;
        endTimeUs = Math.max(endTimeUs, endUs);
        // A response whose header is read but whose body is unfinished, such as one without
        // Content-Length, only reaches the queue here.
        if (response != null && response.getState().isHeaderDone()) {
            responses.add(response);
            response = null;
        }
    }

    public void sendData(int tid, long startUs, long endUs, byte[] data) {
        if (data == null || data.length == 0) return;
        phase = 4;
        endTimeUs = Math.max(endTimeUs, endUs);
        // Once HTTP/2 is seen, the preface bytes are cut off so the frame parser starts at the
        // first frame.
        if (!http2 && startsWith(data, H2_PREFACE)) {
            http2 = true;
            data = java.util.Arrays.copyOfRange(data, H2_PREFACE.length, data.length);
        }
        if (http2) {
            // Offsets passed on are microseconds from the connection start.
            out.read(data, startUs - startTimeUs, endUs - startTimeUs);
            return;
        }
        // A new request starts only when none is open or the last is complete, and the bytes look
        // like a request line; other bytes continue the current one.
        if ((request == null || request.getState().isComplete()) && HttpRequestEvent.isRequestStart(data)) {
            request = new HttpRequestEvent(startUs - startTimeUs, endUs - startTimeUs);
        }
        if (request == null) return;
        request.append(data, endUs - startTimeUs);
        if (request.getState().isHeaderDone()) {
            // The first request's Host header names the connection; later ones do not change it.
            if (host == null) host = request.header("Host");
            String upgrade = request.header("Upgrade");
            if (upgrade != null && upgrade.equalsIgnoreCase("websocket")) websocket = true;
            if (request.getState().isComplete()) {
                requests.add(request);
                lastRequest = request;
                request = null;
            }
        }
    }

    public void receiveData(int tid, long startUs, long endUs, byte[] data) {
        if (data == null || data.length == 0) return;
        phase = 4;
        endTimeUs = Math.max(endTimeUs, endUs);
        if (http2) {
            in.read(data, startUs - startTimeUs, endUs - startTimeUs);
            return;
        }
        // Same rule as for requests; a response left incomplete waits in response until close.
        if ((response == null || response.getState().isComplete()) && HttpResponseEvent.isResponseStart(data)) {
            response = new HttpResponseEvent(startUs - startTimeUs, endUs - startTimeUs);
        }
        if (response == null) return;
        response.append(data, endUs - startTimeUs);
        if (response.getState().isComplete()) {
            responses.add(response);
            response = null;
        }
    }

    private static boolean startsWith(byte[] data, byte[] prefix) {
        if (data.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) if (data[i] != prefix[i]) return false;
        return true;
    }

    /** The HTTP/2 frames of one direction, their streams and header table. */
    private final class Direction {
        private final boolean client;
        /**
         * Each direction has its own header table, since HPACK state is kept per direction, and
         * its own map of streams by id.
         */
        private final Http2Context context = new Http2Context();
        private final Map<Integer, Http2Stream> streams = new HashMap<Integer, Http2Stream>();
        /**
         * A frame still being read, kept across read calls so that a frame split over packets is
         * continued.
         */
        private FrameParser frame;

        Direction(boolean client) {
            this.client = client;
        }

        void read(byte[] data, long offsetUs, long endOffsetUs) {
            int pos = 0;
            while (pos < data.length) {
                // Every frame that starts in this chunk gets this chunk's start offset.
                if (frame == null) frame = new FrameParser(offsetUs, endOffsetUs, 0, 0);
                pos = frame.parseBytes(pos, data);
                frame.setEndTime(endOffsetUs);
                // An unfinished frame is kept for the next chunk.
                if (!frame.isComplete()) return;
                int id = frame.readStreamId();
                Http2Stream stream = streams.get(id);
                if (stream == null) {
                    stream = new Http2Stream(client, context, frame.getStartTime(), endOffsetUs, 0, id);
                    streams.put(id, stream);
                    // Stream 0 carries connection control. Only a stream opened by a HEADERS frame
                    // (type 1) is queued, as a request on the client side and a response
                    // otherwise; other streams stay only in the map.
                    if (id > 0 && frame.getFrameType() == 1) {
                        if (client) {
                            requests.add(stream);
                            lastRequest = stream;
                        } else {
                            responses.add(stream);
                        }
                    }
                }
                stream.handleFrame(frame);
                if (client && host == null && stream.getUrl() != null) {
                    String url = stream.getUrl();
                    int s = url.indexOf("://");
                    if (s > 0) {
                        String rest = url.substring(s + 3);
                        int slash = rest.indexOf('/');
                        host = slash < 0 ? rest : rest.substring(0, slash);
                    }
                }
                // Clearing the parser makes the next loop pass start a fresh frame at pos.
                frame = null;
            }
        }
    }
}
