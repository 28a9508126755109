/*
 * Carries a total agent count together with a list of Agent objects, and parcels both. The list
 * may be null, so a marker byte is written before it: 0 for a null list, or 1 followed by the list
 * itself. The Parcel constructor reads the count first, then rebuilds the list only when the
 * marker is 1. Any other marker leaves the list null.
 */
package com.fenralia.haofangtuo.api.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import com.fenralia.api.entity.robhouse.Agent;

public class AllAgent implements Parcelable {

    /** 经纪人总数 */
    private int iTotalCount;
    /** 经纪人list */
    private ArrayList<Agent> aAgentList;

    public AllAgent() {}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iTotalCount);
        if (aAgentList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(aAgentList);
        }
    }

    private AllAgent(Parcel in) {
        iTotalCount = in.readInt();
        if (in.readByte() == 0x01) {
            aAgentList = new ArrayList<>();
            // The list must exist before readList can fill it. Agent's class loader is needed so
            // the parceled Agent elements can be created again.
            in.readList(aAgentList, Agent.class.getClassLoader());
        } else {
            aAgentList = null;
        }
    }

    public static final Creator<AllAgent> CREATOR = new Creator<AllAgent>() {
        @Override
        public AllAgent createFromParcel(Parcel in) {
            return new AllAgent(in);
        }

        @Override
        public AllAgent[] newArray(int size) {
            return new AllAgent[size];
        }
    };

    public int getiTotalCount() {
        return iTotalCount;
    }

    public void setiTotalCount(int iTotalCount) {
        this.iTotalCount = iTotalCount;
    }

    public ArrayList<Agent> getaAgentList() {
        return aAgentList;
    }

    public void setaAgentList(ArrayList<Agent> aAgentList) {
        this.aAgentList = aAgentList;
    }
}
