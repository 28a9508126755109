/*
 * Turns a share template bean into the bean actually sent to one platform. buildShareBean calls
 * one resolver per field, and each resolver reads the caller's template plus the chosen platform
 * and source type. The six results go onto a fresh ShareBean, so these methods leave the template
 * unchanged. The link gets a _share query parameter carrying a platform code. For new-house,
 * second-hand and overseas listings, the text is assembled from the template's HftShareDetailBean,
 * and the SMS and copy variants embed the tagged link. Each resolver expects a non-null template,
 * which buildShareBean guarantees before calling them.
 */
package com.fenralia.haofangtuo.common.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenralia.haofangtuo.common.R;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.haofangtuo.common.config.AppConstants;

/**
 * 处理各个平台的分享模板信息
 */
public class ShareBeanBuilder extends ShareBase {

    @Override
    public ShareBean buildShareBean(SnsPlatform platform, ShareBean shareBean, IShare.ShareSourceType shareSourceType) {
        // Without a platform or a template nothing can be resolved, so the input is handed back as
        // is, which is null when the template is null.
        if (platform == null || shareBean == null) {
            return shareBean;
        }
        // Each resolver reads only the original template, so their order does not matter;
        // resolveContent may call resolveWebUrl again and gets the same link as the one computed
        // here.
        String shareTitle = resolveTitle(platform, shareBean, shareSourceType);
        String shareWebUrl = resolveWebUrl(platform, shareBean, shareSourceType);// webUrl
        int iconResId = resolveIconResId(platform, shareBean, shareSourceType);
        Bitmap iconBitmap = resolveIcon(platform, shareBean, shareSourceType);
        String shareContent = resolveContent(platform, shareBean, shareSourceType);
        String iconUrl = resolveIconUrl(platform, shareBean, shareSourceType);
        // The result is a new bean holding just these six fields; anything else on the template,
        // including its detail bean, is not carried over.
        ShareBean resultBean = new ShareBean();
        resultBean.setShareIconUrl(iconUrl);
        resultBean.setShareWebUrl(shareWebUrl);
        resultBean.setShareIconResId(iconResId);
        resultBean.setShareIcon(iconBitmap);
        resultBean.setShareContent(shareContent);
        resultBean.setShareTitle(shareTitle);
        return resultBean;
    }

    /**
     * 解析IconUrl
     *
     * @param platform        分享类型
     * @param shareBean       模板
     * @param shareSourceType 进入分享源类型
     */
    private String resolveIconUrl(SnsPlatform platform, ShareBean shareBean, IShare.ShareSourceType shareSourceType) {
        // An absent icon URL (null or empty, as TextUtils.isEmpty checks) becomes the empty
        // string, so this method never returns null.
        String result = "";
        String iconUrl = shareBean.getShareIconUrl();
        if (TextUtils.isEmpty(iconUrl)) {
            return result;
        }
        return iconUrl;
    }

    /**
     * 解析WebUrl
     *
     * @param platform        分享类型
     * @param shareBean       模板
     * @param shareSourceType 进入分享源类型
     */
    private String resolveWebUrl(SnsPlatform platform, ShareBean shareBean, IShare.ShareSourceType shareSourceType) {
        String tmpShareWebUrl = shareBean.getShareWebUrl();
        // The link is picked in rising priority: this fixed default site address, then the
        // template's web URL if non-empty, then the detail bean's share URL if non-empty.
        String tmp = "http://www.homesite.example";
        if (!TextUtils.isEmpty(tmpShareWebUrl)) {
            tmp = tmpShareWebUrl;
        }

        // Each listed platform maps to the same code ShareHelper.getPlatformCode returns; any
        // other platform leaves the key empty, which still yields a trailing _share= with no
        // value.
        String parameterKey = "";
        if (platform == SnsPlatform.WEIXIN) {
            parameterKey = "wxhy";
        } else if (platform == SnsPlatform.WEIXIN_CIRCLE) {
            parameterKey = "wxpyq";
        } else if (platform == SnsPlatform.QQ) {
            parameterKey = "qq";
        } else if (platform == SnsPlatform.QZONE) {
            parameterKey = "qqkj";
        } else if (platform == SnsPlatform.WEIBO) {
            parameterKey = "sinawb";
        } else if (platform == SnsPlatform.SMS) {
            parameterKey = "sms";
        } else if (platform == SnsPlatform.COPY) {
            parameterKey = "copy";
        }

        HftShareDetailBean hftShareDetailBean = shareBean.getHftShareDetailBean();
        // A non-empty share URL on the detail bean overrides both earlier choices.
        if (hftShareDetailBean != null && !TextUtils.isEmpty(hftShareDetailBean.getShareUrl())) {
            tmp = hftShareDetailBean.getShareUrl();
        }

        // The parameter joins with & when the URL already has a query and with ? otherwise; for
        // example "page?id=3" shared to QQ becomes "page?id=3&_share=qq", while "page" shared by
        // SMS becomes "page?_share=sms".
        if (tmp.contains("?")) {
            return (tmp + "&" + "_share=" + parameterKey);
        } else {
            return (tmp + "?" + "_share=" + parameterKey);
        }
    }

