/*
 * Pairs a numeric user id with a nickname in a mutable Parcelable bean.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMNickNameBean implements Parcelable {

     private int iUserID;
     private String sNickName;

     public IMNickNameBean() {
     }

     public int getiUserID() {
          return iUserID;
     }

     public void setiUserID(int iUserID) {
          this.iUserID = iUserID;
     }

     public String getsNickName() {
          return sNickName;
     }

     public void setsNickName(String sNickName) {
          this.sNickName = sNickName;
     }

     /**
      * Reads the int id and then the nickname string, the order writeToParcel uses. A new field
      * has to be added at the same spot in both methods.
      */
     protected IMNickNameBean(Parcel in) {
          iUserID = in.readInt();
          sNickName = in.readString();
     }

     @Override public void writeToParcel(Parcel dest, int flags) {
          dest.writeInt(iUserID);
          dest.writeString(sNickName);
     }

     @Override public int describeContents() {
          return 0;
     }

     public static final Creator<IMNickNameBean> CREATOR = new Creator<IMNickNameBean>() {
          @Override public IMNickNameBean createFromParcel(Parcel in) {
               return new IMNickNameBean(in);
          }

          @Override public IMNickNameBean[] newArray(int size) {
               return new IMNickNameBean[size];
          }
     };
}
