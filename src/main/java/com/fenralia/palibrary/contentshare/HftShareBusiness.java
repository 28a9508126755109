/*
 * Turns a caller's ShareBean into a per-platform ShareBean for sharing houses, as the ShareManager
 * subclass whose buildShareBean override is its one public method. Each private build method takes
 * the same platform, bean and source type and returns one field; buildShareBean calls them in turn
 * and copies their results into a fresh bean, leaving the input untouched. Titles and icons pass
 * through with small fallbacks, while the content is composed from the attached HftShareDetailBean
 * according to source type and platform. The COPY branches reuse buildShareWebUrl, so copied text
 * equals the shared link.
 */
package com.fenralia.palibrary.contentshare;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenralia.share.sns.SharePlatform;
import com.fenralia.palibrary.R;
import com.melbetor.android.library.DeviceInfo;

/**
 * @Description: 分享业务的实现
 */
public class HftShareBusiness extends ShareManager {

    /**
     * Package-private, so other classes in this package can read the same fallback link.
     */
    static final String DEFAULT_SHARE_WEBURL = "http://www.houseshare.example";

    /**
     * Only the seven listed platforms get a title; any other platform value falls through the
     * switch and gets an empty string. An empty or null bean title is replaced by
     * DeviceInfo.AppLabelName.
     */
    private String buildShareTitle(SharePlatform platform, ShareBean shareBean, IShare.ShareSourceType sourceType) {
        String shareTitle = "";
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
            case QZONE:
            case QQ:
            case SMS:
            case WEIBO:
            case COPY:
                shareTitle = shareBean.getShareTitle();
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = DeviceInfo.AppLabelName;
                }
                break;
        }
        return shareTitle;
    }

    /**
     * 优先使用详情中的分享链接，其次使用网页链接，
     * 都没有时使用默认URL
     */
    private String buildShareWebUrl(SharePlatform platform, ShareBean shareBean, IShare.ShareSourceType sourceType) {
        // The default is set first and the detail bean's URL is checked afterwards, so a non-empty
        // detail URL wins over both; for example, an empty bean URL and a detail URL "d" give "d".
        // Platform and source type are not consulted.
        String shareWebUrl = shareBean.getShareWebUrl();
        if (TextUtils.isEmpty(shareWebUrl)) {
            shareWebUrl = DEFAULT_SHARE_WEBURL;
        }
        HftShareDetailBean hftShareDetailBean = shareBean.getHftShareDetailBean();
        if (hftShareDetailBean != null) {
            String tmp = hftShareDetailBean.getShareUrl();
            if (!TextUtils.isEmpty(tmp)) {
                shareWebUrl = tmp;
            }
        }
        return shareWebUrl;
    }

    /**
     * 获取分享的缩略图资源ID
     */
    private int buildShareIconResId(SharePlatform platform, ShareBean shareBean, IShare.ShareSourceType sourceType) {
        return shareBean.getShareIconResId();
    }

    private String buildShareIconUrl(SharePlatform platform, ShareBean shareBean, IShare.ShareSourceType sourceType) {
        String shareIconUrl = shareBean.getShareIconUrl();
        // TextUtils.isEmpty is true for null, so a null icon URL comes back as an empty string and
        // the result is never null.
        if (TextUtils.isEmpty(shareIconUrl)) {
            shareIconUrl = "";
        }
        return shareIconUrl;
    }

    /**
     * 获取分享的缩略图图标
     */
    private Bitmap buildShareIcon(SharePlatform platform, ShareBean shareBean, IShare.ShareSourceType sourceType) {
        return shareBean.getShareIcon();
    }



    /**
     * Returns empty text after an inherited toast when shareBean is null; buildShareBean itself
     * never passes null. Otherwise the result starts as the bean's own content, which stays in
     * place for any case below that does not overwrite it.
     */
    private String buildShareContent(SharePlatform platform, ShareBean shareBean, IShare.ShareSourceType sourceType) {
        String shareContent = "";
        if (shareBean == null) {
            showToast(mContext.getString(R.string.pub_share_content_null_tips));
        } else {
            HftShareDetailBean hftShareDetailBean = shareBean.getHftShareDetailBean();
            shareContent = shareBean.getShareContent();
            if (hftShareDetailBean == null) {
                // Without a detail bean only COPY and SMS change: COPY sends the bare web URL, and
                // SMS appends it with no separator, so content "A" and URL "u" give "Au". An empty
                // URL leaves the content as it is.
                if (!TextUtils.isEmpty(shareBean.getShareWebUrl())) {
                    if (platform == SharePlatform.COPY) {
                        shareContent = shareBean.getShareWebUrl();
                    } else if (platform == SharePlatform.SMS) {
                        shareContent = shareContent + shareBean.getShareWebUrl();
                    }
                }

            } else {
                // New-house text adds the layout with a trailing comma only when it is non-empty.
                // The price is price plus unit, so "2" and "u" give "2u", or fixed pending-price
                // wording when the price is empty.
                if (sourceType == IShare.ShareSourceType.TYPE_NEW_HOUSE) {
                    String layoutString = hftShareDetailBean.getLayout();
                    String priceString = TextUtils.isEmpty(hftShareDetailBean.getPrice()) ? "售价待定" : hftShareDetailBean.getPrice() + hftShareDetailBean.getPriceUnit();
                    switch (platform) {
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                        case QZONE:
                        case QQ:
                            shareContent = "新房：" + (TextUtils.isEmpty(layoutString) ? "" : layoutString + "，") + priceString + "，开盘：" + hftShareDetailBean.getSaleTime();
                            break;
                        case SMS:
                            // SMS text puts the city and building names before the details and
                            // ends with the detail bean's share URL; WEIBO uses the same body with
                            // a trailing comma and no URL.
                            shareContent = "【优居网】新房分享："
                                    + hftShareDetailBean.getCityName()
                                    + hftShareDetailBean.getLoupanName()
                                    + (TextUtils.isEmpty(layoutString) ? "" : layoutString + "，")
                                    + priceString + "，开盘：" + hftShareDetailBean.getSaleTime()
                                    + "，" + hftShareDetailBean.getShareUrl();
                            break;
                        case WEIBO:
                            shareContent = "#优居网#新房分享："
                                    + hftShareDetailBean.getCityName()
                                    + hftShareDetailBean.getLoupanName()
                                    + (TextUtils.isEmpty(layoutString) ? "" : layoutString + "，")
                                    + priceString + "，开盘：" + hftShareDetailBean.getSaleTime() + "，";
                            break;
                        case COPY:
                            // COPY shares only the link, resolved by the same rules as the bean's
                            // web URL.
                            shareContent = buildShareWebUrl(platform, shareBean, sourceType);
                            break;
                    }
                } else if (sourceType == IShare.ShareSourceType.TYPE_VILLAGE) {
                    // Village, rent and other sources keep the caller's content even when a detail
                    // bean is present.
                    shareContent = shareBean.getShareContent();
                } else if (sourceType == IShare.ShareSourceType.TYPE_ESF) {
                    switch (platform) {
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                        case QZONE:
                        case QQ:
                            // Second-hand text joins every field without empty checks, so an empty
                            // area leaves two separators next to each other.
                            shareContent = "二手房：" + hftShareDetailBean.getLayout() + "，"
                                    + hftShareDetailBean.getArea() + "，" + hftShareDetailBean.getDecoration() + "，"
                                    + hftShareDetailBean.getTotalPrice() + hftShareDetailBean.getTotalPriceUnit() + "，"
                                    + "均价：" + hftShareDetailBean.getPrice() + hftShareDetailBean.getPriceUnit();
                            break;
                        case SMS:
                            shareContent = "【优居网】二手房分享："
                                    + hftShareDetailBean.getLayout() + "，"
                                    + hftShareDetailBean.getArea() + "，"
                                    + hftShareDetailBean.getDecoration() + "，"
                                    + hftShareDetailBean.getTotalPrice() + hftShareDetailBean.getTotalPriceUnit() + "，"
                                    + "均价：" + hftShareDetailBean.getPrice() + hftShareDetailBean.getPriceUnit() + "，"
                                    + hftShareDetailBean.getShareUrl();
                            break;
                        case WEIBO:
                            shareContent = "#优居网#二手房分享："
                                    + hftShareDetailBean.getLayout() + "，"
                                    + hftShareDetailBean.getArea() + "，"
                                    + hftShareDetailBean.getDecoration() + "，"
                                    + hftShareDetailBean.getTotalPrice() + hftShareDetailBean.getTotalPriceUnit() + "，"
                                    + "均价：" + hftShareDetailBean.getPrice() + hftShareDetailBean.getPriceUnit() + "，";
                            break;
                        case COPY:
                            shareContent = buildShareWebUrl(platform, shareBean, sourceType);
                            break;
                    }
                } else if (sourceType == IShare.ShareSourceType.TYPE_RENT) {
                    shareContent = shareBean.getShareContent();
                } else if (sourceType == IShare.ShareSourceType.TYPE_OVERSEA) {
                    // The oversea price wraps the total price in fixed prefix and suffix text, so
                    // "300" becomes "约300万"; an empty total price gives the pending-price wording.
                    String priceString = TextUtils.isEmpty(hftShareDetailBean.getTotalPrice()) ? "售价待定" : "约" + hftShareDetailBean.getTotalPrice() + "万";
                    switch (platform) {
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                        case QZONE:
                        case QQ:
                            shareContent = "海外房产：" + hftShareDetailBean.getArea() + "，"
                                    + hftShareDetailBean.getDecoration() + "，"
                                    + "产权：" + hftShareDetailBean.getProperty() + "，"
                                    + priceString;
                            break;
                        case SMS:
                            // Unlike the WEIXIN and QQ text, SMS and WEIBO prefix the country,
                            // city and building names; only SMS appends the share URL.
                            shareContent = "【优居网】海外房产分享："
                                    + hftShareDetailBean.getCountryName()
                                    + hftShareDetailBean.getCityName()
                                    + hftShareDetailBean.getLoupanName()
                                    + "，" + hftShareDetailBean.getArea() + "，"
                                    + hftShareDetailBean.getDecoration() + "，"
                                    + "产权：" + hftShareDetailBean.getProperty() + "，"
                                    + priceString + "，"
                                    + hftShareDetailBean.getShareUrl();
                            break;
                        case WEIBO:
                            shareContent = "#优居网#海外房产分享："
                                    + hftShareDetailBean.getCountryName()
                                    + hftShareDetailBean.getCityName()
                                    + hftShareDetailBean.getLoupanName()
                                    + "，" + hftShareDetailBean.getArea() + "，"
                                    + hftShareDetailBean.getDecoration() + "，"
                                    + "产权：" + hftShareDetailBean.getProperty() + "，"
                                    + priceString + "，";
                            break;
                        case COPY:
                            shareContent = buildShareWebUrl(platform, shareBean, sourceType);
                            break;
                    }
                } else if (sourceType == IShare.ShareSourceType.TYPE_OTHER) {
                    shareContent = shareBean.getShareContent();
                }
            }
        }
        return shareContent;
    }


    @Override
    public ShareBean buildShareBean(SharePlatform platform, ShareBean shareBean, IShare.ShareSourceType sourceType) {
        // With a null platform or a null bean the input is returned as is, so the result can be
        // null.
        ShareBean resultShareBean = shareBean;
        if (platform != null && shareBean != null) {
            String title = buildShareTitle(platform, shareBean, sourceType);
            String webUrl = buildShareWebUrl(platform, shareBean, sourceType);
            int iconResId = buildShareIconResId(platform, shareBean, sourceType);
            Bitmap icon = buildShareIcon(platform, shareBean, sourceType);
            // Content is built after the URL but does not use it; COPY content recomputes the URL
            // itself.
            String content = buildShareContent(platform, shareBean, sourceType);
            String iconUrl = buildShareIconUrl(platform, shareBean, sourceType);
            // The detail bean is not copied into the result, so later steps see only the six
            // flattened fields.
            resultShareBean = new ShareBean();
            resultShareBean.setShareIconUrl(iconUrl);
            resultShareBean.setShareWebUrl(webUrl);
            resultShareBean.setShareIconResId(iconResId);
            resultShareBean.setShareIcon(icon);
            resultShareBean.setShareContent(content);
            resultShareBean.setShareTitle(title);
        }
        return resultShareBean;
    }

}
