/*
 * Uploads one file to a URL as a multipart/form-data POST and returns SUCCESS or FAILURE as an
 * int. uploadFile opens the connection, sets timeouts and headers, and streams the file as a
 * single form part. The headers are the shared ones from getCommentHeader, then the device model,
 * a date cut from the file name and the OS API level. The reply is read only on HTTP 200 and
 * parsed as JSON; it counts as success only when its "code" field is the string "0". Every caught
 * exception leaves the result at FAILURE.
 */
package com.common.livestream.utils;

import android.os.Build;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.common.livestream.env.Env;
import com.common.livestream.liveplay.LivePlaySDK;
import com.common.livestream.statistics.AppInfoUtil;
import com.pingan.im.http.HttpBaseUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class UploadUtils {

    /**
     * 上传的文件
     *
     * @return UploadUtils.SUCCESS=成功,UploadUtils.FAILURE=失败
     */
    public static int uploadFile(File file, String RequestURL) {
        // Starts as FAILURE and changes only after a 200 reply whose JSON code is "0", so any
        // early exit returns failure.
        int result = FAILURE;
        InputStream in = null;
        // A fresh UUID for each call makes it unlikely that the boundary text appears inside the
        // file bytes, where it would end the part early.
        String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
        String PREFIX = "--", LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data"; // 内容类型

        try {
            URL url = new URL(RequestURL);
            // Spaces in the model name are replaced with '#' before it is sent as a header value.
            String model = Build.MODEL.replace(" ", "#");
            String date = file.getName();
            // Keeps only the text between the fixed prefix and the first dot. For
            // "palivesdk_abc.log" the prefix length 10 is below the dot index 13, so date becomes
            // "abc". If there is no dot (index -1), or the dot is at index 10 or earlier, the full
            // file name is sent.
            if (("palivesdk_".length() < date.indexOf("."))) {
                date = date.substring("palivesdk_".length(), date.indexOf("."));
            }
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            // Connect and read waits are each capped at TIME_OUT, 30 seconds; a timeout surfaces
            // as an IOException and yields FAILURE.
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true); // 允许输入流
            conn.setDoOutput(true); // 允许输出流
            conn.setUseCaches(false); // 不允许使用缓存
            conn.setRequestMethod("POST"); // 请求方式
            conn.setRequestProperty("Charset", CHARSET); // 设置编码
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
            // The shared identity headers are set first; the keys set after them are all
            // different, so none of them is overwritten.
            List<HttpBaseUtil.KeyValue> ls = getCommentHeader();
            for (HttpBaseUtil.KeyValue headers : ls) {
                conn.setRequestProperty(headers.key, headers.value);
            }
            conn.setRequestProperty("model", model);
            conn.setRequestProperty("date", date);
            conn.setRequestProperty("systemVer", "" + Build.VERSION.SDK_INT);

            /**
             * 当文件不为空的时候执行上传
             */
            if (file != null) {
                /**
                 * filename是文件的名字，包含后缀名的 比如:abc.png
                 */

                OutputStream outputSteam = conn.getOutputStream();
                DataOutputStream dos = new DataOutputStream(outputSteam);
                // The part header is two dashes and the boundary, CRLF, a disposition naming the
                // field "file" with the file name, a content type, then a blank line before the
                // raw bytes.
                StringBuilder sb = new StringBuilder();
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"" + "file" + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINE_END);
                sb.append(LINE_END);
                dos.write(sb.toString().getBytes());
                InputStream is = new FileInputStream(file);
                // Copies the file in 1 KB chunks, writing only the len bytes that each read
                // returned.
                byte[] bytes = new byte[1024];
                int len = 0;
                while ((len = is.read(bytes)) != -1) {
                    dos.write(bytes, 0, len);
                }
                is.close();
                // A CRLF ends the file data, then the boundary followed by "--" closes the whole
                // body.
                dos.write(LINE_END.getBytes());
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                dos.write(end_data);
                dos.flush();

                /**
                 * 获取响应码 200=成功
                 * 当响应成功，获取响应的流
                 */
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] b = new byte[1024];
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = conn.getInputStream();
                    } else {
                        in = conn.getErrorStream();
                    }
                    int read;
                    while ((read = in.read(b)) != -1) {
                        bos.write(b, 0, read);
                    }
                    // The whole body is buffered, decoded with the platform default charset and
                    // parsed as one JSON object; a body that is not JSON throws JSONException and
                    // yields FAILURE.
                    String code = new String(bos.toByteArray());
                    JSONObject json = new JSONObject(code);
                    code = json.optString("code");
                    if (code != null && code.equals("0")) {
                        result = SUCCESS;
                    }

                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Only the response stream is closed here; it stays null when no reply was read.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static final int SUCCESS = 1;
    public static final int FAILURE = 0;
    private static final int TIME_OUT = 30 * 1000;
    private static final String CHARSET = "utf-8"; // 设置编码
    private static final String TAG = "uploadFile";

    /**
     * 添加公共头部信息
     */
    private static List<HttpBaseUtil.KeyValue> getCommentHeader() {
        List<HttpBaseUtil.KeyValue> ls = new LinkedList<>();
        //公共头部
        final String appId = Env.getAppId();
        // A missing SDK token is sent as an empty string rather than left out.
        final String sdkToken = Env.getSDK_TOKEN() == null ? "" : Env.getSDK_TOKEN();
        final String sdkVersion = LivePlaySDK.getSdkVersion();
        final String peerId = AppInfoUtil.getPeerID(Env.getContext());

        ls.add(new HttpBaseUtil.KeyValue("appId", appId));
        ls.add(new HttpBaseUtil.KeyValue("token", sdkToken));
        ls.add(new HttpBaseUtil.KeyValue("device", "2"));
        ls.add(new HttpBaseUtil.KeyValue("version", sdkVersion));
        ls.add(new HttpBaseUtil.KeyValue("imei", peerId));
        return ls;
    }
}
