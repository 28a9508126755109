/*
 * Holds the base details of a house sale order as fastjson reads them from server JSON. It covers
 * store contact, house address and area, buyer and seller with their agents and rates, the price
 * with three payment stages, tax and status text, and commission totals with three stage amounts
 * per side. Each field is bound to its JSON key by annotation. The class computes nothing and
 * checks no relation between price, payments and commissions. It only stores all 27 values and
 * parcels them in declaration order.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class OrderBaseInfoBean extends BaseModel implements Parcelable{

    /**
     * The keys use door while the fields use store. fastjson matches only the annotation value, so
     * that value must stay as the server sends it when a field is renamed.
     */
    @JSONField(name = "door_name")
    private String storeName;
    @JSONField(name = "door_address")
    private String storeAddress;
    @JSONField(name = "door_phone")
    private String storeTel;
    @JSONField(name = "community_adress")
    private String houseAddress;
    /**
     * houseArea is a String, so any unit or formatting stays exactly as received. No numeric
     * parsing happens here.
     */
    @JSONField(name = "community_space")
    private String houseArea;
    @JSONField(name = "seller_name")
    private String sellerName;
    @JSONField(name = "buyer_name")
    private String buyerName;
    /**
     * Both side rates are floats while every amount is an int. No method derives an amount from a
     * rate, so the two can disagree if the server sends them that way.
     */
    @JSONField(name = "buyer_agent_commission_rate")
    private float buyerCommissionRate;//B
    @JSONField(name = "seller_agent_commission_rate")
    private float sellerCommissionRate;//S
    @JSONField(name = "seller_agent_name")
    private String sellerAgentName;
    @JSONField(name = "seller_agent_phone")
    private String sellerAgentTel;
    @JSONField(name = "buyer_agent_name")
    private String buyerAgentName;
    @JSONField(name = "buyer_agent_phone")
    private String buyerAgentTel;
    /**
     * Price and the three payment stages are ints, and nothing checks that the stages add up to
     * the price. For example, 100 with 30, 30, 40 and 100 with 50, 50, 50 are both stored as
     * given.
     */
    @JSONField(name = "house_price")
    private int housePrice;
    @JSONField(name = "pay_first")
    private int firstPay;
    @JSONField(name = "pay_second")
    private int secondPay;
    @JSONField(name = "pay_end")
    private int lastPay;
    /**
     * Tax mode and the rent_mortgage value are free text. The class assigns no codes to them and
     * leaves display or comparison to callers.
     */
    @JSONField(name = "tax_pay_mode")
    private String taxDescription;
    @JSONField(name = "rent_mortgage")
    private String houseStatus;
    /**
     * The overall commission and its rate sit beside the per-side figures. Nothing here ties
     * totalCommission to the six stage amounts below.
     */
    @JSONField(name = "total_commission")
    private int totalCommission;
    @JSONField(name = "total_commission_rate")
    private float commissionRate;
    /**
     * Three buyer-side stage amounts, then three seller-side ones. Each side follows the same
     * first, second, end pattern as the pay keys above.
     */
    @JSONField(name = "buyer_commission_first")
    private int buyerFirstCommission;
    @JSONField(name = "buyer_commission_second")
    private int buyerSecondCommission;
    @JSONField(name = "buyer_commission_end")
    private int buyerLastCommission;
    @JSONField(name = "seller_commission_first")
    private int sellerFirstCommission;
    @JSONField(name = "seller_commission_second")
    private int sellerSecondCommission;
    @JSONField(name = "seller_commission_end")
    private int sellerLastCommission;

    /**
     * fastjson needs this no-argument constructor to create the object before it fills the
     * annotated fields.
     */
    public OrderBaseInfoBean() {
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    /**
     * Returns the float exactly as parsed. No scaling to or from a percentage happens here, so
     * callers format it.
     */
    public float getBuyerCommissionRate() {
        return buyerCommissionRate;
    }

    public void setBuyerCommissionRate(float buyerCommissionRate) {
        this.buyerCommissionRate = buyerCommissionRate;
    }

    public float getSellerCommissionRate() {
        return sellerCommissionRate;
    }

    public void setSellerCommissionRate(float sellerCommissionRate) {
        this.sellerCommissionRate = sellerCommissionRate;
    }

    public String getSellerAgentName() {
        return sellerAgentName;
    }

    public void setSellerAgentName(String sellerAgentName) {
        this.sellerAgentName = sellerAgentName;
    }

    public String getSellerAgentTel() {
        return sellerAgentTel;
    }

    public void setSellerAgentTel(String sellerAgentTel) {
        this.sellerAgentTel = sellerAgentTel;
    }

    public String getBuyerAgentName() {
        return buyerAgentName;
    }

    public void setBuyerAgentName(String buyerAgentName) {
        this.buyerAgentName = buyerAgentName;
    }

    public String getBuyerAgentTel() {
        return buyerAgentTel;
    }

    public void setBuyerAgentTel(String buyerAgentTel) {
        this.buyerAgentTel = buyerAgentTel;
    }

    /**
     * An int holds at most 2147483647, so the price and every amount field must fit that range to
     * be stored.
     */
    public int getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(int housePrice) {
        this.housePrice = housePrice;
    }

    public int getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(int firstPay) {
        this.firstPay = firstPay;
    }

    public int getSecondPay() {
        return secondPay;
    }

    public void setSecondPay(int secondPay) {
        this.secondPay = secondPay;
    }

    public int getLastPay() {
        return lastPay;
    }

    public void setLastPay(int lastPay) {
        this.lastPay = lastPay;
    }

    public String getTaxDescription() {
        return taxDescription;
    }

    public void setTaxDescription(String taxDescription) {
        this.taxDescription = taxDescription;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    /**
     * Read as its own value and not recomputed from the buyer and seller stage amounts.
     */
    public int getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(int totalCommission) {
        this.totalCommission = totalCommission;
    }

    /**
     * Overall rate. It goes through writeFloat and readFloat, so it round-trips unchanged as a
     * float.
     */
    public float getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(float commissionRate) {
        this.commissionRate = commissionRate;
    }

    public int getBuyerFirstCommission() {
        return buyerFirstCommission;
    }

    public void setBuyerFirstCommission(int buyerFirstCommission) {
        this.buyerFirstCommission = buyerFirstCommission;
    }

    public int getBuyerSecondCommission() {
        return buyerSecondCommission;
    }

    public void setBuyerSecondCommission(int buyerSecondCommission) {
        this.buyerSecondCommission = buyerSecondCommission;
    }

    public int getBuyerLastCommission() {
        return buyerLastCommission;
    }

    public void setBuyerLastCommission(int buyerLastCommission) {
        this.buyerLastCommission = buyerLastCommission;
    }

    public int getSellerFirstCommission() {
        return sellerFirstCommission;
    }

    public void setSellerFirstCommission(int sellerFirstCommission) {
        this.sellerFirstCommission = sellerFirstCommission;
    }

    public int getSellerSecondCommission() {
        return sellerSecondCommission;
    }

    public void setSellerSecondCommission(int sellerSecondCommission) {
        this.sellerSecondCommission = sellerSecondCommission;
    }

    public int getSellerLastCommission() {
        return sellerLastCommission;
    }

    public void setSellerLastCommission(int sellerLastCommission) {
        this.sellerLastCommission = sellerLastCommission;
    }

    /**
     * Reads the 27 values in declaration order, matching writeToParcel one for one: seven strings,
     * two floats, four strings, four ints, two strings, an int, a float, then six ints. A Parcel
     * stores no names, so inserting a value on one side only shifts every later read.
     */
    protected OrderBaseInfoBean(Parcel in) {
        storeName = in.readString();
        storeAddress = in.readString();
        storeTel = in.readString();
        houseAddress = in.readString();
        houseArea = in.readString();
        sellerName = in.readString();
        buyerName = in.readString();
        buyerCommissionRate = in.readFloat();
        sellerCommissionRate = in.readFloat();
        sellerAgentName = in.readString();
        sellerAgentTel = in.readString();
        buyerAgentName = in.readString();
        buyerAgentTel = in.readString();
        // The first int block starts here: price, then the three payments. Its position must match
        // the writeInt of housePrice in writeToParcel.
        housePrice = in.readInt();
        firstPay = in.readInt();
        secondPay = in.readInt();
        lastPay = in.readInt();
        taxDescription = in.readString();
        houseStatus = in.readString();
        totalCommission = in.readInt();
        // The only float after the two side rates. Reading it with another type would break the
        // alignment of the six stage ints that follow.
        commissionRate = in.readFloat();
        buyerFirstCommission = in.readInt();
        buyerSecondCommission = in.readInt();
        buyerLastCommission = in.readInt();
        sellerFirstCommission = in.readInt();
        sellerSecondCommission = in.readInt();
        sellerLastCommission = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild an order from a Parcel. newArray
     * only sizes an empty array.
     */
    public static final Creator<OrderBaseInfoBean> CREATOR = new Creator<OrderBaseInfoBean>() {
        @Override
        public OrderBaseInfoBean createFromParcel(Parcel in) {
            return new OrderBaseInfoBean(in);
        }

        @Override
        public OrderBaseInfoBean[] newArray(int size) {
            return new OrderBaseInfoBean[size];
        }
    };

    /**
     * Zero, because the order holds only strings, ints and floats and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order. Strings may be null and are restored as null by readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeName);
        dest.writeString(storeAddress);
        dest.writeString(storeTel);
        dest.writeString(houseAddress);
        dest.writeString(houseArea);
        dest.writeString(sellerName);
        dest.writeString(buyerName);
        dest.writeFloat(buyerCommissionRate);
        dest.writeFloat(sellerCommissionRate);
        dest.writeString(sellerAgentName);
        dest.writeString(sellerAgentTel);
        dest.writeString(buyerAgentName);
        dest.writeString(buyerAgentTel);
        dest.writeInt(housePrice);
        dest.writeInt(firstPay);
        dest.writeInt(secondPay);
        dest.writeInt(lastPay);
        dest.writeString(taxDescription);
        dest.writeString(houseStatus);
        dest.writeInt(totalCommission);
        dest.writeFloat(commissionRate);
        // The six stage amounts close the parcel, buyer side first, in the same sequence in which
        // the constructor fills them.
        dest.writeInt(buyerFirstCommission);
        dest.writeInt(buyerSecondCommission);
        dest.writeInt(buyerLastCommission);
        dest.writeInt(sellerFirstCommission);
        dest.writeInt(sellerSecondCommission);
        dest.writeInt(sellerLastCommission);
    }
}
