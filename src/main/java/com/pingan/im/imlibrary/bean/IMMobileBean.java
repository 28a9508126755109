/*
 * Holds a call flag, a toast message and a mobile number in a mutable Parcelable bean whose parcel
 * layout is one int followed by two strings.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMMobileBean implements Parcelable {

     private int can_call;
     private String toast;
     private String mobile;


     public IMMobileBean() {
     }

    public int getCan_call() {
         return can_call;
    }

    public void setCan_call(int can_call) {
         this.can_call = can_call;
    }

    public String getToast() {
         return toast;
    }

    public void setToast(String toast) {
         this.toast = toast;
    }

    public String getMobile() {
         return mobile;
    }

    public void setMobile(String mobile) {
         this.mobile = mobile;
    }

     /**
      * Reads can_call, then toast, then mobile, the order writeToParcel uses. Swapping the two
      * strings in only one method would still read without error but would put each value in the
      * other field.
      */
     protected IMMobileBean(Parcel in) {
          can_call = in.readInt();
          toast = in.readString();
          mobile = in.readString();
     }

     @Override
     public void writeToParcel(Parcel dest, int flags) {
          dest.writeInt(can_call);
          dest.writeString(toast);
          dest.writeString(mobile);
     }

     @Override
     public int describeContents() {
          return 0;
     }

     public static final Creator<IMMobileBean> CREATOR = new Creator<IMMobileBean>() {
          @Override
          public IMMobileBean createFromParcel(Parcel in) {
               return new IMMobileBean(in);
          }

          @Override
          public IMMobileBean[] newArray(int size) {
               return new IMMobileBean[size];
          }
     };

}
