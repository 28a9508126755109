/*
 * Carries a deal's price breakdown: the house price, three payment stages, total and staged buyer
 * and seller commissions, a commission rate with three commission stages, and city and door-visit
 * strings. fastjson fills these from the annotated keys. The Parcel constructor and writeToParcel
 * move all nineteen fields in one order. Amounts are doubles and the buyer and seller commissions
 * are longs, so each position must use the matching readDouble/writeDouble or readLong/writeLong
 * pair. Reading a long slot with readDouble would reinterpret the same eight bytes as a completely
 * different number and would leave no error behind.
 */
package com.fenralia.haofangtuo.business.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class HeTongPriceBean extends BaseModel implements Parcelable {

    /**
     * The price and the three payment amounts are doubles. Changing their type means changing the
     * matching read and write calls at the same positions in both Parcel methods.
     */
    @JSONField(name = "house_price")
    private double housePrice;
    @JSONField(name = "pay_first")
    private double payFirst;
    @JSONField(name = "pay_second")
    private double paySecond;
    @JSONField(name = "pay_end")
    private double payEnd;
    /**
     * The total commission and the six buyer and seller stage commissions are stored as
     * whole-number longs, unlike the double amounts above.
     */
    @JSONField(name = "total_commission")
    private long totalCommission;
    @JSONField(name = "buyer_commission_first")
    private long buyerCommissionFirst;
    @JSONField(name = "buyer_commission_second")
    private long buyerCommissionSecond;
    @JSONField(name = "buyer_commission_end")
    private long buyerCommissionEnd;
    @JSONField(name = "seller_commission_first")
    private long sellerCommissionFirst;
    @JSONField(name = "seller_commission_second")
    private long sellerCommissionSecond;
    @JSONField(name = "seller_commission_end")
    private long sellerCommissionEnd;
    /**
     * The city and door fields are plain strings, and nothing in this bean parses door_date or
     * door_time into date or time values.
     */
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "door_name")
    private String doorName;
    @JSONField(name = "door_date")
    private String doorDate;
    @JSONField(name = "door_time")
    private String doorTime;
    /**
     * The rate and the three commission stages go back to doubles. In parcels they follow the four
     * strings.
     */
    @JSONField(name = "commission_rate")
    private double commissionRate;
    @JSONField(name = "commission_first")
    private double commissionFirst;
    @JSONField(name = "commission_second")
    private double commissionSecond;
    /**
     * This field is bound to the key commision_end exactly as written. Changing the key string
     * changes which JSON field fills commissionEnd.
     */
    @JSONField(name = "commision_end")
    private double commissionEnd;

    /**
     * fastjson uses this no-argument constructor to create the bean before it assigns any field.
     */
    public HeTongPriceBean() {
    }


    public double getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(double housePrice) {
        this.housePrice = housePrice;
    }

    public double getPayFirst() {
        return payFirst;
    }

    public void setPayFirst(double payFirst) {
        this.payFirst = payFirst;
    }

    public double getPaySecond() {
        return paySecond;
    }

    public void setPaySecond(double paySecond) {
        this.paySecond = paySecond;
    }

    public double getPayEnd() {
        return payEnd;
    }

    public void setPayEnd(double payEnd) {
        this.payEnd = payEnd;
    }

    public long getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(long totalCommission) {
        this.totalCommission = totalCommission;
    }

    public long getBuyerCommissionFirst() {
        return buyerCommissionFirst;
    }

    public void setBuyerCommissionFirst(long buyerCommissionFirst) {
        this.buyerCommissionFirst = buyerCommissionFirst;
    }

    public long getBuyerCommissionSecond() {
        return buyerCommissionSecond;
    }

    public void setBuyerCommissionSecond(long buyerCommissionSecond) {
        this.buyerCommissionSecond = buyerCommissionSecond;
    }

    public long getBuyerCommissionEnd() {
        return buyerCommissionEnd;
    }

    public void setBuyerCommissionEnd(long buyerCommissionEnd) {
        this.buyerCommissionEnd = buyerCommissionEnd;
    }

    public long getSellerCommissionFirst() {
        return sellerCommissionFirst;
    }

    public void setSellerCommissionFirst(long sellerCommissionFirst) {
        this.sellerCommissionFirst = sellerCommissionFirst;
    }

    public long getSellerCommissionSecond() {
        return sellerCommissionSecond;
    }

    public void setSellerCommissionSecond(long sellerCommissionSecond) {
        this.sellerCommissionSecond = sellerCommissionSecond;
    }

    public long getSellerCommissionEnd() {
        return sellerCommissionEnd;
    }

    public void setSellerCommissionEnd(long sellerCommissionEnd) {
        this.sellerCommissionEnd = sellerCommissionEnd;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getDoorDate() {
        return doorDate;
    }

    public void setDoorDate(String doorDate) {
        this.doorDate = doorDate;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public double getCommissionFirst() {
        return commissionFirst;
    }

    public void setCommissionFirst(double commissionFirst) {
        this.commissionFirst = commissionFirst;
    }

    public double getCommissionSecond() {
        return commissionSecond;
    }

    public void setCommissionSecond(double commissionSecond) {
        this.commissionSecond = commissionSecond;
    }

    public double getCommissionEnd() {
        return commissionEnd;
    }

    public void setCommissionEnd(double commissionEnd) {
        this.commissionEnd = commissionEnd;
    }
     /*----------------- Parcelable ------------------*/

    protected HeTongPriceBean(Parcel in){

        // These reads must follow writeToParcel exactly: four doubles, then seven longs, then four
        // strings, then four doubles.
        housePrice = in.readDouble();
        payFirst = in.readDouble();
        paySecond = in.readDouble();
        payEnd = in.readDouble();
        // Switches to readLong for the seven commission fields, total first, then buyer first,
        // second and end, then seller first, second and end.
        totalCommission = in.readLong();
        buyerCommissionFirst = in.readLong();
        buyerCommissionSecond = in.readLong();
        buyerCommissionEnd = in.readLong();
        sellerCommissionFirst = in.readLong();
        sellerCommissionSecond = in.readLong();
        sellerCommissionEnd = in.readLong();
        // Four strings follow. readString gives back null for any string written as null.
        cityName = in.readString();
        doorName = in.readString();
        doorDate = in.readString();
        doorTime = in.readString();
        // The last four values are doubles again: the rate first, then the first, second and end
        // commissions.
        commissionRate = in.readDouble();
        commissionFirst = in.readDouble();
        commissionSecond = in.readDouble();
        commissionEnd = in.readDouble();
    }
    /**
     * Android finds this static CREATOR by name. The raw Creator's methods return Object and
     * delegate to the typed createBean and createBeanArray.
     */
    public static final Creator<HeTongPriceBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return createBean(in);
        }

        @Override
        public Object[] newArray(int size) {
            return createBeanArray(size);
        }

        public HeTongPriceBean createBean(Parcel in) {
            return new HeTongPriceBean(in);
        }

        public HeTongPriceBean[] createBeanArray(int size) {
            return new HeTongPriceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor: payment doubles first, then the long commissions, then
        // strings, then the rate doubles.
        dest.writeDouble(housePrice);
        dest.writeDouble(payFirst);
        dest.writeDouble(paySecond);
        dest.writeDouble(payEnd);
        // Starts the seven longs. They must stay writeLong to match readLong in the constructor.
        dest.writeLong(totalCommission);
        dest.writeLong(buyerCommissionFirst);
        dest.writeLong(buyerCommissionSecond);
        dest.writeLong(buyerCommissionEnd);
        dest.writeLong(sellerCommissionFirst);
        dest.writeLong(sellerCommissionSecond);
        dest.writeLong(sellerCommissionEnd);
        // City and door strings go between the longs and the final doubles.
        dest.writeString(cityName);
        dest.writeString(doorName);
        dest.writeString(doorDate);
        dest.writeString(doorTime);
        // The rate and the three commission stages close the parcel. A new field belongs at the
        // same position in both methods.
        dest.writeDouble(commissionRate);
        dest.writeDouble(commissionFirst);
        dest.writeDouble(commissionSecond);
        dest.writeDouble(commissionEnd);
    }

}
