/*
 * Wraps a single BindBankCardBean under the field xiaoe, with no Parcel support.
 */
package com.fenralia.haofangtuo.api.pub.bank;

public class BindBankCardData {
    private BindBankCardBean xiaoe;

    public BindBankCardBean getXiaoe() {
        return xiaoe;
    }

    public void setXiaoe(BindBankCardBean xiaoe) {
        this.xiaoe = xiaoe;
    }
}
