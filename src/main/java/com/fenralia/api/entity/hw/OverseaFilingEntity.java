/*
 * Response wrapper that extends BaseEntity and holds one OverseaFillingBean as its data payload.
 */
package com.fenralia.api.entity.hw;

import com.fenralia.palibrary.entity.BaseEntity;

public class OverseaFilingEntity extends BaseEntity {
	private OverseaFillingBean data;


	public OverseaFilingEntity() {
	}

	/**
	 * Sets the payload directly, whereas the no-arg and message constructors leave data null.
	 */
	public OverseaFilingEntity(OverseaFillingBean data) {
		super();
		this.data = data;
	}

    public OverseaFilingEntity(String message) {
        super(message);
    }

    public OverseaFillingBean getData() {
		return data;
	}

	public void setData(OverseaFillingBean data) {
		this.data = data;
	}
	
	
	

}
