/*
 * The Application subclass, whose onCreate sets up app constants, the router, the API layer,
 * statistics, crash handling, IM and the OCR SDK, and which then acts as a shared holder. It
 * caches four API singletons, and several of its getters are aliases for the same object. The
 * current user is read from UserManager on every call. The last location is kept as two strings,
 * in memory only. The API getters return null if used before onCreate has run.
 */
package com.fenralia.haofangtuo;

import android.text.TextUtils;

import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.api.ApiInit;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.HaofangApi;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.HftUserCenterApi;
import com.fenralia.haofangtuo.business.im.ImManager;
import com.fenralia.haofangtuo.common.analytics.HftStaticsListener;
import com.fenralia.haofangtuo.common.base.BaseApplication;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.router.PaRouter;
import com.fenralia.router.PaRouterConfiguration;
import com.fenralia.util.LogUtil;
import com.pingan.ocft.ocrlib.OcrLauncher;
import com.pingan.ocft.ocrlib.config.ServerConfig;

/**
 * 应用的 Application：启动时初始化设备信息、接口、路由与统计，并向界面提供接口对象、当前用户和定位
 */
public class App extends BaseApplication {

    /**
     * Assigned once in onCreate; null before that.
     */
    private HaofangtuoApi haofangtuoApi;
    private HaofangApi haofangApi;
    private CommonApi commonApi;
    private HftUserCenterApi userCenterApi;

    /** The user's last known position, as the location callbacks gave it; null until one came. */
    private String longitude;
    private String latitude;

    /**
     * Order matters: the device and app values come first, since the API objects refuse to start
     * without them; the router (in BaseApplication) and logging follow.
     */
    @Override
    public void onCreate() {
        AppConstants.init(this);
        super.onCreate();
        // Sets up PaRouter with the scheme haofangtuo, the view host view and the service host
        // service.
        PaRouter.init(new PaRouterConfiguration.Builder().addScheme("haofangtuo").addViewHost("view")
                .addServiceHost("service").build());
        ApiInit.initialize(this);
        // Read after ApiInit.initialize has run, and then handed out unchanged by the getters
        // below.
        haofangtuoApi = HaofangtuoApi.getInstance();
        haofangApi = HaofangApi.getInstance();
        commonApi = CommonApi.getInstance();
        userCenterApi = HftUserCenterApi.getInstance();
        // Passes a listener bound to this app, the channel from AppConstants, and the debug state
        // from LogUtil.
        StatisProxy.init(this, new HftStaticsListener(this), AppConstants.channel, LogUtil.isDebug());
        CrashHandler2.getInstance().init(this);
        ImManager.getInstance().init(this);
        // the card scanner's OCR SDK (its other calls need it set up first), with the app's settings
        OcrLauncher.init(this, getString(R.string.ocr_app_id), getString(R.string.ocr_app_key), getString(R.string.ocr_client_id),
                getString(R.string.ocr_client_secret), getString(R.string.ocr_access_token), ServerConfig.getProduction());
    }

    public HaofangtuoApi getHaofangtuoApi() {
        return haofangtuoApi;
    }

    /**
     * Returns the same object as getHaofangtuoApi.
     */
    public HaofangtuoApi getApi() {
        return haofangtuoApi;
    }

    public HaofangApi getHaofangApi() {
        return haofangApi;
    }

    /**
     * Returns the same object as getHaofangApi.
     */
    public HaofangApi getPubApi() {
        return haofangApi;
    }

    public CommonApi getCommonApi() {
        return commonApi;
    }

    public HftUserCenterApi getUserCenterApi() {
        return userCenterApi;
    }

    /**
     * getAccountApi, getPushApi and getUserCenterApi all return the one userCenterApi.
     */
    public HftUserCenterApi getAccountApi() {
        return userCenterApi;
    }

    public HftUserCenterApi getPushApi() {
        return userCenterApi;
    }

    /** The current user; an empty user (id 0, no token) when nobody is logged in. */
    public HftUserInfo getUserInfo() {
        return UserManager.getInstance().getUserInfo(this);
    }

    /**
     * Returns the same user record as getUserInfo, fetched again from UserManager.
     */
    public HftUserInfo getCityInfo() {
        return getUserInfo();
    }

    /**
     * Fetches the user from UserManager on every call instead of caching it here.
     */
    public String getToken() {
        return getUserInfo().getsToken();
    }

    public boolean isLogin() {
        HftUserInfo user = getUserInfo();
        // Needs both a positive id and a non-empty token; for example, id 12 with an empty token
        // counts as not logged in.
        return user.getiUserID() > 0 && !TextUtils.isEmpty(user.getsToken());
    }

    /**
     * Both values are replaced together and held only in memory, so they are gone once the process
     * ends.
     */
    public void setUserCurrLocation(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Alias of setUserCurrLocation.
     */
    public void saveLocation(String longitude, String latitude) {
        setUserCurrLocation(longitude, latitude);
    }

    public boolean isCurrLocationInit() {
        // Null and empty strings both count as unset, and both coordinates must be present; for
        // example, a longitude with an empty latitude returns false.
        return !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude);
    }

    public boolean hasLocation() {
        return isCurrLocationInit();
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returns the same field as getLatitude.
     */
    public String getLaititude() {
        return latitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
