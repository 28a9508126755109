/*
 * Routing hook for ARouter. Plain string paths pass through unchanged. A URI with the "haofangtuo"
 * scheme is rewritten so that its host becomes the first path segment under the fixed host
 * fenralia.com, keeping its encoded query. Any other URI is returned as is.
 */
package com.fenralia.haofangtuo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.service.PathReplaceService;

public class PathReplaceServiceImpl implements PathReplaceService {

    /**
     * For normal path.
     *
     * @param path raw path
     */
    @Override
    public String forString(String path) {
        return path;
    }

    /**
     * For uri type.
     *
     * @param uri raw uri
     */
    @Override
    public Uri forUri(Uri uri) {

        if ("haofangtuo".equals(uri.getScheme())) {

            String path = uri.getScheme() + "://fenralia.com/" + uri.getHost() + uri.getPath();
            String query = uri.getEncodedQuery();
            // The "?" is added only when a query exists, so a URI without one gains no trailing
            // separator.
            if (!TextUtils.isEmpty(query)) {
                path = path + "?" + query;
            }
            return Uri.parse(path);
        }

        return uri;
    }

    /**
     * init方法会在路由服务初始化的时候调用
     *
     * @param context ctx
     */
    @Override
    public void init(Context context) {

    }
}
