/*
 * Holds a trust record's number, community and trust addresses, owner and signer names and phones,
 * a start time, a time value, a job_id, a status and a list of PubImageBean images, and parcels
 * them. It extends PicBean and also declares Parcelable. The Parcel constructor and writeToParcel
 * here handle only the thirteen fields declared in this class. The parcel order differs from the
 * declaration order, with job_id second and trust_pic just before trustStatus, so both methods
 * must be edited together.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

public class MandateDetailsBean extends PicBean implements Parcelable {

    private String trust_no;//受托单号
    private String xq_name;
    private String address;
    private String trust_address;
    private String owner_name_trust;
    private String owner_phone_trust;
    /**
     * signer_name and signer_phone start as empty strings, so a bean built with the no-argument
     * constructor returns "" for them rather than null until a setter or the parcel stores another
     * value.
     */
    private String signer_name = "";
    private String signer_phone = "";
    private ArrayList<PubImageBean> trust_pic;
    /**
     * trust_start_time is a long and is written with writeLong, so it must be read with readLong.
     * Reading it as an int would shift every later value in the parcel.
     */
    private long trust_start_time;
    private int trust_time;
    /**
     * job_id and trustStatus both start at 0, and a freshly constructed bean reports that value
     * until data is set.
     */
    private int job_id = 0;
    private int trustStatus = 0;//任务状态

    public MandateDetailsBean() {

    }

    /**
     * Reads in the fixed parcel order: trust_no, job_id, the seven strings, trust_start_time as a
     * long, trust_time, the image list through PubImageBean.CREATOR, then trustStatus. For
     * example, a bean with job_id 12 and trustStatus 3 writes 12 right after trust_no and 3 as the
     * last int, and this constructor restores both from those same positions.
     */
    protected MandateDetailsBean(Parcel in) {
        trust_no = in.readString();
        job_id = in.readInt();
        xq_name = in.readString();
        address = in.readString();
        trust_address = in.readString();
        owner_name_trust = in.readString();
        owner_phone_trust = in.readString();
        signer_name = in.readString();
        signer_phone = in.readString();
        trust_start_time = in.readLong();
        trust_time = in.readInt();
        trust_pic = in.createTypedArrayList(PubImageBean.CREATOR);
        trustStatus = in.readInt();
    }

    public String getTrust_address() {
        return trust_address;
    }

    public void setTrust_address(String trust_address) {
        this.trust_address = trust_address;
    }

    public String getOwner_name_trust() {
        return owner_name_trust;
    }

    public void setOwner_name_trust(String owner_name_trust) {
        this.owner_name_trust = owner_name_trust;
    }

    public String getOwner_phone_trust() {
        return owner_phone_trust;
    }

    public void setOwner_phone_trust(String owner_phone_trust) {
        this.owner_phone_trust = owner_phone_trust;
    }

    public String getSigner_name() {
        return signer_name;
    }

    public void setSigner_name(String signer_name) {
        this.signer_name = signer_name;
    }

    public String getSigner_phone() {
        return signer_phone;
    }

    public void setSigner_phone(String signer_phone) {
        this.signer_phone = signer_phone;
    }

    public long getTrust_start_time() {
        return trust_start_time;
    }

    public void setTrust_start_time(long trust_start_time) {
        this.trust_start_time = trust_start_time;
    }

    public int getTrust_time() {
        return trust_time;
    }

    public void setTrust_time(int trust_time) {
        this.trust_time = trust_time;
    }

    public int getTrustStatus() {
        return trustStatus;
    }

    public void setTrustStatus(int trustStatus) {
        this.trustStatus = trustStatus;
    }

    public String getTrust_no() {
        return trust_no;
    }

    public void setTrust_no(String trust_no) {
        this.trust_no = trust_no;
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public String getXq_name() {
        return xq_name;
    }

    public void setXq_name(String xq_name) {
        this.xq_name = xq_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public ArrayList<PubImageBean> getTrust_pic() {
        return trust_pic;
    }

    public void setTrust_pic(ArrayList<PubImageBean> trust_pic) {
        this.trust_pic = trust_pic;
    }

    /**
     * Mirrors the constructor's order exactly. writeTypedList writes a null trust_pic as length
     * -1, and it comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trust_no);
        dest.writeInt(this.job_id);
        dest.writeString(this.xq_name);
        dest.writeString(this.address);
        dest.writeString(this.trust_address);
        dest.writeString(this.owner_name_trust);
        dest.writeString(this.owner_phone_trust);
        dest.writeString(this.signer_name);
        dest.writeString(this.signer_phone);
        dest.writeLong(this.trust_start_time);
        dest.writeInt(this.trust_time);
        dest.writeTypedList(this.trust_pic);
        dest.writeInt(this.trustStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MandateDetailsBean> CREATOR = new Creator<MandateDetailsBean>() {
        @Override
        public MandateDetailsBean createFromParcel(Parcel source) {
            return new MandateDetailsBean(source);
        }

        @Override
        public MandateDetailsBean[] newArray(int size) {
            return new MandateDetailsBean[size];
        }
    };
}
