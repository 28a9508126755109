/*
 * Holds one step of a property's flow for a customer: its name, time, status, subtitle and step
 * number, read from JSON through fastjson field annotations. The status and step constants give
 * names to values the server sends. The Parcelable code writes and reads the five fields in one
 * fixed order.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class NewHouseCustomerLpFlow extends BaseModel implements Parcelable
{
    /**
     * Nothing in this class checks iStep or iFlowStatus against these constants; the setters
     * accept any int, so callers do the comparing.
     */
    public static final int STEP_SUCCESS = 1;

    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILURE = -1;
    public static final int STATUS_INVALID = 0;

    @JSONField(name = "sFlowName")
    private String sFlowName;
    /**
     * Although prefixed with s, the time is a long, and it is parcelled with writeLong and
     * readLong.
     */
    @JSONField(name = "sFlowTime")
    private long sFlowTime;
    @JSONField(name = "iFlowStatus")
    private int iFlowStatus;
    @JSONField(name = "sFlowSubTitle")
    private String sFlowSubTitle;
    @JSONField(name = "iStep")
    private int iStep;

    public NewHouseCustomerLpFlow()
    {
    }

    public String getsFlowName()
    {
        return sFlowName;
    }

    public void setsFlowName(String sFlowName)
    {
        this.sFlowName = sFlowName;
    }

    public long getsFlowTime()
    {
        return sFlowTime;
    }

    public void setsFlowTime(long sFlowTime)
    {
        this.sFlowTime = sFlowTime;
    }

    public int getiFlowStatus()
    {
        return iFlowStatus;
    }

    public void setiFlowStatus(int iFlowStatus)
    {
        this.iFlowStatus = iFlowStatus;
    }

    public String getsFlowSubTitle()
    {
        return sFlowSubTitle;
    }

    public void setsFlowSubTitle(String sFlowSubTitle)
    {
        this.sFlowSubTitle = sFlowSubTitle;
    }

    public int getiStep()
    {
        return iStep;
    }

    public void setiStep(int iStep)
    {
        this.iStep = iStep;
    }

    /**
     * Read order must match writeToParcel: string, long, int, string, int. Reading the long out of
     * place would consume eight bytes meant for other fields and corrupt every value after it.
     */
    protected NewHouseCustomerLpFlow(Parcel in)
    {
        sFlowName = in.readString();
        sFlowTime = in.readLong();
        iFlowStatus = in.readInt();
        sFlowSubTitle = in.readString();
        iStep = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(sFlowName);
        dest.writeLong(sFlowTime);
        dest.writeInt(iFlowStatus);
        dest.writeString(sFlowSubTitle);
        dest.writeInt(iStep);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<NewHouseCustomerLpFlow> CREATOR = new Parcelable
            .Creator<NewHouseCustomerLpFlow>()
    {
        @Override
        public NewHouseCustomerLpFlow createFromParcel(Parcel in)
        {
            return new NewHouseCustomerLpFlow(in);
        }

        @Override
        public NewHouseCustomerLpFlow[] newArray(int size)
        {
            return new NewHouseCustomerLpFlow[size];
        }
    };
}
