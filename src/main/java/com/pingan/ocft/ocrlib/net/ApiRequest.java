/*
 * Describes one API call, built through Builder: the endpoint, the API method name, and either a
 * params map or raw data for the body. aesKey is filled in after construction by
 * ParamsHelper.buildParams and read back by HttpManager to decrypt the reply.
 */
package com.pingan.ocft.ocrlib.net;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {
    private String httpMethod;
    public String apiMethod;
    private String url;
    private Map<String, String> params;
    private Map<String, String> headers;
    private String rawData;

    public String aesKey = null;

    private ApiRequest(Builder builder) {
        this.url = builder.url;
        this.httpMethod = builder.httpMethod;
        this.apiMethod = builder.apiMethod;
        // The builder's map reference is taken as is, so params added to the builder after build()
        // also show up here.
        this.params = builder.params;
        this.headers = builder.headers;
        this.rawData = builder.rawData;
    }

    public String getApiMethod() {
        return apiMethod;
    }

    public String getUrl() {
        return url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public Map<String, String> getParams() {
        return params;
    }
    public String getRawData() {
        return rawData;
    }

    public static class Builder {
        private String httpMethod;
        private String url;
        public String apiMethod;
        private Map<String, String> params;
        private Map<String, String> headers;
        private String rawData;

        public Builder setApiMethod(String apiMethod) {
            this.apiMethod = apiMethod;
            return this;
        }

        /**
         * Empty or null keys are ignored. The map is created on first use, and a repeated key
         * keeps the last value.
         */
        public Builder addParam(String k, String v) {
            if (TextUtils.isEmpty(k)) {
                return this;
            }
            if (params == null) {
                params = new HashMap<String, String>();
            }
            params.put(k, v);
            return this;
        }

        /**
         * url and apiMethod are required. Since url is set only through setPostUrl, which also
         * sets httpMethod to "POST", every built request is a POST.
         */
        public ApiRequest build() {
            if (url == null || apiMethod == null) {
                throw new IllegalStateException("url is null or apimethod is null");
            }
            return new ApiRequest(this);
        }

        public Builder setPostUrl(String url) {
            this.url = url;
            this.httpMethod = "POST";
            return this;
        }
    }
}
