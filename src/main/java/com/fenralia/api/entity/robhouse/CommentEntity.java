/*
 * Adds a CommentData payload to BaseEntity's code and msg fields and makes the whole object
 * parcelable. The payload is written first, then code, then msg, and the Parcel constructor reads
 * them back in that exact order.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseEntity;

public class CommentEntity extends BaseEntity implements Parcelable {

    private CommentData data;

    public CommentEntity() {
    }

    public CommentEntity(String jsonString) {
        super(jsonString);
    }

    CommentEntity(Parcel in) {
        data = in.readParcelable(CommentData.class.getClassLoader());
        // writeValue stores a type tag before the value, and readValue uses that tag to rebuild
        // it. The cast assumes an Integer was written, as writeToParcel does.
        code = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, 0);
        dest.writeValue(code);
        dest.writeString(msg);
    }

    public static final Creator<CommentEntity> CREATOR = new CommentEntityCreator();

    public CommentData getData() {
        return data;
    }

    public void setData(CommentData data) {
        this.data = data;
    }
}
