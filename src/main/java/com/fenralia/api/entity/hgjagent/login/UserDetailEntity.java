/*
 * Response wrapper that adds a UserDetailInfo payload, kept in data, to the BaseEntity fields; the
 * json constructor passes the string to BaseEntity.
 */
package com.fenralia.api.entity.hgjagent.login;

import com.fenralia.palibrary.entity.BaseEntity;

public class UserDetailEntity extends BaseEntity {

    private UserDetailInfo data;

    public UserDetailEntity() {
    }
    
    public UserDetailEntity(String json) {
        super(json);
    }

    public UserDetailInfo getData() {
        return data;
    }

    public void setData(UserDetailInfo data) {
        this.data = data;
    }
}
