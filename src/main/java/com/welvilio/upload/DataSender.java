/*
 * Sends SDK requests to the collection server and returns the parsed SDKResponseBean, or null when
 * a send or parse fails. A protocol header is built from the session and agent, then a config
 * request or a queue of prepared upload items is posted. Both kinds of send follow the same
 * pattern: the first maxRetries-1 attempts go to a primary URL, and the last attempt walks a URL
 * list stored in ConfigController, prefixing each host with http or https according to
 * AgentConfig.useHttp. Upload JSON is reshaped so that all "udr"."d" entries become one merged
 * entry, then gzipped.
 */
package com.welvilio.upload;

import android.os.Build;

import com.welvilio.activity.ActivityTracker;
import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.comm.transfer.ConfigRequestBean;
import com.welvilio.agent.android.comm.transfer.SDKProtoHeaderBean;
import com.welvilio.agent.android.comm.transfer.SDKRequestBean;
import com.welvilio.agent.android.comm.transfer.SDKResponseBean;
import com.welvilio.agent.android.comm.upload.UploadCacheItem;
import com.welvilio.agent.android.util.SerializeUtil;
import com.welvilio.agent.android.util.ThreadUtils;
import com.welvilio.config.AgentConfig;
import com.welvilio.config.ConfigController;
import com.welvilio.configuration.ConfigExecutor;
import com.google.gson.Gson;
import org.json.JSONArray;
import org.json.JSONObject;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;
import com.welvilio.net.HttpResponse;
import com.welvilio.net.HttpSender;

import java.util.Queue;

public class DataSender
{
    private Logger logger = LoggerFactory.getLogger();
    /**
     * Total attempts per send, counting the final fallback attempt; with 3, two attempts go to the
     * primary URL and the third goes to the stored URL list.
     */
    private int maxRetries = 3;
    private ConfigExecutor session;

    public DataSender(ConfigExecutor session)
    {
        this.session = session;
    }

    /**
     * Returns null when resolveDeviceIp is true and the IP source from the session response is
     * null or empty, or the lookup returns -1 or throws. Otherwise it fills the token, device IP,
     * device info and SDK version. Callers take null to mean nothing is sent.
     */
    private SDKProtoHeaderBean buildHeader(boolean resolveDeviceIp)
    {
        SDKProtoHeaderBean header = new SDKProtoHeaderBean();
        header.mApplicationToken = this.session.getAgent().getAppConfig().getApplicationToken();
        if (resolveDeviceIp)
        {
            String ipSource = this.session.getResponse().getIpAddress();
            if (ipSource == null)
                return null;
            if (ipSource.length() == 0)
                return null;
            try
            {
                long deviceIp = ActivityTracker.fetchServerTimeWithRetry(ipSource);
                if (deviceIp == -1L)
                {
                    this.logger.debug("deviceip error");
                    return null;
                }
                header.mDeviceIp = deviceIp;
            }
            catch (Exception e)
            {
                return null;
            }
        }
        else
        {
            // Without resolution, the device IP already held by the session response is reused.
            header.mDeviceIp = this.session.getResponse().getDeviceIp();
        }
        header.mDeviceInfo = this.session.getAgent().getDeviceCollector().getDeviceInfo();
        header.mSdkVersion = Agent.getAgentVersion();
        return header;
    }

