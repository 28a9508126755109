package com.fenralia.imagelibrary.cache;

import android.net.Uri;

import java.util.HashMap;

public class UriCache {
    private static HashMap<String, String> queryCache = new HashMap<>();

    public static synchronized Uri stripAnhouseQuery(Uri uri) {
        String queryString = uri.getQuery();
        // Only queries containing "anhouse" are stripped; a later URI with the same scheme, host
        // and path overwrites the stored query.
        if (queryString != null && queryString.contains("anhouse")) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            String search = scheme+"://"+host+path;
            queryCache.put(search, queryString);
            return Uri.parse(search);
        }
        return uri;
    }

    public static synchronized String getQuery(String streamKey) {
        return queryCache.get(streamKey);
    }

    public static synchronized void removeQuery(String streamKey) {
        queryCache.remove(streamKey);
    }
}
