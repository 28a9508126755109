/*
 * Holds two integer counts, iCustomer and iLoupan, as a BaseBean with plain getters and setters
 * and no logic of its own.
 */
package com.fenralia.haofangtuo.api.customer;

import com.fenralia.palibrary.entity.BaseBean;

public class CtrAndLpCountBean extends BaseBean {
    private int iCustomer;
    private int iLoupan;

    public int getiCustomer() {
        return iCustomer;
    }

    public int getiLoupan() {
        return iLoupan;
    }

    public void setiCustomer(int iCustomer) {
        this.iCustomer = iCustomer;
    }

    public void setiLoupan(int iLoupan) {
        this.iLoupan = iLoupan;
    }
}
