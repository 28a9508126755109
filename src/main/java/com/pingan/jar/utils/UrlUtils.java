/*
 * Builds and reads URL query strings with plain string operations, and percent-encodes or decodes
 * whole strings as UTF-8. Neither addUrlParam nor getUrlParam encodes or decodes the values it
 * handles.
 */
package com.pingan.jar.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlUtils {

    public static String addUrlParam(String originalUrl, String param, String value) {
        originalUrl += urlHasParam(originalUrl) ? "&" : "?";
        originalUrl += param + "=" + value;
        return originalUrl;
    }

    public static String getUrlParam(final String url, final String query) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(query)) {
            return null;
        }

        // 判断参数是否存在
        String queryEquals = query + "=";
        // The key must start the string or follow "?" or "&", so for the query "id" a key such as
        // "userid=" does not match. The first match wins.
        int index = url.indexOf(queryEquals);
        // Trace for "a?userid=7&id=5" with query "id": the first hit at index 6 follows 'r' and is
        // skipped, the next at 11 follows '&', so "5" is returned. Index 0 is accepted as a key at
        // the very start.
        while (index > 0 && url.charAt(index - 1) != '?' && url.charAt(index - 1) != '&') {
            index = url.indexOf(queryEquals, index + 1);
        }
        if (index < 0) {
            return null;
        }
        // 获取参数值
        String paramsValStr = url.substring(index + queryEquals.length());
        // The value runs up to the next "&" or to the end of the string, so any "#fragment" stays
        // part of it.
        int endIndex = paramsValStr.indexOf("&");
        if (endIndex < 0) {
            endIndex = paramsValStr.length();
        }
        return paramsValStr.substring(0, endIndex);
    }

    private static boolean urlHasParam(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        return url.contains("?");
    }

    /**
     * UTF-8编码URL
     * @throws UnsupportedEncodingException
     */
    public static String getEncodeUrl(String url) throws UnsupportedEncodingException {
        // Encodes the whole string, so ":", "/" and "?" are escaped too and spaces become "+".
        // This suits placing a complete URL as another URL's parameter value.
        return URLEncoder.encode(url, "utf-8");
    }

    /**
     * UTF-8解码URL
     * @throws UnsupportedEncodingException
     */
    public static String getDecodeUrl(String url) throws UnsupportedEncodingException{
        return URLDecoder.decode(url,"utf-8");
    }
}
