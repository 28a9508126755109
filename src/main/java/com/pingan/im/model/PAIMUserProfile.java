/*
 * Holds a user's profile as a record whose setters are all package-private, so code outside this
 * package can only read it. String fields start as empty strings, the group name list and custom
 * info map start empty, birthday and language start at 0, and gender starts as null.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMFriendGenderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户的资料信息
 *
 */
public class PAIMUserProfile {

    /**
     * 用户标识
     */
    private String identifier = "";

    /**
     * 用户昵称
     */
    private String nickName = "";

    /**
     * 用户备注
     */
    private String remark = "";

    /**
     * 用户头像URL
     */
    private String faceUrl = "";

    /**
     * 用户自我介绍
     */
    private String selfSignature = "";

    /**
     * 所属于分组列表
     */
    private List<String> groupNames = new ArrayList<String>();

    /**
     * 自定义资料
     */
    private Map<String, byte[]> customInfo = new HashMap<String, byte[]>();

    /**
     * 性别
     */
    private PAIMFriendGenderType gender;

    /**
     * 出生日期
     */
    private long birthday = 0;

    /**
     * 语言
     */
    private long language = 0;

    /**
     * 位置信息
     */
    private String location = "";

    public String getIdentifier() {
        return identifier;
    }

    void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNickName() {
        return nickName;
    }

    void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return remark;
    }

    void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    /**
     * Returns the live list, not a copy, so a change a caller makes is seen by every holder of
     * this profile.
     */
    public List<String> getGroupNames() {
        return groupNames;
    }

    /**
     * Replaces the list reference outright; passing null here makes getGroupNames return null
     * instead of an empty list.
     */
    void setGroupNames(List<String> groupNames) {
        this.groupNames = groupNames;
    }

    /**
     * Returns the live map, and its byte array values are shared the same way, not copied.
     */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }

    public PAIMFriendGenderType getGender() {
        return gender;
    }

    /**
     * Gender has no default, so getGender returns null until this is called;
     * PAIMConvert.getGenderType never returns null.
     */
    void setGender(PAIMFriendGenderType gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getLanguage() {
        return language;
    }

    void setLanguage(long language) {
        this.language = language;
    }

    public String getLocation() {
        return location;
    }

    void setLocation(String location) {
        this.location = location;
    }

}
