/*
 * Flat, Gson-ready copy of a gift's code, name, picture and price plus a chosen count, converted
 * to and from JSON with the Gson supplied by the shared cache manager.
 */
package com.pingan.live.presenters.support;

import com.google.gson.Gson;
import com.pingan.jar.datacache.SystemManager;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.utils.ZNLog;

/**
 * GiftItem的Gson序列化形式
 *
 * @see GiftItem
 */
public class GsonGiftItem {
    /**
     * 礼物编码
     */
    private String giftCode;
    /**
     * 礼物名称
     */
    private String giftName;
    /**
     * 礼物图片
     */
    private String giftPic;
    /**
     * 礼物价格
     */
    private String giftPrice;
    /**
     * 礼物数量
     */
    private String giftCount;

    public GsonGiftItem() {
    }

    /**
     * Copies the four descriptive fields from the GiftItem but takes the count from the argument,
     * so one gift can be serialized with any quantity.
     */
    public GsonGiftItem(GiftItem item, String giftCount) {
        this.giftCode = item.getGiftCode();
        this.giftName = item.getGiftName();
        this.giftPic = item.getGiftPic();
        this.giftPrice = item.getGiftPrice();
        this.giftCount = giftCount;
    }

    /**
     * 转换成json数据
     */
    public String getJsonData() {
        return getGson().toJson(this);
    }

    /**
     * Ignores the current instance and always returns a new, non-null object: empty input, a parse
     * exception (logged) or a null Gson result all yield a blank item whose fields are null.
     */
    public GsonGiftItem toGiftItem(String jsonData) {
        GsonGiftItem item = new GsonGiftItem();

        if (StringUtils.isEmpty(jsonData)) {
            return item;
        }

        try {
            GsonGiftItem parsed = getGson().fromJson(jsonData, GsonGiftItem.class);
            if (parsed != null) {
                return parsed;
            }
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
        }
        return item;
    }

    /**
     * Fetched from the cache manager on each call rather than stored, so serializing and parsing
     * both use whatever Gson it supplies.
     */
    private Gson getGson() {
        return SystemManager.getCacheManager().getGson();
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }
}
