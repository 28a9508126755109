/*
 * Sends one HTTP request through the shared HttpClient2. The constructor seeds the headers from
 * the client's common headers, and execute picks the converter and hands a CachePolicy to
 * CacheWrapper, whose load runs call. call builds the OkHttp request, enqueues it, converts the
 * response on OkHttp's thread and delivers success or error to the callback through the main
 * handler. Subclasses supply only the verb and body, in method.
 */
package com.pingan.ocft.ocrlib.net.http.request.base;

import com.pingan.ocft.ocrlib.http.HttpClient2;
import com.pingan.ocft.ocrlib.http.cache.CachePolicy;
import com.pingan.ocft.ocrlib.http.cache.CacheWrapper;
import com.pingan.ocft.ocrlib.net.http.callback.Callback;
import com.pingan.ocft.ocrlib.net.http.convert.ResponseConverter;
import com.pingan.ocft.ocrlib.net.http.model.HttpHeaders;
import com.pingan.ocft.ocrlib.net.http.model.HttpResponse2;
import com.pingan.ocft.ocrlib.net.http.model.RequestParams;
import com.pingan.ocft.ocrlib.net.http.processor.Processor;
import com.pingan.ocft.ocrlib.net.http.processor.ProcessorType;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request of the OCR HTTP client: its url, headers and params, converted by the callback unless
 * a converter is set, and sent through the params and result processors (CacheWrapper). The
 * outcome reaches the callback on the main thread; a status other than 2xx is an error.
 */
public abstract class BaseRequest<T, R extends BaseRequest> {
    protected String url;
    protected String cacheKey;
    protected HttpHeaders headers = new HttpHeaders();
    protected RequestParams params = new RequestParams();
    /**
     * Null until setConverter or execute sets it; execute falls back to the callback itself.
     */
    protected ResponseConverter<T> converter;
    protected ProcessorType processorType = ProcessorType.AllProcessor;
    protected Processor<RequestParams> paramsProcessor;
    protected Processor<okhttp3.ResponseBody> resultProcessor;

    public BaseRequest(String url) {
        this.url = url;
        // Common headers are copied at construction, so later changes to them do not reach this
        // request; a header set later with the same name overrides the copy in place.
        HttpHeaders common = HttpClient2.getInstance().getHeaders();
        if (common != null) {
            headers.headersMap.putAll(common.headersMap);
        }
    }

    /** the method and body of the request */
    protected abstract Request.Builder method(Request.Builder builder);

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        // The argument must be non-null; its entries overwrite copied headers of the same name.
        headers.headersMap.putAll(httpHeaders.headersMap);
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        // A converter set earlier is kept; the callback acts as the converter only when none was
        // set, and it then stays the converter for later executes.
        if (converter == null) {
            converter = callback;
        }
        // CacheWrapper gets a policy whose load sends the network call with the callback handed to
        // it, and whose getRequest returns this request.
        new CacheWrapper<T>(new CachePolicy<T>() {
            @Override
            public void load(Callback<T> cb) {
                call(cb);
            }

            @Override
            public BaseRequest getRequest() {
                return BaseRequest.this;
            }
        }).load(callback);
    }

    private void call(final Callback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            // header() replaces rather than adds, but the map keys are already unique.
            builder.header(header.getKey(), header.getValue());
        }
        HttpClient2.getInstance().getOkHttpClient().newCall(method(builder).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure no response exists, so rawResponse is null and the
                // IOException goes to onError.
                deliver(callback, HttpResponse2.<T>create(false, call, null, e), false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A status outside 200–299, for example 404, becomes IOException("HTTP
                        // 404") and goes to onError with the response attached; the converter is
                        // never called.
                        throw new IOException("HTTP " + response.code());
                    }
                    // Conversion runs on OkHttp's thread; any exception it throws is caught below
                    // and reported as an error.
                    deliver(callback, HttpResponse2.create(false, converter.convertResponse(response), call, response), true);
                } catch (Throwable e) {
                    deliver(callback, HttpResponse2.<T>create(false, call, response, e), false);
                } finally {
                    // The response is closed right after delivery is posted, while the callback
                    // runs later on the main thread, so convertResponse must read everything it
                    // needs from the body.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts to the main handler, so callbacks run on the main thread in the order they were
     * posted.
     */
    private void deliver(final Callback<T> callback, final HttpResponse2<T> response, final boolean success) {
        HttpClient2.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public ResponseConverter<T> getConverter() {
        return converter;
    }

    public void setConverter(ResponseConverter<T> converter) {
        this.converter = converter;
    }

    public ProcessorType getProcessorType() {
        return processorType;
    }

    public Processor<RequestParams> getParamsProcessor() {
        return paramsProcessor;
    }

    public Processor<okhttp3.ResponseBody> getResultProcessor() {
        return resultProcessor;
    }

    public RequestParams getParams() {
        return params;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }
}
