/*
 * Extends ShareManager to turn an original ShareBean into a new, per-platform bean to share.
 * buildShareBean reads the original through private builders for title, web URL, icon resource,
 * bitmap, text and icon URL, then copies the results into a fresh bean. Title and URL prefer the
 * detail bean's name and URL, falling back to the app label and a fixed site URL. With a detail
 * bean, the text comes from a string template chosen by source type, plus the detail URL except on
 * Weibo. Without one, the plain text has the web URL appended, or is just that URL for COPY.
 */
package com.fenralia.palibrary.contentshare;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenralia.share.sns.SharePlatform;
import com.fenralia.palibrary.R;
import com.melbetor.android.library.DeviceInfo;

public class ShareBusiness extends ShareManager {
	
	/**
	 * Fallback used by buildShareWebUrl only; buildShareContent reads the original bean's URL, so
	 * this value is never appended to text.
	 */
	final static String DEFAULT_SHARE_WEBURL = "http://www.homesite.example";
	

	/**
	 * An empty string plus a toast means there was nothing to share.
	 */
	private String buildShareContent(SharePlatform platform, ShareBean bean,
			IShare.ShareSourceType type) {
		String result = "";
		if(bean == null){
			showToast(mContext.getString(R.string.pub_share_content_null_tips));
			return result;
		} else {
			result = bean.getShareContent();
		}
		
		ShareDetailBean detailBean = bean.getShareDetailBean();
		
		// A bean with neither a detail bean nor text is refused, so templates are only built when
		// detail data exists.
		if(detailBean == null && TextUtils.isEmpty(result)){
			showToast(mContext.getString(R.string.pub_share_content_null_tips));
			return "";
		}
		// Social and SMS platforms use the typed template, COPY uses the bare detail URL, and any
		// other platform keeps the raw content; the result is then written back into the caller's
		// detail bean.
		if (detailBean != null) {
			switch (platform) {
			case WEIXIN:
			case WEIXIN_CIRCLE:
			case QZONE:
			case QQ:
			case SMS:
			case WEIBO:
				result = getShareContent(platform, bean, type);
				break;
			case COPY:
				result = detailBean.getUrl();

				break;

			default:
				break;
			}
			detailBean.setContent(result);
		} else {
			// For example, text "Nice flat" with web URL "u" gives "Nice flat", a newline, the
			// fixed label and "u" on WeChat, but only "u" for COPY; an empty URL leaves the text
			// unchanged.
			if (!TextUtils.isEmpty(bean.getShareWebUrl())) {
				if (platform == SharePlatform.COPY) {
					result = bean.getShareWebUrl();
				} else {
					result = result + "\n点击查看：" + bean.getShareWebUrl();
				}
			}

		}
		return result;
	}

	@Override
	public ShareBean buildShareBean(SharePlatform platform, ShareBean originShareBean,
			IShare.ShareSourceType type) {
		ShareBean shareBean = originShareBean;

		// A null platform or bean is handed back untouched, which may be null.
		if (platform == null || shareBean == null) {
			return shareBean;
		}

		String shareTitle = buildShareTitle(platform, shareBean, type);
		String shareUrl = buildShareWebUrl(platform, shareBean, type);
		int shareResId = buildShareIconResId(platform, shareBean, type);
		Bitmap shareIcon = buildShareIcon(platform, shareBean, type);
		String shareContent = buildShareContent(platform, shareBean, type);
		String shareIconUrl = buildShareIconUrl(platform, shareBean, type);
		// The new bean receives no detail bean; all builders above read from the original, so
		// their order does not matter.
		shareBean = new ShareBean();
		shareBean.setShareIconUrl(shareIconUrl);
		shareBean.setShareWebUrl(shareUrl);
		shareBean.setShareIconResId(shareResId);
		shareBean.setShareIcon(shareIcon);
		shareBean.setShareContent(shareContent);
		shareBean.setShareTitle(shareTitle);
		return shareBean;
	}

