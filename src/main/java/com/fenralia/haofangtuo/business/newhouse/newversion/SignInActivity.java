/*
 * Runs a location-based sign-in for one property given by loupanId: it checks network and GPS,
 * gets a position, asks the server whether that position may sign in, and if so submits the
 * sign-in. onCreate binds views, then checkLocationServices stores the network and GPS flags and
 * starts requestLocation, whose result feeds validateLocation. The server's address list fills
 * AddressListAdapter, and its canSign flag goes into updateLocationState. Only the success branch
 * there calls isNewVersion, which sends the sign-in with hftMobile and the coordinates saved by
 * requestLocation. After a successful send, a five-second CountDownTimer closes the page unless
 * the back button skips it.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.AddressInfo;
import com.fenralia.haofangtuo.api.newhouse.SignAddPointBean;
import com.fenralia.haofangtuo.api.newhouse.SignAdressListBean;
import com.fenralia.haofangtuo.api.newhouse.SignResultBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.club.dialog.AddPointDialog;
import com.fenralia.haofangtuo.business.map.LocationManager2;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.FullListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.util.NetworkUtils2;
import com.fenralia.haofangtuo.common.permission.ClickGuard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(name = "带看签到页面", path = "/view/signin")
@Instrumented
public class SignInActivity extends BaseHftTitleActivity {

    /**
     * Read from the int extra "loupanId", this is 0 when absent, so onResume only records it when
     * positive; it is sent with both the validation and the sign-in requests.
     */
    @Autowired(name = "loupanId")
    int loupanId;//楼盘ID

    /**
     * May be null when the extra is missing; it is passed as-is to submitSign.
     */
    @Autowired(name = "key_hft_mobile")
    String hftMobile; //关联二维码界面传过来的经纪人的手机号

    private LinearLayout addressListLayout;  //地址列表
    private LinearLayout locationLayout;
    private FullListView addressListView;
    private TextView backButton; //返回列表
    private TextView backCountdownText; //返回倒计时文本
    /**
     * Created once by startCountdown, restarted on later calls and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer; //倒计时

    private LinearLayout localizeErrorLayout;
    private TextView errorInfoText, locationTipText;
    private ImageView errorImage;
    private LinearLayout relocateLayout;
    private LinearLayout locationSuccessBlock;//定位成功时文本显示等黑色block
    private ScrollView scrollView;

    private AddressListAdapter addressAdapter;

    /**
     * Set from NetworkUtils2.isNetworkAvailable rather than a permission check; its negation is
     * passed around as hasNoNetwork.
     */
    private boolean locationPermitted;
    /**
     * Sampled on each checkLocationServices call and negated into isGpsClose.
     */
    private boolean gpsEnabled;
    /**
     * Saved from the last valid fix and reused by isNewVersion for the sign-in request; these stay
     * 0 until a fix arrives.
     */
    private double latitude;
    private double longitude;

    @Override
    protected String getTitleText() {
        return getString(R.string.newversion_sign_in);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // View lookups must run before checkLocationServices, because its callbacks write to these
        // views.
        getListParamBuilder();
        initErrorViews();
        checkLocationServices();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (loupanId > 0) {
            StatisHelper.recordPageParameter("loupan_id", String.valueOf(loupanId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and the onFinish that would call finish on a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    private void getListParamBuilder() {
        addressListView = (FullListView) findViewById(R.id.effective_adress_list);
        addressAdapter = new AddressListAdapter();//设置有效地址列表
        addressListView.setAdapter(addressAdapter);

        backButton = (TextView) findViewById(R.id.hft_down_time_back_btn);//返回列表
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignInActivity.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_SIGNIN_BACKTOLIST");
                // skipCountdown runs onFinish, which itself calls finish; when no timer exists
                // yet, only the finish below closes the page.
                skipCountdown();
                finish();
            }
        });
        backCountdownText = (TextView) findViewById(R.id.tv_down_time_back_content);

        relocateLayout = (LinearLayout) findViewById(R.id.re_location_ll);
        relocateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignInActivity.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_SIGNIN_LOCALIZE");
                // 重新请求定位
                if (ClickGuard.isFastClick()) return;
                // Resamples network and GPS before locating again, so a user who just turned GPS
                // on gets a fresh check.
                checkLocationServices();
            }
        });

        locationTipText = (TextView) findViewById(R.id.tv_location_tip);
        locationSuccessBlock = (LinearLayout) findViewById(R.id.location_success_block);
        addressListLayout = (LinearLayout) findViewById(R.id.address_list_ll);
        locationLayout = (LinearLayout) findViewById(R.id.location_ll);
        scrollView = (ScrollView) findViewById(R.id.scorll_view);
    }

    private void startCountdown() {
        // The timer is built once and reused; calling start again restarts the full five seconds.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(5000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left are truncated, so 3999 ms remaining shows 3.
                    int second = (int) (millisUntilFinished / 1000);
                    backCountdownText.setText(getResources().getString(R.string.down_time_back_list, second));
                }

                @Override
                public void onFinish() {
                    // Sets 0 before closing, also when skipCountdown calls this method directly.
                    backCountdownText.setText(getResources().getString(R.string.down_time_back_list, 0));
                    finish();
                }
            };
        }
        countDownTimer.start();

    }



    /**
     * 跳过倒计时
     */
    private void skipCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // onFinish is invoked by hand so skipping behaves like the countdown running out: the
            // text shows 0 and the page finishes.
            countDownTimer.onFinish();
        }
    }


    private void initErrorViews() {
        localizeErrorLayout = (LinearLayout) findViewById(R.id.localize_error_layout);
        errorInfoText = (TextView) findViewById(R.id.tv_error_info);
        errorImage = (ImageView) findViewById(R.id.error_img);

    }


    private void updateLocationState(boolean hasNoNetwork, boolean isGpsClose, boolean hasLocation, boolean canSign) {
        // Success requires network up, GPS on, a location and canSign true; with network up, GPS
        // on and a location found but canSign false, the result still counts as failure.
        boolean locationSuccess = true;
        if (hasNoNetwork || isGpsClose || !hasLocation) {
            locationSuccess = false;
        } else if (hasLocation) { //添加不能定位的情况
            if (!canSign) {
                locationSuccess = false;
            }
        }

        //判断是否是无网络的情况，如果是，则隐藏地址列表
        if (hasNoNetwork) {
            addressListLayout.setVisibility(View.GONE);
        } else {
            addressListLayout.setVisibility(View.VISIBLE);
        }

        if (!locationSuccess) {
            localizeErrorLayout.setVisibility(View.VISIBLE);
            locationSuccessBlock.setVisibility(View.GONE);//取消黑色区域
            // TOUCH FOCUS AHEAD OF SCROLL VIEW
            localizeErrorLayout.setFocusable(true);
            localizeErrorLayout.setFocusableInTouchMode(true);
            localizeErrorLayout.requestFocus();

            relocateLayout.setVisibility(View.VISIBLE);
            locationTipText.setVisibility(View.VISIBLE);
            locationTipText.setText(getString(R.string.str_localize_fail));
            locationTipText.setTextColor(getResources().getColor(R.color.background_button_press_f96854));

            // Messages follow a priority: no network wins over GPS off, which wins over no
            // location, which wins over a location that may not sign in.
            if (hasNoNetwork) {//无网络
                errorInfoText.setText(getString(R.string.localize_network_error));
            } else if (isGpsClose) {//GPS异常
                errorInfoText.setText(getString(R.string.localize_gps_error));
            } else {
                if (!hasLocation) { //定位失败
                    errorInfoText.setText(getString(R.string.str_localize_fail));
                } else {    //不能定位
                    if (!canSign) {
                        errorInfoText.setText(getString(R.string.localize_location_error));
                        locationTipText.setText(getString(R.string.str_localize_fail_invalid));
                    }
                }
            }

        } else {//定位成功
            localizeErrorLayout.setVisibility(View.GONE);
            locationTipText.setVisibility(View.GONE);
            locationSuccessBlock.setVisibility(View.VISIBLE);//显示黑色区域
            relocateLayout.setVisibility(View.GONE);
            // Reaching this success branch is the only path that submits the sign-in, using the
            // saved coordinates.
            isNewVersion("");
        }

    }

    private void showLocationError(String text, int imageId) {
        // Used when the server returns no address or the sign-in request fails, and hides the list
        // and location blocks.
        addressListLayout.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);
        localizeErrorLayout.setVisibility(View.VISIBLE);
        errorInfoText.setText(text);
        errorImage.setImageResource(imageId);
    }


    private void requestLocation() {
        //定位当前地址
        LocationManager2.getInstance(this)
                .locate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BDLocation>() {
                    @Override
                    public void accept(BDLocation bdLocation) {
                        // A null result or coordinates of exactly 0,0 count as a failed fix.
                        if (bdLocation == null || (bdLocation.getLatitude() == 0 && bdLocation.getLongitude() == 0)) {
                            //定位失败
                            scrollView.setVisibility(View.VISIBLE);
                            // hasLocation false forces the failure layout, and the network and GPS
                            // flags decide which message wins.
                            updateLocationState(!locationPermitted, !gpsEnabled, false, false);
                        } else {
                            // Kept in fields because isNewVersion later needs the same position.
                            latitude = bdLocation.getLatitude();
                            longitude = bdLocation.getLongitude();

                            validateLocation(bdLocation.getLatitude(), bdLocation.getLongitude(), !locationPermitted, !gpsEnabled);
                        }
                    }
                });
    }


    //检查网络及GPS信号
    private void checkLocationServices() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationPermitted = NetworkUtils2.isNetworkAvailable(this);

        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // Locating runs regardless of the flags; they only shape the error shown later.
        requestLocation();
    }

    private void validateLocation(double latitude, double longitude, final boolean hasNoNetwork, final boolean isGpsClose) {
        // request API
        showDefaultLoading();
        app.getHaofangtuoApi().validLocation(loupanId, latitude, longitude, new HttpCallback<SignAdressListBean>() {
            @Override
            public void onSuccess(int code, String errMsg, SignAdressListBean result, HttpResult originResult) {
                dismissLoading();
                // An empty or missing address list skips updateLocationState entirely and shows
                // the no-address error instead.
                if (result != null && result.getList() != null && result.getList().size() > 0) {

                    setAddressList(result.getList());
                    // Only the value 1 allows signing; any other value is treated as not allowed.
                    boolean canSign = (result.getCanSign() == 1);
                    updateLocationState(hasNoNetwork, isGpsClose, true, canSign);
                } else {
                    showLocationError(getString(R.string.localize_no_address_error), R.drawable.new_house_sign_failed);
                }
            }

            @Override
            public void onFailure(int httpCode, String errMsg, PaHttpException ex) {
                dismissLoading();
                // A failed request is treated as located but not signable, so unless the network
                // or GPS flags are set the user sees the invalid-location message.
                updateLocationState(hasNoNetwork, isGpsClose, true, false);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Runs after either callback, so the content becomes visible once validation
                // finishes.
                scrollView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setAddressList(List<AddressInfo> addresses) {
        if (addressAdapter != null) {
            addressAdapter.setAddresses(addresses);
        }
    }

    private void isNewVersion(String beSilent){
        showDefaultLoading();
        app.getHaofangtuoApi().submitSign(
                hftMobile, userInfo.getiUserID(), beSilent, loupanId, latitude, longitude,
                new HttpCallback<SignResultBean>() {
                    @Override
                    public void onSuccess(int httpCode, String errMsg, SignResultBean result, HttpResult originalResult) {
                        dismissLoading();

                        // With no result or no clubScore, no alert, event or dialog appears, but
                        // the countdown below still starts.
                        if (result != null && result.getClubScore() != null) {
                            SignAddPointBean clubScore = result.getClubScore();
                            //加分失败且有提示信息时，显示提示
                            if (clubScore.getIsSuccess() == 0 && !TextUtils.isEmpty(clubScore.getMessage())
                                    ) {
                                // In this case only the alert shows and the refresh event is not
                                // posted.
                                showAlert(clubScore.getMessage());
                            } else {
                                // 刷新报备列表
                                EventActionBean eventActionBean =new EventActionBean("newhouse_baobei_record_refresh");
                                EventBus.getDefault().post(eventActionBean);

                                // The points dialog opens only when exp or amount is nonzero; exp
                                // 0 and amount 0 shows nothing.
                                if (clubScore.getExp() != 0 || clubScore.getAmount() != 0) {
                                    AddPointDialog addPointDialog = new AddPointDialog(SignInActivity.this);
                                    addPointDialog.show();
                                    addPointDialog.showTitleBonus(clubScore);
                                }
                            }
                        }
                        // Any successful response starts the auto-close countdown, even after an
                        // alert.
                        startCountdown();
                    }

                    @Override
                    public void onFailure(int httpCode, String errMsg, PaHttpException ex) {
                        // The server's message replaces the location view and always uses the
                        // no-network image.
                        showLocationError(errMsg, R.drawable.no_network);
                        dismissLoading();
                    }
                }
        );
    }

    /**
     * Shows the valid addresses returned by validateLocation and holds the given list by
     * reference.
     */
    class AddressListAdapter extends BaseAdapter {

        List<AddressInfo> addresses;

        public AddressListAdapter() {
        }

        public void setAddresses(List<AddressInfo> addresses) {
            this.addresses = addresses;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter works before any server result arrives.
            return addresses == null ? 0 : addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses == null ? null : addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        TextView addressText;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when there is no view to reuse.
            if (convertView == null) {
                convertView =  LayoutInflater.from(SignInActivity.this).inflate(R.layout.item_effective_sign_address, parent, false);
            }

            //条目的填充
            addressText = (TextView) convertView.findViewById(R.id.tv_address);
            AddressInfo info = addresses.get(position);
            if(info != null && !TextUtils.isEmpty(info.getAddress())){
                addressText.setText(info.getAddress());
            }else{
                addressText.setText("");
            }
            return convertView;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }
}
