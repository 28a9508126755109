/*
 * Starts ImService for every broadcast that reaches this receiver, ignoring the intent's action
 * and extras.
 */
package com.fenralia.haofangtuo.business.im.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenralia.haofangtuo.business.im.service.ImService;

public class StartImServiceBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 开启im服务
		context.startService(new Intent(context, ImService.class));
	}

}
