/*
 * Identity leaves out num, modifyTime and the display fields, so a lookup such as List.indexOf
 * finds the existing row for a repeat gift and its count can be raised.
 */
package com.pingan.live.model;

/**
 * A gift shown in the gift strip. Two gifts are the same row when sender and gift match, so
 * their counts add up.
 */
public class GiftVo {
    private String userId;
    private String name;
    private String giftId;
    private String giftName;
    private String giftPic;
    private int num;
    private long modifyTime;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGiftId() { return giftId; }
    public void setGiftId(String giftId) { this.giftId = giftId; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getGiftPic() { return giftPic; }
    public void setGiftPic(String giftPic) { this.giftPic = giftPic; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public long getModifyTime() { return modifyTime; }
    public void setModifyTime(long modifyTime) { this.modifyTime = modifyTime; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GiftVo)) {
            return false;
        }
        GiftVo vo = (GiftVo) o;
        // String.valueOf turns null into "null", so two gifts with null ids compare equal instead
        // of throwing.
        return String.valueOf(userId).equals(String.valueOf(vo.userId)) && String.valueOf(giftId).equals(String.valueOf(vo.giftId));
    }

    @Override
    public int hashCode() {
        // Matches equals, since equal pairs join to the same text; different pairs such as
        // "a"+"bc" and "ab"+"c" can share a hash, and equals tells them apart.
        return (userId + giftId).hashCode();
    }
}
