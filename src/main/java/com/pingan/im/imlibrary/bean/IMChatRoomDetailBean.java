/*
 * Holds the details of one chat room, as a mutable bean that is also Parcelable. These are the
 * ids, name, header image URL, password, secret and member count. Accessors keep the field
 * spelling, such as getiRoomID, so any name-based mapping sees exactly those names. The parcel
 * constructor and writeToParcel share one fixed order of three ints and four strings.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMChatRoomDetailBean implements Parcelable {

     /**
      * With the empty constructor the int fields start at 0 and the strings at null.
      */
     private int iRoomID;
     private String sRoomName;
     private String sRoomHeaderUrl;
     private int iHouseID;
     private String sPassword;
     private String secret;
     private int iMemberCount;

     public IMChatRoomDetailBean() {
     }

     public int getiHouseID() {
          return iHouseID;
     }

     public void setiHouseID(int iHouseID) {
          this.iHouseID = iHouseID;
     }

     public int getiRoomID() {
          return iRoomID;
     }

     public void setiRoomID(int iRoomID) {
          this.iRoomID = iRoomID;
     }

     public String getsRoomName() {
          return sRoomName;
     }

     public void setsRoomName(String sRoomName) {
          this.sRoomName = sRoomName;
     }

     public String getsRoomHeaderUrl() {
          return sRoomHeaderUrl;
     }

     public void setsRoomHeaderUrl(String sRoomHeaderUrl) {
          this.sRoomHeaderUrl = sRoomHeaderUrl;
     }

     public String getsPassword() {
          return sPassword;
     }

     public void setsPassword(String sPassword) {
          this.sPassword = sPassword;
     }

     public String getSecret() {
          return secret;
     }

     public void setSecret(String secret) {
          this.secret = secret;
     }

     public int getiMemberCount() {
          return iMemberCount;
     }

     public void setiMemberCount(int iMemberCount) {
          this.iMemberCount = iMemberCount;
     }

     /**
      * Reads iRoomID, sRoomName, sRoomHeaderUrl, iHouseID, sPassword, secret and iMemberCount, in
      * the order writeToParcel writes them. Reading an int where a string was written would shift
      * every later field, so a new field must go at the same place in both methods.
      */
     protected IMChatRoomDetailBean(Parcel in) {
          iRoomID = in.readInt();
          sRoomName = in.readString();
          sRoomHeaderUrl = in.readString();
          iHouseID = in.readInt();
          sPassword = in.readString();
          secret = in.readString();
          iMemberCount = in.readInt();
     }

     @Override public void writeToParcel(Parcel dest, int flags) {
          dest.writeInt(iRoomID);
          dest.writeString(sRoomName);
          dest.writeString(sRoomHeaderUrl);
          dest.writeInt(iHouseID);
          dest.writeString(sPassword);
          dest.writeString(secret);
          dest.writeInt(iMemberCount);
     }

     @Override public int describeContents() {
          return 0;
     }

     public static final Creator<IMChatRoomDetailBean> CREATOR = new Creator<IMChatRoomDetailBean>() {
          @Override public IMChatRoomDetailBean createFromParcel(Parcel in) {
               return new IMChatRoomDetailBean(in);
          }

          @Override public IMChatRoomDetailBean[] newArray(int size) {
               return new IMChatRoomDetailBean[size];
          }
     };
}
