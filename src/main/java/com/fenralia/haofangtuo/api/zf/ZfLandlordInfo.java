/*
 * Holds the same three landlord values as ZfLandLoardData under owner_ names. fastjson maps them
 * from the landlord_name, cert_num and landlord_mobile keys, so either class can parse the same
 * JSON object. Unlike ZfLandLoardData, this class is not Parcelable.
 */
package com.fenralia.haofangtuo.api.zf;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

public class ZfLandlordInfo extends BaseBean{
    @JSONField(name = "landlord_name")
    private String owner_name;
    @JSONField(name = "cert_num")
    private String owner_cert_number;
    @JSONField(name = "landlord_mobile")
    private String owner_phone;


    public void setOwner_cert_number(String owner_cert_number) {
        this.owner_cert_number = owner_cert_number;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public void setOwner_phone(String owner_phone) {
        this.owner_phone = owner_phone;
    }

    public String getOwner_cert_number() {
        return owner_cert_number;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getOwner_phone() {
        return owner_phone;
    }
}
