/*
 * Builds signed request URLs and hashes passwords, both with CodecFactory's MD5 hex digest over
 * UTF-8 bytes.
 */
package com.fenralia.security;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名与密码加密
 */
public class CryptoManager {

    /**
     * 签名后的请求地址: hostUrl + path + "?sign=", sign 为按键排序的参数串(k=v&...)加 path 的 MD5;
     * 没有 hostUrl 时 path 即完整地址(上传)
     */
    public static String signUrl(Map<String, String> params, String hostUrl, String path) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts by key, so the sign does not depend on the order of params, and null
        // values count as empty. Example: {b=2, a=1} with path /x signs the text a=1&b=2&/x.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        sb.append(path);
        return (hostUrl == null ? "" : hostUrl) + path + "?sign=" + CodecFactory.md5Hex(sb.toString().getBytes(CodecFactory.UTF8));
    }

    /** 密码以 MD5 摘要发送 */
    public static String encryptPassword(String password) {
        return password == null ? "" : CodecFactory.md5Hex(password.getBytes(CodecFactory.UTF8));
    }
}
