/*
 * Serializable holder for two strings, an agency ID and a token, with plain getters and setters;
 * its serialVersionUID is fixed at 1, so stored forms stay readable while the fields are
 * unchanged.
 */
package com.fenralia.api.entity.hgjagent;

import java.io.Serializable;

public class HgjAgentToken implements Serializable {
	private static final long serialVersionUID = 1L;
	private String					iAgencyID;
	private String					sToken;
	
	public String getiAgencyID() {
		return iAgencyID;
	}
	public String getsToken() {
		return sToken;
	}
	public void setiAgencyID(String iAgencyID) {
		this.iAgencyID = iAgencyID;
	}
	public void setsToken(String sToken) {
		this.sToken = sToken;
	}
}
