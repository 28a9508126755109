// Stand-in for the Tencent IM SDK's user profile (no registry serves it).
package com.tencent;

import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

public class TIMUserProfile {
    String identifier, nickName, faceUrl, selfSignature, remark, location;
    long birthday, language;
    TIMFriendGenderType gender = TIMFriendGenderType.Unknow;
    final Map<String, byte[]> customInfo = new HashMap<>();
    final List<String> friendGroups = new ArrayList<>();

    public String getIdentifier() { return identifier; }
    public String getNickName() { return nickName; }
    public String getFaceUrl() { return faceUrl; }
    public String getSelfSignature() { return selfSignature; }
    public String getRemark() { return remark; }
    public String getLocation() { return location; }
    public long getBirthday() { return birthday; }
    public long getLanguage() { return language; }
    public TIMFriendGenderType getGender() { return gender; }
    public Map<String, byte[]> getCustomInfo() { return customInfo; }
    public List<String> getFriendGroups() { return friendGroups; }
}
