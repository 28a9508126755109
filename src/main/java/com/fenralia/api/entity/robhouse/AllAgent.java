/*
 * Wraps a list of Agent objects and a total count for sending through a Parcel. writeToParcel
 * writes the count, then a one-byte flag, then the list only when the flag is 0x01. The Parcel
 * constructor reads them back in the same order, so a null list stays null and is not turned into
 * an empty one.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AllAgent implements Parcelable{

    private ArrayList<Agent> aAgentList;
    private int iTotalCount;

    public AllAgent() {
    }

    AllAgent(Parcel in) {
        iTotalCount = in.readInt();
        // A 0x01 byte means a list follows; any other value leaves the list null and reads nothing
        // more.
        if (in.readByte() == 0x01) {
            aAgentList = new ArrayList<Agent>();
            in.readList(aAgentList, Agent.class.getClassLoader());
        } else {
            aAgentList = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iTotalCount);
        if (aAgentList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each Agent with its class name. That is why the reader passes
            // Agent's class loader to rebuild the items.
            dest.writeList(aAgentList);
        }
    }

    public static final Creator<AllAgent> CREATOR = new AllAgentCreator();

    public ArrayList<Agent> getaAgentList() {
        return aAgentList;
    }

    public int getiTotalCount() {
        return iTotalCount;
    }

    public void setaAgentList(ArrayList<Agent> aAgentList) {
        this.aAgentList = aAgentList;
    }

    public void setiTotalCount(int iTotalCount) {
        this.iTotalCount = iTotalCount;
    }
}
