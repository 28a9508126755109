/*
 * Response wrapper that adds an HgjAgentToken payload, kept in data, to the BaseEntity fields; the
 * json constructor passes its string unchanged to the BaseEntity constructor.
 */
package com.fenralia.api.entity.hgjagent.login;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.api.entity.hgjagent.HgjAgentToken;

public class LoginEntity extends BaseEntity {

    private HgjAgentToken data;

    public LoginEntity() {
    }

    public LoginEntity(String json) {
        super(json);
    }

    public HgjAgentToken getData() {
        return data;
    }

    public void setData(HgjAgentToken data) {
        this.data = data;
    }

}