    // Merges all entries of "udr"."d" into a single entry
    private static String transformUploadJson(String json)
    {
        try
        {
            // Each per-key list gathers values from every entry in order, so two entries with 2
            // and 3 "wc" objects give one merged "wc" of 5. A missing "udr", "d", "cmt", "mt" or
            // "si" throws to the outer catch, and the method returns null.
            JSONObject root = new JSONObject(json);
            JSONObject uploadData = root.getJSONObject("udr");
            JSONArray entries = uploadData.getJSONArray("d");
            int count = entries.length();
            JSONArray mergedEntries = new JSONArray();
            JSONObject merged = new JSONObject();
            JSONArray wcList = new JSONArray();
            JSONArray arList = new JSONArray();
            JSONArray wrList = new JSONArray();
            JSONArray dciList = new JSONArray();
            JSONArray iList = new JSONArray();
            JSONArray dlList = new JSONArray();
            JSONArray nrList = new JSONArray();
            JSONArray sList = new JSONArray();
            JSONArray aarList = new JSONArray();
            String si = "";
            long cmt = 0L;
            long mt = 0L;
            JSONObject ci = null;
            for (int i = 0; i < count; i++)
            {
                JSONObject entry = entries.getJSONObject(i);
                copyJsonArray(entry, wcList, "wc");
                copyJsonObject(entry, arList, "ar");
                try
                {
                    // For example, two entries with three "wr" records each give a merged list of
                    // 3 + 2 = 5 records.
                    JSONArray wr = entry.getJSONArray("wr");
                    for (int k = 0; k < wr.length(); k++)
                    {
                        JSONArray record = wr.getJSONArray(k);
                        // The first record is taken from the first entry only
                        if ((i == 0) || (k != 0))
                            wrList.put(record);
                    }
                }
                catch (Exception ignored)
                {
                }
                copyJsonArray(entry, dciList, "dci");
                copyJsonObject(entry, iList, "i");
                copyJsonArray(entry, dlList, "dl");
                try
                {
                    // Records are handled like "wr", but a record from a later entry is kept only
                    // when its first element reads as a non-empty string. A read that throws ends
                    // that entry's "nr" loop through the catch.
                    JSONArray nr = entry.getJSONArray("nr");
                    for (int k = 0; k < nr.length(); k++)
                    {
                        JSONArray record = nr.getJSONArray(k);
                        if (i == 0)
                        {
                            nrList.put(record);
                        }
                        else if (k != 0)
                        {
                            String first = record.getString(0);
                            if ((first != null) && (record.getString(0) != "") && (record.getString(0).length() > 0))
                                nrList.put(record);
                        }
                    }
                }
                catch (Exception ignored)
                {
                }
                copyJsonArray(entry, sList, "s");
                copyJsonArray(entry, aarList, "aar");
                // These scalars keep the last entry's values. "ci" is overwritten only when an
                // entry has one, so the last entry that has "ci" wins, and the result is null when
                // no entry has one.
                cmt = entry.getLong("cmt");
                mt = entry.getLong("mt");
                si = entry.getString("si");
                try
                {
                    ci = entry.getJSONObject("ci");
                }
                catch (Exception ignored)
                {
                }
            }
            merged.put("cmt", cmt);
            merged.put("wc", wcList);
            merged.put("ar", arList);
            merged.put("wr", wrList);
            merged.put("dci", dciList);
            merged.put("i", iList);
            merged.put("dl", dlList);
            merged.put("nr", nrList);
            merged.put("s", sList);
            merged.put("si", si);
            merged.put("ci", ci);
            merged.put("aar", aarList);
            merged.put("mt", mt);
            // "d" is replaced by a one-element array that holds the merged entry, and the same
            // "udr" object is put back on the root.
            uploadData.remove("d");
            mergedEntries.put(merged);
            uploadData.put("d", mergedEntries);
            root.remove("udr");
            root.put("udr", uploadData);
            return root.toString();
        }
        catch (Exception e)
        {
        }
        return null;
    }

    /**
     * Copies each element of source[key] into target as a JSONObject. A missing key, or an element
     * that is not an object, stops the copy quietly and keeps the elements already appended.
     */
    private static void copyJsonArray(JSONObject source, JSONArray target, String key)
    {
        try
        {
            JSONArray values = source.getJSONArray(key);
            for (int i = 0; i < values.length(); i++)
                target.put(values.getJSONObject(i));
        }
        catch (Exception e)
        {
        }
    }

