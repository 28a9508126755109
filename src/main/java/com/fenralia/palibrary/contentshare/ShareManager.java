/*
 * Abstract base that runs one share: share or hftShare stores the context, bean and source type,
 * then either starts at once for a given platform or shows a popup whose item clicks come back
 * through shareStart. Each start first lets the subclass rebuild the bean through buildShareBean.
 * SMS and COPY are then handled locally and synchronously; every other platform loads an image on
 * a worker thread, hands off to a main-looper handler, builds a ShareSdk payload and calls
 * ShareResultHandler.share. Results from that path pass through handleShareResult, which shows a
 * toast, calls shareFinish to release the bitmap and notifies the optional listener.
 */
package com.fenralia.palibrary.contentshare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenralia.sns.ShareResultHandler;
import com.fenralia.share.sns.ShareSdk;
import com.fenralia.share.sns.ShareSdk.ShareCallback;
import com.fenralia.share.sns.SharePlatform;
import com.fenralia.palibrary.R;
import com.melbetor.android.library.helper.ImageHelper;
import com.melbetor.android.library.util.DevUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.ClientProtocolException;

public abstract class ShareManager implements IShare{
	
	protected Context mContext;
	private ShareBean mShareBean;
	private ShareSourceType mSourceType;
	private Bitmap mLoadBitMap;
	private ShareManagerListener mManagerListener;
	
	/**
	 * Message.what carries the media type as one of these ints, and the handler maps them back:
	 * TYPE_IMAGE becomes 1, any other type becomes 0.
	 */
	private int SNS_MEDIA_TYPE_IMAGE = 1;
	private int SNS_MEDIA_TYPE_WEBPAGE = 0;
	
