/*
 * Wraps four HTTP entry points (OkUrlFactory.open, OkHttp 2 newCall, OkHttp 3 newCall and
 * Retrofit's Call.enqueue) in static methods. Each one first passes a fixed label and the request
 * URL to MethodConfig.recordCall, then delegates to the real call and returns its result
 * unchanged. Because recording comes first, a call is recorded even if the delegate then throws.
 */
package com.welvilio.agent.android.instrumentation;

import com.welvilio.lifecycle.MethodConfig;

import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;

public class OkHttpInstrumentation {
        public static HttpURLConnection open(com.squareup.okhttp.OkUrlFactory factory, URL url)
        {
            MethodConfig.recordCall(null, "okhttp-urlconnection/open", url);
            return factory.open(url);
        }

        public static com.squareup.okhttp.Call newCall(com.squareup.okhttp.OkHttpClient client, com.squareup.okhttp.Request request)
        {
            MethodConfig.recordCall(null, "okhttp/newCall", request.url());
            return client.newCall(request);
        }

        public static okhttp3.Call newCall3(okhttp3.OkHttpClient client, okhttp3.Request request) {
            // okhttp3's url() returns an HttpUrl, so the second url() converts it to the
            // java.net.URL that the other wrappers record.
            MethodConfig.recordCall(null, "okhttp3/newCall", request.url().url());
            return client.newCall(request);
        }

        public static void enqueue(Call call,Callback callback){
            Object request = call.request();
            MethodConfig.recordCall(null, "retrofit2/enqueue", ((okhttp3.Request)request).url().url());
            call.enqueue(callback);

        }

}
