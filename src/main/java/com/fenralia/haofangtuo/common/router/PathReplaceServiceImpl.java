/*
 * Registered as an ARouter path-replace service, it leaves string paths unchanged. It rewrites
 * haofangtuo-scheme URIs so the host becomes the first path segment under app.example.
 */
package com.fenralia.haofangtuo.common.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * 页面path替换实现.
 *
 */
@Route(path = "/sdk/service/replace")
public class PathReplaceServiceImpl implements PathReplaceService {

    @Override
    public void init(Context context) {

    }

    @Override
    public String forString(String path) {
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        if (uri.getScheme().equals("haofangtuo")) {
            String url = uri.getScheme() + "://app.example/" + uri.getHost() + uri.getPath();

            String query = uri.getEncodedQuery();
            if (!TextUtils.isEmpty(query)) {
                url = url + "?" + query;
            }
            return Uri.parse(url);
        }
        return uri;
    }
}
