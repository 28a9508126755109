/*
 * OkHttp interceptor that copies each outgoing request, sets a fixed Referer header that replaces
 * any existing one, and passes it down the chain.
 */
package com.fenralia.haofangtuo.hybrid;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RefererInterceptor implements Interceptor {

    public RefererInterceptor() {}

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("Referer", "http://android.client.example");
        return chain.proceed(builder.build());
    }

}
