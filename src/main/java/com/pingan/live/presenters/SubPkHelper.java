/*
 * Fetches the SubPk list and turns the server's area flags into entities for a SubPkView. Each
 * area becomes one entity only when its flag string is "1". A missing or wrong-typed packet and an
 * HTTP error both report failure. onDestory drops the view, so later replies are ignored.
 */
package com.pingan.live.presenters;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.live.model.SubPkEntity;
import com.pingan.live.model.SubPkPacket;
import com.pingan.live.presenters.viewinterface.SubPkView;

import java.util.ArrayList;
import java.util.List;

public class SubPkHelper extends Presenter {

	private final static String TAG = "SubPkHelper";
	private SubPkView mSubPkView = null;
	public SubPkHelper(SubPkView subpkView) {
		mSubPkView = subpkView;
	}

	public void getData() {
		ZNLiveHttpHelper.getInstance().getSubPkList(new BaseHttpController.HttpListener() {
			
			@Override
			public void onHttpFinish(BaseReceivePacket packet) {
				if (packet != null && packet instanceof SubPkPacket) {
					if (mSubPkView != null) {
						SubPkPacket subPkPacket = (SubPkPacket) packet;
						// Entity type 1 carries the pk image and type 2 the rank image. With both
						// flags set the list is [1, 2]. With neither set it is empty, and it is
						// still passed to onFetchSubPk rather than treated as a failure.
						List<SubPkEntity> entities = new ArrayList<SubPkEntity>();
						if("1".equals(subPkPacket.getPkArea())) {
							entities.add(new SubPkEntity(1, subPkPacket.getPkImg()));
						}
						if("1".equals(subPkPacket.getRankArea())) {
							entities.add(new SubPkEntity(2, subPkPacket.getRankImg()));
						}
						mSubPkView.onFetchSubPk(entities);
					}
				} else {
					// 请求无效数据
					if (mSubPkView != null) {
						mSubPkView.onFetchSubPkFail();
					}
				}
				
			}
			
			@Override
			public void onHttpError(int errorid, Response response) {
				if (mSubPkView != null) {
					mSubPkView.onFetchSubPkFail();
				}
				
			}
		});
	}

	@Override
	public void onDestory() {
		mSubPkView = null;
		
	}
}
