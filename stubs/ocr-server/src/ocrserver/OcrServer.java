/*
 * Runs a local HTTP service on a port the system picks, so start must run before url is called.
 * Every path goes through exchange, which routes by path suffix and always answers HTTP 200 with a
 * JSON body whose ret field carries the outcome; any thrown exception becomes ret 500. Tokens that
 * token issues go into a concurrent set that recognise checks and that this code never empties.
 * Recognise then checks the sign and unwraps the AES key with RSA. It decrypts the request,
 * decodes the picture and records it in seen under a lock, then encrypts a space-padded reply with
 * the same key.
 */
package ocrserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the OCR service of the card scanner's SDK (com.pingan.ocft.ocrlib: ServerConfig's
 * token and recognition paths), on 127.0.0.1; the SDK is pointed at it through its ServerConfig.
 *
 * Token (GET ...access_token?client_id&grant_type=client_credentials&client_secret): a new access
 * token for a request with both credentials, {ret "0", data {access_token, expires_in, openid}}.
 * Recognition (POST ...recognition?access_token&requestId, the JSON ParamsHelper builds): an unknown
 * token is answered ret 13012 (the SDK fetches a new one); the sign (SHA-256 of the other fields as a
 * sorted map) must match; encodeKey is opened with this service's RSA private key (the app's client
 * secret setting holds its public half), requestData with that AES key. It reads no text from a
 * picture: a request whose imgData is a picture is kept (seen) and answered as recognised with no
 * fields, {ret "0", data {responseCode "000000", responseData: AES({responseCode, responseMessage,
 * responseData {}})}}; one without a picture gets responseCode 100001.
 */
public class OcrServer {
    /** PKCS#8 private key whose X.509 public half is the app's ocr_client_secret. */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgQFYkAYMMkyi1J/cDmkcL2rkI43UZUBBzWGkE2i74QnOd4mTSfTtPIZ4KBgi1+0DsAcZ8gVh/7U25Y6RvCyj8bzbj9xctgNgLtkqUhkEQa1g3JI3OLvJlaYGciITQze7N6Tx4AGHn1W/zk0xl/1EdEAnHaXKzfuEVhgP9jO1ik+1gHNcqq/AyBXWLCKcMQGt4oq2WheIUaBelX9HD9uv2hESLEjHyI2diCK4odVtTHz/yEYhhTggsHRCCMb05R5xsOlnzwR0275reUZ0XeDPo+6mfFv32L3n94USJmBMsMty8Zw1r2M379bemllw7+rONiQoHUrGlwOHq7P6U71Nu/9QvrmiBp1SMFE9ogXjRBQAAy3Ns3w96zKIU6HrNMVucD95SLfhUz2TrzO0hedzupidshnBT0deViXCdG7v1WUjj/cE4CU8ZrCTVM5vLH+PB7AXVIjj4kBLQKGfl2n+RSfKVrcgQGg3G+GRDwZWEVn8IS01GpB8bnjY5YuJvNZwJCyOmcWuN8axnqtxk0DPVmOXL/SXlAF5FSZdQuxLKdLMootosQEo/alHWQ9vbTeXCTQhsCKt9XV2wgaPKMsVNvfbzWldOkS+pk5iLyaZiqMmNt7jCIxFOROnBuxYw+ALfHqqjzuhGs8rNHowS8nfQWNUUNC5BA3UESTkg01CSIq8UPJj93lwVdLB9LYCWP7vF+AbqCcdWWrsXBCm0K8ab2hPo38cZDun/eSuUqdPf4O/28/cCb85UA/btUalVPzgJypDIO8hnU5FDzU4TW9lQtP4HwxE280UjWDoO==";

    private HttpServer http;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** What each recognition asked: imgType, channelId and the picture's size, in order. */
    public final List<String> seen = new ArrayList<>();

    public int start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::exchange);
        http.start();
        return http.getAddress().getPort();
    }

    /** The base URL for ServerConfig, e.g. http://127.0.0.1:8766 */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { if (http != null) http.stop(0); }

    private void exchange(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
        stubserver.StubServer.parse(ex.getRequestURI().getRawQuery(), q);
        String path = ex.getRequestURI().getPath();
        JSONObject answer;
        try {
            if (path.endsWith("/access_token")) answer = token(q);
            else if (path.endsWith("/recognition")) answer = recognise(q, new String(stubserver.StubServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            else answer = fail("404", "no such path " + path);
        } catch (Exception e) {
            answer = fail("500", String.valueOf(e));
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JSONObject token(Map<String, String> q) {
        if (empty(q.get("client_id")) || empty(q.get("client_secret")) || !"client_credentials".equals(q.get("grant_type"))) {
            return fail("10001", "client_id, client_secret and grant_type=client_credentials are needed");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        JSONObject data = new JSONObject();
        data.put("access_token", token);
        data.put("expires_in", 120);
        data.put("openid", q.get("client_id"));
        return ok(data);
    }

    private JSONObject recognise(Map<String, String> q, String body) throws Exception {
        if (!tokens.contains(q.get("access_token"))) return fail("13012", "access_token invalid");
        JSONObject req = JSON.parseObject(body);
        TreeMap<String, String> signed = new TreeMap<>();
        for (String k : req.keySet()) if (!k.equals("sign")) signed.put(k, req.getString(k));
        if (!sha256(signed.toString()).equals(req.getString("sign"))) return fail("10002", "sign mismatch");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        String aesKey = new String(rsa.doFinal(Base64.getMimeDecoder().decode(req.getString("encodeKey"))), StandardCharsets.UTF_8);
        JSONObject asked = JSON.parseObject(new String(aes(Cipher.DECRYPT_MODE, aesKey, Base64.getMimeDecoder().decode(req.getString("requestData"))), StandardCharsets.UTF_8).trim());
        java.awt.image.BufferedImage picture = empty(asked.getString("imgData")) ? null
                : ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(asked.getString("imgData"))));
        JSONObject data = new JSONObject();
        if (picture == null) {
            data.put("responseCode", "100001");
            data.put("responseMessage", "imgData is no picture");
            return ok(data);
        }
        synchronized (seen) {
            seen.add(asked.getString("imgType") + " " + asked.getString("channelId") + " " + picture.getWidth() + "x" + picture.getHeight());
        }
        JSONObject result = new JSONObject();
        result.put("responseCode", "000000");
        result.put("responseMessage", "no text read from the picture");
        result.put("responseData", new JSONObject());
        byte[] plain = result.toJSONString().getBytes(StandardCharsets.UTF_8);
        byte[] padded = java.util.Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        java.util.Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
        data.put("responseCode", "000000");
        data.put("responseData", Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, aesKey, padded)));
        return ok(data);
    }

    /** AES/CBC without padding (the SDK pads with spaces), its key's characters as the key bytes. */
    private static byte[] aes(int mode, String key, byte[] in) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec("1234567812345678".getBytes(StandardCharsets.UTF_8)));
        return c.doFinal(in);
    }

    private static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static JSONObject ok(JSONObject data) {
        JSONObject o = new JSONObject();
        o.put("ret", "0");
        o.put("data", data);
        return o;
    }

    private static JSONObject fail(String ret, String msg) {
        JSONObject o = new JSONObject();
        o.put("ret", ret);
        o.put("msg", msg);
        return o;
    }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }
}
