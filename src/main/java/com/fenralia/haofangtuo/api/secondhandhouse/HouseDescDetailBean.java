/*
 * Holds a second-hand house's descriptive text together with a companion set of per-section
 * integers, and moves both through an Android Parcel as one object. The outer bean owns one
 * HouseDescBean, with ten text fields, and one HouseDescFieldBean. On write, each child is written
 * by its own writeToParcel; on rebuild, each child is read back through its class loader and its
 * CREATOR. A Parcel carries no field names, so every constructor must read values in exactly the
 * order its matching writeToParcel wrote them.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Extends BaseModel like the other beans in this package, and implements Parcelable so the whole
 * description, both children included, can be stored and restored as a single value.
 */
public class HouseDescDetailBean extends BaseModel implements Parcelable {

    /**
     * 房源亮点、文案描述字段
     */
    private HouseDescFieldBean house_desc_field;
    /**
     * 文案描述
     */
    private HouseDescBean house_desc;

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned object are
     * seen by this bean.
     */
    public HouseDescFieldBean getHouse_desc_field() {
        return house_desc_field;
    }

    public void setHouse_desc_field(HouseDescFieldBean house_desc_field) {
        this.house_desc_field = house_desc_field;
    }

    public HouseDescBean getHouse_desc() {
        return house_desc;
    }

    public void setHouse_desc(HouseDescBean house_desc) {
        this.house_desc = house_desc;
    }

    public HouseDescDetailBean() {
    }

    /**
     * Reads house_desc before house_desc_field, the order writeToParcel uses. Swapping these lines
     * would give each readParcelable the other child's data. A child that was written as null
     * comes back as null.
     */
    protected HouseDescDetailBean(Parcel in) {
        house_desc = in.readParcelable(HouseDescBean.class.getClassLoader());
        house_desc_field = in.readParcelable(HouseDescFieldBean.class.getClassLoader());
    }

    /**
     * The ten text sections of the description, each parcelled as a plain string. Any of them may
     * be null, and a null string survives the parcel round trip as null.
     */
    public static class HouseDescBean extends BaseModel implements Parcelable {

        /**
         * 任务ID job_id，标题 title，房源地址 address，小区名 xq_name，房源亮点 core_point，
         * 户型介绍 apart_intr，出售原因 sell_motive，产证年限、家庭唯一 tax_state，
         * 小区介绍 community_intr，出行路线 traffic_travel
         */

        private String job_id;
        private String xq_name;
        private String address;
        private String title;
        private String core_point;
        private String apart_intr;
        private String sell_motive;
        private String tax_state;
        private String community_intr;
        private String traffic_travel;

        /**
         * Reads the ten strings in the same order writeToParcel writes them: job_id, xq_name,
         * address, title, then the six text sections. A new field must be added at the same
         * position in both methods, or every later value shifts into its neighbour.
         */
        protected HouseDescBean(Parcel in) {
            job_id = in.readString();
            xq_name = in.readString();
            address = in.readString();
            title = in.readString();
            core_point = in.readString();
            apart_intr = in.readString();
            sell_motive = in.readString();
            tax_state = in.readString();
            community_intr = in.readString();
            traffic_travel = in.readString();
        }

        public HouseDescBean() {
        }

        public String getJob_id() {
            return job_id;
        }

        public void setJob_id(String job_id) {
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCore_point() {
            return core_point;
        }

        public void setCore_point(String core_point) {
            this.core_point = core_point;
        }

        public String getApart_intr() {
            return apart_intr;
        }

        public void setApart_intr(String apart_intr) {
            this.apart_intr = apart_intr;
        }

        public String getSell_motive() {
            return sell_motive;
        }

        public void setSell_motive(String sell_motive) {
            this.sell_motive = sell_motive;
        }

        public String getTax_state() {
            return tax_state;
        }

        public void setTax_state(String tax_state) {
            this.tax_state = tax_state;
        }

        public String getCommunity_intr() {
            return community_intr;
        }

        public void setCommunity_intr(String community_intr) {
            this.community_intr = community_intr;
        }

        public String getTraffic_travel() {
            return traffic_travel;
        }

        public void setTraffic_travel(String traffic_travel) {
            this.traffic_travel = traffic_travel;
        }

        /**
         * Writes one string per field and nothing else, so this bean's parcel is ten consecutive
         * strings. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(job_id);
            dest.writeString(xq_name);
            dest.writeString(address);
            dest.writeString(title);
            dest.writeString(core_point);
            dest.writeString(apart_intr);
            dest.writeString(sell_motive);
            dest.writeString(tax_state);
            dest.writeString(community_intr);
            dest.writeString(traffic_travel);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a HouseDescBean from its parcel; newArray only allocates an empty array of the
         * requested size.
         */
        public static final Creator<HouseDescBean> CREATOR = new Creator<HouseDescBean>() {
            @Override
            public HouseDescBean createFromParcel(Parcel in) {
                return new HouseDescBean(in);
            }

            @Override
            public HouseDescBean[] newArray(int size) {
                return new HouseDescBean[size];
            }
        };
    }

    /**
     * Writes house_desc first and house_desc_field second, passing the caller's flags on.
     * writeParcelable also records each child's class name, which readParcelable uses with the
     * supplied class loader to find that child's CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.house_desc, flags);
        dest.writeParcelable(this.house_desc_field, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point for unparcelling the outer bean; it delegates to the protected Parcel
     * constructor above.
     */
    public static final Creator<HouseDescDetailBean> CREATOR = new Creator<HouseDescDetailBean>() {
        @Override
        public HouseDescDetailBean createFromParcel(Parcel source) {
            return new HouseDescDetailBean(source);
        }

        @Override
        public HouseDescDetailBean[] newArray(int size) {
            return new HouseDescDetailBean[size];
        }
    };
}
