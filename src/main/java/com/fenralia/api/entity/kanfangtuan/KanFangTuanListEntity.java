/*
 * Response wrapper extending BaseEntity whose data field holds a KanFangTuanListDataBean with the
 * paged lists. Data stays null after either constructor until setData runs.
 */
package com.fenralia.api.entity.kanfangtuan;

import com.fenralia.palibrary.entity.BaseEntity;

public class KanFangTuanListEntity extends BaseEntity {
	private KanFangTuanListDataBean data;

	public KanFangTuanListEntity() {
		super();
	}

    public KanFangTuanListEntity(String message) {
        super(message);
    }

    public KanFangTuanListDataBean getData() {
		return data;
	}

	public void setData(KanFangTuanListDataBean data) {
		this.data = data;
	}

	

}
