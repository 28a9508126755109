/*
 * A plain mutable holder read and written only through its getters and setters, with no
 * validation, so sortLetters and other take whatever value the caller sets.
 */
package com.fenralia.haofangtuo.business.main;

/**
 * 按首字母分组的列表项（城市、国家、客户）：id、名称、分组字母（"#" "$" "?" "&" 为特殊分组）、
 * 附加类型（1 定位城市，2 历史记录）与城市经纬度。
 */
public class GroupMemberBean {
    private int id;
    private String name;
    private String sortLetters;
    private int other;
    /**
     * Coordinates are stored as float, which keeps about seven significant digits, so a longitude
     * such as 121.473701 is kept to roughly four decimals.
     */
    private float cityLat;
    private float cityLng;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSortLetters() { return sortLetters; }
    public void setSortLetters(String sortLetters) { this.sortLetters = sortLetters; }
    public int getOther() { return other; }
    public void setOther(int other) { this.other = other; }
    public float getCityLat() { return cityLat; }
    public void setCityLat(float cityLat) { this.cityLat = cityLat; }
    public float getCityLng() { return cityLng; }
    public void setCityLng(float cityLng) { this.cityLng = cityLng; }
}
