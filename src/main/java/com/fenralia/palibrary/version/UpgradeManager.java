package com.fenralia.palibrary.version;

/**
 * 版本升级接口模块
 * 
 *
 */
public interface UpgradeManager {
	/**
	 * 执行版本升级
	 * @param mPackageId 要执行更新的包ID
	 * @param mTypeTagit 升级是其他包或者主包
	 * @param mTypeAction 升级时提示的方式 
	 */
	public boolean onUpdate(int mPackageId,int mTypeTagit,int mTypeAction);
	/**
	 * 执行版本检查
	 * @param mPackageId 要检查的包ID
	 * @param mTypeTagit 升级是其他包或者主包
	 * @param mTypeAction 升级时提示的方式 
	 */
	public boolean onCheck(int mPackageId,int mTypeTagit,int mTypeAction);
	/**
	 * 开始下载
	 * @param mTypeTagit 升级是其他包或者主包
	 * @param mTypeAction 升级时提示的方式
	 */
	public boolean onDownLoad(int mTypeTagit,String url,int mTypeAction);
	/**
	 * 执行结束
	 */
	public boolean onFinish();
}
