/*
 * Holds one customer list item whose field names equal the JSON keys, so no @JSONField mapping is
 * needed. The class is Parcelable: writeToParcel and the Parcel constructor handle ten fields in
 * the same sequence, and CREATOR rebuilds instances. Static int constants give named values for
 * the type and collect fields.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/**
 *客户列表实体类
 */

public class CustomerBean2 extends BaseBean implements Parcelable{
    
    /**
     * Names such as getCustomer_id resolve to the same snake_case key as the field, which is how
     * the JSON keys line up without annotations.
     */
    protected int customer_id;			//客户Id
    protected String customer_name;		//客户姓名
    protected String customer_mobile;	//手机号
    protected int customer_type_id;
    protected String customer_intention;//需求简述
    /**
     * Unlike the overseas bean, the update time here is a String, with a second String for its
     * text description.
     */
    protected String update_time;		//更新日期-日期格式
    protected String update_time_desc;	//更新日期-文字描述
    protected String commission_info;
    /**
     * If this is compared against YI_SHOU_CANG (1) or WEI_SHOU_CANG (2), note that the default
     * value 0 after the no-argument constructor matches neither.
     */
    protected int is_collect;			//是否收藏
    protected String agent_mobile;

    /**
     * customer_type_id is an int, but nothing in this class limits it to these two constants.
     */
    public static final int GOU_FANG = 1;
    public static final int ZU_FANG = 2;

    public static final int WEI_SHOU_CANG = 2;
    public static final int YI_SHOU_CANG = 1;

    public CustomerBean2() {
    }

    public String getAgent_mobile() {
        return agent_mobile;
    }

    public String getCommission_info() {
        return commission_info;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_intention() {
        return customer_intention;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public int getCustomer_type_id() {
        return customer_type_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUpdate_time_desc() {
        return update_time_desc;
    }

    public void setAgent_mobile(String agent_mobile) {
        this.agent_mobile = agent_mobile;
    }

    public void setCommission_info(String commission_info) {
        this.commission_info = commission_info;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_intention(String customer_intention) {
        this.customer_intention = customer_intention;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_type_id(int customer_type_id) {
        this.customer_type_id = customer_type_id;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_time_desc(String update_time_desc) {
        this.update_time_desc = update_time_desc;
    }


    /**
     * toString prints all ten fields in declaration order; string fields are quoted, and null
     * fields print as null.
     */
    @Override
    public String toString() {
        return "CustomerBean2{" +
                "customer_id=" + customer_id +
                ", customer_name='" + customer_name + '\'' +
                ", customer_mobile='" + customer_mobile + '\'' +
                ", customer_type_id=" + customer_type_id +
                ", customer_intention='" + customer_intention + '\'' +
                ", update_time='" + update_time + '\'' +
                ", update_time_desc='" + update_time_desc + '\'' +
                ", commission_info='" + commission_info + '\'' +
                ", is_collect=" + is_collect +
                ", agent_mobile='" + agent_mobile + '\'' +
                '}';
    }

    /**
     * Android looks up CREATOR by this exact public static final name when it unparcels the bean.
     */
    public static final Creator<CustomerBean2> CREATOR = new Creator<CustomerBean2>() {
        @Override
        public CustomerBean2 createFromParcel(Parcel parcel) {
            return new CustomerBean2(parcel);
        }

        @Override
        public CustomerBean2[] newArray(int i) {
            return new CustomerBean2[i];
        }
    };

    /**
     * This constructor reads ten values in the same sequence that writeToParcel writes them; a
     * null string written there comes back as null.
     */
    CustomerBean2(Parcel in) {
        this.customer_id = in.readInt();
        this.customer_name = in.readString();
        this.customer_mobile = in.readString();
        this.customer_type_id = in.readInt();
        this.customer_intention = in.readString();
        this.update_time = in.readString();
        this.update_time_desc = in.readString();
        this.commission_info = in.readString();
        this.is_collect = in.readInt();
        this.agent_mobile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or the
     * later fields will be misassigned.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(customer_id);
        out.writeString(customer_name);
        out.writeString(customer_mobile);
        out.writeInt(customer_type_id);
        out.writeString(customer_intention);
        out.writeString(update_time);
        out.writeString(update_time_desc);
        out.writeString(commission_info);
        out.writeInt(is_collect);
        out.writeString(agent_mobile);
    }
}