    /**
     * With maxRetries at 3, attempts 0 and 1 post to url and sleep 10 s after each failed post.
     * Attempt 2 tries each stored "configUrl" host in turn and returns the first non-null response
     * data. A null or empty stored list gives null.
     */
    private byte[] sendConfigData(byte[] data, String url)
    {
        int urlIndex = 0;
        for (int attempt = 0; attempt < this.maxRetries; attempt++)
        {
            // The last attempt falls back to the stored config URLs
            if (attempt == this.maxRetries - 1)
            {
                String[] urls;
                // The API level only picks which reader is used; both read the "configUrl" key.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    urls = ConfigController.readStringArray("configUrl");
                else
                    urls = ConfigController.readStringArrayLegacy("configUrl");
                if (urls != null)
                {
                    if (urls.length <= 0)
                        return null;
                    for (; urlIndex < urls.length; urlIndex++)
                    {
                        StringBuilder builder;
                        String host;
                        if (AgentConfig.useHttp)
                        {
                            builder = new StringBuilder("http://");
                            host = urls[urlIndex];
                        }
                        else
                        {
                            builder = new StringBuilder("https://");
                            host = urls[urlIndex];
                        }
                        String fullUrl = builder.append(host).toString();
                        HttpResponse response = HttpSender.getInstance().post(data, fullUrl, null);
                        if (response != null)
                            return response.data;
                    }
                }
                return null;
            }
            HttpResponse response = HttpSender.getInstance().post(data, url, null);
            if (response != null)
                return response.data;
            ThreadUtils.sleep(10000);
        }
        return null;
    }

    /**
     * Makes a single pass over the stored "uploadUrl" hosts, with no sleep. query is appended
     * after each host and header is passed to every post. It returns the first non-null response
     * data, and null when the list is null, empty or every post fails.
     */
    private static byte[] sendUploadData(byte[] data, String query, String header)
    {
        String[] urls;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            urls = ConfigController.readStringArray("uploadUrl");
        else
            urls = ConfigController.readStringArrayLegacy("uploadUrl");
        if (urls != null)
        {
            if (urls.length <= 0)
                return null;
            for (int i = 0; i < urls.length; i++)
            {
                StringBuilder builder;
                String host;
                if (AgentConfig.useHttp)
                {
                    builder = new StringBuilder("http://");
                    host = urls[i];
                }
                else
                {
                    builder = new StringBuilder("https://");
                    host = urls[i];
                }
                String baseUrl = builder.append(host).toString();
                HttpResponse response = HttpSender.getInstance().post(data, baseUrl + query, header);
                if (response != null)
                    return response.data;
            }
        }
        return null;
    }

