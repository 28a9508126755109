package com.pingan.avlive.sdk;

/**
 * 
 * the types of users.
 * 
 */
public class UserType {

	/**
	 * Role codes passed to enterRoom. PA_ values 0–1 are separate from the ZG_ values 2–4.
	 */
	public final static int PA_AUDIENCE = 0;
	//主播
	public final static int PA_ANCHOR = 1;
	//即构云观众
	public final static int ZG_AUDIENCE = 2;
	//即构云副播
	public final static int ZG_SECOND_ANCHOR = 3;
	//即构云主播
	public final static int ZG_ANCHOR = 4;
}
