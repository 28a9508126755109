/*
 * Drives the app's self-update UI and installation. A singleton holds an UpgradeManager, and the
 * check, download and update calls are forwarded to it. Static helpers show the upgrade prompt and
 * the install-confirmation dialog, then install the downloaded APK only after SafetyUtils file,
 * package-name and signature checks pass. An update type of 1 is handled as mandatory: the dialog
 * cannot be cancelled and stays up. Choosing "later" on an install prompt stores the version under
 * "check_update_ver", which isCheckUpdate reads to skip repeat prompts.
 */
package com.fenralia.palibrary.version;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.fenralia.haofang.download.core.DownloadHelper;
import com.fenralia.haofang.download.util.ApkUtils;
import com.fenralia.palibrary.R;
import com.fenralia.palibrary.entity.UpdateEntity;
import com.fenralia.util.PreferenceHelper;
import com.melbetor.android.library.util.DevUtil;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

public class VersionManager {
	/**
	 * 下载链接
	 */
	public static final String KEY_DOWNLOAD_URL = "download_url";
	/**
	 * 强制更新标志
	 */
	public static final String KEY_IS_MUST_UPDATE = "is_must_update";
	/**
	 * APK信息的md5串
	 */
	public static final String KEY_APK_MD5_STR = "apk_md5_str";
	
	/**
	 * Compared against the from argument of showInstallFrame: when from equals TYPE_SPA, choosing
	 * "later" leaves the activity open. Neither constant is final.
	 */
	public static int TYPE_SPA = 1;
	public static int TYPE_NORMAL = 2;
	

	/**
	 * Created once, by the first getInstance call, and kept for the life of the process.
	 */
	private static VersionManager sInstance;
	private static Context mContext;
	
	public UpgradeManager mUpgradeManager;
	public static OnUpgradeListener mOnUpgradeListener;
	
	public int Type_Action = 0;
	public int Type_Mothed = 0;
	public int Type_Tagit = 0;

	public UpdateEntity UpdateEntity;
	
	private VersionManager(Context context, OnUpgradeListener listener) {
	    // The manager keeps the context and listener from the first getInstance call; later
	    // listeners only replace the static mOnUpgradeListener.
	    mUpgradeManager = new UpgradeMgrImpl(context, listener);
	}


	/**
	 * 获取单例
	 *
	 * @param context
	 * @param listener
	 * @return
	 */
	public synchronized static VersionManager getInstance(
			Context context, OnUpgradeListener listener) {
		// Overwritten on every call, even when the instance already exists, so these statics
		// reflect the latest caller while mUpgradeManager keeps the first one's.
		mContext = context;
		mOnUpgradeListener = listener;
		if (sInstance == null) {
			sInstance = new VersionManager(context, listener);
		}
		return sInstance;
	}
	
	/**
	 * 安装apk
	 * 
	 * @param context
	 * @param path
	 * @param file
	 */
	public static void installApK(final Context context,String path,String file) {
		// The checks run in order. A failed file check does nothing and shows nothing. A
		// package-name mismatch deletes the file and finishes. A signature result of 0 installs, 3
		// or 4 shows a toast and finishes, and any other code does nothing. The finishing branches
		// cast context, so it must be an Activity there.
		if (SafetyUtils.checkFile(path + file,context)){
	        if (SafetyUtils.checkPagakgeName(context,path + file)) {
	        	switch (SafetyUtils.checkPagakgeSign(context,path + file)) {
				case 0:
					ApkUtils.installApk(path + file,context);
					break;
				case 3:
					Toast.makeText(context, "升级包安全校验失败 请重新升级", Toast.LENGTH_SHORT).show();
					((Activity)context).finish();
					break;
				case 4:
					Toast.makeText(context, "升级包为盗版应用 请重新升级", Toast.LENGTH_SHORT).show();
					((Activity)context).finish();
					break;
				default:
					break;
				}
			}else {
				Toast.makeText(context, "升级包被恶意软件篡改 请重新升级下载安装", Toast.LENGTH_SHORT).show();
				ApkUtils.deleteFile(path + file);
				((Activity)context).finish();
			}
		} 
	}
	
