/*
 * Describes one property a new-house customer is interested in, with its registration id, property
 * id and name, and the list of flow steps for that property. fastjson binds server keys to the
 * fields through field-level annotations. The object crosses Android components as a Parcelable,
 * and its nested steps are parcelled with NewHouseCustomerLpFlow's own CREATOR.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class NewHouseCustomerIntention extends BaseModel implements Parcelable
{

    /**
     * Field names differ from the server keys: iAutoID fills iRegisterID, iItemNO fills iLoupanID,
     * sItemName fills sLoupanName and lpFlow fills aLoupanFlow.
     */
    @JSONField(name = "iAutoID")
    private int iRegisterID;
    @JSONField(name = "iItemNO")
    private int iLoupanID;
    @JSONField(name = "sItemName")
    private String sLoupanName;
    @JSONField(name = "lpFlow")
    private List<NewHouseCustomerLpFlow> aLoupanFlow;

    public NewHouseCustomerIntention()
    {
    }

    public int getiRegisterID()
    {
        return iRegisterID;
    }

    public void setiRegisterID(int iRegisterID)
    {
        this.iRegisterID = iRegisterID;
    }

    public int getiLoupanID()
    {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID)
    {
        this.iLoupanID = iLoupanID;
    }

    public String getsLoupanName()
    {
        return sLoupanName;
    }

    public void setsLoupanName(String sLoupanName)
    {
        this.sLoupanName = sLoupanName;
    }

    public List<NewHouseCustomerLpFlow> getaLoupanFlow()
    {
        return aLoupanFlow;
    }

    public void setaLoupanFlow(List<NewHouseCustomerLpFlow> aLoupanFlow)
    {
        this.aLoupanFlow = aLoupanFlow;
    }

    /**
     * Reads two ints, a string, then the step list, mirroring writeToParcel; changing the order in
     * one place without the other would shift values into the wrong fields.
     */
    protected NewHouseCustomerIntention(Parcel in)
    {
        iRegisterID = in.readInt();
        iLoupanID = in.readInt();
        sLoupanName = in.readString();
        // Builds a new list using the step class's CREATOR, pairing with the writeTypedList call
        // in writeToParcel.
        aLoupanFlow = in.createTypedArrayList(NewHouseCustomerLpFlow.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(iRegisterID);
        dest.writeInt(iLoupanID);
        dest.writeString(sLoupanName);
        dest.writeTypedList(aLoupanFlow);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<NewHouseCustomerIntention> CREATOR = new Parcelable
            .Creator<NewHouseCustomerIntention>()
    {
        @Override
        public NewHouseCustomerIntention createFromParcel(Parcel in)
        {
            return new NewHouseCustomerIntention(in);
        }

        @Override
        public NewHouseCustomerIntention[] newArray(int size)
        {
            return new NewHouseCustomerIntention[size];
        }
    };
}
