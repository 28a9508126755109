package learnserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the outside web hosts the code names and no test can reach: the live module's
 * learning server (com.oblalio.EnvConfig and the live SDK's ConfigManager: http://mlearning.example
 * and its test twin http://mlearning-stg.example) and Baidu's static map images
 * (http://api.map.baidu.com/staticimage, the home page's nearby block).
 *
 * It listens on 127.0.0.1 and is made the JVM's HTTP and SOCKS proxy ({@link #proxyJvm()}: http.proxyHost
 * and http.proxyPort, socksProxyHost and socksProxyPort), so the code's own host strings stay as they
 * are: a request for one of those hosts comes here and is answered by its stand-in (by the request's
 * Host); any other outside host is refused (502). Requests to 127.0.0.1 go direct (the JVM's default
 * http.nonProxyHosts and socksNonProxyHosts). Clients that follow the JVM's HTTP proxy (OkHttp,
 * URLConnection) come as to a proxy; the live SDK's Apache HttpClient resolves the learning hosts itself
 * (stubs/learning-server/hosts, the tests' jdk.net.hosts.file) and its plain sockets come through the
 * SOCKS proxy, which hands their bytes to the same HTTP server.
 *
 * The learning server's sign-in, learn/app/h5plugin.do: a signed query (token = upper-case MD5 of
 * "secret?query before &token=") is checked with the secret the app is configured with; a good one
 * signs the phone's learning user in (a new user for a new phone) and answers {code, sid, userId}.
 * Its live paths (learn/app/clientapi/live/, the live SDK's ZNLiveHttpHelper) answer a signed-in sid
 * ({code, message, body}, gzipped for a client that accepts it): the user's IM signature, the rooms of
 * stubs/learning-server/data.json by tab (live and coming: status 1 and 0; played back: status 2) a
 * page at a time, a room's details for entering it, with the user's identity in it (1 its anchor,
 * 3 a viewer) and its state (1 not yet started, -22 no such room), whether a room still has places,
 * the gifts of data.json, a gift given in a room (kept by room and sender, the room's gift count
 * raised), following a person or no longer, and a played-back room's recordings (its playPath in
 * data.json). Its person paths (learn/app/personDetail.do, newPersonDetail.do) answer a person's page
 * (fans and whether the user follows them, from the follows kept) and the user's own name.
 */
public class LearningServer {
    public static final String LEARNING_HOSTS = "mlearning.example mlearning-stg.example";
    public static final String STATIC_MAP_HOST = "api.map.baidu.com";

    private final String secret;
    private HttpServer http;
    private ServerSocket socks;
    /** The live rooms of data.json (other people's, as the learning server holds them). */
    final List<JSONObject> rooms = new ArrayList<>();
    /** The gifts a viewer can give in a room (data.json's gifts). */
    final JSONArray gifts;
    /** Learning users by phone, and the sessions signed in (sid to user id). */
    final Map<String, String> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    /** The name each learning user signed in with (the plugin sign-in's username, else the phone). */
    final Map<String, String> names = new LinkedHashMap<>();
    /** The gifts given, by room and sender ("room/user"), as gift code to count. */
    final Map<String, Map<String, Integer>> given = new LinkedHashMap<>();
    /** The persons each learning user follows, by user. */
    final Map<String, Set<String>> follows = new LinkedHashMap<>();
    private int seq = 5000;

