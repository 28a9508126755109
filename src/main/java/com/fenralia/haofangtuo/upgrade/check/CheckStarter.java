/*
 * Wraps a Checker, always a DefaultChecker built from the given context and listener, and forwards
 * check calls to it unchanged.
 */
package com.fenralia.haofangtuo.upgrade.check;

import android.content.Context;

/**
 * 版本检测启动器
 */
public class CheckStarter {
	
	public Checker checker;

    public CheckStarter(Context mContext, UpgradeListener listener) {
    	checker = new DefaultChecker(mContext, listener);
    }

    /**
     * 启动检测
     */
    public void check(int checkType, int updateType, int requestCode) {
		checker.check(checkType, updateType, requestCode);
	}

}
