/*
 * Carries a single chat id string, exposed through plain getters and setters and passed between
 * components as a Parcelable whose layout is just that string.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMChatIDBean implements Parcelable {

     private String wechat_id;

     public IMChatIDBean() {
     }


     public String getWechat_id() {
          return wechat_id;
     }

     public void setWechat_id(String wechat_id) {
          this.wechat_id = wechat_id;
     }


     @Override
     public String toString() {
          return "IMChatIDBean{" +
              "wechat_id='" + wechat_id + '\'' +
              '}';
     }

     /**
      * Reads back the one string from writeToParcel; a null id survives, since Parcel strings
      * carry null.
      */
     protected IMChatIDBean(Parcel in) {
          wechat_id = in.readString();
     }

     @Override
     public void writeToParcel(Parcel dest, int flags) {
          dest.writeString(wechat_id);
     }

     @Override
     public int describeContents() {
          return 0;
     }

     public static final Creator<IMChatIDBean> CREATOR = new Creator<IMChatIDBean>() {
          @Override
          public IMChatIDBean createFromParcel(Parcel in) {
               return new IMChatIDBean(in);
          }

          @Override
          public IMChatIDBean[] newArray(int size) {
               return new IMChatIDBean[size];
          }
     };
}
