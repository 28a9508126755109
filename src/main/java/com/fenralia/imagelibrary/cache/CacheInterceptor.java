/*
 * OkHttp interceptor that restores a query string UriCache stripped earlier, sends the request
 * with it, then puts the stripped URL back on the response's request. It also wraps the response
 * body in a CachingResponseBody keyed by that URL. URLs with no stored query pass through
 * unchanged.
 */
package com.fenralia.imagelibrary.cache;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.IOException;

import com.fenralia.imagelibrary.core.CachingResponseBody;
import com.fenralia.imagelibrary.core.disk.ImageCache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    protected static String cacheTag = "PaImageLoerCache";
    private Context context;
    private ImageCache imageCache;

    public CacheInterceptor(@NonNull Context context, ImageCache imageCache) {
        this.context = context;
        this.imageCache = imageCache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        HttpUrl.Builder builder = url.newBuilder();

        // Same key format as UriCache.stripAnhouseQuery uses for the stripped query
        String streamKey = url.scheme()+"://"+url.host()+url.encodedPath();
        String queryString = UriCache.getQuery(streamKey);
        if (queryString != null) {
            // Removing the entry makes each stored query serve one request only; a later request
            // for the same key goes out without it.
            UriCache.removeQuery(streamKey);

            builder.query(queryString);
            Response response = chain.proceed(chain.request().newBuilder()
                    .url(builder.build())
                    .build());

            // Putting the query-less URL back means the rest of the chain and the image cache see
            // the same key UriCache returned.
            Request.Builder headersBuilder = response.request().newBuilder();
            headersBuilder.url(url);

            return response.newBuilder()
                    .request(headersBuilder.build())
                    .body(new CachingResponseBody(response.body(), url.toString(), imageCache))
                    .build();
        }
        return chain.proceed(chain.request());
    }

}
