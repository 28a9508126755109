/*
 * Holds one named link, filled from the JSON keys url_name and jump_url through the annotated
 * setters, and rebuilt as a JSON object on request.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPageBean extends BaseBean {
    private String sUrlName;
    private String sUrl;

    public String getsUrl() {
        return sUrl;
    }

    @JSONField(name = "jump_url")
    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsUrlName() {
        return sUrlName;
    }

    @JSONField(name = "url_name")
    public void setsUrlName(String sUrlName) {
        this.sUrlName = sUrlName;
    }

    /**
     * Writes under the keys sUrlName and sUrl, not the input keys. org.json drops a key whose
     * value is null. A JSONException is caught and the object built so far is returned.
     */
    public JSONObject getJsonObj() {
        JSONObject jsongObj=new JSONObject();
        try {
            jsongObj.put("sUrlName", sUrlName);
            jsongObj.put("sUrl", sUrl);
        } catch (JSONException e) {
        }
        return jsongObj;
    }
}
