/*
 * Wraps a list of NotificationItemBean entries so the whole list can be bound from JSON and passed
 * as one Parcelable.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NotificationListBean implements Parcelable {

     private ArrayList<NotificationItemBean> list;

     public NotificationListBean() {
     }

     public ArrayList<NotificationItemBean> getList() {
          return list;
     }

     public void setList(ArrayList<NotificationItemBean> list) {
          this.list = list;
     }


     /**
      * The list part comes from ArrayList.toString, which prints "null" for a null list and
      * otherwise calls each item's toString.
      */
     @Override public String toString() {
          return "NotificationListBean{"
              + "list="
              + list
              + '}';
     }

     /**
      * Rebuilds each item through NotificationItemBean.CREATOR. A null list written by
      * writeTypedList reads back as null, and an empty one as an empty list.
      */
     protected NotificationListBean(Parcel in) {
          list = in.createTypedArrayList(NotificationItemBean.CREATOR);
     }

     @Override public void writeToParcel(Parcel dest, int flags) {
          dest.writeTypedList(list);
     }

     @Override public int describeContents() {
          return 0;
     }

     public static final Creator<NotificationListBean> CREATOR = new Creator<NotificationListBean>() {
          @Override public NotificationListBean createFromParcel(Parcel in) {
               return new NotificationListBean(in);
          }

          @Override public NotificationListBean[] newArray(int size) {
               return new NotificationListBean[size];
          }
     };
}
