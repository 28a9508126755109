/*
 * Question with a request status; each construction takes the next value of the shared static
 * counter, so the first gets 0.
 */
package com.pingan.live.model;

public class QuestionEntity {



	public enum Status{
		INITED,REQUESTED,REQUEST_FAIL,REQUEST_SUCCESS;

	}

	public static int index=0;
	public String question;
	public Status status;
	public int mIndex=0;

	public QuestionEntity(String question) {
		mIndex = index++;
		this.question = question;
		this.status = Status.INITED;
	}

}
