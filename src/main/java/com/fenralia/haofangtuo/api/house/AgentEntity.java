/*
 * Holds profile values in two parallel field sets: prefixed fields such as sName and iUserID, and
 * plain fields such as name and userId, several of which bind to snake_case JSON keys through
 * @JSONField. Nothing copies one set into the other, so a caller must read whichever set its
 * source filled. All eighteen fields are copied to and from an Android Parcel in one fixed order,
 * and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseEntity;

public class AgentEntity extends BaseEntity implements Parcelable {
    private String sImg;
    private int    iUserID;
    private String sName;
    private int    iApproveStatus;
    private String sMobile;
    private String call;
    private String sTakeConut;
    private String sAgreeCount;
    private String sSafeTips;
    /**
     * The annotation binds the JSON key user_id to this field; iUserID is a separate field that
     * keeps its own value.
     */
    @JSONField(name="user_id")
    private int    userId;
    private String name;
    @JSONField(name="approve_status")
    private int    approveStatus;
    private String mobile;
    private String img;
    @JSONField(name="wechat_id")
    private String wechatId;
    @JSONField(name="shop_id")
    private int    shopId;
    @JSONField(name="house_added")
    private int    houseAdded;
    /**
     * Has no annotation, so it binds to the key collection, and it stays 0 when that key is
     * absent.
     */
    private int    collection;

    public AgentEntity() {
    }

    /**
     * Reads the eighteen values in the exact order writeToParcel writes them, the nine prefixed
     * fields first and then the nine plain ones. A new field must go at the same position in both
     * methods, or every later value lands in the wrong field. Strings and ints are read with
     * matching calls, so a change of type on one side must also be made on the other.
     */
    protected AgentEntity(Parcel in) {
        sImg = in.readString();
        iUserID = in.readInt();
        sName = in.readString();
        iApproveStatus = in.readInt();
        sMobile = in.readString();
        call = in.readString();
        sTakeConut = in.readString();
        sAgreeCount = in.readString();
        sSafeTips = in.readString();
        userId = in.readInt();
        name = in.readString();
        approveStatus = in.readInt();
        mobile = in.readString();
        img = in.readString();
        wechatId = in.readString();
        shopId = in.readInt();
        houseAdded = in.readInt();
        collection = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sImg);
        dest.writeInt(iUserID);
        dest.writeString(sName);
        dest.writeInt(iApproveStatus);
        dest.writeString(sMobile);
        dest.writeString(call);
        dest.writeString(sTakeConut);
        dest.writeString(sAgreeCount);
        dest.writeString(sSafeTips);
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeInt(approveStatus);
        dest.writeString(mobile);
        dest.writeString(img);
        dest.writeString(wechatId);
        dest.writeInt(shopId);
        dest.writeInt(houseAdded);
        dest.writeInt(collection);
    }

    public String getsImg() {
        return sImg;
    }

    public void setsImg(String sImg) {
        this.sImg = sImg;
    }

    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public int getiApproveStatus() {
        return iApproveStatus;
    }

    public void setiApproveStatus(int iApproveStatus) {
        this.iApproveStatus = iApproveStatus;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getsTakeConut() {
        return sTakeConut;
    }

    public void setsTakeConut(String sTakeConut) {
        this.sTakeConut = sTakeConut;
    }

    public String getsAgreeCount() {
        return sAgreeCount;
    }

    public void setsAgreeCount(String sAgreeCount) {
        this.sAgreeCount = sAgreeCount;
    }

    public String getsSafeTips() {
        return sSafeTips;
    }

    public void setsSafeTips(String sSafeTips) {
        this.sSafeTips = sSafeTips;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getHouseAdded() {
        return houseAdded;
    }

    public void setHouseAdded(int houseAdded) {
        this.houseAdded = houseAdded;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild AgentEntity from a Parcel; newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<AgentEntity> CREATOR = new Creator<AgentEntity>() {
        @Override
        public AgentEntity createFromParcel(Parcel in) {
            return new AgentEntity(in);
        }

        @Override
        public AgentEntity[] newArray(int size) {
            return new AgentEntity[size];
        }
    };
}
