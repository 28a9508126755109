/*
 * Holds a second-hand viewing report as parsed from JSON by fastjson, whose JSONField names map
 * the snake_case keys onto the camelCase fields, with three nested beans for the matched expert,
 * the confirmation and the siging list. Each class can also be sent through an Android Parcel; the
 * constructor that takes a Parcel reads values in exactly the order writeToParcel writes them. For
 * the outer bean only the seven scalar fields make that trip: matchExpert, confirmInfo and
 * sigingList are not written, so a copy rebuilt from a Parcel holds null for them.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

/**
 * Top-level report bean; implementing Parcelable lets it be put into an Intent or Bundle, subject
 * to the field limits described above.
 */
public class SecondLookHouseBaobeiBean extends BaseModel implements Parcelable{

    /**
     * recommed_house_time : string
     * recommed_house_num : 0
     * report_id : 0
     * report_status : int
     */

    @JSONField(name = "recommed_house_time")
    private String recommedHouseTime;
    /**
     * Plain int, so it stays 0 when the key is absent from the JSON.
     */
    @JSONField(name = "recommed_house_num")
    private int recommedHouseNum;
    @JSONField(name = "report_id")
    private int reportId;
    /**
     * Written first in the Parcel layout, ahead of reportTime, matching the read order of the
     * Parcel constructor.
     */
    @JSONField(name = "report_status")
    private int reportStatus;
    @JSONField(name = "report_time")
    private String reportTime;

    /**
     * Nested object under match_expert; not written to a Parcel, so it exists only on the
     * JSON-parsed instance.
     */
    @JSONField(name = "match_expert")
    private MatchExpertBean matchExpert;

    /**
     * Paired with sigingTime; these two are the last values in the Parcel layout.
     */
    @JSONField(name = "siging_num")
    private int sigingNum;
    @JSONField(name = "siging_time")
    private String sigingTime;
    /**
     * Nested object under confirm_info; like matchExpert it is dropped when the bean is parcelled.
     */
    @JSONField(name = "confirm_info")
    private ConfirmInfoBean confirmInfo;
    /**
     * Entries under siging_list; not parcelled, so null on any copy made by createFromParcel.
     */
    @JSONField(name = "siging_list")
    private List<SigingListBean> sigingList;

    /**
     * Reads reportStatus, reportTime, reportId, recommedHouseNum, recommedHouseTime, sigingNum and
     * sigingTime in that order; any change here must be mirrored in writeToParcel, or every later
     * value is read from the wrong slot.
     */
    protected SecondLookHouseBaobeiBean(Parcel in) {
        this.reportStatus = in.readInt();
        this.reportTime = in.readString();
        this.reportId = in.readInt();
        this.recommedHouseNum = in.readInt();
        this.recommedHouseTime = in.readString();
        this.sigingNum = in.readInt();
        this.sigingTime = in.readString();

    }

