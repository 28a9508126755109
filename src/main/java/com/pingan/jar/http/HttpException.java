/*
 * Carries an integer error category from the constants below, its own detail text and an
 * underlying Throwable; each can also be set after construction.
 */
package com.pingan.jar.http;

public class HttpException extends Exception{
	
	/**
	 * 网络类错误
	 */
	public final static int NETWORK_ERROR = 1;
	/**
	 *  JSON解析错误
	 */
	public final static int JSON_ERROR = 2;
	/**
	 *  其他错误
	 */
	public final static int OTHER_ERROR = 3;
	/**
	 *  在验证参数的时候，如果找不到key或者value值为空
	 */
	public final static int NULL_ERROR = 4;
	/**
	 * JSON解析错误
	 */
	public final static int JSONSYNTAX_ERROR = 5;
	/**
	 * 连接错误
	 */
	public final static int ILLEGAL_STATE_ERROR = 6;
	/**
	 * 连接中断
	 */
	public final static int CONNENT_INTERRUPT = 7;
	/**
	 * 连接超时
	 */
	public final static int  CONNENT_ITMEOUT = 8;
	/**
	 * 错误类型关键字
	 */
	public final static String TYPE = "type";
	
	public final static String KEY = "key";
	/**
	 * 错误类型
	 */
	private int type;
	/**
	 * 详细信息
	 */
	private String detailMessage;

	private Throwable throwable;
	
	/**
	 * Keeps the message and cause only in its own fields, not in Exception, so the base
	 * getMessage() and getCause() do not return them. Read them with getDetailMessage() and
	 * getThrowable().
	 */
	public HttpException(String detailMessage, Throwable throwable, int type) {
		this.type = type;
		this.detailMessage = detailMessage;
		this.throwable = throwable;
	}
	
	public HttpException() {
	}
	
	/**
	 * Passes the cause to Exception only; type stays 0, which matches none of the constants above.
	 */
	public HttpException(Throwable cause) {
        super(cause);
    }
	
	public void setType(int type) {
		this.type = type;
	}

	public void setDetailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
	}

	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}

	public int getType() {
		return type;
	}

	public String getDetailMessage() {
		return detailMessage;
	}

	public Throwable getThrowable() {
		return throwable;
	}
	
	

}