    /**
     * Appends source[key] as one element; a missing or non-object value adds nothing.
     */
    private static void copyJsonObject(JSONObject source, JSONArray target, String key)
    {
        try
        {
            target.put(source.getJSONObject(key));
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Builds the header without IP resolution and returns a request holding only that header, or
     * null when the header is null; the caller fills in the rest.
     */
    public final SDKRequestBean buildBaseRequest()
    {
        SDKProtoHeaderBean header = buildHeader(false);
        if (header != null)
        {
            SDKRequestBean request = new SDKRequestBean();
            request.mSdkProtoHeader = header;
            return request;
        }
        return null;
    }

    /**
     * Returns null when the header is null or no server answers. A deserialization exception is
     * logged, and null is returned.
     */
    public final SDKResponseBean requestConfig(ConfigRequestBean configRequest, boolean resolveDeviceIp)
    {
        SDKRequestBean request = new SDKRequestBean();
        SDKProtoHeaderBean header = buildHeader(resolveDeviceIp);
        if (header == null)
            return null;
        request.mSdkProtoHeader = header;
        this.logger.debug("Config request ...\n" + AgentConfig.getInstance().toString());
        request.mConfigRequest = configRequest;
        byte[] body = SerializeUtil.serialize(request);
        if (AgentConfig.debugLog)
            this.logger.debug("Config data : \n" + SerializeUtil.prettyFormat(request.toString()));
        try
        {
            // The body is gzipped only when AgentConfig enables gzip, whereas serializeUpload
            // always gzips. The primary URL comes from the app config.
            byte[] responseBytes = sendConfigData(AgentConfig.getInstance().isGzipEnabled() ? ActivityTracker.gzipBytes(body) : body, this.session.getAgent().getAppConfig().getConfigUrl());
            if (responseBytes == null)
                return null;
            SDKResponseBean response = (SDKResponseBean) SerializeUtil.deserialize(new String(responseBytes), SDKResponseBean.class);
            if (AgentConfig.debugLog)
                this.logger.debug("Response : \n" + SerializeUtil.prettyFormat(response.toString()));
            else
                this.logger.debug("Config response ok");
            return response;
        }
        catch (Exception e)
        {
            this.logger.debug("Server's configResponse appears:" + e.toString());
        }
        return null;
    }

    /**
     * Items go in queue order. Each item is peeked and polled only after it succeeds, so a failed
     * item stays at the head for a later call. The loop stops at the first failure. The result is
     * the last item's response when every item was sent, and null when any send failed, even if
     * earlier items were already removed.
     */
    public final SDKResponseBean sendUploadQueue(Queue queue)
    {
        try
        {
            if ((queue == null) || (queue.isEmpty()))
            {
                this.logger.error("Error! No data can be sended! return null!");
                return null;
            }
            String baseUrl = this.session.getResponse().getResultAddress();
            byte[] responseBytes = null;
            while (!queue.isEmpty())
            {
                UploadCacheItem item = (UploadCacheItem) queue.peek();
                this.logger.debug("Start send uploadRequestInfo...");
                String query = "?key=" + item.getKey();
                String url = baseUrl + query;
                responseBytes = null;
                // Two direct posts go to the result address plus query; the third attempt uses
                // sendUploadData over the stored upload URLs. There is no sleep between attempts,
                // unlike sendConfigData.
                for (int attempt = 0; attempt < this.maxRetries; attempt++)
                {
                    // The last attempt falls back to the stored upload URLs
                    if (attempt == this.maxRetries - 1)
                    {
                        responseBytes = sendUploadData(item.getData(), query, item.getExtraParam());
                        break;
                    }
                    HttpResponse response = HttpSender.getInstance().post(item.getData(), url, item.getExtraParam());
                    if (response != null)
                    {
                        responseBytes = response.data;
                        break;
                    }
                }
                if (responseBytes == null)
                {
                    this.logger.debug("Send failed, break!");
                    break;
                }
                this.logger.debug("Send success, remove the last of this list");
                queue.poll();
            }
            if (responseBytes != null)
            {
                // The response is built from the bytes of the last item sent.
                SDKResponseBean response = (SDKResponseBean) SerializeUtil.deserialize(new String(responseBytes), SDKResponseBean.class);
                if (AgentConfig.debugLog)
                    this.logger.debug("Response : \n" + SerializeUtil.prettyFormat(response.toString()));
                else
                    this.logger.debug("Upload response ok");
                return response;
            }
            return null;
        }
        catch (Exception e)
        {
            this.logger.logException("BRSDK-Sender", e);
        }
        return null;
    }

    /**
     * The request is turned into Gson JSON, flattened by ActivityTracker, merged by
     * transformUploadJson and then gzipped. A null from the merge makes getBytes throw, which is
     * caught and returns null.
     */
    public final byte[] serializeUpload(SDKRequestBean request)
    {
        try
        {
            this.logger.debug("Upload request ...");
            String parsed = transformUploadJson(ActivityTracker.flattenUploadData(new Gson().toJson(request)));
            if (AgentConfig.debugLog)
            {
                this.logger.debug("Upload data : \n" + SerializeUtil.prettyFormat(request.toString()));
                this.logger.debug("parsed upload data : \n" + SerializeUtil.prettyFormat(parsed));
            }
            byte[] compressed = ActivityTracker.gzipBytes(parsed.getBytes());
            // For example, 2560 compressed bytes log as "2560B(2KB)", because the KB figure uses
            // integer division.
            this.logger.debug("After compress, size : " + compressed.length + "B(" + compressed.length / 1024 + "KB)");
            return compressed;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
