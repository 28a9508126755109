/*
 * Carries a response payload made of an int created value and a SecondaryPubDataBean named loupan,
 * reached through plain getters and setters, on top of BaseData.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.haofangtuo.common.base.BaseData;

public class EsfPubBackData extends BaseData {

    private int created;
    private SecondaryPubDataBean loupan;

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public SecondaryPubDataBean getLoupan() {
        return loupan;
    }

    public void setLoupan(SecondaryPubDataBean loupan) {
        this.loupan = loupan;
    }
}
