/*
 * Shows the signed-in user's profile and lets them edit parts of it: avatar, mobile, real name,
 * inviter and organization (city, company, store, group), plus identity, agent and trade auth
 * statuses. A server profile is loaded into esfUserInfo, and showUserInfo renders it while
 * cacheOrganization seeds the selected* and previous* organization pairs. An organization change
 * is a chain of ARouter screens started for result: city, then company, then store, then group.
 * The chain ends in changeOrganization, which either keeps the new selections or restores the
 * previous ones. The avatar path runs camera or album, then EXIF rotation, square crop and a
 * two-step upload, and then reloads the profile; uploadingAvatar blocks back navigation while the
 * upload runs.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.companysearch.CompanyBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.api.regist.GroupBean;
import com.fenralia.haofangtuo.api.regist.StoreBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfBaseUserInfoBean;
import com.fenralia.haofangtuo.api.usercenter.user.HeadImg;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.UploadCallback;
import com.fenralia.haofangtuo.common.http.UploadResult;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.haofangtuo.crop.ImageCropper;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.PublishImageTpisPopwindow;
import com.fenralia.haofangtuo.widget.authcodedialog.CompanyKeyCodeDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.AssetUtils;
import com.fenralia.haofangtuo.common.permission.BitmapDecoder;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客户资料界面页面
 */
@Route(path = "/view/personInfo")
@Instrumented
public class HftUserInfoActivity extends BaseHftTitleActivity {
    RoundedImageView avatarImage;
    TextView mobileText;
    private RelativeLayout realNameLayout;
    TextView realNameText;
    private RelativeLayout registerInviterLayout;
    private RelativeLayout cityLayout;
    private RelativeLayout companyLayout;
    private RelativeLayout storeLayout;
    private RelativeLayout categoryLayout;
    TextView approveText;
    TextView agentApproveText;
    TextView agentTransactionText;
    TextView districtText;
    TextView companyText;
    TextView storeText;
    TextView categoryText;
    TextView cityText;
    TextView registerInviterText;
    private TextView avatarLabel;
    RelativeLayout approveLayout;
    RelativeLayout agentApproveLayout;
    RelativeLayout agentTransactionLayout;
    private RelativeLayout mobileLayout;
    /**
     * Several next* views are switched between visible and hidden by showUserInfo and
     * cacheOrganization to mark rows the user can act on; the rest are only looked up in onCreate.
     */
    TextView nextAvatar;
    TextView nextMobile;
    TextView nextCity;
    TextView nextCompany;
    TextView nextStore;
    TextView nextCategory;
    TextView nextRegisterInviter;
    TextView nextRealName;
    TextView signedAgreementText;
    LinearLayout signedAgreementLayout;
    TextView nextApprove;
    TextView nextAgentApprove;
    TextView nextAgentTransaction;
    TextView avatarStatus;//用于显示头像状态 (审核中，驳回)
    private RelativeLayout mottoLayout;
    private TextView mottoText;
    private TextView nextMotto;
    private TextView nextPersonalIntroduce;
    private RelativeLayout personalIntroduceLayout;
    RelativeLayout avatarLayout;
    /**
     * Set at the start of uploadAvatar and cleared when either upload request reports back; while
     * it is true, both onBackClick and onBackPressed ignore back, so the screen stays open until
     * the result arrives.
     */
    private boolean uploadingAvatar = false;
    private TextView logoutButton;
    private Bitmap avatarBitmap;
    private PublishImageTpisPopwindow avatarPopup;
    /**
     * Company code typed into the CompanyKeyCodeDialog. It is sent with every changeOrganization
     * request, including the independent-agent path, and nothing in this class clears it once it
     * is set.
     */
    private String companyCode = "";
    /**
     * Created on the first group result that needs a permit code and reused afterwards, so its
     * input listener is registered only once.
     */
    private CompanyKeyCodeDialog companyKeyCodeDialog;

    /**
     * Latest profile from getCustomerBaseInfo. It stays null until the first non-null result
     * arrives and is read by the click listeners, onLayoutClick, editRealName and
     * editRecommendMobile.
     */
    private EsfBaseUserInfoBean esfUserInfo;

    /**
     * Each selected* field holds the organization choice currently moving through the change
     * chain, and each previous* field holds what revertOrganization restores; cacheOrganization
     * and a successful changeOrganization make both equal.
     */
    private CityBean selectedCity, previousCity;
    private CompanyBean selectedCompany, previousCompany;
    private StoreBean selectedStore, previousStore;
    private GroupBean selectedGroup, previousGroup;

