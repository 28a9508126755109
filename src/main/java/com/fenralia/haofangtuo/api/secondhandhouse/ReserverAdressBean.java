/*
 * Wraps a List of ReserverAdressListBean entries and sends it as a Parcelable, writing it as a
 * typed list and rebuilding it through the element type's CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class ReserverAdressBean extends BaseModel implements Parcelable {

    private List<ReserverAdressListBean> list;

    public List<ReserverAdressListBean> getList() {
        return list;
    }

    public void setList(List<ReserverAdressListBean> list) {
        this.list = list;
    }


    public ReserverAdressBean() {
    }


     @Override
     public void writeToParcel(Parcel dest, int flags) {
         // The whole parcel is the typed list: a count followed by each element. A null list is
         // written as a marker that the constructor turns back into null.
         dest.writeTypedList(list);
     }

     @Override
     public int describeContents() { return 0; }

     protected ReserverAdressBean(Parcel in) {
         // createTypedArrayList returns an ArrayList, so after a round trip the field always holds
         // an ArrayList or null, whatever List implementation was set before.
         list = in.createTypedArrayList(ReserverAdressListBean.CREATOR);
     }

     public static final Creator<ReserverAdressBean> CREATOR= new Creator<ReserverAdressBean>() {
         @Override
         public ReserverAdressBean createFromParcel(Parcel source) {return new ReserverAdressBean(source);}

         @Override
         public ReserverAdressBean[] newArray(int size) {return new ReserverAdressBean[size];}
     };
}
