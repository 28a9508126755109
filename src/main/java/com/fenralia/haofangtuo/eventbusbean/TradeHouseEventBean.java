/*
 * Event carrying a single action string, such as TRADEACTION_FINISH, that is also Parcelable so it
 * can travel in an Intent or Bundle. The Parcel constructor and writeToParcel must read and write
 * that one string in step. CREATOR is what Android uses to rebuild the object from a Parcel.
 */
package com.fenralia.haofangtuo.eventbusbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class TradeHouseEventBean extends BaseModel implements Parcelable {
    private String action;
    public static final String TRADEACTION_FINISH = "TRADEACTION_FINISH";

    public TradeHouseEventBean() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Reads the one string written by writeToParcel; a null action round-trips as null.
     */
    protected TradeHouseEventBean(Parcel in) {
        action = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
    }

    /**
     * Android looks up this static CREATOR to unparcel instances and arrays.
     */
    public static final Creator<TradeHouseEventBean> CREATOR = new Creator<TradeHouseEventBean>() {
        @Override
        public TradeHouseEventBean createFromParcel(Parcel in) {
            return new TradeHouseEventBean(in);
        }

        @Override
        public TradeHouseEventBean[] newArray(int size) {
            return new TradeHouseEventBean[size];
        }
    };
}
