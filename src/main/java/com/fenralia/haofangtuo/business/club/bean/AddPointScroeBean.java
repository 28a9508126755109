/*
 * Wraps one AddPointBean, which fastjson fills from the "club_score" key through the annotated
 * setter; the getter returns it unchanged.
 */
package com.fenralia.haofangtuo.business.club.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class AddPointScroeBean extends BaseModel {
	private AddPointBean clubScore;

	public AddPointBean getClubScore() {
		return clubScore;
	}

	@JSONField(name = "club_score")
	public void setClubScore(AddPointBean clubScore) {
		this.clubScore = clubScore;
	}


}
