/*
 * Holds six list counters that fastjson binds from the all_total, report_total, see_house_total,
 * trade_total, commission_total and invalid_total keys. writeToParcel and the protected Parcel
 * constructor copy the six ints in the same fixed order. That order is the only contract between
 * them.
 */
package com.fenralia.haofangtuo.api.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @description: 客源管理 列表新房数量
 * @file: com.fenralia.haofangtuo.api.customer
 */

public class HftListCustomerXfNumBean extends BaseModel implements Parcelable {

    /**
     * allTotal is taken as parsed and is not summed from the other five counters. Nothing here
     * ties them together.
     */
    @JSONField(name = "all_total")
    private int allTotal;
    @JSONField(name = "report_total")
    private int reportTotal;
    @JSONField(name = "see_house_total")
    private int seeHouseTotal;
    @JSONField(name = "trade_total")
    private int tradeTotal;
    @JSONField(name = "commission_total")
    private int commissionTotal;
    /**
     * Any counter missing from the JSON stays at 0, the int default. So a 0 can mean either "none"
     * or "not sent".
     */
    @JSONField(name = "invalid_total")
    private int invalidTotal;

    public HftListCustomerXfNumBean() {
    }


    /**
     * The constructor is protected, so subclasses can chain to it. A subclass that adds fields
     * must read them after these six, and write them after calling super.writeToParcel.
     */
    protected HftListCustomerXfNumBean(Parcel in) {
        allTotal = in.readInt();
        reportTotal = in.readInt();
        seeHouseTotal = in.readInt();
        tradeTotal = in.readInt();
        commissionTotal = in.readInt();
        invalidTotal = in.readInt();
    }

    public static final Creator<HftListCustomerXfNumBean> CREATOR = new Creator<HftListCustomerXfNumBean>() {
        @Override
        public HftListCustomerXfNumBean createFromParcel(Parcel in) {
            return new HftListCustomerXfNumBean(in);
        }

        @Override
        public HftListCustomerXfNumBean[] newArray(int size) {
            return new HftListCustomerXfNumBean[size];
        }
    };

    public int getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(int allTotal) {
        this.allTotal = allTotal;
    }

    public int getReportTotal() {
        return reportTotal;
    }

    public void setReportTotal(int reportTotal) {
        this.reportTotal = reportTotal;
    }

    public int getSeeHouseTotal() {
        return seeHouseTotal;
    }

    public void setSeeHouseTotal(int seeHouseTotal) {
        this.seeHouseTotal = seeHouseTotal;
    }

    public int getTradeTotal() {
        return tradeTotal;
    }

    public void setTradeTotal(int tradeTotal) {
        this.tradeTotal = tradeTotal;
    }

    public int getCommissionTotal() {
        return commissionTotal;
    }

    public void setCommissionTotal(int commissionTotal) {
        this.commissionTotal = commissionTotal;
    }

    public int getInvalidTotal() {
        return invalidTotal;
    }

    public void setInvalidTotal(int invalidTotal) {
        this.invalidTotal = invalidTotal;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six ints in declaration order. Because every field is an int, changing the order
     * on only one side gives wrong numbers rather than an error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(allTotal);
        dest.writeInt(reportTotal);
        dest.writeInt(seeHouseTotal);
        dest.writeInt(tradeTotal);
        dest.writeInt(commissionTotal);
        dest.writeInt(invalidTotal);
    }
}
