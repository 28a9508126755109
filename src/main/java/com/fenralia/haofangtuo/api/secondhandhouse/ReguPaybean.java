/*
 * Holds a long amount, a free-text condition and two boolean flags, amountMoneyIsRight and
 * conditionIsRight, and moves them between Android components as a Parcelable. The booleans are
 * stored in the parcel as one byte each. The parcel order is amount, condition and then the two
 * flags, which differs from the order in which the fields are declared.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class ReguPaybean extends BaseModel implements Parcelable {

    /**
     * amountMoney : 34823米
     * condition : 这里是可配置的多行输入
     */

    private long amountMoney;
    /**
     * Both flags default to false and change only through their setters or a parcel read. Their
     * getters use the get prefix rather than is.
     */
    private boolean amountMoneyIsRight;
    private boolean conditionIsRight;
    private String condition;

    public boolean getAmountMoneyIsRight() {
        return amountMoneyIsRight;
    }

    public void setAmountMoneyIsRight(boolean amountMoneyIsRight) {
        this.amountMoneyIsRight = amountMoneyIsRight;
    }

    public boolean getConditionIsRight() {
        return conditionIsRight;
    }

    public void setConditionIsRight(boolean conditionIsRight) {
        this.conditionIsRight = conditionIsRight;
    }

    public long getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(long amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public ReguPaybean() {
    }


    protected ReguPaybean(Parcel in) {
        amountMoney = in.readLong();
        condition = in.readString();
        // A boolean is stored as a byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true. For example, a written 1 gives true and a written 0 gives false.
        amountMoneyIsRight = in.readByte() != 0;
        conditionIsRight = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order amountMoney, condition, amountMoneyIsRight, conditionIsRight, not in
        // field declaration order. The Parcel constructor follows this exact order, so reordering
        // either method alone would mix up the flags.
        dest.writeLong(amountMoney);
        dest.writeString(condition);
        dest.writeByte((byte) (amountMoneyIsRight ? 1 : 0));
        dest.writeByte((byte) (conditionIsRight ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReguPaybean> CREATOR = new Creator<ReguPaybean>() {
        @Override
        public ReguPaybean createFromParcel(Parcel in) {
            return new ReguPaybean(in);
        }

        @Override
        public ReguPaybean[] newArray(int size) {
            return new ReguPaybean[size];
        }
    };
}
