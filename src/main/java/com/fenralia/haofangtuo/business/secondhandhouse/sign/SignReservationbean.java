/*
 * Holds an id and a list of image beans; the list-taking constructor leaves id at its default 0,
 * and the setter and getter store and return the same list reference that the caller passes.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

public class SignReservationbean {
    private int id;
    private ArrayList<PubImageBean> imageList;

    public SignReservationbean() {
    }

    /** The event SingleAlbumActivity posts with the edited image list. */
    public SignReservationbean(ArrayList<PubImageBean> imageList) {
        this.imageList = imageList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<PubImageBean> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<PubImageBean> imageList) {
        this.imageList = imageList;
    }
}
