/*
 * Wraps a MortgageFromBean as the data payload of a BaseEntity; the string constructor passes the
 * raw response to BaseEntity, and in this class data changes only through setData.
 */
package com.fenralia.api.entity.mortgage;

import com.fenralia.palibrary.entity.BaseEntity;

public class MortgageFromEntity extends BaseEntity {

    private MortgageFromBean data;


    public MortgageFromEntity() {
    }

    public MortgageFromEntity(String responseString) {
        super(responseString);
    }

    public MortgageFromBean getData() {
        return data;
    }

    public void setData(MortgageFromBean data) {
        this.data = data;
    }


}
