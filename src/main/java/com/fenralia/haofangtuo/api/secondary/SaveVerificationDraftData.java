/*
 * Model holding one draft_id string through a plain getter and setter; it stays null until set.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class SaveVerificationDraftData extends BaseModel{

    private String draft_id;

    public String getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(String draft_id) {
        this.draft_id = draft_id;
    }
}
