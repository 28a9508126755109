/*
 * Shows a two-tab picker where the user chooses one house and sends it into an IM chat. onCreate
 * binds the views first and then calls setupPager, which reads the chat target from the launching
 * intent and attaches HouseTabAdapter to the pager and tab strip. Each tab is an
 * ImPickHouseFragment told which list to show through its EXTRA_HOUSE_TYPE argument. The public
 * setters update the tab counts and the send button. sendHouseMessage turns the stored pickedHouse
 * into an IM event, posts it on the default EventBus and closes the screen.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.adapter.BaseFragmentPagerAdapter;
import com.fenralia.haofangtuo.business.im.bean.IMpickHouseBean;
import com.fenralia.haofangtuo.business.im.fragment.ImPickHouseFragment;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutByCustomerList;

import org.greenrobot.eventbus.EventBus;

@Route(name = "房源选择页面", path = "/view/secondaryOrZfHouseManager")
@Instrumented
public class HftRentEsfHouseManagerActivty extends BaseHftTitleActivity {
    ViewPager viewPager;
    SlidingTabLayoutByCustomerList tabLayout;
    Button sendButton;
    /**
     * Chat the house is sent to; read from the "extra_chat_target" intent extra and passed on as
     * the event's msg, so it stays null when the extra is absent.
     */
    private String chatTarget;

    private HouseTabAdapter adapter;
    /**
     * The single house currently chosen; setPickedHouse writes it and sendHouseMessage reads it.
     */
    private IMpickHouseBean pickedHouse;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);

        // The views must be bound before setupPager, because it configures viewPager and tabLayout
        // and would fail on null fields.
        viewPager = (ViewPager) findViewById(R.id.housemanager_viewpager);
        sendButton = (Button) findViewById(R.id.hft_im_send_house);
        tabLayout = (SlidingTabLayoutByCustomerList) findViewById(R.id.slidingtablayout);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HftRentEsfHouseManagerActivty.class);
                HftRentEsfHouseManagerActivty.this.sendHouseMessage();
            }
        });
        setupPager();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void setupPager() {
        if(getIntent() != null){
            chatTarget = getIntent().getStringExtra("extra_chat_target");
        }

        adapter = new HouseTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The tab layout uses two text views, so each tab can show a title and a separate count
        // set through setTextNum.
        tabLayout.setCustomTabView(R.layout.customer_tab_idicator, android.R.id.text1, android.R.id.text2,R.id.bottom_line);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected String getTitleText() {
        return "选择房源";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rentesf_house_manager;
    }

    class HouseTabAdapter extends BaseFragmentPagerAdapter {
        public HouseTabAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        protected Fragment createFragment(int position) {
            Fragment pickHouseFragment = new ImPickHouseFragment();
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    args.putInt("EXTRA_HOUSE_TYPE", 1);
                    break;
                case 1:
                    args.putInt("EXTRA_HOUSE_TYPE", 0);
                    break;
                default:
                    break;
            }
            pickHouseFragment.setArguments(args);
            return pickHouseFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "我收藏的房源";
                    break;
                case 1:
                    title = "我已上架房源";
                    break;
                default:
                    break;
            }
            return title;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the count in parentheses on tab 0. For example, 5 becomes "(5)" next to that tab's
     * title.
     */
    public void setFavoriteCount(int count){
        String textNumber = "("+count+")";
        tabLayout.setTextNum(0,textNumber);
    }

    /**
     * Same as setFavoriteCount, but the count goes on tab 1.
     */
    public void setListedCount(int count){
        String textNumber = "("+count+")";
        tabLayout.setTextNum(1,textNumber);
    }

    /**
     * Stores the choice and syncs the button with it: a non-null house enables the button with the
     * 1/1 label, and null disables it with the 0/1 label.
     */
    public void setPickedHouse(IMpickHouseBean pickedHouse) {
        this.pickedHouse = pickedHouse;
        if(null != pickedHouse){
            sendButton.setEnabled(true);
            sendButton.setText("发送（1/1套）");
        }else{
            sendButton.setEnabled(false);
            sendButton.setText("发送（0/1套）");
        }
    }

    void sendHouseMessage(){
        // The action string is what EventBus subscribers match on to recognise a house-send
        // request.
        IMEventActionBean imEventActionBean =
                new IMEventActionBean("ACTION_SEND_IM_HOUSE_MESSAGE");
        IMHouseInfoBean houseinfoBean = new IMHouseInfoBean();
        houseinfoBean.setHouseType(pickedHouse.getHouseType());
        houseinfoBean.setTitle(pickedHouse.getHouseTitle());
        houseinfoBean.setArea(pickedHouse.getHouseSpace());
        houseinfoBean.setRegion(pickedHouse.getHouseRegionblock());
        houseinfoBean.setPrice(pickedHouse.getHousePrice());
        houseinfoBean.setImgUrl(pickedHouse.getHouseIcon());
        // The type and message-type codes are fixed strings; only the fields copied from
        // pickedHouse vary between sends.
        houseinfoBean.setType("2");
        houseinfoBean.setId(pickedHouse.getHouseId());
        houseinfoBean.setPriceUnit(pickedHouse.getHousePriceUnit());
        houseinfoBean.setHouseMsgType("1");
        imEventActionBean.obj = houseinfoBean;
        imEventActionBean.msg = chatTarget;
        // Posting on the default bus reaches any registered subscriber, such as the chat screen;
        // finish then returns the user to it.
        EventBus.getDefault().post(imEventActionBean);
        this.finish();
    }
}
