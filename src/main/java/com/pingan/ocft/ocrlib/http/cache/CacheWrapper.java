/*
 * Decorates another CachePolicy so the request's params and its converted response pass through
 * processors. The constructor picks a params and a result processor by the request's
 * ProcessorType, preferring per-request processors over HttpClient2's globals, and swaps the
 * request's converter for one that runs the result processor before the saved converter. load
 * processes params, then defers to the delegate. copy puts the saved converter back before
 * wrapping the same delegate again, so wrappers do not stack.
 */
package com.pingan.ocft.ocrlib.http.cache;

import com.pingan.ocft.ocrlib.http.HttpClient2;
import com.pingan.ocft.ocrlib.net.http.model.RequestParams;
import com.pingan.ocft.ocrlib.net.http.request.base.BaseRequest;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class CacheWrapper<T> implements CachePolicy<T> {

    /**
     * The wrapped policy; this wrapper works on the same request object the delegate holds.
     */
    private CachePolicy<T> delegate;
    protected com.pingan.ocft.ocrlib.net.http.processor.Processor<com.pingan.ocft.ocrlib.net.http.model.RequestParams> requestInterceptor;
    protected com.pingan.ocft.ocrlib.net.http.processor.Processor<ResponseBody> responseInterceptor;
    /**
     * The converter that was on the request before wrapping; copy restores it.
     */
    protected com.pingan.ocft.ocrlib.net.http.convert.ResponseConverter<T> converter;
    private BaseRequest request;

    public CacheWrapper(CachePolicy<T> policy){
        // 请求封装在delegate中, 直接获取
        delegate = policy;
        request = delegate.getRequest();
        // 创建拦截器
        requestInterceptor = createRequestInterceptor();
        responseInterceptor = createResponseInterceptor();

        // Must be captured before setConverter below; otherwise the wrapper converter would call
        // itself.
        converter = request.getConverter();
        // 兑换器
        request.setConverter(new com.pingan.ocft.ocrlib.net.http.convert.ResponseConverter<T>() {
            @Override
            public T convertResponse(Response response) {
                // 包装实际兑换器
                return converter.convertResponse(interceptResponse(response));
            }
        });
    }

    /**
     * A null result processor or null body leaves the response unchanged; a processor exception is
     * printed and the original response is used.
     */
    private Response interceptResponse(Response response){
        if (responseInterceptor == null){
            return response;
        }
        try {
            ResponseBody body = response.body();
            if(body != null){
                ResponseBody newBody = responseInterceptor.process(request, body);
                // newBuilder keeps code, headers and request, replacing only the body.
                return response.newBuilder().body(newBody).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 创建请求参数拦截器
     * @return 如果没有拦截器处理, 返回null
     */
    private com.pingan.ocft.ocrlib.net.http.processor.Processor<com.pingan.ocft.ocrlib.net.http.model.RequestParams> createRequestInterceptor() {
        com.pingan.ocft.ocrlib.net.http.processor.ProcessorType type = request.getProcessorType();
        // Only AllProcessor or ParamsProcessor enable this; for example ResultProcessor yields
        // null here.
        if(!(type == com.pingan.ocft.ocrlib.net.http.processor.ProcessorType.AllProcessor || type == com.pingan.ocft.ocrlib.net.http.processor.ProcessorType.ParamsProcessor)){
            return null;
        }
        com.pingan.ocft.ocrlib.net.http.processor.Processor processor = request.getParamsProcessor();
        // Per-request processor wins; the global one is the fallback and may itself be null.
        return processor != null ? processor : HttpClient2.getInstance().getRequestInterceptor();
    }

    /**
     * 创建返回结果拦截器
     * @return 如果没有拦截器处理, 返回null
     */
    private com.pingan.ocft.ocrlib.net.http.processor.Processor<ResponseBody> createResponseInterceptor() {
        com.pingan.ocft.ocrlib.net.http.processor.ProcessorType type = request.getProcessorType();
        if(!(type == com.pingan.ocft.ocrlib.net.http.processor.ProcessorType.AllProcessor || type == com.pingan.ocft.ocrlib.net.http.processor.ProcessorType.ResultProcessor)){
            return null;
        }
        com.pingan.ocft.ocrlib.net.http.processor.Processor processor = request.getResultProcessor();
        return processor != null ? processor : HttpClient2.getInstance().getResponseInterceptor();
    }

    /**
     * 对请求参数处理
     */
    private void applyRequestInterceptor(){
        if(requestInterceptor != null){
            // Processed params replace the request's params, and this runs on every load.
            RequestParams params = requestInterceptor.process(request, request.getParams());
            request.setParams(params);
        }
    }

    /**
     * 以当前委托创建新的包装
     */
    public CachePolicy<T> copy() {
        // Restoring first makes the new wrapper's constructor capture the underlying converter,
        // not this wrapper's, so each copy wraps it only once.
        request.setConverter(converter);
        return new CacheWrapper<T>(delegate);
    }

    @Override
    public void load(com.pingan.ocft.ocrlib.net.http.callback.Callback<T> callback) {
        // Params are processed before the delegate loads, so the delegate sees the processed
        // values.
        applyRequestInterceptor();
        delegate.load(callback);
    }

    @Override
    public BaseRequest getRequest() {
        return request;
    }

    @Override
    public Object clone() {
        return copy();
    }
}
