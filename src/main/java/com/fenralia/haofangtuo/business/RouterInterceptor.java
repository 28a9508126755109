/*
 * Works as an ARouter interceptor that inspects each navigation by exact path, then either lets it
 * continue, blocks it, or rewrites its extras first. Identity-auth and subscribed-house routes may
 * be redirected elsewhere, with the original navigation interrupted. The second-hand community
 * route is gated on the user's approval statuses through dialogs shown on the current activity.
 * Chat and report-customer routes get missing objects built from strings, extras or the URI query.
 * Every handler ends each path with exactly one onContinue or onInterrupt call, and user
 * information is read through the App stored by init.
 */
package com.fenralia.haofangtuo.business;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.ActivityStack;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 路由拦截器
 */
@Interceptor(priority = 1)
public class RouterInterceptor implements IInterceptor{
    /**
     * Set once in init and passed to UserManager to read the current user; the cast there requires
     * the init context to be the App instance.
     */
    private App app;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Matching uses equals, so only exact paths are handled; a path with any extra segment
        // falls through to onContinue unchanged.
        String path = postcard.getPath();
        if (path.equals("/view/internalNewHouseList")) {
            newHouseInterceptor(postcard, callback);
        } else if (path.equals("/view/reportCustomer")) {
            reportCustomerStep1Interceptor(postcard, callback);
        } else if (path.equals("/view/newHouseReportCustomerStepTwo")) {
            reportCustomerStep2Interceptor(postcard, callback);
        } else if (path.equals("/view/myFocusCommunityController")) {
            esfConcernDistrictInterceptor(postcard, callback);
        } else if (path.equals("/view/userAuthViewController")) {
            idAuthInterceptor(postcard, callback);
        } else if (path.equals("/view/chatDetail")) {
            chatInterceptor(postcard, callback);
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        // ARouter calls init before routing through this interceptor, so app is set by the time
        // process runs.
        this.app = (App)context;
    }

    /**
     * 解析url
     */
    private void parseUriParams(Postcard postcard) {
        // For example, the query "a%20b=1&c=2&d" adds "a b"→"1" and "c"→"2" as string extras and
        // skips "d".
        Uri uri = postcard.getUri();
        if (uri != null){
            String queryStr = uri.getEncodedQuery();
            if (!TextUtils.isEmpty(queryStr)){
                String[] paramArr = queryStr.split("&");
                for (String p : paramArr){
                    String[] arr = p.split("=");
                    // Only pieces that split into exactly two parts are used, so "x=1=2" is
                    // skipped too. Keys are decoded, while values are kept in their encoded form.
                    if (arr != null && arr.length == 2){
                        //解码每个key,设置bundle
                        postcard.withString(Uri.decode(arr[0]) ,arr[1]);
                    }
                }
            }
        }
    }

    private void idAuthInterceptor(Postcard postcard, InterceptorCallback callback) {
        Bundle intent = postcard.getExtras();
        boolean isJumpOtherPage = false;

        // The user is redirected when the user status is 2 or 6, or when the approval status is
        // anything other than 0 or 2. For example, user status 1 with approval 1 redirects, while
        // user status 1 with approval 0 continues.
        HftUserInfo userInfo = UserManager.getInstance().getUserInfo(app);
        int approveStatus = userInfo.getiApproveStatus();
        boolean rs = (userInfo.getiUserStatus() == 2 || userInfo
                .getiUserStatus() == 6) ||
                (approveStatus != 0 && approveStatus != 2);

        if (rs) {
            // The redirect carries the approval status as "_authStatus", and the requested auth
            // page is then interrupted, so only the scan-edit page opens.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/userAuthScanEditViewController")
                    .withString("referer_m", "sfrz")
                    .withInt("_authStatus", approveStatus)
                    .navigation();
            isJumpOtherPage = true;
        } else if (intent != null && intent.getInt("from_extry", 0) == 0) {
            intent.putInt("from_extry", 6000);
        }

        if(isJumpOtherPage) {
            callback.onInterrupt(new RuntimeException(""));
            return;
        }

        callback.onContinue(postcard);
    }

