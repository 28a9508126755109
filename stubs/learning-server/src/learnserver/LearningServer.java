package learnserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the outside web hosts the code names and no test can reach: the live module's
 * learning server (com.oblalio.EnvConfig and the live SDK's ConfigManager: http://mlearning.example
 * and its test twin http://mlearning-stg.example) and Baidu's static map images
 * (http://api.map.baidu.com/staticimage, the home page's nearby block).
 *
 * It listens on 127.0.0.1 and is made the JVM's HTTP proxy ({@link #proxyJvm()}: http.proxyHost and
 * http.proxyPort), so the code's own host strings stay as they are: a request for one of those hosts
 * comes here and is answered by its stand-in; any other outside host is refused (502). Requests to
 * 127.0.0.1 go direct (the JVM's default http.nonProxyHosts). Only clients that follow the JVM's proxy
 * settings come here (OkHttp, URLConnection); the live SDK's Apache HttpClient does not.
 *
 * The learning server's sign-in, learn/app/h5plugin.do: a signed query (token = upper-case MD5 of
 * "secret?query before &token=") is checked with the secret the app is configured with; a good one
 * signs the phone's learning user in (a new user for a new phone) and answers {code, sid, userId}.
 */
public class LearningServer {
    public static final String LEARNING_HOSTS = "mlearning.example mlearning-stg.example";
    public static final String STATIC_MAP_HOST = "api.map.baidu.com";

    private final String secret;
    private HttpServer http;
    /** Learning users by phone, and the sessions signed in (sid to user id). */
    final Map<String, String> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    private int seq = 5000;

    /** @param secret the sign secret the app's live configuration holds (EnvConfig.getLoginToken()). */
    public LearningServer(String secret) { this.secret = secret; }

    /** Starts on a free port of 127.0.0.1 and returns it. */
    public int start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return http.getAddress().getPort();
    }

    /** Makes this server the JVM's HTTP proxy; {@link #stop()} takes it away again. */
    public LearningServer proxyJvm() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        return this;
    }

    public void stop() {
        if (String.valueOf(http == null ? -1 : http.getAddress().getPort()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        if (http != null) http.stop(0);
        http = null;
    }

    /** The learning user id a phone signed in as, or null. */
    public synchronized String userOf(String phone) { return users.get(phone); }

    private void exchange(HttpExchange ex) throws java.io.IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
        ex.getRequestBody().close();
        if (STATIC_MAP_HOST.equals(host) && uri.getPath().equals("/staticimage")) {
            send(ex, 200, "image/png", staticImage(query(uri.getRawQuery())));
        } else if (LEARNING_HOSTS.contains(host) && uri.getPath().equals("/learn/app/h5plugin.do")) {
            String json;
            synchronized (this) { json = h5plugin(uri.getRawQuery()); }
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 502, "text/plain", ("no stand-in for " + uri).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The plugin sign-in: a checked signature, then the phone's learning user and a new session. */
    String h5plugin(String rawQuery) {
        String q = rawQuery == null ? "" : rawQuery;
        int at = q.lastIndexOf("&token=");
        Map<String, String> p = query(q);
        if (at < 0 || !md5(secret + "?" + q.substring(0, at)).equalsIgnoreCase(p.get("token")))
            return "{\"code\":\"1001\",\"message\":\"签名校验失败\"}";
        String phone = p.getOrDefault("phone", "");
        if (phone.isEmpty() || !"99".equals(p.get("pluginType")))
            return "{\"code\":\"1002\",\"message\":\"参数错误\"}";
        String user = users.computeIfAbsent(phone, k -> "L" + (++seq));
        String sid = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        sessions.put(sid, user);
        return "{\"code\":\"0\",\"message\":\"\",\"sid\":\"" + sid + "\",\"userId\":\"" + user + "\"}";
    }

    /** A static map image: the requested size, a plain field with the marker at its Mercator place around the centre. */
    static byte[] staticImage(Map<String, String> p) throws java.io.IOException {
        int w = intOf(p.get("width"), 0), h = intOf(p.get("height"), 0);
        if (w <= 0 || w > 1024) w = 400; // the service's default size for a size it does not take
        if (h <= 0 || h > 1024) h = 300;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8EEF2));
        g.fillRect(0, 0, w, h);
        double[] c = lngLat(p.get("center")), m = lngLat(p.get("markers"));
        if (c != null && m != null) {
            double scale = 256 * Math.pow(2, intOf(p.get("zoom"), 12));
            int x = (int) Math.round((mx(m[0]) - mx(c[0])) * scale + w / 2.0), y = (int) Math.round((my(m[1]) - my(c[1])) * scale + h / 2.0);
            g.setColor(new Color(0xE53935));
            g.fillOval(x - 8, y - 8, 16, 16);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static double mx(double lng) { return (lng + 180) / 360; }

    private static double my(double lat) { double s = Math.sin(Math.toRadians(lat)); return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI); }

    private static double[] lngLat(String v) {
        try {
            String[] a = v.split(",");
            return new double[]{Double.parseDouble(a[0]), Double.parseDouble(a[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int intOf(String v, int otherwise) {
        try { return Integer.parseInt(v); } catch (RuntimeException e) { return otherwise; }
    }

    private static Map<String, String> query(String q) {
        Map<String, String> p = new HashMap<>();
        if (q == null) return p;
        try {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return p;
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
