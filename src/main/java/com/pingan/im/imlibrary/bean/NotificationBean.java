/*
 * Groups two NotificationItemBean entries, one for contact messages and one for system notices,
 * into one Parcelable. Each entry is written as a nested Parcelable, so either may be null and
 * comes back null.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationBean implements Parcelable {

     private NotificationItemBean contactMsg;//联系人消息
     private NotificationItemBean systemMsg; //系统通知

     public NotificationBean() {
     }

     public NotificationItemBean getContactMsg() {
          return contactMsg;
     }

     public void setContactMsg(NotificationItemBean contactMsg) {
          this.contactMsg = contactMsg;
     }

     public NotificationItemBean getSystemMsg() {
          return systemMsg;
     }

     public void setSystemMsg(NotificationItemBean systemMsg) {
          this.systemMsg = systemMsg;
     }

     /**
      * Reads contactMsg and then systemMsg, as they were written; the NotificationItemBean class
      * loader lets readParcelable find that class's CREATOR.
      */
     protected NotificationBean(Parcel in) {
          contactMsg = in.readParcelable(NotificationItemBean.class.getClassLoader());
          systemMsg = in.readParcelable(NotificationItemBean.class.getClassLoader());
     }

     @Override public void writeToParcel(Parcel dest, int flags) {
          dest.writeParcelable(contactMsg, 0);
          dest.writeParcelable(systemMsg, 0);
     }

     @Override public int describeContents() {
          return 0;
     }

     public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
          @Override public NotificationBean createFromParcel(Parcel in) {
               return new NotificationBean(in);
          }

          @Override public NotificationBean[] newArray(int size) {
               return new NotificationBean[size];
          }
     };
}
