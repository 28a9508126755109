/*
 * Carries three nullable strings for an agent across an Android Parcel. writeToParcel writes
 * iUserID, sName and sCompany in that order, and the Parcel constructor reads them back in the
 * same order. AgentCreator calls that constructor, which is why it is package-private.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class Agent implements Parcelable {

    private String iUserID;
    private String sName;
    private String sCompany;

    public Agent() {}

    /**
     * Reads must follow writeToParcel's order exactly, because Parcel fields have no names.
     * writeString keeps null, so a null field comes back null.
     */
    Agent(Parcel in) {
        iUserID = in.readString();
        sName = in.readString();
        sCompany = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iUserID);
        dest.writeString(sName);
        dest.writeString(sCompany);
    }

    public static final Creator<Agent> CREATOR = new AgentCreator();

    public String getiUserID() {
        return iUserID;
    }

    public String getsCompany() {
        return sCompany;
    }

    public String getsName() {
        return sName;
    }

    public void setiUserID(String iUserID) {
        this.iUserID = iUserID;
    }

    public void setsCompany(String sCompany) {
        this.sCompany = sCompany;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
