package com.pingan.jar.fragment;

import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;

/**
 * A common interface for callback of DataPacket communication.
 * 
 */
public interface IDataListener {

	/**
	 * Success callback interface.
	 * 
	 * @param data
	 *            DataPacket returned.
	 */
	void onSuccess(BaseReceivePacket data);

	/**
	 * Fail callback interface.
	 * 
	 * @param code
	 *            errorCode
	 * @param rlt
	 *            Http response.
	 */
	void onFail(int code, Response rlt);
}
