/*
 * Holds one recommended customer: an id, name, mobile, a registration date string and a count. The
 * annotated fields are bound to the keys customer_id, create_time and rent_count. Instances are
 * nested inside MyRecommendsData's parcel stream.
 */
package com.fenralia.haofangtuo.api.uc;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

/*
* 推荐用户信息
* */
public class MyRecommendsInfo extends BaseBean implements Parcelable {
    private String name;
    private String mobile;

    @JSONField(name = "customer_id")
    private int customerID;

    /**
     * The JSON key names differ from the Java names: create_time fills registerDate and rent_count
     * fills houseCount.
     */
    @JSONField(name = "create_time")
    private String registerDate;

    @JSONField(name = "rent_count")
    private int houseCount;

    public MyRecommendsInfo() {
    }

    /**
     * Reads customerID, name, mobile, registerDate and houseCount, in that order. The id comes
     * first even though it is declared third, and writeToParcel must match.
     */
    protected MyRecommendsInfo(Parcel in) {
        customerID = in.readInt();
        name = in.readString();
        mobile = in.readString();
        registerDate = in.readString();
        houseCount = in.readInt();
    }

    public static final Creator<MyRecommendsInfo> CREATOR = new Creator<MyRecommendsInfo>() {
        @Override
        public MyRecommendsInfo createFromParcel(Parcel in) {
            return new MyRecommendsInfo(in);
        }

        @Override
        public MyRecommendsInfo[] newArray(int size) {
            return new MyRecommendsInfo[size];
        }
    };

    public int getCustomerID() {
        return customerID;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read at the same position in the Parcel constructor.
        // Otherwise this item's values shift, and so do all later values in the enclosing
        // MyRecommendsData parcel.
        dest.writeInt(customerID);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(registerDate);
        dest.writeInt(houseCount);
    }
}
