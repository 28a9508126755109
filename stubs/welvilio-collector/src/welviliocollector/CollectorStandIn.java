// Stand-in for the monitoring agent's remote collector (configuration and upload server): keeps what the agent sends.
package welviliocollector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Listens on 127.0.0.1. Every POST body (gunzipped when gzipped) is kept with its path and query.
 * A configuration request ("cr") is answered with tracing on, a device key and this server as ping
 * and data address; an upload ("udr") is answered with code 0.
 */
public final class CollectorStandIn {
    private final HttpServer server;
    private final List<String> received = new ArrayList<String>();

    private CollectorStandIn(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CollectorStandIn start(int port) throws Exception {
        return new CollectorStandIn(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized List<String> received() {
        return new ArrayList<String>(received);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 1 && (body[0] & 0xFF) == 0x1f && (body[1] & 0xFF) == 0x8b) {
            body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        }
        String text = new String(body, StandardCharsets.UTF_8);
        synchronized (this) {
            received.add(ex.getRequestURI() + "\n" + text);
        }
        String self = "127.0.0.1:" + port();
        String answer = text.contains("\"cr\"")
                ? "{\"cr\":{\"nt\":true,\"rc\":0,\"dk\":\"device-" + Integer.toHexString(text.hashCode()) + "\",\"pa\":\"" + self
                  + "\",\"dsa\":\"http://" + self + "/\",\"smi\":\"" + System.currentTimeMillis() + "\",\"mt\":"
                  + System.currentTimeMillis() + ",\"dbc\":[60],\"ncc\":5}}"
                : "{\"udr\":{\"rc\":0,\"nt\":true}}";
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        CollectorStandIn c = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("welvilio collector stand-in on 127.0.0.1:" + c.port());
    }
}
