/*
 * Holds an option with an id, a name, a selected flag and a list of BaseSelectionBean children,
 * and is Parcelable. All four fields go through writeValue in the order children, id, name,
 * selected, and the Parcel constructor reads them in that same order.
 */
package com.fenralia.haofangtuo.api.pub;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class SelectionBean implements Parcelable {
    private ArrayList<BaseSelectionBean> children;
    private int id;
    private String name;
    private boolean selected;

    public SelectionBean() {
    }

    public ArrayList<BaseSelectionBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<BaseSelectionBean> children) {
        this.children = children;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected SelectionBean(Parcel in) {
        // readValue rebuilds the list using each element's class as recorded by writeValue, so the
        // class loader passed here must be able to find BaseSelectionBean. The raw cast leaves
        // element types unchecked until the elements are used.
        children = (ArrayList) in.readValue(getClass().getClassLoader());
        id = (Integer) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        // Read last to match the final writeValue; any new field must be appended at the same
        // position on both sides.
        selected = (Boolean) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(children);
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectionBean> CREATOR = new Creator<SelectionBean>() {
        @Override
        public SelectionBean createFromParcel(Parcel in) {
            return new SelectionBean(in);
        }

        @Override
        public SelectionBean[] newArray(int size) {
            return new SelectionBean[size];
        }
    };
}
