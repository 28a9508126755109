/*
 * Answers a request from a JSON file bundled in the app's assets instead of the network. load
 * resolves an asset name from the request's cache key, or from its URL minus the global base URL,
 * turns slashes into underscores and adds ".json", reads the file as UTF-8 and wraps it in a
 * synthetic 200 HTTP/1.1 OkHttp Response that the callback's own converter parses. A missing name,
 * an unreadable file or any conversion failure ends in onError. The asset manager comes from
 * HttpClient2's context, so init2 must have been called.
 */
package com.pingan.ocft.ocrlib.http.cache;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.ocft.ocrlib.http.HttpClient2;
import com.pingan.ocft.ocrlib.net.http.request.base.BaseRequest;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Request;

/**
 * 加载本地assets目录中存储的json数据文件
 */
public class AssetCachePolicy<T> implements CachePolicy<T> {

    /**
     * Supplies the cache key and URL used to find the asset and to build the synthetic response.
     */
    private BaseRequest<T, ? extends BaseRequest> request;

    public AssetCachePolicy(BaseRequest<T, ? extends BaseRequest> baseRequest){
        request = baseRequest;
    }

    public CachePolicy<T> copy() {
        return null;
    }

    @Override
    public void load(com.pingan.ocft.ocrlib.net.http.callback.Callback<T> callback) {
        String json = readAssetJson();
        Throwable error;
        // Null here covers both an unresolvable name and a failed read.
        if(json != null){
            try {
                Response response = buildResponse(json);
                // Conversion runs inside the try, so a converter exception is routed to onError;
                // the return skips the error path on success.
                callback.onSuccess(com.pingan.ocft.ocrlib.net.http.model.HttpResponse2.create(false, callback.convertResponse(response), null, response));
                return;
            } catch (Throwable throwable) {
                error = throwable;
            }
        }else{
            error = new Exception("not found json");
        }
        callback.onError(com.pingan.ocft.ocrlib.net.http.model.HttpResponse2.create(false, null, null, error));
    }

    @Override
    public BaseRequest getRequest() {
        return request;
    }

    private String resolveAssetName(){
        String tag = request.getCacheKey();
        if(!TextUtils.isEmpty(tag)){
            return tag;
        }
        String url = request.getUrl();
        String base = HttpClient2.getInstance().getBaseUrl();
        if(url != null){
            // Drops the base URL plus one separator character: with a 10-character base, the first
            // 11 characters go, leaving a path such as a/b.
            return base != null ? url.substring(base.length() + 1) : url;
        }
        return null;
    }

    private String readAssetJson(){
        String name = resolveAssetName();
        if(name == null){
            return null;
        }
        Context context = HttpClient2.getInstance().getContext();
        try {
            // For a name a/b this opens a_b.json from the assets root.
            String filename = name.replace('/', '_') + ".json";
            InputStream is = context.getAssets().open(filename);
            // The whole file is read into one buffer sized by available().
            int size = is.available();
            byte[] buf = new byte[size];
            is.read(buf);
            return new String(buf, "utf8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Response buildResponse(String json){
        ResponseBody body = ResponseBody.create(com.pingan.ocft.ocrlib.net.http.model.RequestParams.MEDIA_TYPE, json);
        // Only the URL is set; OkHttp's Response.Builder requires a request, protocol, code and
        // message, which is why each is supplied below.
        Request headers =  new Request.Builder().url(request.getUrl()).build();
        Response okResponse = new Response.Builder().body(body)
                .message("")
                .request(headers)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .build();
        return okResponse;
    }

    @Override
    public Object clone() {
        return copy();
    }
}