    private void chatInterceptor(Postcard postcard, InterceptorCallback callback) {
        Bundle bundle = postcard.getExtras();

        // Without extras there is nothing to identify the chat, so navigation is blocked.
        if (null == bundle) {
            callback.onInterrupt(new RuntimeException(""));
            return;
        }

        String name = bundle.getString("chatId");
        int userId = bundle.getInt("userID", 0);
        String type = bundle.getString("type");
        GotyeUser user = (GotyeUser) bundle.getSerializable("user");
        GotyeGroup group = (GotyeGroup) bundle.getSerializable("room");

        // The name is resolved in order: the "chatId" extra, then the passed user's name, then the
        // URI's "id" parameter, with later sources winning.
        if(null != user && !TextUtils.isEmpty(user.getName())) {
            name = user.getName();
        }

        // 获取chatId
        Uri uri = postcard.getUri();
        if(null != uri) {
            // An isAgent value of "0" sets type "3" and "1" sets type "4". Any other non-empty
            // value keeps the existing type, which is still written back to the extras.
            String isAgent = uri.getQueryParameter("isAgent"); // 0 普通用户， 1 经纪人
            String chatId = uri.getQueryParameter("id"); // IM ID
            if(!TextUtils.isEmpty(isAgent)) {
                if("0".equals(isAgent)) {
                    type = "3"; // 普通用户
                } else if("1".equals(isAgent)) {
                    type = "4"; // 经纪人
                }
                bundle.putString("type", type);
            }

            if(!TextUtils.isEmpty(chatId)) {
                bundle.putString("chatId", chatId);
                name = chatId;
            }

        }



        // With no name, group or user, the route continues only if a non-zero "userID" extra can
        // identify the chat.
        if (TextUtils.isEmpty(name) && group == null && user == null) {
            if (userId != 0) {
                callback.onContinue(postcard);
                return;
            } else {
                callback.onInterrupt(new RuntimeException(""));
                return;
            }
        }

        // A group alone is enough to continue when no name was found.
        if (name == null && group != null) {
            callback.onContinue(postcard);
            return;
        }

        // Without a name the target cannot be resolved.
        if (name == null) {
            callback.onInterrupt(new RuntimeException(""));
            return;
        }

        // Opening a chat whose name equals the logged-in chat user's name is blocked.
        if (name.equals(IMApi.getInstance().getLoginUser().getName())) {
            callback.onInterrupt(new RuntimeException(""));
            return;
        }

        // A type is required beyond this point because it decides whether a group or a user object
        // is built.
        if (TextUtils.isEmpty(type)) {
            callback.onInterrupt(new RuntimeException(""));
            return;
        }

        // Type "2" builds a group whose id is the name parsed as an integer, for example "1024"
        // becomes group 1024. Any other type builds a user from the name. An object already passed
        // in is left as it is.
        if (type.equals("2")) {
            if (group == null) {
                bundle.putSerializable("room", new GotyeGroup(Integer.parseInt(name)));
            }
        } else {
            if (null == user) {
                bundle.putSerializable("user",new GotyeUser(name));
            }
        }

        callback.onContinue(postcard);
    }

    private void esfConcernDistrictInterceptor(Postcard postcard, InterceptorCallback callback) {
        // Starts out blocked. Only an approval status of 10 combined with a second-hand auth
        // status of 10 clears it. When the current activity is not a BaseHftActivity, the
        // navigation is interrupted without any dialog.
        boolean isJumpOtherPage = true;
        Activity currentActivity = ActivityStack.getInstance().currentActivity();
        HftUserInfo userInfo = UserManager.getInstance().getUserInfo(app);

        if(currentActivity instanceof BaseHftActivity) {
            int approveStatus = userInfo.getiApproveStatus();
            int authStatus = userInfo.getiEsfAuthStatus();
            // Approval status 0 or 2 shows a go-authenticate dialog, 1 shows a pending notice, and
            // 10 moves on to the second-hand auth check. Any other value blocks without a dialog.
            switch (approveStatus) {
                case 0:
                case 2:
                    final int status = approveStatus;
                    ((BaseHftActivity) currentActivity).showDialog("提示", (status == 0) ? "您还未认证通过,暂不能开展二手房业务" : "您的身份认证未通过，请去修改", "去认证", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, RouterInterceptor.class);
                            // This navigates to "/view/userAuthViewController", which passes back
                            // through process and is handled by idAuthInterceptor.
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/userAuthViewController").withInt("user_id", userInfo.getiUserID()).navigation();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, RouterInterceptor.class);
                            ((BaseHftActivity) currentActivity).hideConfirmDialog();
                        }
                    });

