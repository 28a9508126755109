/*
 * Static helpers for building request URLs, rewriting them into a normalized ASCII form, creating
 * cache entries and choosing where a download is written. Download helpers read the folder from
 * the request builder's cache key and the file name from its cache tag, adding an extension from a
 * MIME type found in the file URL.
 */
package com.fenralia.http.util;

import android.text.TextUtils;

import com.fenralia.http.PaHttpException;
import com.fenralia.http.cache.PaHttpCacheEntity;
import com.fenralia.http.cache.PaHttpCacheMode;
import com.fenralia.http.request.RequestBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TimeZone;

public class HttpUtils2 {

    private static String apkMimeType = "application/vnd.android.package-archive";
    private static String pngMimeType = "image/png";
    private static String pdfMimeType = "application/pdf";
    private static String jpegMimeType = "image/jpeg";

    public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");

    public static String appendQueryParams(String url, Map<String,String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder urlBuilder = new StringBuilder(url);
        appendTrailingSlash(url, urlBuilder);
        appendQueryStart(url, urlBuilder);
        for (Map.Entry<String,String> param : params.entrySet()) {
            urlBuilder.append(param.getKey());
            urlBuilder.append('=');
            try {
                urlBuilder.append(TextUtils.isEmpty(param.getValue())?"":URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                urlBuilder.append(TextUtils.isEmpty(param.getValue())?"":param.getValue());
                e1.printStackTrace();
            }
            urlBuilder.append('&');
        }
        // Removes the '&' left after the last pair.
        int last = urlBuilder.length() - 1;
        if (urlBuilder.charAt(last) == '&') {
            urlBuilder.deleteCharAt(last);
        }
        return urlBuilder.toString();
    }

    public static StringBuilder appendTrailingSlash(String url, StringBuilder urlBuilder) {
        // indexOf('<') is -1 for a URL without '<', and lastIndexOf('/') can only equal it at -1,
        // so a slash is added only when the URL has neither '<' nor '/'; "h.com" becomes "h.com/".
        if (url.indexOf('<') == url.lastIndexOf('/')) {
            urlBuilder.append('/');
        }
        return urlBuilder;
    }

    public static StringBuilder appendQueryStart(String url, StringBuilder queryBuilder) {
        int qPos = url.indexOf('?');
        int last = queryBuilder.length() - 1;
        if (qPos == -1) {
            queryBuilder.append('?');
        } else if (qPos < last && url.charAt(last) != '&') {
            queryBuilder.append('&');
        }
        return queryBuilder;
    }

    public static String normalizeUrl(CharSequence url) {
        URL normalized;
        try {
            normalized = new URL(url.toString());
        } catch (IOException e) {
            throw new PaHttpException(e);
        }
        String host = normalized.getHost();
        int port = normalized.getPort();
        // An explicit port is folded into the authority; only host and port are kept, and the
        // fragment is dropped below.
        if (port != -1) {
            host = host + ':' + Integer.toString(port);
        }
        try {
            // The multi-argument URI constructor quotes illegal characters and also turns '%' into
            // "%25"; the regex undoes that for existing escapes, so "a%20b" keeps "%20" rather
            // than "%2520".
            String encoded = new URI(normalized.getProtocol(), host,
                    normalized.getPath(), normalized.getQuery(),
                    null).toASCIIString().replaceAll("%25([0-9A-Fa-f]{2})", "%$1");
            int paramsPosition = encoded.indexOf('?');
            if (paramsPosition > 0 && paramsPosition + 1 < encoded.length()) {
                encoded = encoded.substring(0, paramsPosition) + encoded.substring(paramsPosition).replace("+", "%2B");
            }
            return encoded;
        } catch (URISyntaxException e) {
            IOException io = new IOException("Parsing URI failed");
            io.initCause(e);
            throw new PaHttpException(io);
        }
    }

    public static PaHttpCacheEntity createCacheEntity(String data, PaHttpCacheMode mode, String cacheKey) {
        long localExpire = -1;
        // NO_NETWORK_ELSE_CACHE stores -1 as localExpire; every other mode stores the current time
        // in milliseconds.
        if (mode == PaHttpCacheMode.CACHE_ELSE_NETWORK) {
            localExpire = System.currentTimeMillis();
        } else if (mode == PaHttpCacheMode.NO_NETWORK_ELSE_CACHE) {
            localExpire = -1;
        } else {
            localExpire = System.currentTimeMillis();
        }

        PaHttpCacheEntity entity = new PaHttpCacheEntity();
        entity.setKey(cacheKey);
        entity.setData(data);
        entity.setLocalExpire(localExpire);
        return entity;
    }

    /**
     * 获取下载时，要下载的文件
     */
    public static File getDownloadFile(RequestBuilder requestBuilder, String fileUrl) {
        if (TextUtils.isEmpty(requestBuilder.getCacheKey())) {
            throw new RuntimeException("you should define downloadFolder path!");
        }
        // 必须设置下载文件名
        if (TextUtils.isEmpty(requestBuilder.getCacheTag())) {
            throw new RuntimeException("you should define downloadFileName !");
        }
        // The cache key serves as the download folder and is created with mkdirs when absent,
        // before the file inside it is resolved.
        File file = new File(requestBuilder.getCacheKey());
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(getDownloadFolder(requestBuilder), buildFileName(requestBuilder, fileUrl));
        return file;
    }

    /**
     * 返回下载的文件夹
     */
    public static String getDownloadFolder(RequestBuilder requestBuilder) {
        if (TextUtils.isEmpty(requestBuilder.getCacheKey())) {
            throw new RuntimeException("you should define downloadFolder path!");
        }
        return requestBuilder.getCacheKey();
    }

    /**
     * 获取下载的路径
     */
    public static String getDownloadPath(RequestBuilder requestBuilder, String fileUrl) {
        return getDownloadFolder(requestBuilder) + File.separator + buildFileName(requestBuilder, fileUrl);
    }

    public static String buildFileName(RequestBuilder requestBuilder, String fileUrl) {
        if (TextUtils.isEmpty(requestBuilder.getCacheKey())) {
            throw new RuntimeException("you should define downloadFolder path!");
        }
        if (TextUtils.isEmpty(requestBuilder.getCacheTag())) {
            throw new RuntimeException("you should define downloadFileName !");
        }
        String extension = appendExtension(requestBuilder.getCacheTag(), fileUrl);
        return extension;
    }

    // 文件名没有后缀时, 按MIME类型补上后缀
    private static String appendExtension(String fileName, String fileUrl) {
        String extension = "";
        if (!TextUtils.isEmpty(fileName)) {
            // A suffix is added only when the name has no dot and the URL is non-empty; the URL is
            // searched for the apk, png, jpeg and pdf MIME strings in that order. Example: name
            // "report" with a URL containing "application/pdf" gives "report.pdf"; with no match
            // the name is returned unchanged.
            if (!fileName.contains(".") && !TextUtils.isEmpty(fileUrl)) {
                if (fileUrl.contains(apkMimeType)) {
                    extension = ".apk";
                } else if (fileUrl.contains(pngMimeType)) {
                    extension = ".png";
                } else if (fileUrl.contains(jpegMimeType)) {
                    extension = ".jpg";
                } else if (fileUrl.contains(pdfMimeType)) {
                    extension = ".pdf";
                }

                return fileName + extension;
            } else {
                return fileName;
            }
        } else {
            return fileName;
        }
    }

}