    /**
     * Checks run in a fixed order and the first match wins. Avatar status 1 blocks, card status 10
     * opens the picker with layout type 4, user status 2 or 6 blocks, card status 1 blocks, and
     * card status 0 or 2 offers the identity flow. Any other combination only records the click
     * and the stats event.
     */
    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
            StatisHelper.onEventPa("MEMBER_CLICK_TXL");
            int cardStatus = esfUserInfo.getCard_status();
            if (esfUserInfo.getAvator_status() == 1) {
                showAlert("审核中，暂不支持更改!");
            } else if (cardStatus == 10) {
                showAvatarSourceDialog(4);
            } else if (userInfo.getiUserStatus() == 2 || userInfo.getiUserStatus() == 6){
                showAlert("身份认证未通过，暂不能更改！");
            } else if (cardStatus == 1) {
                //审核中
                showAlert("身份认证审核中，暂不能更改！");
            } else if (cardStatus == 0 || cardStatus == 2) {
                //未提交或审核驳回
                showDialogCancelableDefault("",
                        "身份认证未通过，需要同时提交身份认证",
                        "去认证", "暂不认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, HftUserInfoActivity.class);
                        // Passes the current card status so the identity screen can open in the
                        // matching state; editRealName and approveClickListener use the same route
                        // and extras.
                        ARouter.getInstance().build("/view/userAuthViewController")
                                .withString("referer_m", "grxx")
                                .withInt("_authStatus", cardStatus)
                                .withInt("from_extry", 6000)
                                .navigation();

                        hideConfirmDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, HftUserInfoActivity.class);
                        hideConfirmDialog();
                    }
                });
            }
        }
    };

    /**
     * Unlike the other listeners it navigates for any card status. showUserInfo attaches it on
     * every non-null profile load.
     */
    private View.OnClickListener approveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
            int cardStatus = esfUserInfo.getCard_status();
            ARouter.getInstance().build("/view/userAuthViewController")
                    .withString("referer_m", "grxx")
                    .withInt("_authStatus", cardStatus)
                    .withInt("from_extry", 6000)
                    .navigation();
        }
    };

    /**
     * A card status of 0 takes precedence: the identity dialog is shown even when the agent status
     * would allow a direct submission. Otherwise only esf status 0 or 2 opens the agent auth
     * screen, and that status is passed along. Other statuses do nothing beyond the stats event,
     * which is recorded in every case.
     */
    private View.OnClickListener agentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
            int cardStatus = esfUserInfo.getCard_status();
            int esf_status = esfUserInfo.getEsf_status();
            if (cardStatus == 0) {
                showDialogCancelableDefault("",
                    "请先进行身份认证",
                    "去认证", "暂不认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, HftUserInfoActivity.class);
                            ARouter.getInstance().build("/view/userAuthViewController")
                                    .withString("referer_m", "jjrz")
                                    .withInt("_authStatus", cardStatus)
                                    .withInt("from_extry", 6000)
                                    .navigation();

                            hideConfirmDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, HftUserInfoActivity.class);
                            hideConfirmDialog();
                        }
                    });
            } else if (esf_status == 0 || esf_status == 2) {
                //未提交，审核未通过, 提审核
                ARouter.getInstance().build("/view/oldHouseUserAuthViewController")
                        .withInt("_authStatus", esf_status)
                        .withString("referer_m", "jjrz")
                        .navigation();

            }
            StatisHelper.onEventPa("MEMBER_CLICK_ESF_JJRRZ");
        }
    };

    /**
     * Same shape as agentClickListener but checked against trade_status. The trade auth screen
     * gets a fixed tag of 0 instead of the status value, and this listener records its own stats
     * event.
     */
    private View.OnClickListener transactionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
            int cardStatus = esfUserInfo.getCard_status();
            int trade_status = esfUserInfo.getTrade_status();
            if (cardStatus == 0) {
                showDialogCancelableDefault("",
                    "请先进行身份认证",
                    "去身份认证", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, HftUserInfoActivity.class);
                            ARouter.getInstance().build("/view/userAuthViewController")
                                    .withString("referer_m", "jyrz")
                                    .withInt("_authStatus", cardStatus)
                                    .withInt("from_extry", 6000)
                                    .navigation();

                            hideConfirmDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, HftUserInfoActivity.class);
                            hideConfirmDialog();
                        }
                    });

            } else if (trade_status == 0 || trade_status == 2) {
                //未提交，审核未通过, 提审核
                ARouter.getInstance().build("/view/oldHouseTradeAuthViewController")
                        .withString("referer_m", "jyrz")
                        .withInt("tag", 0)
                        .navigation();

            }
            StatisHelper.onEventPa("MEMBER_CLICK_ESF_JYRZ");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_user_info;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_customer_information);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives refresh events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        nextApprove = (TextView) findViewById(R.id.hft_user_info_next_approve);
        nextAgentApprove = (TextView) findViewById(R.id.hft_user_info_next_agent_approve);
        nextAgentTransaction = (TextView) findViewById(R.id.hft_user_info_next_agent_transaction);
        avatarImage = (RoundedImageView) findViewById(R.id.hft_user_info_avatar_image_view);
        mobileText = (TextView) findViewById(R.id.hft_user_info_mobile_text_view);
        realNameText = (TextView) findViewById(R.id.hft_user_info_real_name_text_view);
        districtText = (TextView) findViewById(R.id.hft_user_info_distrct_text_view);
        companyText = (TextView) findViewById(R.id.hft_user_info_company_text_view);
        approveText = (TextView) findViewById(R.id.hft_user_info_approve_text_view);
        agentApproveText = (TextView) findViewById(R.id.hft_user_info_agent_approve_text_view);
        agentTransactionText = (TextView) findViewById(R.id.hft_user_info_agent_transaction_text_view);
        storeText = (TextView) findViewById(R.id.hft_user_info_store_text_view);
        categoryText = (TextView) findViewById(R.id.hft_user_info_category_text_view);
        cityText = (TextView) findViewById(R.id.hft_user_info_city_text_view);
        registerInviterText = (TextView) findViewById(R.id.hft_user_info_register_inviter_text_view);
        avatarLabel = (TextView) findViewById(R.id.hft_user_info_label_avatar);
        approveLayout = (RelativeLayout) findViewById(R.id.hft_user_info_approve_layout);
        agentApproveLayout = (RelativeLayout) findViewById(R.id.hft_user_info_agent_approve_layout);
        agentTransactionLayout = (RelativeLayout) findViewById(R.id.hft_user_info_agent_transaction_layout);
        avatarLayout = (RelativeLayout) findViewById(R.id.hft_user_info_avatar_layout);
        avatarStatus = (TextView) findViewById(R.id.user_avatar_status);

        nextAvatar = (TextView) findViewById(R.id.hft_user_info_next_avatar);
        nextMobile = (TextView) findViewById(R.id.hft_user_info_next_mobile);
        mobileLayout = (RelativeLayout) findViewById(R.id.hft_user_info_mobile_layout);
        nextCity = (TextView) findViewById(R.id.hft_user_info_next_city);
        nextCompany = (TextView) findViewById(R.id.hft_user_info_next_company);
        nextStore = (TextView) findViewById(R.id.hft_user_info_next_store);
        nextCategory = (TextView) findViewById(R.id.hft_user_info_next_category);
        nextRegisterInviter = (TextView) findViewById(R.id.hft_user_info_next_register_inviter);
        nextRealName = (TextView) findViewById(R.id.hft_user_info_next_real_name);
        realNameLayout = (RelativeLayout) findViewById(R.id.hft_user_info_real_name_layout);
        registerInviterLayout = (RelativeLayout) findViewById(R.id.hft_user_info_register_inviter_layout);
        cityLayout = (RelativeLayout) findViewById(R.id.hft_user_info_city_layout);
        companyLayout = (RelativeLayout) findViewById(R.id.hft_user_info_company);
        storeLayout = (RelativeLayout) findViewById(R.id.hft_user_info_store);
        categoryLayout = (RelativeLayout) findViewById(R.id.hft_user_info_category);

        signedAgreementText = (TextView) findViewById(R.id.signed_agreement_tv);
        signedAgreementLayout = (LinearLayout) findViewById(R.id.signed_agreement_ll);
        mottoLayout = (RelativeLayout) findViewById(R.id.hft_user_info_motto_layout);
        mottoText = (TextView) findViewById(R.id.hft_user_info_motto_text_view);
        nextMotto = (TextView) findViewById(R.id.hft_user_info_next_motto);
        nextPersonalIntroduce = (TextView) findViewById(R.id.hft_user_info_next_personal_introduce);
        personalIntroduceLayout = (RelativeLayout) findViewById(R.id.hft_user_info_personal_introduce_layout);
        logoutButton = (TextView) findViewById(R.id.hft_setting_logout_btn);
        // The motto and introduction editors are started for result with codes 6000 and 6001.
        // onActivityResult has no case for those codes, so returning from those editors does not
        // reload the profile.
        mottoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                ARouter.getInstance().build("/view/editUserMotto")
                        .withString("referer_m", "grxx")
                        .navigation(HftUserInfoActivity.this, 6000);
            }
        });
        personalIntroduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                ARouter.getInstance().build("/view/editPersonalIntroduce")
                        .withString("referer_m", "grxx")
                        .navigation(HftUserInfoActivity.this, 6001);

            }
        });
        mobileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                changeMobile();
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                confirmLogout();
            }
        });
        signedAgreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                showAgentAgreement();
            }
        });
        realNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                editRealName();
            }
        });
        registerInviterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                editRecommendMobile();
            }
        });
        // All four organization rows go through onLayoutClick, which branches on the id of the
        // clicked view.
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                onLayoutClick(cityLayout);
            }
        });
        companyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                onLayoutClick(companyLayout);
            }
        });
        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                onLayoutClick(storeLayout);
            }
        });
        categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                onLayoutClick(categoryLayout);
            }
        });

        // The agreement row uses the same role checks, in the same order, as showAgentAgreement. A
        // user who matches both groups gets the insurance and trustee text, because that branch is
        // tested first.
        if (userInfo.isInsuranceAgent() || userInfo.isPropertyInsuranceAgent() || userInfo.isTrusteeAgent()) {
            signedAgreementText.setText("已签好房代理人协议");
            signedAgreementLayout.setVisibility(View.VISIBLE);
        } else if (userInfo.isMediumAgent() || userInfo.isFangHangAgent() || userInfo.isAllPerson()) {
            signedAgreementText.setText("已签好房中介信息发布协议");
            signedAgreementLayout.setVisibility(View.VISIBLE);
        } else {
            signedAgreementLayout.setVisibility(View.GONE);
        }

        //加载个人所属信息包括图片, 所在城市等
        showDefaultLoading();
        // The profile is fetched again, also on auth_state_refresh events, after the inviter edit
        // and after an avatar upload. Listeners that depend on esfUserInfo are only attached once
        // this load succeeds.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Checked on every resume, so a user who is no longer valid is sent to login on return. It
        // records the same event as onLogoutSucceeded.
        if (!isValidUser(userInfo)) {
            StatisHelper.recordEvent(this, "Personal_regist", "Personal_sign");
            startDefaultLogin();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onBackClick() {
        // Back is ignored while an avatar upload is running; see uploadingAvatar.
        if (!uploadingAvatar) {
            finishActivity();
        }
    }

    void changeMobile() {
        // User status 1 or 10 may change the mobile (request code 5687), and 2 or 6 gets the
        // cannot-modify alert. Any other status shows nothing. The stats event is recorded in all
        // cases.
        if (userInfo.getiUserStatus() == 1 ||
                userInfo.getiUserStatus() == 10) {
            ARouter.getInstance().build("/view/changeMobile")
                    .withString("referer_m", "grxx")
                    .navigation(this, 5687);
        } else if (userInfo.getiUserStatus() == 2 ||
                userInfo.getiUserStatus() == 6) {//不可以修改信息
            showAlert(getResources().getString(R.string.hft_user_info_toast_cannot_modify));
        }
        StatisHelper.onEventPa("MEMBER_CLICK_BDSJ");
    }

    void onLayoutClick(View v) {
        // This check runs before the status switch, so it applies to every organization row and
        // every user status. Until the profile has loaded, esfUserInfo is null and the same alert
        // is shown.
        if (esfUserInfo == null || esfUserInfo.getEsf_status() == 10) {
            //通过二手房认证后 不可以修改信息
            showAlert("已通过\"二手房经纪认证\"的用户暂不支持修改公司等相关信息");
            return;
        }

        int userStatus = userInfo.getiUserStatus();
        // Statuses 1 and 10 reach the same screens with the same request codes. Only status 1
        // records stats events, and status 10 tests the city row with if/else instead of a case.
        // Every other status gets the cannot-modify alert.
        switch (userStatus) {
            case 1:
                switch (v.getId()) {
                    case R.id.hft_user_info_city_layout://switch city
                        // Starts the chain. Result 5688 leads on to company (300), store (5888)
                        // and group (5889) in onActivityResult. When no city is selected yet, 0 is
                        // sent as cityId.
                        ARouter.getInstance().build("/view/citySelectOpenHouse")
                                .withInt("cityId", selectedCity != null ? selectedCity.getiCodeID() : 0)
                                .withInt("from", 5688)
                                .withString("referer_m", "grxx")
                                .navigation(this, 5688);
                        StatisHelper.onEventPa("MEMBER_CLICK_SZCS");
                        break;
                    case R.id.hft_user_info_company://switch company
                        if (selectedCity == null) {
                            showAlert(getString(R.string.hft_register_city_toast));
                        } else if (selectedCity.getiCodeID() > 0) {
                            ARouter.getInstance().build("/view/searchCompany")
                                    .withString("referer_m", "grxx")
                                    .withInt("cityId", selectedCity.getiCodeID())
                                    .withBoolean("isStartForResult", true)
                                    .navigation(this, 300);
                        }
                        StatisHelper.onEventPa("MEMBER_CLICK_SSGS");
                        break;
                    case R.id.hft_user_info_store://switch store
                        if (selectedCompany == null) {
                            showAlert(getString(R.string.hft_register_company_toast));
                        } else if (selectedCompany.getiCompanyID() != 0) {//独立经纪人不能进列表
                            ARouter.getInstance().build("/view/searchStore")
                                    .withString("referer_m", "grxx")
                                    .withBoolean("isStartForResult", true)
                                    .withInt("cityId", selectedCity.getiCodeID())
                                    .withInt("companyId", selectedCompany.getiCompanyID())
                                    .navigation(this, 5888);
                        }
                        StatisHelper.onEventPa("MEMBER_CLICK_SSMD");
                        break;
                    case R.id.hft_user_info_category://switch Group
                        if (selectedStore == null) {
                            showAlert(getString(R.string.hft_register_store_toast));
                        } else if (selectedStore.getiStoreID() != 0) {//独立经纪人不能进列表
                            ARouter.getInstance().build("/view/searchGroup")
                                    .withString("referer_m", "grxx")
                                    .withInt("store_id", selectedStore.getiStoreID())
                                    .withInt("group_id", selectedGroup == null ? -1 : selectedGroup.getGroupID())
                                    .navigation(this, 5889);
                        }
                        StatisHelper.onEventPa("MEMBER_CLICK_SSZB");
                        break;
                }
                break;
            case 10:
                int i = v.getId();
                if (i != R.id.hft_user_info_city_layout) {//switch city
                    switch (i) {
                        case R.id.hft_user_info_company://switch company
                            if (selectedCity == null) {
                                showAlert(getString(R.string.hft_register_city_toast));
                            } else if (selectedCity.getiCodeID() > 0) {
                                ARouter.getInstance().build("/view/searchCompany")
                                        .withString("referer_m", "grxx")
                                        .withInt("cityId", selectedCity.getiCodeID())
                                        .withBoolean("isStartForResult", true)
                                        .navigation(this, 300);
                            }
                            break;
                        case R.id.hft_user_info_store://switch store
                            if (selectedCompany == null) {
                                showAlert(getString(R.string.hft_register_company_toast));
                            } else if (selectedCompany.getiCompanyID() != 0) {//独立经纪人不能进列表
                                ARouter.getInstance().build("/view/searchStore")
                                        .withString("referer_m", "grxx")
                                        .withBoolean("isStartForResult", true)
                                        .withInt("cityId", selectedCity.getiCodeID())
                                        .withInt("companyId", selectedCompany.getiCompanyID())
                                        .navigation(this, 5888);
                            }
                            break;
                        case R.id.hft_user_info_category://switch Group
                            if (selectedStore == null) {
                                showAlert(getString(R.string.hft_register_store_toast));
                            } else if (selectedStore.getiStoreID() != 0) {//独立经纪人不能进列表
                                ARouter.getInstance().build("/view/searchGroup")
                                        .withString("referer_m", "grxx")
                                        .withInt("store_id", selectedStore.getiStoreID())
                                        .withInt("group_id", selectedGroup == null ? -1 : selectedGroup.getGroupID())
                                        .navigation(this, 5889);
                            }
                            break;
                    }
                } else {
                    ARouter.getInstance().build("/view/citySelectOpenHouse")
                            .withInt("cityId", selectedCity != null ? selectedCity.getiCodeID() : 0)
                            .withInt("from", 5688)
                            .withString("referer_m", "grxx")
                            .navigation(this, 5688);
                }
                break;
            default:
                showAlert(getResources().getString(R.string.hft_user_info_toast_cannot_modify));
                break;
        }
    }

    void editRecommendMobile() {
        // Editing is allowed only after the profile has loaded and only while its inviter mobile
        // is empty. Once the server holds an inviter, a click only records the stats event. The
        // 5890 result reloads the profile.
        if (esfUserInfo != null && TextUtils.isEmpty(esfUserInfo.getRecommend_mobile())) {
            ARouter.getInstance().build("/view/editRecommend")
                    .withString("referer_m", "grxx")
                    .navigation(this, 5890);
        }
        StatisHelper.onEventPa("MEMBER_CLICK_ZCYQR");
    }

    void editRealName() {
        // Only user status 1 or 10 gets past this check. Card status 0 or 2 then opens identity
        // auth and 1 shows the under-review alert. Any other card status, or a profile that has
        // not loaded yet, shows that a verified name cannot be changed.
        if (userInfo.getiUserStatus() == 1 ||
                userInfo.getiUserStatus() == 10) {
            if (esfUserInfo != null && (esfUserInfo.getCard_status() == 0 || esfUserInfo.getCard_status() == 2)) {
                //未认证或认证失败 可以输入真实姓名
                ARouter.getInstance().build("/view/userAuthViewController")
                        .withString("referer_m", "grxx")
                        .withInt("_authStatus", esfUserInfo.getCard_status())
                        .withInt("from_extry", 6000)
                        .navigation();

            } else if (esfUserInfo != null && esfUserInfo.getCard_status() == 1) {
                //审核中
                showAlert("审核中,暂不支持更改");
            } else { //认证过的真实姓名不可以修改
                showAlert("认证过的真实姓名,不支持更改");
            }
        } else { //不可以修改信息
            showAlert(getResources().getString(R.string.hft_user_info_toast_cannot_modify));
        }
        StatisHelper.onEventPa("MEMBER_CLICK_ZSXM");
    }


    /**
     * Keep these role checks in step with the agreement row set up in onCreate, which decides
     * whether this row is visible at all; a user matching neither group gets no navigation.
     */
    void showAgentAgreement() {
        if (userInfo.isInsuranceAgent() || userInfo.isPropertyInsuranceAgent() || userInfo.isTrusteeAgent()) {
            ARouter.getInstance().build("/view/agentAgreement")
                    .withString("referer_m", "grxx")
                    .navigation();
        } else if (userInfo.isMediumAgent() || userInfo.isFangHangAgent() || userInfo.isAllPerson()) {
            ARouter.getInstance().build("/view/mediumFangAgentAgreement")
                    .withString("referer_m", "grxx")
                    .navigation();
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so the user has to pick a
     * button. The negative button carries the logout action and the positive one cancels.
     */
    void confirmLogout() {
        StatisHelper.onEventPa("MEMBER_CLICK_LOGOUT");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.hft_setting_logout_hint);
        builder.setNegativeButton(R.string.hft_logout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                requestLogout();
            }
        });
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onBackPressed() {
        // Mirrors onBackClick: the system back key is also ignored during an avatar upload.
        if (!uploadingAvatar) {
            super.onBackPressed();
        }
    }

    /**
     * EventBus delivers every posted EventActionBean here; only the auth_state_refresh action
     * reloads the profile, and other actions are ignored.
     */
    @Subscribe
    public void onEvent(EventActionBean bean) {
        if ("auth_state_refresh".equals(bean.getAction())) {
            getListParamBuilder();
        }
    }

    void getListParamBuilder() {
        // Fetches the profile for the current user id and token. Loading is dismissed on both
        // outcomes, and a failure leaves esfUserInfo and the views unchanged.
        app.getHaofangtuoApi().getCustomerBaseInfo(userInfo.getiUserID(), userInfo.getsToken(), new HttpCallback<EsfBaseUserInfoBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, EsfBaseUserInfoBean result, HttpResult headers) {
                dismissLoading();
                // A null result keeps the previous esfUserInfo. On the first load that leaves it
                // null, and the avatar and approve listeners are then never attached.
                if (null == result) {
                    return;
                }
                HftUserInfoActivity.this.esfUserInfo = result;
                showUserInfo(esfUserInfo);
            }

            @Override
            public void onFailure(int errorType, String msg, PaHttpException e) {
                dismissLoading();
            }
        });
    }

    void showUserInfo(EsfBaseUserInfoBean esfUserInfo) {

        // The organization pairs are seeded first, so row clicks after this call start from the
        // server values; the rest of the method only writes views and attaches listeners, which
        // later loads do not remove.
        cacheOrganization(esfUserInfo);
        mobileText.setText(esfUserInfo.getPhone());
        companyText.setText(esfUserInfo.getCompany());
        cityText.setText(esfUserInfo.getCity());
        districtText.setText(esfUserInfo.getRegion());
        storeText.setText(esfUserInfo.getStore());
        categoryText.setText(esfUserInfo.getGroup());
        // An empty inviter shows the row's next indicator so the row can be edited; a set inviter
        // hides it and shows the number instead.
        if (TextUtils.isEmpty(esfUserInfo.getRecommend_mobile())) {
            nextRegisterInviter.setVisibility(View.VISIBLE);
        } else {
            nextRegisterInviter.setVisibility(View.GONE);
            registerInviterText.setText(esfUserInfo.getRecommend_mobile());
        }
        // The avatar label depends on avatar_status. Status 10 hides it and 0 shows a hint. Status
        // 2 shows a rejection notice in the accent color, and any other value, such as 1, shows an
        // under-review notice in that color. avatarStatus is hidden in every branch.
        if (esfUserInfo.getAvator_status() == 10 || esfUserInfo.getAvator_status() == 0) {
            avatarStatus.setVisibility(View.GONE);
            if (esfUserInfo.getAvator_status() == 10) {
                avatarLabel.setVisibility(View.GONE);
            } else if (esfUserInfo.getAvator_status() == 0) {
                avatarLabel.setText("真实头像可提高成交");
                avatarLabel.setVisibility(View.VISIBLE);
            }

        } else if (esfUserInfo.getAvator_status() == 2) {
            avatarStatus.setVisibility(View.GONE);
            avatarLabel.setText("审核驳回，请重新提交");
            avatarLabel.setVisibility(View.VISIBLE);
            avatarLabel.setTextColor(ContextCompat.getColor(this,R.color.background_button_press_f96854));
        } else {
            avatarStatus.setVisibility(View.GONE);
            avatarLabel.setText("审核中，通过后才会对外展现");
            avatarLabel.setVisibility(View.VISIBLE);
            avatarLabel.setTextColor(ContextCompat.getColor(this,R.color.background_button_press_f96854));
        }

        int card_status = esfUserInfo.getCard_status();
        approveText.setText(esfUserInfo.getCard_status_desc());
        agentApproveText.setText(esfUserInfo.getEsf_status_desc());
        agentTransactionText.setText(esfUserInfo.getTrade_status_desc());

        ImageLoader.displayImage(avatarImage, esfUserInfo.getAvator_img(), R.drawable.hft_head);
        avatarLayout.setOnClickListener(avatarClickListener);
        approveLayout.setOnClickListener(approveClickListener);
        nextApprove.setVisibility(View.VISIBLE);

        // The agent and trade listeners are attached only when their status is 0 or 2, and the
        // indicator follows the same rule. INVISIBLE keeps the indicator's space in the row. A
        // listener attached on an earlier load stays attached, but it rechecks the status on
        // click.
        if (esfUserInfo.getEsf_status() == 0 ||
                2 == esfUserInfo.getEsf_status()) {
            agentApproveLayout.setOnClickListener(agentClickListener);
            nextAgentApprove.setVisibility(View.VISIBLE);
        } else {
            nextAgentApprove.setVisibility(View.INVISIBLE);
        }

        if (esfUserInfo.getTrade_status() == 0 ||
                2 == esfUserInfo.getTrade_status()) {
            agentTransactionLayout.setOnClickListener(transactionClickListener);
            nextAgentTransaction.setVisibility(View.VISIBLE);
        } else {
            nextAgentTransaction.setVisibility(View.INVISIBLE);
        }


        // The real-name suffix depends on card status. Status 2 goes through Html.fromHtml so the
        // rejection suffix is colored, 0 and 1 append plain suffixes, and any other value shows
        // the bare name. Example: a name A with status 1 shows A（审核中）.
        if (2 == card_status) {
            approveText.setTextColor(getResources().getColor(R.color.background_button_press_f96854));
            realNameText.setText(Html.fromHtml(esfUserInfo.getName() +
                    "<font color='#F96854'>（驳回）</font>"));
        } else {
            approveText.setTextColor(getResources().getColor(R.color.text_light_grey_878787));
            if (card_status == 0) {
                realNameText.setText(esfUserInfo.getName() + "（未提交）");
            } else if (1 == card_status) {
                realNameText.setText(esfUserInfo.getName() + "（审核中）");
            } else {
                realNameText.setText(esfUserInfo.getName());
            }
        }

        // Only a status of 2 switches these texts to the accent color. Otherwise the agent text is
        // black and the trade text is grey.
        if (2 == esfUserInfo.getEsf_status()) {
            agentApproveText.setTextColor(getResources().getColor(R.color.background_button_press_f96854));
        } else {
            agentApproveText.setTextColor(getResources().getColor(R.color.text_black_222222));
        }

        if (2 == esfUserInfo.getTrade_status()) {
            agentTransactionText.setTextColor(getResources().getColor(R.color.background_button_press_f96854));
        } else {
            agentTransactionText.setTextColor(getResources().getColor(R.color.text_light_grey_878787));
        }

    }

    /**
     * The server values are copied into fresh selected* beans so that the change chain starts from
     * what the server holds. The previous* fields are set to the same values.
     */
    void cacheOrganization(EsfBaseUserInfoBean esfUserInfo) {
        selectedCity = new CityBean();
        selectedCity.setiCodeID(esfUserInfo.getCity_id());
        selectedCity.setsName(esfUserInfo.getCity());

        selectedCompany = new CompanyBean();
        selectedCompany.setiCompanyID(esfUserInfo.getCompany_id());
        selectedCompany.setsCompanyName(esfUserInfo.getCompany());

        selectedStore = new StoreBean();
        selectedStore.setiStoreID(esfUserInfo.getStore_id());
        selectedStore.setStoreName(esfUserInfo.getStore());

        selectedGroup = new GroupBean();
        selectedGroup.setGroupID(esfUserInfo.getGroup_id());
        selectedGroup.setGroupName(esfUserInfo.getGroup());
        keepOrganization();

        // Elsewhere in this class, company id 0 marks the independent-agent case, which has no
        // store or group lists, so their indicators are hidden.
        if (selectedCompany.getiCompanyID() == 0) {
            nextCategory.setVisibility(View.GONE);
            nextStore.setVisibility(View.GONE);
        } else {
            nextCategory.setVisibility(View.VISIBLE);
            nextStore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A step the user cancels leaves the chain where it
        // stopped and sends no change request.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 300://选择公司
                    if (data != null) {
                        // The new company replaces the selection before the next step runs, while
                        // previousCompany keeps the old one for revertOrganization.
                        previousCompany = selectedCompany;
                        selectedCompany = data.getExtras().getParcelable("company_bean");
                        if (selectedCompany != null) {
                            if (selectedCompany.getiCompanyID() == 0) {//独立经纪人不跳转到门店列表
                                // Example: picking company id 0 in city 21 fills store and group
                                // with id 0 placeholder beans and calls changeOrganization(21, 0,
                                // 0, 0, 1) at once, so the store and group screens are skipped.
                                selectedStore = new StoreBean();
                                selectedStore.setiStoreID(0);
                                selectedStore.setStoreName("独立经纪人");
                                selectedGroup = new GroupBean();
                                selectedGroup.setGroupID(0);
                                selectedGroup.setGroupName("独立经纪人");
                                changeOrganization(selectedCity.getiCodeID(), selectedCompany.getiCompanyID(),
                                        selectedStore.getiStoreID(), selectedGroup.getGroupID(), 1);
                            } else {
                                ARouter.getInstance().build("/view/searchStore")
                                        .withString("referer_m", "grxx")
                                        .withBoolean("isStartForResult", true)
                                        .withInt("cityId", selectedCity.getiCodeID())
                                        .withInt("companyId", selectedCompany.getiCompanyID())
                                        .navigation(this, 5888);
                            }
                        }
                    }
                    break;

                case 5688://选择城市
                    if (data != null) {
                        previousCity = selectedCity;
                        // After a city result the chain always goes on to company search for the
                        // new city; a city on its own is never sent to the server.
                        selectedCity = data.getParcelableExtra("city");
                        ARouter.getInstance().build("/view/searchCompany")
                                .withString("referer_m", "grxx")
                                .withInt("cityId", selectedCity.getiCodeID())
                                .withBoolean("isStartForResult", true)
                                .navigation(this, 300);
                    }
                    break;
                case 5888://选择门店
                    if (data != null) {
                        previousStore = selectedStore;
                        // A non-null store goes on to the group screen with the current group id,
                        // so that screen receives the existing choice.
                        selectedStore = data.getExtras().getParcelable("store_bean");
                        if (selectedStore != null) {
                            ARouter.getInstance().build("/view/searchGroup")
                                    .withString("referer_m", "grxx")
                                    .withInt("store_id", selectedStore.getiStoreID())
                                    .withInt("group_id", selectedGroup == null ? -1 : selectedGroup.getGroupID())
                                    .navigation(this, 5889);
                        }
                    }
                    break;
                case 5889://选择组别
                    if (data != null) {
                        previousGroup = selectedGroup;
                        selectedGroup = data.getExtras().getParcelable("group_bean");
                        if (selectedGroup != null) {
                            // A company with a non-empty permit code needs the company code dialog
                            // before the request is sent. Its callback stores the entered code in
                            // companyCode and then sends type 0.
                            if (!TextUtils.isEmpty(selectedCompany.getPermitCode())) {

                                if (null == companyKeyCodeDialog) {
                                    companyKeyCodeDialog = new CompanyKeyCodeDialog(this);
                                    // The callback reads the selected* fields when the code is
                                    // entered, not when the dialog was built, so a reused dialog
                                    // sends the latest chain.
                                    companyKeyCodeDialog.setmCompanyCodeInputFinishListener(new CompanyKeyCodeDialog.OnCompanyCodeInputFinishListener() {
                                        @Override
                                        public void onCallBackCompanyCode(String result) {
                                            companyCode = result;
                                            changeOrganization(selectedCity.getiCodeID(), selectedCompany.getiCompanyID(),
                                                    selectedStore.getiStoreID(), selectedGroup.getGroupID(), 0);

                                        }
                                    });
                                }
                                // The isShowing guard keeps a repeated result from opening the
                                // dialog a second time.
                                if (!companyKeyCodeDialog.isShowing()) {
                                    companyKeyCodeDialog.show();
                                    companyKeyCodeDialog.setInputFocus();
                                }
                            } else {//可以修改组织架构
                                // Without a permit code the request goes out at once with
                                // companyCode as it currently stands.
                                changeOrganization(selectedCity.getiCodeID(), selectedCompany.getiCompanyID(),
                                        selectedStore.getiStoreID(), selectedGroup.getGroupID(), 0);
                            }
                        }
                    }
                    break;
                case 5890://修改注册邀请人成功
                    //重新获取用户信息，展示最新的注册邀请人
                    getListParamBuilder();
                    break;
                case 1://相册选图
                    // Album picks arrive as a Uri. getFileFromIntent turns it into a file, and a
                    // null or missing file is reported by processAvatarFile.
                    if (data != null && data.getData() != null) {
                        File file = getFileFromIntent(data);
                        processAvatarFile(file);
                    }
                    break;
                case 2://拍照
                    // The camera wrote to the file named in takePhoto's EXTRA_OUTPUT, so the same
                    // DCIM directory and temp.jpg name are rebuilt here; the returned intent is
                    // not read.
                    String path = getPhotoDirectory();
                    File dir = new File(path + File.separator + "temp.jpg");
                    processAvatarFile(dir);
                    break;
                case ImageCropper.REQUEST_CROP://裁剪
                    handleCropResult(resultCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the whole chain in one request together with companyCode; type is 1 for the
     * independent-agent path and 0 otherwise. On success the same type picks the display, and
     * keepOrganization makes the new values the revert point. On failure every selection returns
     * to its previous value and the server message is shown.
     */
    void changeOrganization(final int cityId, final int companyId, final int storeId, final int groupId, final int type) {
        showDefaultLoading();
        app.getHaofangtuoApi().changeCityCompanyStoreGroup(cityId, companyId, storeId, groupId, type, companyCode,
                new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, BaseModel result, HttpResult headers) {
                        dismissLoading();
                        showOrganizationByType(type);
                        keepOrganization();
                        showAlert("修改成功!");
                    }

                    @Override
                    public void onFailure(int errorType, String msg, PaHttpException e) {
                        dismissLoading();
                        revertOrganization();
                        showAlert(msg);
                    }
                });
    }

    void showOrganizationByType(int type) {
        // Type 1 writes the independent-agent label into the company, store and group texts
        // instead of reading the placeholder beans, and hides their indicators.
        if (type == 1) {
            cityText.setText(selectedCity.getsName());
            companyText.setText("独立经纪人");
            storeText.setText("独立经纪人");
            categoryText.setText("独立经纪人");
            nextStore.setVisibility(View.GONE);
            nextCategory.setVisibility(View.GONE);
        } else {
            cityText.setText(selectedCity.getsName());
            companyText.setText(selectedCompany.getsCompanyName());
            storeText.setText(selectedStore.getStoreName());
            categoryText.setText(selectedGroup.getGroupName());
            nextStore.setVisibility(View.VISIBLE);
            nextCategory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All four selections are restored together, even those this flow did not change. A previous*
     * field that this flow did not assign restores to the last organization the server confirmed.
     */
    void revertOrganization() {
        selectedCity = previousCity;
        selectedCompany = previousCompany;
        selectedStore = previousStore;
        selectedGroup = previousGroup;
    }

    /** The four selections become the ones revertOrganization goes back to. */
    void keepOrganization() {
        previousCity = selectedCity;
        previousCompany = selectedCompany;
        previousStore = selectedStore;
        previousGroup = selectedGroup;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Loading is dismissed on either outcome. Error type 200001 is handled exactly like success,
     * so the local logout still runs. Any other failure shows the message in a confirm dialog and
     * keeps the user logged in.
     */
    private void requestLogout() {
        showLoading(R.string.setting_logouting);
        app.getHaofangtuoApi().logout(new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseData result, HttpResult headers) {
                dismissLoading();
                onLogoutSucceeded();
            }

            @Override
            public void onFailure(int errorType, String msg, PaHttpException e) {
                dismissLoading();
                if (errorType == 200001) {
                    // Any confirm dialog still open is closed before the local logout and the move
                    // to login.
                    dismissConfirm();
                    onLogoutSucceeded();
                } else {
                    showConfirm(msg, null);
                }
            }
        });
    }

    private void onLogoutSucceeded() {
        // Local logout runs before the alert and navigation; the recorded event is the same one
        // onResume records for an invalid user.
        UserManager.getInstance().logout(app);
        StatisHelper.recordEvent(this, "Personal_regist", "Personal_sign");
        showAlert("账号已安全退出");
        startDefaultLogin();
    }

    private void showAvatarSourceDialog(int type) {
        if (avatarPopup == null) {
            avatarPopup = new PublishImageTpisPopwindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftUserInfoActivity.class);
                    avatarPopup.dismiss();
                    switch (v.getId()) {
                        case R.id.pick_form_camera:
                            takePhoto();
                            break;
                        case R.id.pick_form_ablum:
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            // resolveActivity avoids an ActivityNotFoundException when no app can
                            // pick images; in that case the tap does nothing after closing the
                            // popup.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(intent, 1);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }, type);
        } else {
            avatarPopup.setlayoutbyType(type);
        }
        if (!avatarPopup.isShowing())
            avatarPopup.show();
    }

    public void takePhoto() {
        String path = getPhotoDirectory();
        if (path != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri  photoUri;
            File dir = new File(path, "temp.jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配android 7.0
                photoUri = FileProvider.getUriForFile(this,
                        "com.fenralia.haofangtuo:com.fenralia.haofangtuo.HftTransformUriFileProvider",dir);
            } else {
                photoUri = Uri.fromFile(dir);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Every capture writes to the same temp.jpg, so only the latest photo is kept.
            startActivityForResult(intent, 2);
        } else {
            showAlert("没有存储路径,无法拍照");
        }
    }

    private String getPhotoDirectory() {
        // Public DCIM directory on external storage. Both the camera output in takePhoto and the
        // request 2 result depend on this path.
        return Environment
                .getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    private File getFileFromIntent(Intent data) {
        File file;
        // AssetUtils resolves the Uri to a file path; a null path returns null, which
        // processAvatarFile reports as a failed pick.
        String path = AssetUtils.getPathFromUri(this, data.getData());
        if (path == null) {
            return null;
        }
        file = new File(path);
        return file;
    }

    void processAvatarFile(File file) {
        LogUtil.debug("Eva", "rotateBitamp");
        // A missing file shows an error and stops. With an EXIF angle of 0 the file is cropped as
        // it is. Otherwise the image is decoded, rotated and written back over the same path as
        // JPEG, so the picked or captured file itself is replaced by the rotated version.
        if (file == null || !file.exists()) {
            showAlertById(R.string.toast_error_get_photo_from_album);
            return;
        }
        String imgPath = file.getPath();
        Bitmap src = null;
        Bitmap des = null;
        int angel = isNewVersion(imgPath);
        if (angel == 0) {
            startCrop(file);
            return;
        }
        // 按 EXIF 方向旋转后覆盖保存，失败时仍用原图裁剪
        try {
            int screenSize = DensityUtil.getScreenWidth(this);
            src = BitmapDecoder.decodeFile(imgPath, screenSize, screenSize);
            Matrix mtx = new Matrix();
            // Example: EXIF ROTATE_90 gives 90 here, and a 600x800 decode becomes 800x600, because
            // createBitmap applies the rotation to the whole bitmap.
            mtx.postRotate(angel);
            des = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), mtx, true);
            file = AssetUtils.saveBitmap(this, des, null, imgPath, Bitmap.CompressFormat.JPEG);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both bitmaps are recycled whether saving worked or not; the crop step reads from the
            // file, not from these bitmaps.
            if (src != null) {
                src.recycle();
            }
            if (des != null) {
                des.recycle();
            }
        }
        startCrop(file);
    }

    // 读取图片 EXIF 方向，返回需要旋转的角度
    private int isNewVersion(String path) {
        // Returns degrees: 90, 180 or 270 for the matching EXIF rotation tags, and 0 for normal,
        // missing, mirrored or transposed orientations or when the file cannot be read.
        int angel = 0;
        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angel = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angel = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angel = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return angel;
    }

    public void startCrop(File file) {
        // Every crop writes to the same cropped file in the app cache directory. The cropper
        // returns under ImageCropper.REQUEST_CROP with a square image of at most 400x400.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        new ImageCropper(Uri.fromFile(file)).output(destination).asSquare().withMaxSize(400, 400).start(this);

    }

    private void handleCropResult(int resultCode, Intent result) {
        Uri resultUri = ImageCropper.getOutput(result);
        try {
            // java.io.File needs a java.net.URI with the file scheme; the output was built with
            // Uri.fromFile, so the conversion leads back to that cache file. A malformed URI is
            // logged and nothing is uploaded.
            URI uri = new URI(resultUri.toString());
            File cropedFile = new File(uri);
            uploadAvatar(cropedFile);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Two requests run in sequence: the file upload returns a key and extension, and
     * uploadAvatarImage registers them as the avatar. Loading is dismissed right after the second
     * request starts, then shown again on its success until the profile reload dismisses it.
     */
    void uploadAvatar(File file) {
        showDefaultLoading();
        uploadingAvatar = true;
        app.getCommonApi().uploadFileToServer(1, "imageKey", file, new UploadCallback() {
            @Override
            public void onSuccess(int statusCode, String msg, UploadResult result, HttpResult headers) {
                app.getHaofangtuoApi().uploadAvatarImage(result.getsKey(), result.getsExt(), new HttpCallback<HeadImg>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, HeadImg result, HttpResult headers) {
                        // The flag is cleared before the reload, so back works again while the new
                        // profile is fetched.
                        uploadingAvatar = false;
                        showDefaultLoading();
                        getListParamBuilder();
                    }

                    @Override
                    public void onFailure(int errorType, String msg, PaHttpException e) {
                        uploadingAvatar = false;
                        if (!TextUtils.isEmpty(msg)) {
                            showAlert(msg);
                        }
                        // Failures are reported with the user id and the server message; the alert
                        // only appears when a message exists.
                        StatisProxy.reportError(HftUserInfoActivity.this, new Throwable("uploadAvatarToServer upload client error : upload avatar error. \n userId = "
                                + userInfo.getiUserID() + ", result msg = " + msg));
                    }
                });
                dismissLoading();
            }

            @Override
            public void onFailure(int errorType, String msg, PaHttpException e) {
                dismissLoading();
                uploadingAvatar = false;
                // A failed file upload never reaches the second request; the user sees a fixed
                // error in a confirm dialog.
                showConfirm(getString(R.string.hft_upload_error), null);

                StatisProxy.reportError(HftUserInfoActivity.this, new Throwable("uploadAvatarToServer upload client error : upload client error. \n userId = "
                        + userInfo.getiUserID() + ", result msg = " + msg));
            }

        });
    }

}