	/**
	 * Bound to the main looper, so start and the result handling run on the UI thread after the
	 * worker thread in loadShareImage finishes.
	 */
	Handler handler = new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {
			// A what of 1 restores TYPE_IMAGE; any other value, including 0, gives TYPE_WEBPAGE.
			start((SharePlatform)msg.obj, msg.what == SNS_MEDIA_TYPE_IMAGE ? ShareCallback.TYPE_IMAGE : ShareCallback.TYPE_WEBPAGE);
		}
	};
	/**
	 * Any media type other than TYPE_IMAGE, null included, yields a webpage payload. The bitmap is
	 * whatever loadShareImage left in mLoadBitMap, which is null when the bean gave no icon
	 * source.
	 */
	private ShareSdk buildSnsMedia(SharePlatform snsPlatform, ShareCallback mediaType) {
		ShareSdk snsMedia = null;
		if (mediaType == ShareCallback.TYPE_IMAGE) {
			snsMedia = new ShareSdk(ShareCallback.TYPE_IMAGE);
		} else {
			snsMedia = new ShareSdk(ShareCallback.TYPE_WEBPAGE);
		}
		snsMedia.title = mShareBean.getShareTitle();
		snsMedia.content = mShareBean.getShareContent();
		snsMedia.bitmap = mLoadBitMap;
		snsMedia.shareUrl = mShareBean.getShareWebUrl();
		return snsMedia;
	}

	/**
	 * mContext is cast to Activity here, so a non-Activity context fails with ClassCastException
	 * on every platform except SMS and COPY.
	 */
	private void start(final SharePlatform snsPlatform, ShareCallback mediaType) {
		final ShareSdk snsMedia = buildSnsMedia(snsPlatform, mediaType);
		ShareResultHandler.share((Activity) mContext, snsPlatform, snsMedia, new ShareResultHandler.ShareListener() {
			@Override
			public void onComplete(int statusCode, String message) {
				DevUtil.v("john.doe", "===========share onComplete statusCode msg================" + statusCode + " " + message);
				handleShareResult(snsPlatform, statusCode, message);
			}

			@Override
			public void onStart() {
				DevUtil.v("john.doe", "===========share onStart================" + mContext + " "
						+ String.valueOf(snsPlatform) + " " + snsMedia.toString());
			}
		});
	}

	/**
	 * Called at the start of every shareStart and hftShareStart; whatever it returns replaces
	 * mShareBean for that share.
	 */
	public abstract ShareBean buildShareBean(SharePlatform snsPlatform, ShareBean mShareBean, ShareSourceType mSourceType);

	/**
	 * Recycles the loaded bitmap unless it is the bean's own bitmap, then clears the field so a
	 * later share that loads no new image does not reuse it.
	 */
	protected void clearBitmap() {
		if(mLoadBitMap != null && (mShareBean == null || mShareBean.getShareIcon() != mLoadBitMap)){
			mLoadBitMap.recycle();
		}
		mLoadBitMap = null;
	}

	/**
	 * Posting to the main handler moves loader-thread failures onto the UI thread, where they take
	 * the status-101 path: failure toast, shareFinish, then the listener gets the exception
	 * message.
	 */
	private void postShareFailure(final SharePlatform snsPlatform, final Exception e) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				handleShareResult(snsPlatform, 101, e.getMessage());
			}
		});
	}
	/**
	 * 复制到剪贴板
	 * 
	 * @param shareUrl
	 */
	@SuppressLint("NewApi")
	protected void cutAndPasteBoard(String shareUrl){
		// A null or empty URL copies nothing and shows no toast.
		if (TextUtils.isEmpty(shareUrl)) {
			return;
		}
		// From Honeycomb on, the content ClipboardManager is used; older systems fall back to the
		// legacy text ClipboardManager.
		if (DevUtil.hasHoneycomb()) {
			ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("url", shareUrl));
		} else {
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(shareUrl);
		}
		showToast(mContext.getString(R.string.pub_share_platform_copy_url_success));
	}
	
	@Override
	public void hftShare(Context context, ShareViewIcons icons,ShareBean shareBean, OnSnsItemClicked onSnsItemClicked,ShareSourceType sourceType, SharePlatform snsPlatform, ShareCallback mediaType,CustomizedUIAdapter customizedUI, boolean previewImg) {
		this.mContext = context;
		// Rejects a null context before the bean or source type is stored.
		if (mContext == null) {
			throw new IllegalArgumentException(getClass().getName() + "`s Context is null");
		}
		this.mShareBean = shareBean;
		this.mSourceType = sourceType;
		// The direct path needs both no icons and a platform; in every other case the popup is
		// shown, even when a platform was passed.
		if (icons == null && snsPlatform != null) {
			hftShareStart(snsPlatform, mediaType);
		} else {
			HftSharePopupWindow popupWindow = new HftSharePopupWindow(mContext);
			popupWindow.setmOnSnsItemClicked(onSnsItemClicked);
			popupWindow.setShareManager(this);
			popupWindow.show(icons);
		}
		
	}
	
	@Override
	public void hftShareStart(SharePlatform snsPlatform, ShareCallback mediaType) {
		mShareBean = buildShareBean(snsPlatform, mShareBean, mSourceType);
		// SMS and COPY skip image loading and the share SDK entirely.
		if (snsPlatform == SharePlatform.SMS || snsPlatform == SharePlatform.COPY) {
			localOwnShare(snsPlatform);
		}else {
			loadShareImage(snsPlatform, mediaType);
		}
	}
	
	/**
	 * 200 shows the success toast and 101 the failure toast; both then call shareFinish. 102 calls
	 * shareFinish with no toast. Any other code leaves the bitmap in place. The listener receives
	 * every code, whichever branch runs.
	 */
	private void handleShareResult(SharePlatform snsPlatform, int statusCode, String message) {
		switch (statusCode) {
		case 200:
			showToast(mContext.getString(R.string.pub_share_success));
			shareFinish(snsPlatform, statusCode);
			break;
		case 101:
			showToast(mContext.getString(R.string.pub_share_failure));
			shareFinish(snsPlatform, statusCode);
			break;
		case 102:
			shareFinish(snsPlatform, statusCode);
			break;
		default:
			break;
		}
		if (mManagerListener != null) {
			mManagerListener.onComplete(statusCode, message);
		}
	}
	
	/**
	 * Icon source priority is URL, then a raw resource id above 0, then the bean's own bitmap. If
	 * none applies, mLoadBitMap keeps its previous value, which is null after a finished share.
	 */
	private void loadShareImage(final SharePlatform snsPlatform, final ShareCallback mediaType) {
		
		new Thread(new Runnable() {

			
			@Override
			public void run() {
				try {
					// 图片url
					String imgUrl = mShareBean.getShareIconUrl();
					// 资源id
					int shareRawId = mShareBean.getShareIconResId();
					// bitmap
					Bitmap shareBitmap = mShareBean.getShareIcon();

					if (!TextUtils.isEmpty(imgUrl)) {
						mLoadBitMap = ImageHelper.getInstance(mContext).loadImage(imgUrl);
					} else if (shareRawId > 0) {
						InputStream inputStream = mContext.getResources().openRawResource(shareRawId);
						// decodeStream returns null for data it cannot decode, and the share then
						// goes ahead without an image.
						mLoadBitMap = BitmapFactory.decodeStream(inputStream);
					} else if (shareBitmap != null) {
						// Because the bean's own bitmap can be reused here, clearBitmap checks
						// identity before recycling.
						mLoadBitMap = shareBitmap;
					}
					Message msg = new Message();
					msg.obj = snsPlatform;
					msg.what = mediaType == ShareCallback.TYPE_IMAGE ? SNS_MEDIA_TYPE_IMAGE : SNS_MEDIA_TYPE_WEBPAGE;
					// Only reached on success; on an IO or HTTP failure the share is reported
					// as failed instead.
					handler.sendMessage(msg);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					postShareFailure(snsPlatform, e);
				} catch (HttpRequest.HttpRequestException e) {
					e.printStackTrace();
					postShareFailure(snsPlatform, e);
				} catch (IOException e) {
					e.printStackTrace();
					postShareFailure(snsPlatform, e);
				}
				
				
			}
		}).start();
	}
	
	
	/**
	 * 短信 剪贴板分享
	 * 
	 * @param snsPlatform
	 */
	private void localOwnShare(SharePlatform snsPlatform) {
		// A null bean returns before shareFinish, so no finish step runs for it.
		if (mShareBean == null) {
			return;
		}
		// The bean's content, not its web URL, is what gets sent or copied.
		String shareUrl = mShareBean.getShareContent();
		if (snsPlatform == SharePlatform.SMS) {
			sendSMS(shareUrl);
		} else if (snsPlatform == SharePlatform.COPY) {
			cutAndPasteBoard(shareUrl);
		}
		// Calls shareFinish directly with 200 and bypasses handleShareResult, so local shares show
		// no success toast and never reach the listener.
		shareFinish(snsPlatform, 200);
	}
	
	/**
	 * 发送短信
	 * @param url
	 */
	protected void sendSMS(String url) {
		if (TextUtils.isEmpty(url))
			return;
		// smsto: with no recipient opens the SMS composer; the text goes in through the sms_body
		// extra.
		Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		it.putExtra("sms_body", url);
		mContext.startActivity(it);
	}
	/**
	 * The listener hears only results routed through handleShareResult, which SMS and COPY shares
	 * never reach.
	 */
	public void setManagerListener(ShareManagerListener managerListener) {
			this.mManagerListener = managerListener;
	}
	/**
	 * 发起分享
	 */
	@Override
	public void share(Context context, ShareViewIcons icons,ShareBean shareBean, OnSnsItemClicked onSnsItemClicked,ShareSourceType sourceType, SharePlatform snsPlatform, CustomizedUIAdapter customizedUI) {
		this.mContext = context;
		if (mContext == null) {
			throw new IllegalArgumentException(getClass().getName() + "`s Context is null");
		}
		this.mShareBean = shareBean;
		this.mSourceType = sourceType;
		if (icons == null && snsPlatform != null) {
			shareStart(snsPlatform);
		} else {
			SharePopupWindow popupWindow = new SharePopupWindow(mContext);
			popupWindow.setmOnSnsItemClicked(onSnsItemClicked);
			popupWindow.setShareManager(this);
			popupWindow.show(icons);
		}
	}
	@Override
	public void shareCancel() {
		
	}
	@Override
	public void shareFinish(SharePlatform snsPlatform, int statusCode) {
		clearBitmap();
	}
	@Override
	public void shareStart(SharePlatform snsPlatform) {
		// The non-hft entry point always requests a webpage share.
		mShareBean = buildShareBean(snsPlatform, mShareBean, mSourceType);
		if (snsPlatform == SharePlatform.SMS || snsPlatform == SharePlatform.COPY) {
			localOwnShare(snsPlatform);
		}else {
			loadShareImage(snsPlatform,  ShareCallback.TYPE_WEBPAGE);
		}
	}
	protected void showToast(String content) {
		Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Receives the status code and message handed to handleShareResult.
	 */
	public interface ShareManagerListener{
		void onComplete(int statusCode, String statusMsg);
	}
}
