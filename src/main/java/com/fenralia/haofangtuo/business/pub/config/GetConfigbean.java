/*
 * Carries configuration fields that fastjson maps from JSON through the @JSONField names, and lets
 * them pass between Android components as a Parcelable. The outer bean holds a nested VersionBean,
 * a telephone string and two integer flags. Each class writes its fields in writeToParcel and
 * reads them back in its Parcel constructor in the same order. A Parcel stores no field names, so
 * that order is the only thing that matches values to fields. The outer bean writes the nested
 * VersionBean with writeParcelable, so VersionBean's own CREATOR rebuilds it on read.
 */
package com.fenralia.haofangtuo.business.pub.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class GetConfigbean extends BaseModel implements Parcelable {
    @JSONField(name="version")
    private VersionBean version;
    @JSONField(name="tel")
    private String tel;
    @JSONField(name="https")
    private int https;
    @JSONField(name="robot_status")
    private int robotStatus;

    /**
     * Empty constructor for building the bean without a Parcel, for example during JSON mapping.
     */
    public GetConfigbean(){}

    /**
     * Reads in exactly the order writeToParcel writes: version, tel, https, robotStatus. Passing
     * VersionBean's class loader lets readParcelable find VersionBean.CREATOR.
     */
    protected GetConfigbean(Parcel in) {
        version = in.readParcelable(VersionBean.class.getClassLoader());
        tel = in.readString();
        https = in.readInt();
        robotStatus = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild single instances and arrays of this bean when
     * unparcelling.
     */
    public static final Parcelable.Creator<GetConfigbean> CREATOR = new Parcelable.Creator<GetConfigbean>() {

        @Override
        public GetConfigbean createFromParcel(Parcel in) {
            return new GetConfigbean(in);
        }

        @Override
        public GetConfigbean[] newArray(int size) {
            return new GetConfigbean[size];
        }
    };

    public VersionBean getVersion() {
        return version;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getHttps() {
        return https;
    }

    public void setHttps(int https) {
        this.https = https;
    }

    public int getRobotStatus() {
        return robotStatus;
    }

    public void setRobotStatus(int robotStatus) {
        this.robotStatus = robotStatus;
    }

    /**
     * Nested version details. The outer bean's writeParcelable and readParcelable calls parcel it
     * through its own CREATOR.
     */
    public static class VersionBean extends BaseModel implements Parcelable {
        @JSONField(name="title")
        private String title;
        @JSONField(name="desc")
        private String desc;
        @JSONField(name="force")
        private int force;
        @JSONField(name="version")
        private String version;

        /**
         * The order must match writeToParcel below: title, desc, force, version. Reordering only
         * one side would put values into the wrong fields.
         */
        protected VersionBean(Parcel in) {
            title = in.readString();
            desc = in.readString();
            force = in.readInt();
            version = in.readString();
        }

        public VersionBean(){}

        public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
            @Override
            public VersionBean createFromParcel(Parcel in) {
                return new VersionBean(in);
            }

            @Override
            public VersionBean[] newArray(int size) {
                return new VersionBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getForce() {
            return force;
        }

        public void setForce(int force) {
            this.force = force;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeInt(force);
            dest.writeString(version);
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the data, so a null version reads back
        // as null in the Parcel constructor.
        dest.writeParcelable(version, flags);
        dest.writeString(tel);
        dest.writeInt(https);
        dest.writeInt(robotStatus);
    }
}
