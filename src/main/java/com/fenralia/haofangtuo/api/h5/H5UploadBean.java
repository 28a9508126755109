/*
 * Pairs a string id with a list of H5ImageBean. setPic stores the given ArrayList itself, so later
 * edits to it show through getPic.
 */
package com.fenralia.haofangtuo.api.h5;

import java.util.ArrayList;

public class H5UploadBean {
    private String id;
    private ArrayList<H5ImageBean> pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<H5ImageBean> getPic() {
        return pic;
    }

    public void setPic(ArrayList<H5ImageBean> pic) {
        this.pic = pic;
    }
}
