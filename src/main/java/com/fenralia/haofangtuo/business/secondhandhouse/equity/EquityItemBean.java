/*
 * Parcelable model for one equity job item, read from JSON by fastjson using the snake_case keys
 * given in @JSONField. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel is read back strictly in sequence. The nested ManageBean parcels its three ints
 * the same way. Each CREATOR forwards createFromParcel and newArray to helper methods that call
 * the Parcel constructor or allocate an array of the requested size.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class EquityItemBean  extends BaseModel implements Parcelable{
    /**
     * The job_id key maps here, and the other annotated fields follow the same
     * snake_case-to-camelCase pattern.
     */
    @JSONField(name = "job_id")
    private int jobId;


    @JSONField(name = "fail_reason")
    private String failReason;


    @JSONField(name = "accept_time")
    private String acceptTime;


    @JSONField(name = "fail_time")
    private String failTime;


    @JSONField(name = "pass_time")
    private String passTime;


    @JSONField(name = "last_time")
    private String lastTime;


    @JSONField(name = "xq_name")
    private String xqName;

    private String address;

    /**
     * manage is written to and read from the parcel after equityNo.
     */
    private EquityItemBean.ManageBean manage;


    @JSONField(name = "equity_no")
    private String equityNo;

    /**
     * Parcels three ints in the order cancel, equity, detail, and the Parcel constructor reads
     * them back in that same order.
     */
    public static class ManageBean extends BaseModel implements  Parcelable{

        private int cancel;
        private int equity;
        private int detail;



        /**
         * createFromParcel and newArray only forward to createManage and createManageArray.
         */
        public static final Creator<EquityItemBean.ManageBean> CREATOR = new Creator<EquityItemBean.ManageBean>() {
            public EquityItemBean.ManageBean createManage(Parcel parcel) {
                return new EquityItemBean.ManageBean(parcel);
            }

            public EquityItemBean.ManageBean[] createManageArray(int size) {
                return new EquityItemBean.ManageBean[size];
            }


            @Override
            public EquityItemBean.ManageBean createFromParcel(Parcel parcel) {
                return createManage(parcel);
            }

            @Override
            public EquityItemBean.ManageBean[] newArray(int i) {
                return createManageArray(i);
            }
        };

        /**
         * Leaves all three ints at 0.
         */
        public ManageBean(){}
        protected ManageBean(Parcel parcel) {
            this.cancel = parcel.readInt();
            this.equity = parcel.readInt();
            this.detail = parcel.readInt();
        }

        public int getCancel() {
            return cancel;
        }

        public void setCancel(int cancel) {
            this.cancel = cancel;
        }

        public int getEquity() {
            return equity;
        }

        public void setEquity(int equity) {
            this.equity = equity;
        }

        public int getDetail() {
            return detail;
        }

        public void setDetail(int detail) {
            this.detail = detail;
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cancel);
            dest.writeInt(this.equity);
            dest.writeInt(this.detail);
        }
    }

    /**
     * Android looks up this public static CREATOR field to rebuild an item from a Parcel. It
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<EquityItemBean> CREATOR = new Creator<EquityItemBean>() {
        public EquityItemBean createItem(Parcel parcel) {
            return new EquityItemBean(parcel);
        }

        public EquityItemBean[] createItemArray(int size) {
            return new EquityItemBean[size];
        }


        @Override
        public EquityItemBean createFromParcel(Parcel parcel) {
            return createItem(parcel);
        }

        @Override
        public EquityItemBean[] newArray(int i) {
            return createItemArray(i);
        }

    };

    public EquityItemBean(){}
    /**
     * Fields are read in the same order that writeToParcel writes them: jobId first, then eight
     * strings ending with equityNo, then manage.
     */
    protected EquityItemBean(Parcel parcel) {
        this.jobId = parcel.readInt();
        this.failReason = parcel.readString();
        this.acceptTime = parcel.readString();
        this.failTime = parcel.readString();
        this.passTime = parcel.readString();
        this.lastTime = parcel.readString();
        this.xqName = parcel.readString();
        this.address = parcel.readString();
        this.equityNo = parcel.readString();
        // readParcelable uses ManageBean's class loader to find its CREATOR. A manage written as
        // null reads back as null.
        this.manage = parcel.readParcelable(EquityItemBean.ManageBean.class.getClassLoader());
    }


    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getFailTime() {
        return failTime;
    }

    public void setFailTime(String failTime) {
        this.failTime = failTime;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getXqName() {
        return xqName;
    }

    public void setXqName(String xqName) {
        this.xqName = xqName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public EquityItemBean.ManageBean getManage() {
        return manage;
    }

    public void setManage(EquityItemBean.ManageBean manage) {
        this.manage = manage;
    }

    public String getEquityNo() {
        return equityNo;
    }

    public void setEquityNo(String equityNo) {
        this.equityNo = equityNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field needs a write here and a read at the same position in the Parcel constructor.
     * Otherwise every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.jobId);
        dest.writeString(this.failReason);
        dest.writeString(this.acceptTime);
        dest.writeString(this.failTime);
        dest.writeString(this.passTime);
        dest.writeString(this.lastTime);
        dest.writeString(this.xqName);
        dest.writeString(this.address);
        dest.writeString(this.equityNo);
        // The incoming flags are passed on unchanged to the nested ManageBean write.
        dest.writeParcelable(this.manage, flags);
    }
}
