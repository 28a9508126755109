/*
 * Sends one HTTP GET to the URL given at construction on an AsyncTask and hands the status code
 * and body to a listener. onPreExecute prepares the connection, doInBackground performs the
 * exchange and reads the body, and onPostExecute calls the listener. A code of -1 with a fixed
 * error text means no HTTP response was obtained.
 */
package com.pingan.avlive.utils;

import android.os.AsyncTask;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DomainParseUtil {
    /**
     * Each task keeps its own connection, so calling request again before the first one finishes
     * does not replace the connection the earlier task reads.
     */
    private String mRequestUrl = null;

    public DomainParseUtil(String url) {
        mRequestUrl = url;
    }

    /**
     * Each call starts a new task with its own connection. The listener must be non-null, because
     * onPostExecute calls it without a check.
     */
    public void request(OnResponseListener listener) {
        new HttpAsynTask(listener).execute();
    }

    private class ResponseData {
        int code = 0;
        String body = null;

        public ResponseData(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    @Instrumented
    private class HttpAsynTask extends AsyncTask<Void, Void, ResponseData> {
        private OnResponseListener listener = null;
        private HttpURLConnection mConnection = null;

        public HttpAsynTask(OnResponseListener pListener) {
            listener = pListener;
        }

        /**
         * Only configures the connection: openConnection does not contact the server, and the
         * exchange starts at getResponseCode in doInBackground.
         */
        @Override
        protected void onPreExecute() {
            // Errors here are only printed, and mConnection can be left null.
            // doInBackground then reports a failed exchange.
            try {
                URL url = new URL(mRequestUrl);
                mConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
                // GET方式提交数据
                mConnection.setRequestMethod("GET");
                mConnection.setRequestProperty("Charset", "UTF-8");
                mConnection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected ResponseData doInBackground(Void... params) {
            if (mConnection == null)
                return new ResponseData(-1, "网络连接错误");
            try {
                InputStream is = null;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                int code = mConnection.getResponseCode();
                // Code 200 reads the normal stream and any other code reads the error stream, so
                // non-200 bodies still reach the listener; a missing error stream gives an empty
                // body.
                if (code == 200)
                    is = mConnection.getInputStream();
                else
                    is = mConnection.getErrorStream();
                if (is == null)
                    return new ResponseData(code, "");
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                // Bytes are decoded with the platform default charset, whatever the request
                // headers name.
                String responseText = new String(baos.toByteArray());
                is.close();
                return new ResponseData(code, responseText);
            } catch (IOException e) {
                e.printStackTrace();
                return new ResponseData(-1, "网络连接错误");
            }
        }

        @Override
        protected void onPostExecute(ResponseData s) {
            listener.onResponse(s.code, s.body);
        }
    }

    public interface OnResponseListener {
        void onResponse(int statusCode, String content);
    }
}