	private Bitmap buildShareIcon(SharePlatform platform, ShareBean shareBean,
			IShare.ShareSourceType type) {
		Bitmap shareIcon = shareBean.getShareIcon();

		return shareIcon;
	}

	private int buildShareIconResId(SharePlatform platform, ShareBean shareBean,
			IShare.ShareSourceType type) {
		return shareBean.getShareIconResId();
	}

	private String buildShareIconUrl(SharePlatform platform, ShareBean shareBean,
			IShare.ShareSourceType type) {

		String result = shareBean.getShareIconUrl();
		// Null or empty becomes "", never null.
		return TextUtils.isEmpty(result) ? "" : result;
	}

	private String buildShareTitle(SharePlatform platform, ShareBean shareBean,
			IShare.ShareSourceType type) {
		String result = "";

		String temp = shareBean.getShareTitle();
		// Empty titles fall back to the app label, and a non-empty detail name overrides both.
		if (TextUtils.isEmpty(temp)) {
			temp = DeviceInfo.AppLabelName;
		}

		result = temp;

		String detailTitle = null;
		ShareDetailBean detailBean = shareBean.getShareDetailBean();
		if (detailBean != null) {
			detailTitle = detailBean.getName();
			if (!TextUtils.isEmpty(detailTitle)) {
				result = detailTitle;
			}
		}

		return result;
	}

	private String buildShareWebUrl(SharePlatform platform, ShareBean shareBean,
			IShare.ShareSourceType type) {
		String result = "";
		String temps = shareBean.getShareWebUrl();
		// Empty URLs fall back to the default site, and a non-empty detail URL overrides both.
		if (TextUtils.isEmpty(temps)) {
			temps = DEFAULT_SHARE_WEBURL;
		}

		result = temps;
		String detailUrl = null;
		ShareDetailBean detailBean = shareBean.getShareDetailBean();
		if (detailBean != null) {
			detailUrl = detailBean.getUrl();
			if (!TextUtils.isEmpty(detailUrl)) {
				result = detailUrl;
			}
		}
		return result;
	}

	/**
	 * Only called when the bean has a detail bean, which every branch below relies on.
	 */
	private String getShareContent(SharePlatform platform, ShareBean shareBean,
			IShare.ShareSourceType type) {
		String result = "";
		ShareDetailBean detailBean = shareBean.getShareDetailBean();
		// Each source type fills its own template with different detail fields; a type matching no
		// branch leaves the text empty, so only the URL is returned.
		if (type == IShare.ShareSourceType.TYPE_NEW_HOUSE) {		
			result = mContext.getString(
					R.string.pub_share_content_new_house_template,
					detailBean.getName(), detailBean.getRegion(),
					detailBean.getPrice(), detailBean.getUnit());
		} else if (type == IShare.ShareSourceType.TYPE_VILLAGE) {
			result = mContext.getString(
					R.string.pub_share_content_village_template,
					detailBean.getName(), detailBean.getRegion(),
					detailBean.getRentType(), detailBean.getPrice(),
					detailBean.getUnit());
		} else if (type == IShare.ShareSourceType.TYPE_ESF) {

			result = mContext.getString(R.string.pub_share_content_esf_template,
					detailBean.getRegion(), detailBean.getLayout(),
					detailBean.getHouse_type(), detailBean.getPrice());
		} else if (type == IShare.ShareSourceType.TYPE_RENT) {

			result = mContext.getString(R.string.pub_share_content_zf_template,
					detailBean.getRegion(), detailBean.getLayout(),
					detailBean.getRentType(), detailBean.getPrice());
		} else if (type == IShare.ShareSourceType.TYPE_OVERSEA) {
			result = mContext.getString(
					R.string.pub_share_content_overseas_template,
					detailBean.getName());
		} else if (type == IShare.ShareSourceType.TYPE_OTHER) {
			result = shareBean.getShareContent();
		}
		// The detail URL is joined with no separator, so a template "Flat, Town" with URL "u"
		// becomes "Flat, Townu"; Weibo gets the template text alone.
		if (platform != SharePlatform.WEIBO) {
			result = result + detailBean.getUrl();
		}

		return result;
	}

}