    /**
     * No-argument constructor that fastjson uses to create the instance before filling its fields.
     */
    public SecondLookHouseBaobeiBean() {

    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    /**
     * Returns null when the response had no match_expert object or when the bean was rebuilt from
     * a Parcel.
     */
    public MatchExpertBean getMatchExpert() {
        return matchExpert;
    }

    public void setMatchExpert(MatchExpertBean matchExpert) {
        this.matchExpert = matchExpert;
    }

    public int getRecommedHouseNum() {
        return recommedHouseNum;
    }

    public void setRecommedHouseNum(int recommedHouseNum) {
        this.recommedHouseNum = recommedHouseNum;
    }

    public String getRecommedHouseTime() {
        return recommedHouseTime;
    }

    public void setRecommedHouseTime(String recommedHouseTime) {
        this.recommedHouseTime = recommedHouseTime;
    }

    public int getSigingNum() {
        return sigingNum;
    }

    public void setSigingNum(int sigingNum) {
        this.sigingNum = sigingNum;
    }

    public String getSigingTime() {
        return sigingTime;
    }

    public void setSigingTime(String sigingTime) {
        this.sigingTime = sigingTime;
    }

    /**
     * Null in the same two cases as getMatchExpert, so callers must check before reading
     * confirmation details.
     */
    public ConfirmInfoBean getConfirmInfo() {
        return confirmInfo;
    }

    public void setConfirmInfo(ConfirmInfoBean confirmInfo) {
        this.confirmInfo = confirmInfo;
    }

    /**
     * Null when siging_list is absent or after a Parcel round trip; callers must handle that
     * before iterating.
     */
    public List<SigingListBean> getSigingList() {
        return sigingList;
    }

    public void setSigingList(List<SigingListBean> sigingList) {
        this.sigingList = sigingList;
    }

    /**
     * Required static field of the Parcelable contract; it rebuilds the bean through the protected
     * Parcel constructor.
     */
    public static final Creator<SecondLookHouseBaobeiBean> CREATOR = new Creator<SecondLookHouseBaobeiBean>() {
        @Override
        public SecondLookHouseBaobeiBean createFromParcel(Parcel in) {
            return new SecondLookHouseBaobeiBean(in);
        }

        @Override
        public SecondLookHouseBaobeiBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new SecondLookHouseBaobeiBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the Parcel constructor: e.g. swapping reportId and
        // recommedHouseNum here would silently swap their values on the receiving side, since both
        // are ints and nothing checks the order.
        parcel.writeInt(reportStatus);
        parcel.writeString(reportTime);
        parcel.writeInt(reportId);
        parcel.writeInt(recommedHouseNum);
        parcel.writeString(recommedHouseTime);
        parcel.writeInt(sigingNum);
        parcel.writeString(sigingTime);


    }
    /**
     * Expert matched to the report; all five of its fields travel through a Parcel, four strings
     * followed by the int expertMatched.
     */
    public static class MatchExpertBean implements Parcelable {

        /**
         * expert_name : string
         * expert_phone : string
         * expert_wechat_id : string
         * expert_time : string
         * expert_matched : int
         */

        @JSONField(name = "expert_name")
        private String expertName;
        @JSONField(name = "expert_phone")
        private String expertPhone;
        @JSONField(name = "expert_wechat_id")
        private String expertWechatId;
        @JSONField(name = "expert_time")
        private String expertTime;
        @JSONField(name = "expert_matched")
        private int expertMatched;

        /**
         * Reads expertName, expertPhone, expertWechatId, expertTime and expertMatched in the same
         * order writeToParcel writes them.
         */
        protected MatchExpertBean(Parcel in) {
            expertName = in.readString();
            expertPhone = in.readString();
            expertWechatId = in.readString();
            expertTime = in.readString();
            expertMatched = in.readInt();
        }

        public MatchExpertBean() {

        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public String getExpertPhone() {
            return expertPhone;
        }

        public void setExpertPhone(String expertPhone) {
            this.expertPhone = expertPhone;
        }

        public String getExpertWechatId() {
            return expertWechatId;
        }

        public void setExpertWechatId(String expertWechatId) {
            this.expertWechatId = expertWechatId;
        }

        public String getExpertTime() {
            return expertTime;
        }

        public void setExpertTime(String expertTime) {
            this.expertTime = expertTime;
        }

        /**
         * Int taken from expert_matched; this class does not interpret its values.
         */
        public int getExpertMatched() {
            return expertMatched;
        }

        public void setExpertMatched(int expertMatched) {
            this.expertMatched = expertMatched;
        }

        public static final Creator<MatchExpertBean> CREATOR = new Creator<MatchExpertBean>() {
            @Override
            public MatchExpertBean createFromParcel(Parcel in) {
                return new MatchExpertBean(in);
            }

            @Override
            public MatchExpertBean[] newArray(int size) {
                return new MatchExpertBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Strings may be null; Parcel.writeString records that and readString returns null for
            // it.
            parcel.writeString(expertName);
            parcel.writeString(expertPhone);
            parcel.writeString(expertWechatId);
            parcel.writeString(expertTime);
            parcel.writeInt(expertMatched);

        }
    }

    /**
     * Confirmation details from confirm_info, parcelled as the int confirmStatus followed by the
     * confirmTime and confirmReason strings.
     */
    public static class ConfirmInfoBean implements Parcelable {
        /**
         * confirm_status : int
         * confirm_time : string
         * confirm_reason : string
         */

        @JSONField(name = "confirm_status")
        private int confirmStatus;
        @JSONField(name = "confirm_time")
        private String confirmTime;
        @JSONField(name = "confirm_reason")
        private String confirmReason;

        /**
         * Order confirmStatus, confirmTime, confirmReason must stay in step with writeToParcel
         * below.
         */
        protected ConfirmInfoBean(Parcel in) {
            confirmStatus = in.readInt();
            confirmTime = in.readString();
            confirmReason = in.readString();
        }

        public ConfirmInfoBean() {

        }


        public int getConfirmStatus() {
            return confirmStatus;
        }

        public void setConfirmStatus(int confirmStatus) {
            this.confirmStatus = confirmStatus;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }

        public String getConfirmReason() {
            return confirmReason;
        }

        public void setConfirmReason(String confirmReason) {
            this.confirmReason = confirmReason;
        }
        public static final Creator<ConfirmInfoBean> CREATOR = new Creator<ConfirmInfoBean>() {
            @Override
            public ConfirmInfoBean createFromParcel(Parcel in) {
                return new ConfirmInfoBean(in);
            }

            @Override
            public ConfirmInfoBean[] newArray(int size) {
                return new ConfirmInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(confirmStatus);
            parcel.writeString(confirmTime);
            parcel.writeString(confirmReason);
        }
    }

    /**
     * One entry of siging_list; unlike the other two nested beans it also extends BaseModel.
     */
    public static class SigingListBean extends BaseModel implements Parcelable{
        /**
         * region_name : string
         * report_house_id : int
         */

        @JSONField(name = "region_name")
        private String regionName;
        @JSONField(name = "report_house_id")
        private int reportHouseId;

        /**
         * Client-side flag with no JSONField annotation and no place in the Parcel, so it is false
         * on new instances and on any parcelled copy.
         */
        private boolean isExpand;

        /**
         * Reads regionName then reportHouseId, the order writeToParcel uses.
         */
        protected SigingListBean(Parcel in) {
            regionName = in.readString();
            reportHouseId = in.readInt();
        }

        public SigingListBean() {

        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public int getReportHouseId() {
            return reportHouseId;
        }

        public void setReportHouseId(int reportHouseId) {
            this.reportHouseId = reportHouseId;
        }
        public static final Creator<SigingListBean> CREATOR = new Creator<SigingListBean>() {
            @Override
            public SigingListBean createFromParcel(Parcel in) {
                return new SigingListBean(in);
            }

            @Override
            public SigingListBean[] newArray(int size) {
                return new SigingListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(regionName);
            parcel.writeInt(reportHouseId);
        }
    }
}
