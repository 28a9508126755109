/*
 * Carries an agent flag and a tip text between Android components as a Parcelable. The flag is
 * written as an int first and the tips string second, and the private Parcel constructor, used by
 * CREATOR, reads them in that same order.
 */
package com.fenralia.haofangtuo.api.uc;

import android.os.Parcel;
import android.os.Parcelable;

public class IsAgentBean implements Parcelable {
    
    /**
     * A plain int flag with no JSON key annotation, so it stays 0 when the bean is built with the
     * no-argument constructor and never set.
     */
    private int iIsAgent;
    private String sTips;
    
    public IsAgentBean() {}
    
    private IsAgentBean(Parcel in) {
        iIsAgent = in.readInt();
        sTips = in.readString();
    }
    
    public int getiIsAgent() {
        return iIsAgent;
    }
    
    public void setiIsAgent(int iIsAgent) {
        this.iIsAgent = iIsAgent;
    }
    
    public String getsTips() {
        return sTips;
    }
    
    public void setsTips(String sTips) {
        this.sTips = sTips;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iIsAgent);
        dest.writeString(sTips);
    }
    
    public static Creator<IsAgentBean> CREATOR = new Creator<IsAgentBean>() {
        @Override
        public IsAgentBean createFromParcel(Parcel source) {
            return new IsAgentBean(source);
        }
        
        @Override
        public IsAgentBean[] newArray(int size) {
            return new IsAgentBean[size];
        }
    };
}
