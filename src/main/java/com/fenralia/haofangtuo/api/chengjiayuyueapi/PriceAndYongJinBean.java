/*
 * Holds an order id, a group of price doubles, a group of commission longs, three int settings, a
 * mortgage amount and four annotated commission doubles, bound from JSON by fastjson and passed
 * between Android components as a Parcelable. Most fields carry no @JSONField and are bound under
 * their own snake_case names. The last four use camelCase names and rely on the annotation for
 * their keys. The Parcel constructor and writeToParcel share one fixed sequence of twenty slots,
 * and neither method derives or checks any value.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class PriceAndYongJinBean implements Parcelable {

    /**
     * The only reference field, so the only one that can be null and the only string in the parcel
     * sequence.
     */
    private String order_id;
    /**
     * The prices are doubles, while the commission amounts below are longs that hold whole numbers
     * only.
     */
    private double house_price;
    private double house_price_first;
    private double house_price_second;
    private double house_price_end;
    /**
     * Seven longs: a total, then three buyer values and three seller values; nothing here relates
     * the parts to the total.
     */
    private long total_commission;
    private long buyer_commission_first;
    private long buyer_commission_second;
    private long buyer_commission_end;
    private long seller_commission_first;
    private long seller_commission_second;
    private long seller_commission_end;
    /**
     * Three ints that the code stores and parcels without checking their values.
     */
    private int tax_type;
    private int renting;
    private int mortgage_type;
    private double mortgage_money;

    @JSONField(name = "commission_rate")
    private double commissionRate;
    @JSONField(name = "commission_first")
    private double commissionFirst;
    @JSONField(name = "commission_second")
    private double commissionSecond;
    @JSONField(name = "commission_end")
    private double commisionEnd;
    /**
     * Leaves the numeric fields at 0 and order_id null, so that JSON binding or callers can fill
     * them through the setters.
     */
    public PriceAndYongJinBean() {
    }

    /**
     * Reads in write order: one string, four doubles, seven longs, three ints, then five doubles.
     * Longs and doubles take eight bytes and ints four, so a read of the wrong type at the right
     * position gives a reinterpreted value without an exception, while a missing or extra read
     * shifts every slot after it.
     */
    protected PriceAndYongJinBean(Parcel in) {
        order_id = in.readString();
        house_price = in.readDouble();
        house_price_first = in.readDouble();
        house_price_second = in.readDouble();
        house_price_end = in.readDouble();
        total_commission = in.readLong();
        buyer_commission_first = in.readLong();
        buyer_commission_second = in.readLong();
        buyer_commission_end = in.readLong();
        seller_commission_first = in.readLong();
        seller_commission_second = in.readLong();
        seller_commission_end = in.readLong();
        tax_type = in.readInt();
        renting = in.readInt();
        mortgage_type = in.readInt();
        mortgage_money = in.readDouble();
        // The four annotated commission doubles are read last, after mortgage_money, matching
        // their place at the end of writeToParcel.
        commissionRate = in.readDouble();
        commissionFirst = in.readDouble();
        commissionSecond = in.readDouble();
        commisionEnd = in.readDouble();
    }

    /**
     * The framework finds this public static CREATOR by name to rebuild instances from parcelled
     * bytes.
     */
    public static final Creator<PriceAndYongJinBean> CREATOR = new Creator<PriceAndYongJinBean>() {
        @Override
        public PriceAndYongJinBean createFromParcel(Parcel in) {
            return new PriceAndYongJinBean(in);
        }

        @Override
        public PriceAndYongJinBean[] newArray(int size) {
            return new PriceAndYongJinBean[size];
        }
    };

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getHouse_price() {
        return house_price;
    }

    public void setHouse_price(double house_price) {
        this.house_price = house_price;
    }

    public double getHouse_price_first() {
        return house_price_first;
    }

    public void setHouse_price_first(double house_price_first) {
        this.house_price_first = house_price_first;
    }

    public double getHouse_price_second() {
        return house_price_second;
    }

    public void setHouse_price_second(double house_price_second) {
        this.house_price_second = house_price_second;
    }

    public double getHouse_price_end() {
        return house_price_end;
    }

    public void setHouse_price_end(double house_price_end) {
        this.house_price_end = house_price_end;
    }

    public long getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(long total_commission) {
        this.total_commission = total_commission;
    }

    public long getBuyer_commission_first() {
        return buyer_commission_first;
    }

    public void setBuyer_commission_first(long buyer_commission_first) {
        this.buyer_commission_first = buyer_commission_first;
    }

    public long getBuyer_commission_second() {
        return buyer_commission_second;
    }

    public void setBuyer_commission_second(long buyer_commission_second) {
        this.buyer_commission_second = buyer_commission_second;
    }

    public long getBuyer_commission_end() {
        return buyer_commission_end;
    }

    public void setBuyer_commission_end(long buyer_commission_end) {
        this.buyer_commission_end = buyer_commission_end;
    }

    public long getSeller_commission_first() {
        return seller_commission_first;
    }

    public void setSeller_commission_first(long seller_commission_first) {
        this.seller_commission_first = seller_commission_first;
    }

    public long getSeller_commission_second() {
        return seller_commission_second;
    }

    public void setSeller_commission_second(long seller_commission_second) {
        this.seller_commission_second = seller_commission_second;
    }

    public long getSeller_commission_end() {
        return seller_commission_end;
    }

    public void setSeller_commission_end(long seller_commission_end) {
        this.seller_commission_end = seller_commission_end;
    }

    public int getTax_type() {
        return tax_type;
    }

    public void setTax_type(int tax_type) {
        this.tax_type = tax_type;
    }

    public int getRenting() {
        return renting;
    }

    public void setRenting(int renting) {
        this.renting = renting;
    }

    public int getMortgage_type() {
        return mortgage_type;
    }

    public void setMortgage_type(int mortgage_type) {
        this.mortgage_type = mortgage_type;
    }

    public double getMortgage_money() {
        return mortgage_money;
    }

    public void setMortgage_money(double mortgage_money) {
        this.mortgage_money = mortgage_money;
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

    public double getCommisionEnd() {
        return commisionEnd;
    }

    public void setCommisionEnd(double commisionEnd) {
        this.commisionEnd = commisionEnd;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the Parcel constructor, and flags is not consulted. For example, a bean with only
     * house_price 1000000.0 and total_commission 20000 set writes a null order_id, then 1000000.0
     * and three 0.0 doubles, then 20000 and six zero longs, three zero ints and five 0.0 doubles,
     * and the constructor restores those same values field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeDouble(house_price);
        dest.writeDouble(house_price_first);
        dest.writeDouble(house_price_second);
        dest.writeDouble(house_price_end);
        dest.writeLong(total_commission);
        dest.writeLong(buyer_commission_first);
        dest.writeLong(buyer_commission_second);
        dest.writeLong(buyer_commission_end);
        dest.writeLong(seller_commission_first);
        dest.writeLong(seller_commission_second);
        dest.writeLong(seller_commission_end);
        dest.writeInt(tax_type);
        dest.writeInt(renting);
        dest.writeInt(mortgage_type);
        dest.writeDouble(mortgage_money);
        dest.writeDouble(commissionRate);
        dest.writeDouble(commissionFirst);
        dest.writeDouble(commissionSecond);
        dest.writeDouble(commisionEnd);
    }
}
