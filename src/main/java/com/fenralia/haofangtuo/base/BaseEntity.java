/*
 * Base response entity holding a status code and message, where only code 0 counts as success.
 */
package com.fenralia.haofangtuo.base;

/**
 * 基本实体类
 * <P>出错时可用错误信息构造，状态码取默认值
 */
public abstract class BaseEntity {
	public static final String STATUS_LOCAL_ERROR = "error";
	public static final int    STATUS_LOCAL_ERRORCODE = -1;
	/** 默认状态码 */
	protected int code = STATUS_LOCAL_ERRORCODE;

	protected String msg;

	/**
	 * Leaves code at -1, so isOk stays false until setCode(0) is called.
	 */
	public BaseEntity() {
	}

	public BaseEntity(String errorMsg) {
		this.code = STATUS_LOCAL_ERRORCODE;
		// String.valueOf turns a null message into the text "null", so msg is non-null right after
		// this constructor.
		this.msg = String.valueOf(errorMsg);
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	/** 是否请求OK */
	public boolean isOk() {
		return code == 0;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "BaseEntity [code=" + code + ", msg=" + msg + "]";
	}

}
