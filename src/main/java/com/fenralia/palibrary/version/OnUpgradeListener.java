/*
 * Declares the callbacks that report each step of the upgrade check and download to the caller,
 * most of them carrying the prompt mode and, on success, the server's UpdateBean.
 */
package com.fenralia.palibrary.version;

import android.content.DialogInterface;

import com.fenralia.palibrary.entity.UpdateEntity;
import com.fenralia.palibrary.entity.UpdateEntity.UpdateBean;

/**
 * 版本升级监听器,主要是升级版本反馈的结果
 * 
 *
 */
public interface OnUpgradeListener {
	/**
	 * 开始下载
	 */
	public void onStart(int typeAction);
	/**
	 * Called by UpgradeMgrImpl.onCheck just before a paused main-package download is resumed.
	 */
	public void onResume(int typeAction);
	/**
	 * 接口升级数据下载成功
	 */
	public void onSuccess(int typeAction,UpdateBean data);
	/**
	 * 已经是最新版本
	 */
	public void onIsNewVesion(int typeAction);
	/**
	 * 升级包已经存在
	 */
	public void onDownLoaded(int typeAction,UpdateBean data);
	/**
	 * 发布升级按钮点击事件
	 */
	public void onUpgradeButtonClicked(int typeAction,UpdateBean data);
	/**
	 * 升级对话框关闭
	 */
	public void onUpgradeDialogDismiss(DialogInterface dialog,UpdateBean data);
	/**
	 * 下载的连接错误
	 */
	public void onError(UpdateEntity entity);
	/**
	 * 接口升级检查下载完毕
	 */
	public void onFinsh();
	
	/**
	 * Called by UpgradeMgrImpl.onCheck when the main-package download already exists and is
	 * neither failed nor paused.
	 */
	public void onDowloading(int typeAction);
}