    /**
     * 解析IconResId
     *
     * @param platform        分享类型
     * @param shareBean
     * @param shareSourceType 进入分享源类型
     */
    private int resolveIconResId(SnsPlatform platform, ShareBean shareBean, IShare.ShareSourceType shareSourceType) {
        // Passed through unchanged for every platform and source type, as is the bitmap in
        // resolveIcon.
        return shareBean.getShareIconResId();
    }

    /**
     * 解析Icon
     *
     * @param platform        分享类型
     * @param shareBean
     * @param shareSourceType 进入分享源类型
     */
    private Bitmap resolveIcon(SnsPlatform platform, ShareBean shareBean, IShare.ShareSourceType shareSourceType) {
        return shareBean.getShareIcon();
    }

    /**
     * 解析Content
     *
     * @param platform        分享类型
     * @param shareBean
     * @param shareSourceType 进入分享源类型
     */
    private String resolveContent(SnsPlatform platform, ShareBean shareBean, IShare.ShareSourceType shareSourceType) {
        String content = "";
        if (shareBean == null) {
            showToast(context.getString(R.string.pub_share_content_null_tips));
        } else {
            HftShareDetailBean hftShareDetailBean = shareBean.getHftShareDetailBean();
            String shareContent = shareBean.getShareContent();
            // The result starts as the template's own text and is replaced only for the platforms
            // and source types handled below; a source type not listed keeps this text.
            content = shareContent;
            // Without a detail bean only copy and SMS change, and only when the template has a web
            // URL. They tag that URL with _share themselves rather than through resolveWebUrl, so
            // no default address is used. For example, SMS with text "T" and URL "page" gives
            // "Tpage?_share=sms".
            if (hftShareDetailBean == null) {
                if (!TextUtils.isEmpty(shareBean.getShareWebUrl())) {
                    String parameterSymbol = "?";
                    if (shareBean.getShareWebUrl().contains("?")) {
                        parameterSymbol = "&";
                    }
                    if (platform == SnsPlatform.COPY) {
                        content = shareBean.getShareWebUrl() + parameterSymbol + "_share=copy";
                    } else if (platform == SnsPlatform.SMS) {
                        content = shareContent + shareBean.getShareWebUrl() + parameterSymbol + "_share=sms";
                    }
                }
                return content;
            }
            // The layout, when present, gets a trailing full-width comma, and the price is price
            // plus unit, or a fixed pending-price text when the price is empty; for example layout
            // "A", price "2" and unit "U" give "A，2U".
            if (shareSourceType == IShare.ShareSourceType.TYPE_NEW_HOUSE) {
                String newHouseShareContent = shareContent;
                String layout = hftShareDetailBean.getLayout();
                if (TextUtils.isEmpty(layout)) {
                    layout = "";
                } else {
                    layout = layout + "，";
                }
                String price = "售价待定";
                if (!TextUtils.isEmpty(hftShareDetailBean.getPrice())) {
                    price = hftShareDetailBean.getPrice() + hftShareDetailBean.getPriceUnit();
                }
                // The four chat platforms share one short template, Weibo adds city and project
                // names, SMS also appends the resolved link, copy is the link alone, and any other
                // platform keeps the template text.
                switch (platform) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                    case QQ:
                    case QZONE:
                        newHouseShareContent = "新房：" + layout + price + "，开盘：" + hftShareDetailBean.getSaleTime();
                        break;
                    case WEIBO:
                        newHouseShareContent = "#青木居#新房分享：" + hftShareDetailBean.getCityName() + hftShareDetailBean.getLoupanName() + layout + price + "，开盘：" + hftShareDetailBean.getSaleTime() + "，";
                        break;
                    case SMS:
                        newHouseShareContent = "【青木居】新房分享：" + hftShareDetailBean.getCityName() + hftShareDetailBean.getLoupanName() + layout + price + "，开盘：" + hftShareDetailBean.getSaleTime() + "，" + resolveWebUrl(platform, shareBean, shareSourceType);
                        break;
                    case COPY:
                        newHouseShareContent = resolveWebUrl(platform, shareBean, shareSourceType);
                        break;
                }

                content = newHouseShareContent;
            } else if (shareSourceType == IShare.ShareSourceType.TYPE_VILLAGE) {
                // Village, rent and other sources keep the template text for every platform.
                content = shareBean.getShareContent();
            } else if (shareSourceType == IShare.ShareSourceType.TYPE_ESF) {
                // Second-hand text joins layout, area, decoration, total price and unit price from
                // the detail bean with full-width commas; as with new houses, SMS appends the
                // resolved link, copy is the link alone, and other platforms keep the template
                // text.
                String esfShareContent = shareContent;
                switch (platform) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                    case QQ:
                    case QZONE:
                        esfShareContent = "二手房：" + hftShareDetailBean.getLayout() + "，" + hftShareDetailBean.getArea() + "，" + hftShareDetailBean.getDecoration() + "，" + hftShareDetailBean.getTotalPrice() + hftShareDetailBean.getTotalPriceUnit() + "，均价：" + hftShareDetailBean.getPrice() + hftShareDetailBean.getPriceUnit();
                        break;
                    case WEIBO:
                        esfShareContent = "#青木居#二手房分享：" + hftShareDetailBean.getLayout() + "，" + hftShareDetailBean.getArea() + "，" + hftShareDetailBean.getDecoration() + "，" + hftShareDetailBean.getTotalPrice() + hftShareDetailBean.getTotalPriceUnit() + "，均价：" + hftShareDetailBean.getPrice() + hftShareDetailBean.getPriceUnit() + "，";
                        break;
                    case SMS:
                        esfShareContent = "【青木居】二手房分享：" + hftShareDetailBean.getLayout() + "，" + hftShareDetailBean.getArea() + "，" + hftShareDetailBean.getDecoration() + "，" + hftShareDetailBean.getTotalPrice() + hftShareDetailBean.getTotalPriceUnit() + "，均价：" + hftShareDetailBean.getPrice() + hftShareDetailBean.getPriceUnit() + "，" + resolveWebUrl(platform, shareBean, shareSourceType);
                        break;
                    case COPY:
                        esfShareContent = resolveWebUrl(platform, shareBean, shareSourceType);
                        break;
                    default:
                        break;
                }
                content = esfShareContent;
            } else if (shareSourceType == IShare.ShareSourceType.TYPE_RENT) {
                content = shareBean.getShareContent();
            } else if (shareSourceType == IShare.ShareSourceType.TYPE_OVERSEA) {
                String overseaShareContent = shareContent;
                // An empty total price becomes the pending-price text; otherwise it is wrapped, so
                // "120" becomes "约120万".
                String totalPrice = hftShareDetailBean.getTotalPrice();
                if (TextUtils.isEmpty(totalPrice)) {
                    totalPrice = "售价待定";
                } else {
                    totalPrice = "约"+ totalPrice +"万";
                }
                // The Weibo and SMS versions add country, city and project names ahead of the
                // details; SMS also appends the resolved link and copy is the link alone.
                switch (platform) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                    case QQ:
                    case QZONE:
                        overseaShareContent = "海外房产：" + hftShareDetailBean.getArea() + "，" + hftShareDetailBean.getDecoration() + "，" + "产权：" + hftShareDetailBean.getProperty() + "，" + totalPrice;
                        break;
                    case WEIBO:
                        overseaShareContent = "#青木居#海外房产分享：" + hftShareDetailBean.getCountryName() + hftShareDetailBean.getCityName() + hftShareDetailBean.getLoupanName() + "，" + hftShareDetailBean.getArea() + "，" + hftShareDetailBean.getDecoration() + "，产权：" + hftShareDetailBean.getProperty() + "，" + totalPrice + "，";
                        break;
                    case SMS:
                        overseaShareContent = "【青木居】海外房产分享：" + hftShareDetailBean.getCountryName() + hftShareDetailBean.getCityName() + hftShareDetailBean.getLoupanName() + "，" + hftShareDetailBean.getArea() + "，" + hftShareDetailBean.getDecoration() + "，产权：" + hftShareDetailBean.getProperty() + "，" + totalPrice + "，" + resolveWebUrl(platform, shareBean, shareSourceType);
                        break;
                    case COPY:
                        overseaShareContent = resolveWebUrl(platform, shareBean, shareSourceType);
                        break;
                    default:
                        break;
                }
                content = overseaShareContent;
            }  else if (shareSourceType == IShare.ShareSourceType.TYPE_OTHER) {
                content = shareBean.getShareContent();
            }
        }
        return content;
    }

    /**
     * 解析Title
     *
     * @param platform        分享类型
     * @param shareBean
     * @param shareSourceType 进入分享源类型
     */
    private String resolveTitle(SnsPlatform platform, ShareBean shareBean, IShare.ShareSourceType shareSourceType) {
        String title = "";
        // Each platform listed uses the template title, falling back to
        // AppConstants.DEFAULT_SHARE_TITLE when it is empty, and any other platform gets an empty
        // title; platform is non-null here because buildShareBean checks it, and switching on a
        // null enum would throw.
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
            case QQ:
            case QZONE:
            case WEIBO:
            case SMS:
            case COPY:
                title = shareBean.getShareTitle();
                if (TextUtils.isEmpty(title)) {
                    title = AppConstants.DEFAULT_SHARE_TITLE;
                }
                break;
        }
        return title;
    }
}
