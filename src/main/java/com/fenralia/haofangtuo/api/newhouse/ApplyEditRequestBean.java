/*
 * Carries an appointment id plus the editable values (date, price, memo, room, area, pictures) for
 * changing that appointment, and is parcelable so it can travel between Android components. The
 * outer object writes the id and then hands the nested Data to writeParcelable, which writes
 * Data's class name before its contents. The Parcel constructor reads them back in that same
 * order.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.List;

/**
 *
 * 预约信息实体类，可用来：修改预约信息
 */
public class ApplyEditRequestBean extends BaseModel implements Parcelable{

    public long id;
    public Data infos;

    /**
     * Holds the editable values of the appointment. Its own writeToParcel and Parcel constructor
     * must keep the same field order, independent of the outer object.
     */
    public static class Data implements Parcelable {
        public String date;
        public String price;
        public String memo;
        public String room_no;
        public String area;
        public List<PubImageBean> pics;

        public Data() {
        }

        protected Data(Parcel in) {
            date = in.readString();
            price = in.readString();
            memo = in.readString();
            room_no = in.readString();
            area = in.readString();
            // A null pics list written by writeTypedList comes back here as null, not as an empty
            // list.
            pics = in.createTypedArrayList(PubImageBean.CREATOR);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(date);
            parcel.writeString(price);
            parcel.writeString(memo);
            parcel.writeString(room_no);
            parcel.writeString(area);
            parcel.writeTypedList(pics);
        }

    }

    public ApplyEditRequestBean() {
    }

    protected ApplyEditRequestBean(Parcel in) {
        id = in.readLong();
        // readParcelable looks up the written class name through Data's class loader. A null infos
        // was written as a null entry and is read back as null.
        infos = in.readParcelable(Data.class.getClassLoader());
    }


    public static final Creator<ApplyEditRequestBean> CREATOR = new Creator<ApplyEditRequestBean>() {
        @Override
        public ApplyEditRequestBean createFromParcel(Parcel in) {
            return new ApplyEditRequestBean(in);
        }

        @Override
        public ApplyEditRequestBean[] newArray(int size) {
            return new ApplyEditRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeParcelable(infos, flags);
    }
}
