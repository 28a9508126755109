/*
 * Response wrapper extending BaseEntity whose data field holds a single KanFangTuanBean. Both
 * constructors leave data null until setData is called.
 */
package com.fenralia.api.entity.kanfangtuan;

import com.fenralia.palibrary.entity.BaseEntity;

public class KanFangTuanEntity extends BaseEntity {
	private KanFangTuanBean data;

	public KanFangTuanEntity() {
		super();
	}

    public KanFangTuanEntity(String message) {
        super(message);
    }

    public KanFangTuanBean getData() {
		return data;
	}

	public void setData(KanFangTuanBean data) {
		this.data = data;
	}

	
	
}