	/**
	 * 检测当前版本是否与上次自动检测的版本一致 一致不再检测
	 * @param context
	 * @param ver
     * @return
     */
	public static boolean isCheckUpdate(Context context,String ver) {
		// Returns true when nothing is stored or the stored version differs; e.g. stored "2.1"
		// with ver "2.1" gives false, ver "2.2" gives true. ver must not be null.
		final String S_VER = PreferenceHelper.getInstance(context).getString("check_update_ver", "");
		if (TextUtils.isEmpty(S_VER)||!ver.equals(S_VER)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 下载完成弹框
	 * @param context
	 * @param type
	 * @param updateBean
	 * @param path
	 * @param file
	 * @param from
	 */
	
	public static void showInstallFrame(final Activity context,final int type, final UpdateEntity.UpdateBean updateBean,final String path,final String file,final int from){
		// context is declared as Activity, so this reduces to non-null and not finishing;
		// otherwise the APK is installed at once with DownloadHelper's context and no prompt.
		if (context!=null&&(!(context instanceof Activity)||!context.isFinishing())) {
			final PADialog paDialog =  new PADialog(context);
			paDialog.show();
			paDialog.setAllText("下载完成", "安装包已下载完成，是否立即安装？", "立即安装", "以后再说");
			paDialog.setCancelable(false);
			paDialog.setClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					installApK(context, path, file);	
					// For mandatory updates the Dialog's private mShowing flag is cleared by
					// reflection instead of dismissing, so the prompt stays on screen and the
					// activity is not finished. The lookup expects PADialog's direct superclass to
					// declare mShowing; a failure is only printed.
					if (updateBean != null && updateBean.getiUpdateType() == 1) {
						try {
	    	              Field field = paDialog.getClass().getSuperclass().getDeclaredField("mShowing");
	    	              field.setAccessible(true);
	    	              field.set(paDialog, false);
	    	              
	    	            } catch (Exception e) {
	    	                e.printStackTrace();
	    	            }
					}else {
						paDialog.dismiss();
						context.finish();
					}
				 }
			}, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only type 0 with a non-mandatory bean records the version, so isCheckUpdate
					// returns false for it on the next automatic check.
					if (type==0 && updateBean != null && updateBean.getiUpdateType() != 1) {
						PreferenceHelper.getInstance(context).putString("check_update_ver", updateBean.getsVer());
					}
					// A mandatory update keeps the dialog open on "later"; a null bean, as passed
					// by the three-argument overload, dismisses it.
					if (updateBean == null || updateBean.getiUpdateType() != 1) {
						paDialog.dismiss();
					}
					if (from!=TYPE_SPA) {
						context.finish();
					}
				}
			});
			
			paDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					dialog.dismiss();
					
				}
			});
		} else {
			installApK(DownloadHelper.getInstance().getContext(), path, file);
		}
	}
	
	/**
	 * 下载完成弹框
	 * @param activity
	 * @param path
	 * @param file
	 */
	public static void showInstallFrame(Activity activity,String path,String file){
		// Passes type 1 and a null bean, so no version is recorded, "install" dismisses and
		// finishes, and "later" dismisses but keeps the activity.
		VersionManager.showInstallFrame(activity,1, null, path, file, TYPE_SPA);
	}
	
	/**
	 * Created lazily on the first showInstallFrameOld call and reused afterwards. It only carries
	 * a dismiss listener and is closed if showing; the dialog the user sees is a new one from
	 * builder.show() on each call.
	 */
	static AtomicReference<AlertDialog> dialog;

	/**
	 * 下载完成弹框
	 * @param context
	 * @param type
	 * @param updateBean
	 * @param path
	 * @param file
	 * @param from
	 */
	public static void showInstallFrameOld(final Activity context,final int type, final UpdateEntity.UpdateBean updateBean,final String path,final String file,final int from){
		if (context!=null&&(!(context instanceof Activity) || !context.isFinishing())) {
			AlertDialog.Builder  builder = new AlertDialog.Builder(context);
			if (dialog == null){
				dialog = new AtomicReference<>(builder.create());
				dialog.get().getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			builder.setTitle("下载完成");
			builder.setMessage("安装包已下载完成，是否立即安装？");
			builder.setCancelable(false);
			builder.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					installApK(context, path, file);	
					if (updateBean != null && updateBean.getiUpdateType() == 1) {
						try {
	    	              // Here dialog is the clicked AlertDialog. Clearing mShowing makes the
	    	              // automatic dismiss after a builder button click return early, keeping
	    	              // the mandatory prompt visible.
	    	              Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
	    	              field.setAccessible(true);
	    	              field.set(dialog, false);
	    	              
	    	            } catch (Exception e) {
	    	                e.printStackTrace();
	    	            }
					}else {
						dialog.dismiss();
						context.finish();
					}
					
				}
			});
			builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (type==0 && updateBean != null && updateBean.getiUpdateType() != 1) {
						PreferenceHelper.getInstance(context).putString("check_update_ver", updateBean.getsVer());
					}
					// Builder buttons dismiss their dialog themselves after onClick, so this
					// explicit call is not what closes it.
					if (updateBean != null && updateBean.getiUpdateType() != 1) {
						dialog.dismiss();
					}
					if (from!=TYPE_SPA) {
						context.finish();
					}
				}
			});
			// Attached to the cached dialog, not to the one created by builder.show() below.
			dialog.get().setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					dialog.dismiss();
					
				}
			});
			// Closes the cached dialog if it is up before a fresh dialog is shown.
			if (dialog.get().isShowing()){
				dialog.get().dismiss();
			}
			builder.show();
		} else {
			installApK(DownloadHelper.getInstance().getContext(), path, file);
		}
	}

	/**
	 * 显示升级提示框
	 * 
	 * @param context
	 * @param type
	 * @param updateBean
	 * @param listener
     */
	public static void showUpgradeDialog(final Activity context,final int type,final UpdateEntity.UpdateBean updateBean,final OnUpgradeListener listener) {
		// Posted to the UI thread so the method can be called from background callbacks.
		// updateBean must be non-null because it is read at once.
		context.runOnUiThread(new Runnable() {

			@Override
			@SuppressLint("NewApi")
			public void run() {
				final PADialog paDialog =  new PADialog(context);
				paDialog.show();
				// Non-mandatory: two buttons, and "later" only dismisses without writing any
				// preference.
				if (1 != updateBean.getiUpdateType()) {
					paDialog.setAllText(updateBean.getsTitle(),updateBean.getsUpdateMsg(), "马上升级", "以后再说");
					paDialog.setClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 检测过更新后，记住这个状态
							PreferenceHelper.getInstance(context).putBoolean("check_update", true);
							if (listener != null) {
								listener.onUpgradeButtonClicked(type, updateBean);
							}
							paDialog.dismiss();
						 }
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							paDialog.dismiss();
						}
					});
				}else {
					paDialog.setCancelable(false);
					// Mandatory: an empty negative label with a null listener leaves only the
					// upgrade button, and back cannot cancel.
					paDialog.setAllText(updateBean.getsTitle(),updateBean.getsUpdateMsg(), "马上升级", "");
					paDialog.setClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// 检测过更新后，记住这个状态
							PreferenceHelper.getInstance(context).putBoolean("check_update", true);
							if (listener != null) {
								listener.onUpgradeButtonClicked(type, updateBean);
							}
							paDialog.dismiss();
						}
					}, null);
				}
				
				// Fires for every dismissal, including those from the button handlers above, so
				// the listener learns when the prompt closes.
				DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						DevUtil.v("morgan", "upgrage dialog dismiss");
						if (listener != null) {
							listener.onUpgradeDialogDismiss(dialog,
									updateBean);
						}

					}
				};

				paDialog.setOnDismissListener(dismissListener);
			}
		});
	}
	
	/**
	 * 显示升级提示框
	 * 
	 * @param context
	 * @param type
	 * @param updateBean
	 * @param listener
	 */
	public static void showUpgradeDialogOld(final Activity context,final int type,final UpdateEntity.UpdateBean updateBean,final OnUpgradeListener listener) {
		context.runOnUiThread(new Runnable() {

			@Override
			@SuppressLint("NewApi")
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(updateBean.getsTitle()).setMessage(
						updateBean.getsUpdateMsg());
				// A null listener still makes the builder add the button. Its click handling is
				// replaced after show(), when getButton can return it, so it closes only through
				// alertDialog.dismiss().
				builder.setPositiveButton(R.string.update_now, null);

				if (1 != updateBean.getiUpdateType()) {
					builder.setNegativeButton(R.string.update_later,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
				} else {
					builder.setCancelable(false);
				}
				DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						DevUtil.v("morgan", "upgrage dialog dismiss");
						if (listener != null) {
							listener.onUpgradeDialogDismiss(dialog,
									updateBean);
						}

					}
				};
				// The builder's setOnDismissListener exists only from Android 4.2, so it is set on
				// the builder before create() only there.
				if (DevUtil.hasJellyBean4_2()) {
					builder.setOnDismissListener(dismissListener);
				}
				
				final AlertDialog alertDialog = builder.create();
				alertDialog.show();
				alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 检测过更新后，记住这个状态
								PreferenceHelper.getInstance(
										context)
										.putBoolean("check_update", true);
								if (listener != null) {
									listener.onUpgradeButtonClicked(
											type,
											updateBean);
								}
								alertDialog.dismiss();
							}
						});

				if (DevUtil.hasJellyBean4_2()) {
					builder.setOnDismissListener(dismissListener);
				} else {
					// Before 4.2 the listener is attached directly to the created dialog instead.
					alertDialog.setOnDismissListener(dismissListener);
				}
			}
		});
	}
	
	// 更新
	private void update(int type, int mothed, int tagit) {
		// Forwards to the UpgradeMgrImpl built in the constructor, which reports through the
		// listener it was given.
		mUpgradeManager.onUpdate(type, mothed, tagit);
	}
	
	// 检测更新
	public void checkUpdate(int type, int mothed, int tagit) {
		mUpgradeManager.onCheck(type, mothed, tagit);
	}
	
	// 下载更新
	public void download(int type, String path, int tagit) {
		mUpgradeManager.onDownLoad(type, path, tagit);
	}
	
	/**
	 * Plain holder: nothing in this class fills it; callers set it through setUpdateEntity.
	 */
	public UpdateEntity getUpdateEntity() {
		return UpdateEntity;
	}

	public void setUpdateEntity(UpdateEntity updateEntity) {
		UpdateEntity = updateEntity;
	}
	



}
