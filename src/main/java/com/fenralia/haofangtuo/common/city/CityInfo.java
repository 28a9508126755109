/*
 * Holds the selected city's id, type, name, pinyin and coordinates, with JSON field names for
 * fastjson.
 */
package com.fenralia.haofangtuo.common.city;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 当前选择的城市。两个城市的 id 与类型相同即为同一城市
 */
public class CityInfo {

    @JSONField(name = "cityType")
    public CityType cityType = CityType.ALL;

    @JSONField(name = "cityId")
    private int cityId;

    @JSONField(name = "cityName")
    private String cityName;

    @JSONField(name = "cityPingyin")
    private String cityPingyin;

    @JSONField(name = "cityLng")
    private float cityLng;

    @JSONField(name = "cityLat")
    private float cityLat;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPingyin() {
        return cityPingyin;
    }

    public void setCityPingyin(String cityPingyin) {
        this.cityPingyin = cityPingyin;
    }

    public float getCityLng() {
        return cityLng;
    }

    public void setCityLng(float cityLng) {
        this.cityLng = cityLng;
    }

    public float getCityLat() {
        return cityLat;
    }

    public void setCityLat(float cityLat) {
        this.cityLat = cityLat;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CityInfo)) return false;
        CityInfo other = (CityInfo) o;
        // Name, pinyin and coordinates are ignored, so two entries with the same id and type are
        // equal even when their names differ.
        return cityId == other.cityId && cityType == other.cityType;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. For example, id 5 with a null type hashes to 5 * 31
        // + 0 = 155.
        return cityId * 31 + (cityType == null ? 0 : cityType.hashCode());
    }
}
