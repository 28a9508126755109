/*
 * Holds the help data laid out in the class comment: a Q&A title, a list of HfbQAItem entries, and
 * four title and URL string pairs. It can be filled by setters or rebuilt from an Android Parcel.
 * A Parcel stores values without names, so writeToParcel and the Parcel constructor must keep the
 * same field order. CREATOR is what Android calls to rebuild instances.
 */
package com.fenralia.haofangtuo.api.hfb;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 好房宝帮助信息
 * { "code":1,
 * "msg":"success",
 * "data": {
 * "hfbQATitle":"好房宝Q＆A",
 * "hfbQAList":[
 * {
 * "qATitle":"存款资金安全吗？",
 * "qAURL":"https://www.baidu.com/"
 * }],
 * "hfbClaimTitle":"理赔",
 * "hfbClaimURL":"https://www.baidu.com/",
 * "hfbFundIntroTitle":"资金介绍",
 * "hfbFundIntroURL":"https://www.baidu.com/",
 * "hfbDepositDescTitle":"好房宝存款说明",
 * "hfbDepositDescURL":"https://www.baidu.com/",
 * "hfbHomeTabTitle":"我的说明",
 * "hfbHomeTabURL":"https://www.baidu.com/"
 * }
 * }
 */
public class HfbHelpInfo implements Parcelable {
    private String hfbQATitle;
    /**
     * May be null; the Parcel form records a separate flag so that null and an empty list each
     * come back as they were sent.
     */
    private ArrayList<HfbQAItem> hfbQAList;
    private String hfbClaimTitle;
    private String hfbClaimURL;
    private String hfbFundIntroTitle;
    private String hfbFundIntroURL;
    private String hfbDepositDescTitle;
    private String hfbDepositDescURL;
    private String hfbHomeTabTitle;
    private String hfbHomeTabURL;

    /**
     * No-argument constructor for building an instance and then filling it through the setters.
     */
    public HfbHelpInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; reading one field out of order
     * shifts every later read onto the wrong value.
     */
    public HfbHelpInfo(Parcel in) {
        hfbQATitle = in.readString();
        // A flag byte of 0x01 means a list follows, and 0x00 means the list was null. For example,
        // an empty list writes 0x01 then zero entries and comes back as an empty ArrayList, while
        // null writes only 0x00 and comes back null.
        if (in.readByte() == 0x01) {
            hfbQAList = new ArrayList<HfbQAItem>();
            // The HfbQAItem class loader lets the Parcel find that class's CREATOR and rebuild
            // each entry.
            in.readList(hfbQAList, HfbQAItem.class.getClassLoader());
        } else {
            hfbQAList = null;
        }
        hfbClaimTitle = in.readString();
        hfbClaimURL = in.readString();
        hfbFundIntroTitle = in.readString();
        hfbFundIntroURL = in.readString();
        hfbDepositDescTitle = in.readString();
        hfbDepositDescURL = in.readString();
        hfbHomeTabTitle = in.readString();
        hfbHomeTabURL = in.readString();
    }

    public String getHfbQATitle() {
        return hfbQATitle;
    }

    public void setHfbQATitle(String hfbQATitle) {
        this.hfbQATitle = hfbQATitle;
    }

    public ArrayList<HfbQAItem> getHfbQAList() {
        return hfbQAList;
    }

    public void setHfbQAList(ArrayList<HfbQAItem> hfbQAList) {
        this.hfbQAList = hfbQAList;
    }

    public String getHfbClaimTitle() {
        return hfbClaimTitle;
    }

    public void setHfbClaimTitle(String hfbClaimTitle) {
        this.hfbClaimTitle = hfbClaimTitle;
    }

    public String getHfbClaimURL() {
        return hfbClaimURL;
    }

    public void setHfbClaimURL(String hfbClaimURL) {
        this.hfbClaimURL = hfbClaimURL;
    }

    public String getHfbFundIntroTitle() {
        return hfbFundIntroTitle;
    }

    public void setHfbFundIntroTitle(String hfbFundIntroTitle) {
        this.hfbFundIntroTitle = hfbFundIntroTitle;
    }

    public String getHfbFundIntroURL() {
        return hfbFundIntroURL;
    }

    public void setHfbFundIntroURL(String hfbFundIntroURL) {
        this.hfbFundIntroURL = hfbFundIntroURL;
    }

    public String getHfbDepositDescTitle() {
        return hfbDepositDescTitle;
    }

    public void setHfbDepositDescTitle(String hfbDepositDescTitle) {
        this.hfbDepositDescTitle = hfbDepositDescTitle;
    }

    public String getHfbDepositDescURL() {
        return hfbDepositDescURL;
    }

    public void setHfbDepositDescURL(String hfbDepositDescURL) {
        this.hfbDepositDescURL = hfbDepositDescURL;
    }

    public String getHfbHomeTabTitle() {
        return hfbHomeTabTitle;
    }

    public void setHfbHomeTabTitle(String hfbHomeTabTitle) {
        this.hfbHomeTabTitle = hfbHomeTabTitle;
    }

    public String getHfbHomeTabURL() {
        return hfbHomeTabURL;
    }

    public void setHfbHomeTabURL(String hfbHomeTabURL) {
        this.hfbHomeTabURL = hfbHomeTabURL;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout and must match the Parcel constructor field for field.
        dest.writeString(hfbQATitle);
        if (hfbQAList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Each entry is written with its class name and its own writeToParcel output, which
            // readList needs to rebuild it.
            dest.writeList(hfbQAList);
        }
        dest.writeString(hfbClaimTitle);
        dest.writeString(hfbClaimURL);
        dest.writeString(hfbFundIntroTitle);
        dest.writeString(hfbFundIntroURL);
        dest.writeString(hfbDepositDescTitle);
        dest.writeString(hfbDepositDescURL);
        dest.writeString(hfbHomeTabTitle);
        dest.writeString(hfbHomeTabURL);
    }

    /**
     * Android looks up this public static field to rebuild HfbHelpInfo from a Parcel;
     * createFromParcel hands off to the Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<HfbHelpInfo> CREATOR = new Parcelable.Creator<HfbHelpInfo>() {
        @Override
        public HfbHelpInfo createFromParcel(Parcel in) {
            return new HfbHelpInfo(in);
        }

        @Override
        public HfbHelpInfo[] newArray(int size) {
            return new HfbHelpInfo[size];
        }
    };
}