    /** @param secret the sign secret the app's live configuration holds (EnvConfig.getLoginToken()). */
    public LearningServer(String secret) {
        this.secret = secret;
        try {
            JSONObject data = JSON.parseObject(new String(Files.readAllBytes(findData().toPath()), StandardCharsets.UTF_8));
            for (Object room : data.getJSONArray("rooms")) rooms.add((JSONObject) room);
            gifts = data.getJSONArray("gifts");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** data.json beside this stand-in, from the working folder or a parent. */
    static File findData() {
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/learning-server/data.json");
            if (f.isFile()) return f;
        }
        return new File("stubs/learning-server/data.json");
    }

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
        try {
            socks = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = socks.accept();
                    new Thread(() -> socks(client), "learning-socks").start();
                }
            } catch (java.io.IOException closed) {
                // stopped
            }
        }, "learning-socks-accept");
        accept.setDaemon(true);
        accept.start();
        return http.getAddress().getPort();
    }

    /** Makes this server the JVM's HTTP and SOCKS proxy; {@link #stop()} takes it away again. */
    public LearningServer proxyJvm() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        System.setProperty("socksProxyHost", "127.0.0.1");
        System.setProperty("socksProxyPort", String.valueOf(socks.getLocalPort()));
        return this;
    }

    public void stop() {
        if (String.valueOf(http == null ? -1 : http.getAddress().getPort()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        if (String.valueOf(socks == null ? -1 : socks.getLocalPort()).equals(System.getProperty("socksProxyPort"))) {
            System.clearProperty("socksProxyHost");
            System.clearProperty("socksProxyPort");
        }
        if (http != null) http.stop(0);
        http = null;
        try {
            if (socks != null) socks.close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        socks = null;
    }

    /**
     * One SOCKS 5 connection (no authentication, CONNECT): whatever address it asks for, its bytes go
     * to this server's HTTP port, where the request's Host picks the stand-in.
     */
    private void socks(Socket client) {
        try (Socket c = client; Socket to = new Socket(Proxy.NO_PROXY)) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            if (in.readUnsignedByte() != 5) return;
            in.readFully(new byte[in.readUnsignedByte()]); // the methods offered
            // Method 0 (no authentication) is always chosen, even when the client did not offer
            // it; a SOCKS 5 server answers 0xFF when none of the offered methods suits it.
            out.write(new byte[]{5, 0});
            in.readUnsignedByte();
            int command = in.readUnsignedByte();
            in.readUnsignedByte();
            int type = in.readUnsignedByte();
            // Any address type other than 1 (IPv4) or 4 (IPv6) is read as type 3, a length byte
            // followed by a name; a SOCKS 5 server answers error 8 for an unknown type.
            in.readFully(new byte[type == 1 ? 4 : type == 4 ? 16 : in.readUnsignedByte()]); // the address asked for
            in.readUnsignedShort(); // and its port
            // Only CONNECT is served here; BIND and UDP ASSOCIATE get reply 7, command not
            // supported.
            if (command != 1) {
                out.write(new byte[]{5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            to.connect(new InetSocketAddress("127.0.0.1", http.getAddress().getPort()));
            out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            out.flush();
            Thread back = new Thread(() -> copy(to, c), "learning-socks-back");
            back.start();
            copy(c, to);
            back.join();
        } catch (java.io.IOException | InterruptedException | NullPointerException ended) {
            // the client or the server closed, or the server stopped
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (java.io.IOException ended) {
            // either side closed
        }
    }

    /** The learning user id a phone signed in as, or null. */
    public synchronized String userOf(String phone) { return users.get(phone); }

    /** The gifts a learning user gave in a room, gift code to count. */
    public synchronized Map<String, Integer> giftsGiven(String roomId, String user) {
        return new LinkedHashMap<>(given.getOrDefault(roomId + "/" + user, Collections.emptyMap()));
    }

    /** The persons a learning user follows. */
    public synchronized Set<String> followed(String user) {
        return new LinkedHashSet<>(follows.getOrDefault(user, Collections.emptySet()));
    }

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
        } else if (LEARNING_HOSTS.contains(host) && uri.getPath().startsWith(LEARN)) {
            String json;
            synchronized (this) {
                json = uri.getPath().startsWith(LIVE) ? live(uri.getPath().substring(LIVE.length()), query(uri.getRawQuery()))
                        : learn(uri.getPath().substring(LEARN.length()), uri.getRawQuery());
            }
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            if (String.valueOf(ex.getRequestHeaders().getFirst("Accept-Encoding")).contains("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream z = new GZIPOutputStream(zipped)) { z.write(body); }
                body = zipped.toByteArray();
                ex.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            send(ex, 200, "application/json; charset=utf-8", body);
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
        names.put(user, p.getOrDefault("username", "").isEmpty() ? phone : p.get("username"));
        String sid = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        sessions.put(sid, user);
        return "{\"code\":\"0\",\"message\":\"\",\"sid\":\"" + sid + "\",\"userId\":\"" + user + "\"}";
    }

    static final String LEARN = "/learn/app/";
    static final String LIVE = LEARN + "clientapi/live/";
    /** The IM application the learning server's signatures are issued for. */
    static final String IM_APP_ID = "1400000001";

    /** A live path of a signed-in session (the sid the plugin sign-in gave), in the SDK's envelope. */
    String live(String path, Map<String, String> p) {
        String user = sessions.get(p.getOrDefault("sid", ""));
        if (user == null) return answer("1003", "请先登录", null);
        JSONObject body = new JSONObject(true);
        switch (path) {
            case "getToken.do": { // the user's IM signature: "user;IM app;IM token", each byte ^ 0x76, in Base64 (as PAIMImpl reads it)
                byte[] token = (user + ";" + IM_APP_ID + ";" + md5(secret + "/im/" + user)).getBytes(StandardCharsets.UTF_8);
                for (int i = 0; i < token.length; i++) token[i] ^= 0x76;
                body.put("token", java.util.Base64.getEncoder().encodeToString(token));
                return answer("0", "", body);
            }
            case "checkViewerReachEnterpriseLimit.do": { // "0" while the room has places left
                JSONObject room = room(p.get("roomId"));
                if (room == null) return answer("-22", "no such room", null);
                boolean full = room.getIntValue("nowPerson") >= room.getIntValue("maxCount");
                return full ? answer("1", "直播间人数已满", body) : answer("0", "", body);
            }
            case "queryLiveRoomsByStatus.do": { // tab 1: live and coming rooms; 2: those played back
                boolean back = "2".equals(p.get("tabType"));
                List<JSONObject> tab = new ArrayList<>();
                for (JSONObject room : rooms) if ("2".equals(room.getString("status")) == back) tab.add(room);
                tab.sort((a, b) -> Integer.compare(b.getIntValue("isTop"), a.getIntValue("isTop")));
                int size = Math.max(1, intOf(p.get("numPerPage"), 15)), from = (Math.max(1, intOf(p.get("curPage"), 1)) - 1) * size;
                body.put("roomArr", new ArrayList<>(tab.subList(Math.min(from, tab.size()), Math.min(from + size, tab.size()))));
                return answer("0", "", body);
            }
            case "liveGiftGivingNoWlt.do": { // a viewer gives a room's anchor giftCount of a gift: kept, and the room's gift count raised
                JSONObject room = room(p.get("roomId")), gift = null;
                for (Object g : gifts) if (((JSONObject) g).getString("giftCode").equals(p.get("giftCode"))) gift = (JSONObject) g;
                int count = intOf(p.get("giftCount"), 0);
                if (room == null) return answer("-22", "no such room", null);
                if (gift == null || count <= 0) return answer("1002", "参数错误", null);
                given.computeIfAbsent(room.getString("roomId") + "/" + user, k -> new LinkedHashMap<>()).merge(gift.getString("giftCode"), count, Integer::sum);
                room.put("giftCount", room.getIntValue("giftCount") + count);
                room.put("giftAmount", String.valueOf(room.getIntValue("giftCount")));
                body.put("statCode", "0");
                body.put("gCount", room.getString("giftCount"));
                body.put("points", String.valueOf(count * gift.getIntValue("giftPrice")));
                return answer("0", "", body);
            }
            case "liveFollow.do": { // type 1 follows a person, 2 stops following; the answer's type is the state now (1 followed, 0 not)
                String id = p.getOrDefault("beFollowedId", "");
                boolean known = names.containsKey(id);
                for (JSONObject room : rooms) known |= id.equals(room.getString("anchor"));
                if (!known) return answer("-22", "no such person", null);
                if (id.equals(user)) return answer("1002", "不能关注自己", null);
                Set<String> mine = follows.computeIfAbsent(user, k -> new LinkedHashSet<>());
                if ("1".equals(p.get("type"))) mine.add(id);
                else mine.remove(id);
                body.put("type", mine.contains(id) ? "1" : "0");
                return answer("0", "", body);
            }
            case "getLiveGiftList.do": // the gifts a viewer can give, under the packet's "arr"
                body.put("arr", gifts);
                return answer("0", "", body);
            case "queryLiveRoomPlaybDataByRoomId.do": { // a played-back room: its recordings and anchor ("1" while not played back yet)
                JSONObject room = room(p.get("roomId"));
                if (room == null) return answer("-22", "no such room", null);
                boolean back = "2".equals(room.getString("status"));
                body.put("roomId", room.getString("roomId"));
                body.put("anchor", room.getString("anchor"));
                body.put("anchorName", room.getString("anchorName"));
                body.put("giftCount", room.getIntValue("giftCount"));
                body.put("totalCount", room.getIntValue("nowPerson"));
                body.put("imageUrl", room.getString("roomPic"));
                body.put("statCode", back ? "0" : "1");
                if (back) body.put("playPath", room.getJSONArray("playPath"));
                JSONObject anchor = new JSONObject(true);
                for (String k : new String[]{"anchorName", "anchorPhoto", "anchorOrgName"}) anchor.put(k, room.getString(k));
                anchor.put("anchorId", room.getString("anchor"));
                body.put("anchors", new JSONArray(java.util.Collections.singletonList(anchor)));
                return answer("0", "", body);
            }
            case "queryLiveRoomDetailById.do": { // a room to enter: the user's identity in it and its state
                JSONObject room = room(p.get("roomId"));
                if (room == null) {
                    body.put("roomId", p.get("roomId"));
                    body.put("statCode", "-22");
                    return answer("0", "", body);
                }
                body.putAll(room);
                body.put("identity", user.equals(room.getString("anchor")) ? "1" : "3");
                body.put("statCode", "0".equals(room.getString("status")) ? "1" : "0");
                body.put("anchorIn", "1".equals(room.getString("status")) ? "1" : "0");
                return answer("0", "", body);
            }
            default:
                return answer("1004", "no such path: " + path, null);
        }
    }

    /**
     * The learning server's person paths of a signed-in session: personDetail.do, a person's page (an
     * anchor's from their rooms: name, organisation, praises and gifts summed), its query signed as the
     * SDK's HttpRequestGet signs it (token = MD5 of "PAZN?" and the query before "&token="), and
     * newPersonDetail.do, the signed-in user's own name and photo (unsigned: HttpRequestGet signs only
     * a URL holding "personDetail.do").
     */
    String learn(String path, String rawQuery) {
        String q = rawQuery == null ? "" : rawQuery;
        int at = q.lastIndexOf("&token=");
        Map<String, String> p = query(q);
        if ("personDetail.do".equals(path) && (at < 0 || !md5("PAZN?" + q.substring(0, at)).equalsIgnoreCase(p.get("token"))))
            return answer("1001", "签名校验失败", null);
        String user = sessions.get(p.getOrDefault("sid", ""));
        if (user == null) return answer("1003", "请先登录", null);
        JSONObject body = new JSONObject(true);
        switch (path) {
            case "personDetail.do": {
                String id = p.getOrDefault("searchedUserId", "");
                int up = 0, gift = 0;
                for (JSONObject room : rooms) {
                    if (!id.equals(room.getString("anchor"))) continue;
                    body.put("name", room.getString("anchorName"));
                    body.put("userImg", room.getString("anchorPhoto"));
                    body.put("orgName", room.getString("anchorOrgName") + "(" + room.getString("anchorEnterpriseName") + ")");
                    up += room.getIntValue("upCount");
                    gift += room.getIntValue("giftCount");
                }
                boolean anchor = !body.isEmpty(); // 2: an anchor, 1: any other user
                if (!anchor && !names.containsKey(id)) return answer("-22", "no such person", null);
                if (!anchor) body.put("name", names.get(id));
                body.put("userName", id);
                body.put("personType", anchor ? "2" : "1");
                body.put("upCount", String.valueOf(up));
                body.put("giftCount", String.valueOf(gift));
                int fans = 0;
                for (Set<String> f : follows.values()) if (f.contains(id)) fans++;
                body.put("fansCount", String.valueOf(fans));
                body.put("followCount", String.valueOf(follows.getOrDefault(id, Collections.emptySet()).size()));
                body.put("isFollow", follows.getOrDefault(user, Collections.emptySet()).contains(id) ? "1" : "0");
                return answer("0", "", body);
            }
            case "newPersonDetail.do": {
                String id = p.getOrDefault("UMID", user);
                if (!names.containsKey(id)) return answer("-22", "no such person", null);
                body.put("userName", names.get(id));
                body.put("userImg", "");
                return answer("0", "", body);
            }
            default:
                return answer("1004", "no such path: " + path, null);
        }
    }

    private static String answer(String code, String message, JSONObject body) {
        JSONObject out = new JSONObject(true);
        out.put("code", code);
        out.put("message", message);
        if (body != null) out.put("body", body);
        return out.toJSONString();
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
        // Only one "lng,lat" pair is read. A centre given as a place name, or several markers
        // joined by "|" as Baidu's service accepts them, parses to null, and then no marker is
        // drawn.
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

    /** The room of that id the platform holds (the last one listed under it), or null. */
    private JSONObject room(String id) {
        JSONObject room = null;
        for (JSONObject r : rooms) if (r.getString("roomId").equals(id)) room = r;
        return room;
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