                    break;
                case 1:
                    ((BaseHftActivity) currentActivity).showDialogOnMainThread("提示", "您的身份认证正在审核中请耐心等待", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    break;
                case 10:
                    // The second-hand auth status repeats the pattern: 0 or 2 opens a dialog
                    // leading to the second-hand auth page, 1 shows a pending notice, and only 10
                    // lets navigation through.
                    switch (authStatus) {
                        case 0:
                        case 2:
                            final int esfAuthStatus = authStatus;
                            ((BaseHftActivity) currentActivity).showDialog("提示", (esfAuthStatus == 0) ? "您还未做二手房经纪认证，暂不能开展二手房业务" : "您的二手房业务认证未通过，请去修改", "去认证", "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, RouterInterceptor.class);
                                    // The second-hand auth status is read again when the button is
                                    // clicked rather than captured when the dialog is built.
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/oldHouseUserAuthViewController")
                                            .withInt("_authStatus", userInfo.getiEsfAuthStatus())
                                            .navigation();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, RouterInterceptor.class);
                                    ((BaseHftActivity) currentActivity).hideConfirmDialog();
                                }
                            });
                            break;
                        case 1:
                            ((BaseHftActivity) currentActivity).showDialogOnMainThread("提示", "您的二手房经纪认证正在审核中请耐心等待", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            break;

                        case 10:
                            isJumpOtherPage = false;
                            break;
                    }
            }
        }

        if(isJumpOtherPage) {
            callback.onInterrupt(new RuntimeException(""));
            return;
        }

        callback.onContinue(postcard);
    }

    private void newHouseInterceptor(Postcard postcard, InterceptorCallback callback) {
        boolean isJumpOtherPage = false;
        Bundle intent = postcard.getExtras();
        // The request URL comes from a string extra with a fixed key, and its "isSubscribe" query
        // flag is read. getBooleanQueryParameter treats a missing flag as false and "false" or "0"
        // as false, so "?isSubscribe=true" redirects to the subscribed-houses list.
        String requestJson = intent.getString("NTeRQWvye18AkPd6G");
        boolean isSubscribe = Uri.parse(requestJson).getBooleanQueryParameter("isSubscribe", false);
        if (isSubscribe) {
            isJumpOtherPage = true;
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/subscribeHouseList").navigation();
        }

        if (isJumpOtherPage) {
            callback.onInterrupt(new RuntimeException("拦截跳转到我订阅的楼盘"));
        } else {
            callback.onContinue(postcard);
        }

        //内部页面finish动作
        EventActionBean eventActionBean = new EventActionBean("inneractivity_finish");
        EventBus.getDefault().post(eventActionBean);
    }

    private void reportCustomerStep1Interceptor(Postcard postcard, InterceptorCallback callback) {
        Bundle intent = postcard.getExtras();
        String loupanId,cityId;
        // Extras that already hold both the loupan and city beans are left untouched. Otherwise
        // the beans are built only when both "loupan_id" and "city_id" are non-empty, and the
        // route continues either way.
        if (intent.getParcelable("key_loupan") != null && intent.getParcelable("city") != null) {
            //do nothing
        }else if(!TextUtils.isEmpty(intent.getString("loupan_id")) && !TextUtils.isEmpty(intent.getString("city_id"))){
            loupanId = intent.getString("loupan_id");
            cityId = intent.getString("city_id");
            // The names are URL-decoded here and the ids are parsed as integers. For example,
            // "loupan_id"="12" and "city_id"="310" give beans with ids 12 and 310.
            String loupanName = Uri.decode(intent.getString("common_name"));
            String cityName = Uri.decode(intent.getString("city_name"));
            String reference = intent.getString("refUrl");
            HftLoupanBean mLoupanBean = new HftLoupanBean();
            mLoupanBean.setiLoupanID(Integer.valueOf(loupanId));
            mLoupanBean.setsName(loupanName);

            CityBean cityBean = new CityBean();
            cityBean.setsName(cityName);
            cityBean.setiCodeID(Integer.valueOf(cityId));

            intent.putParcelable("key_loupan", mLoupanBean);
            intent.putParcelable("city", cityBean);
            // The "refUrl" extra is copied under "hft_page_reference", the key the target page
            // reads.
            intent.putString("hft_page_reference" , reference);
        }

        callback.onContinue(postcard);
    }

    private void reportCustomerStep2Interceptor(Postcard postcard, InterceptorCallback callback) {
        Bundle intent = postcard.getExtras();
        // Unlike step one, the missing beans and customer fields are built from the URI query
        // rather than from extras, and nothing is added when there is no URI.
        if (intent.getParcelable("key_loupan") != null && intent.getParcelable("city") != null) {
            //do nothing
        }else {
            Uri uri = postcard.getUri();
            if (uri != null) {
                HftLoupanBean mLoupanBean = new HftLoupanBean();
                // An empty or missing numeric parameter becomes 0. For example,
                // "?loupan_id=&city_id=21" gives loupan id 0 and city id 21.
                mLoupanBean.setiLoupanID(TextUtils.isEmpty(uri.getQueryParameter("loupan_id"))? 0 : Integer.valueOf(uri.getQueryParameter("loupan_id")));
                mLoupanBean.setsName(uri.getQueryParameter("common_name"));

                CityBean cityBean = new CityBean();
                cityBean.setsName(uri.getQueryParameter("city_name"));
                cityBean.setiCodeID(TextUtils.isEmpty(uri.getQueryParameter("city_id"))? 0 : Integer.valueOf(uri.getQueryParameter("city_id")));
                String reference = uri.getQueryParameter("refUrl");
                String customerName = uri.getQueryParameter("customer_name");
                String customerPhone = uri.getQueryParameter("customer_mobile");
                // apply_id follows the same rule and falls back to 0 when it is absent.
                int applyId = TextUtils.isEmpty(uri.getQueryParameter("apply_id"))? 0 : Integer.valueOf(uri.getQueryParameter("apply_id"));

                intent.putParcelable("key_loupan", mLoupanBean);
                intent.putParcelable("city", cityBean);
                intent.putString("hft_page_reference", reference);
                intent.putString("name" , customerName);
                intent.putString("key_hft_mobile", customerPhone);
                intent.putString("key_hft_mobile", customerPhone);
                intent.putInt("apply_id", applyId);
            }
        }

        // The route always continues, whether or not anything was added.
        callback.onContinue(postcard);
    }
}
