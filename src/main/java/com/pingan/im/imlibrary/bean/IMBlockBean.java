/*
 * Holds a type string and a block string that fastjson fills from JSON; as a Parcelable, the bean
 * can also be passed between Android components. CREATOR rebuilds it through the parcel
 * constructor.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class IMBlockBean implements Parcelable {

     /**
      * fastjson reads and writes this under the JSON key _type instead of the field name.
      */
     @JSONField(name = "_type")
     String type;

     /**
      * Mapped to the JSON key _block.
      */
     @JSONField(name = "_block")
     String block;

     public IMBlockBean() {
     }


     public String getType() {
          return type;
     }

     public void setType(String type) {
          this.type = type;
     }

     public String getBlock() {
          return block;
     }

     public void setBlock(String block) {
          this.block = block;
     }


     @Override public String toString() {
          return "IMBlockBean{"
              + "type='"
              + type
              + '\''
              + ", block='"
              + block
              + '\''
              + '}';
     }

     /**
      * Reads type and then block, the order writeToParcel uses. Swapping either side would
      * exchange the two values on the receiving end without any error.
      */
     protected IMBlockBean(Parcel in) {
          type = in.readString();
          block = in.readString();
     }

     @Override public void writeToParcel(Parcel dest, int flags) {
          dest.writeString(type);
          dest.writeString(block);
     }

     @Override public int describeContents() {
          return 0;
     }

     public static final Creator<IMBlockBean> CREATOR = new Creator<IMBlockBean>() {
          @Override public IMBlockBean createFromParcel(Parcel in) {
               return new IMBlockBean(in);
          }

          @Override public IMBlockBean[] newArray(int size) {
               return new IMBlockBean[size];
          }
     };
}
