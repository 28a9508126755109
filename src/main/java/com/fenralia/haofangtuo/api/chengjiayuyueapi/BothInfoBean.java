/*
 * Gathers the house, buyer, seller, commission-rate, agent and order fields of one record into a
 * single object. fastjson fills it from the JSON keys named in @JSONField, and Android passes it
 * between components as a Parcelable. JSON binding goes through the no-argument constructor and
 * the setters. Parcelling goes through writeToParcel and the protected constructor, which must
 * agree on a mixed sequence of int, string and float slots. No method computes or checks any
 * value.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BothInfoBean implements Parcelable {

    /**
     * If the JSON lacks a key, its field keeps the Java default: 0 for the ints, 0.0f for the
     * floats and null for the strings.
     */
    @JSONField(name = "house_id")
    private int houseId;
    @JSONField(name = "community_address")
    private String communityAddress;
    @JSONField(name = "buyer_name")
    private String buyerName;
    @JSONField(name = "seller_name")
    private String sellerName;
    @JSONField(name = "buyer_phone")
    private String buyerPhone;
    @JSONField(name = "buyer_card_id")
    private String buyerCardId;
    @JSONField(name = "agent_type")
    private int agentType;
    /**
     * Here and for the buyer rate below, the JSON key differs from the field name; the name
     * attribute is what has to match the incoming key.
     */
    @JSONField(name = "seller_commonsion_rate")
    private float sellCommissionRate;
    @JSONField(name = "buyer_commonsion_rate")
    private float buyCommissionRate;
    @JSONField(name = "agent_name")
    private String agentName;
    @JSONField(name = "agent_image_url")
    private String agentImageUrl;
    @JSONField(name = "agent_verify")
    private String agentVerify;
    @JSONField(name = "agent_verify_content")
    private String agentVerifyContent;
    @JSONField(name = "order_id")
    private int orderId;

    /**
     * Gives deserializers and callers an instance with all defaults, to be filled through the
     * setters.
     */
    public BothInfoBean() {
    }

    /**
     * Reads the slots in write order: an int, five strings, an int, two floats, four strings and a
     * final int. Ints and floats both take four bytes, so reading a float where an int was
     * written, or the reverse, quietly yields a different value; types must line up as well as
     * positions.
     */
    protected BothInfoBean(Parcel in) {
        houseId = in.readInt();
        communityAddress = in.readString();
        buyerName = in.readString();
        sellerName = in.readString();
        buyerPhone = in.readString();
        buyerCardId = in.readString();
        agentType = in.readInt();
        // The rates are held as floats, so a JSON rate with more digits than a float keeps is
        // rounded when stored; the parcel round trip itself keeps the float bits unchanged.
        sellCommissionRate = in.readFloat();
        buyCommissionRate = in.readFloat();
        agentName = in.readString();
        agentImageUrl = in.readString();
        agentVerify = in.readString();
        agentVerifyContent = in.readString();
        orderId = in.readInt();
    }

    public static final Creator<BothInfoBean> CREATOR = new Creator<BothInfoBean>() {
        @Override
        public BothInfoBean createFromParcel(Parcel in) {
            return new BothInfoBean(in);
        }

        @Override
        public BothInfoBean[] newArray(int size) {
            return new BothInfoBean[size];
        }
    };

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getBuyerCardId() {
        return buyerCardId;
    }

    public void setBuyerCardId(String buyerCardId) {
        this.buyerCardId = buyerCardId;
    }

    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public float getSellCommissionRate() {
        return sellCommissionRate;
    }

    public void setSellCommissionRate(float sellCommissionRate) {
        this.sellCommissionRate = sellCommissionRate;
    }

    public float getBuyCommissionRate() {
        return buyCommissionRate;
    }

    public void setBuyCommissionRate(float buyCommissionRate) {
        this.buyCommissionRate = buyCommissionRate;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentImageUrl() {
        return agentImageUrl;
    }

    public void setAgentImageUrl(String agentImageUrl) {
        this.agentImageUrl = agentImageUrl;
    }

    public String getAgentVerify() {
        return agentVerify;
    }

    public void setAgentVerify(String agentVerify) {
        this.agentVerify = agentVerify;
    }

    public String getAgentVerifyContent() {
        return agentVerifyContent;
    }

    public void setAgentVerifyContent(String agentVerifyContent) {
        this.agentVerifyContent = agentVerifyContent;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the Parcel constructor; a new field needs a write here and a read at the same
     * position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(houseId);
        dest.writeString(communityAddress);
        dest.writeString(buyerName);
        dest.writeString(sellerName);
        dest.writeString(buyerPhone);
        dest.writeString(buyerCardId);
        dest.writeInt(agentType);
        dest.writeFloat(sellCommissionRate);
        dest.writeFloat(buyCommissionRate);
        dest.writeString(agentName);
        dest.writeString(agentImageUrl);
        dest.writeString(agentVerify);
        dest.writeString(agentVerifyContent);
        dest.writeInt(orderId);
    }

}
