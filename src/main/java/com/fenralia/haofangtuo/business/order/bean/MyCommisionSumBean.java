/*
 * Wraps a single nested DataBean under the JSON key data. The DataBean holds two account strings
 * mapped from in_account and out_account. Both levels are Parcelable. The outer bean parcels its
 * child with writeParcelable and readParcelable, which store the class name so that DataBean's
 * CREATOR can be found through DataBean's class loader. The child writes its two strings in the
 * same order it reads them.
 */
package com.fenralia.haofangtuo.business.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class MyCommisionSumBean extends BaseModel implements Parcelable {


    @JSONField(name = "data")
    private DataBean data;

    public MyCommisionSumBean() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class so it can hold its own static CREATOR and be created
     * without an outer instance.
     */
    public static class DataBean extends BaseModel implements Parcelable {

        @JSONField(name = "in_account")
        private String inAccount;
        @JSONField(name = "out_account")
        private String outAccount;

        public DataBean() {
        }

        /**
         * The accessors use the underscore names of the JSON keys, while the fields are camelCase.
         */
        public String getIn_account() {
            return inAccount;
        }

        public void setIn_account(String inAccount) {
            this.inAccount = inAccount;
        }

        public String getOut_account() {
            return outAccount;
        }

        public void setOut_account(String outAccount) {
            this.outAccount = outAccount;
        }
/*----------------- Parcelable ------------------*/

        protected DataBean(Parcel in) {
            // Reads inAccount and then outAccount, the same order writeToParcel uses.
            inAccount = in.readString();
            outAccount = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel in) {
                return createBean(in);
            }

            @Override
            public Object[] newArray(int size) {
                return createBeanArray(size);
            }

            public DataBean createBean(Parcel in) {
                return new DataBean(in);
            }

            public DataBean[] createBeanArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(inAccount);
            dest.writeString(outAccount);
        }
    }

    /*----------------- Parcelable ------------------*/
    protected MyCommisionSumBean(Parcel in) {
        // Returns null if null was written. Otherwise it finds DataBean.CREATOR from the stored
        // class name, using the loader passed here.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }


    public static final Creator<MyCommisionSumBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return createBean(in);
        }

        @Override
        public Object[] newArray(int size) {
            return createBeanArray(size);
        }

        public MyCommisionSumBean createBean(Parcel in) {
            return new MyCommisionSumBean(in);
        }

        public MyCommisionSumBean[] createBeanArray(int size) {
            return new MyCommisionSumBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes DataBean's class name and then its writeToParcel output, passing flags through
        // unchanged.
        dest.writeParcelable(data, flags);

    }
}
