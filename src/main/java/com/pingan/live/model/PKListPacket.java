/*
 * Response packet holding a list of PK items; getPkArr never returns null, because it creates and
 * keeps an empty list when none is set.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

import java.util.ArrayList;
import java.util.List;

public class PKListPacket extends BaseReceivePacket {

	private List<PKItem> pkarr;

	public List<PKItem> getPkArr() {
		if(pkarr ==null){
			pkarr = new ArrayList<>(); 
		}
		return pkarr;
	}

	public void setPkArr(List<PKItem> pkarr) {
		this.pkarr = pkarr;
	}
	
	 
	
}
