/*
 * Shows the member's club level, the progress toward the next level and the privileges of each
 * level. It builds that screen from a single server response. initViews binds the fixed views,
 * fills the two name-to-resource icon maps, and then either requests the data or shows the
 * network-error layout. The success callback passes the response to separate builders, each of
 * which clears its own container and inflates fresh rows into it. The builders share the
 * response's user-level list, which is changed as it goes: the first entry is removed, then a
 * synthesized growth entry is added at the front. A scroll listener fades the title bar in as the
 * header scrolls away.
 */
package com.fenralia.haofangtuo.business.club.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.club.bean.HftLevelPrivilegeBean;
import com.fenralia.haofangtuo.business.club.levelprivilege.LevelPrivilegeAdapter;
import com.fenralia.haofangtuo.business.club.levelprivilege.LevelProgressAdapter;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.util.ListViewUtil;
import com.fenralia.haofangtuo.widget.SpringProgressView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;
import com.fenralia.util.NetworkUtil2;
import com.warkiz.widget.IndicatorSeekBar;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Registers the screen under this router path, so other code can open it by path rather than by
 * class.
 */
@Route(path = "/view/myLevelRightsVC")
@Instrumented
public class HftLevelPrivilegeActivity extends BaseHftNoTitleActivity implements View.OnClickListener {
    private TextView leftText,rightLabelText,levelMiddleText;
    private ListView privilegeListView;
    private LevelPrivilegeAdapter privateRightAdapter;
    private ImageView leftImage,rightImage,middleImage;
    private IndicatorSeekBar growthSeekBar;
    private View leftLine;

    private TextView titleLabel;
    private TextView backText;
    private TextView rightActionText;
    private RelativeLayout titleLayout;
    private View statusLine;

    private double scrollRatio=0;

    /**
     * Status bar height in pixels, read from the system dimension resource. It sizes the spacer
     * lines and corrects window coordinates before Android M.
     */
    private int statusBarHeight;
    private View invisibleStatusLine;

    private TextView monthTargetText,itemNameText;
    private SpringProgressView springProgressView;

    private LinearLayout rightLineLayout;

    private LinearLayout leftTitleLayout;
    private LinearLayout rightTitleLayout;
    private LinearLayout progressContainer;
    private LinearLayout titleContainer;

    private NestedScrollView scrollView;
    private LinearLayout topLayout;
    private RelativeLayout titleBarLayout;
    private RelativeLayout networkErrorLayout;
    private LinearLayout privilegeContainer;

    private LinearLayout picContainer;
    private IconFontTextView  noNetworkIcon;

    /**
     * Maps a level name sent by the server to a drawable. Names missing from the map fall back to
     * the load-error image in showLevelChain.
     */
    private ArrayMap<String,Integer> levelIconMap;
    /**
     * Maps a privilege name to an icon-font string resource. A name with no entry keeps whatever
     * glyph the badge layout already had.
     */
    private ArrayMap<String , Integer> privilegeIconMap;
    private LayoutInflater inflater;
    private TextView howUpdateText;

    /**
     * Last successful response, or null before one arrives or when the server sent no body. The
     * two title-bar link handlers in onClick check it before opening a URL.
     */
    private HftLevelPrivilegeBean levelBean;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_privilege;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace calls bracket super.onCreate and initViews, so the timing they record covers
        // layout inflation and view binding.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Must run after super.onCreate has set the content view, because every findViewById here
     * reads from that layout. The icon maps are filled before reload, so they exist before any
     * response is rendered.
     */
    private void initViews() {
        inflater=LayoutInflater.from(this);
        initStatusBar();
        titleLayout= (RelativeLayout) findViewById(R.id.title_rl);
        titleLabel = (TextView) findViewById(R.id.title_pagelabel_tv);
        titleLabel.setTextColor(getResources().getColor(R.color.hft_color_title_bar));
        backText =  (TextView) findViewById(R.id.title_back_tv);
        backText.setTextColor(getResources().getColor(R.color.hft_color_title_bar));
        backText.setOnClickListener(this);
        rightActionText =  (TextView) findViewById(R.id.right_tv);
        rightActionText.setText("如何升级");
        rightActionText.setTextColor(getResources().getColor(R.color.hft_title_bar_color));
        rightActionText.setTextSize(14);
        rightActionText.setOnClickListener(this);
        statusLine=findViewById(R.id.status_line);
        invisibleStatusLine=findViewById(R.id.status_line_invisible);
        titleLabel.setText(getString(R.string.hft_level_privilege_title));
        titleLabel.setBackgroundColor(Color.parseColor("#00000000"));
        // Asks the framework for its own "status_bar_height" dimension by name. The result becomes
        // the fixed pixel height of both status spacer lines on M and later.
        statusBarHeight=getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);
            statusLine.setLayoutParams(layoutParams);
            invisibleStatusLine.setLayoutParams(layoutParams);
        }
        noNetworkIcon = (IconFontTextView) findViewById(R.id.icon);
        noNetworkIcon.setText(R.string.ic_no_network);
        networkErrorLayout = (RelativeLayout) findViewById(R.id.network_err_layout);
        networkErrorLayout.setVisibility(View.GONE);
        networkErrorLayout.setOnClickListener(this);

        privilegeListView=(ListView) findViewById(R.id.lv_level_private_rights);
        privilegeListView.setFocusable(false);

        titleContainer=(LinearLayout) findViewById(R.id.llayout_level_title);
        progressContainer=(LinearLayout) findViewById(R.id.llayout_level_progress);

        privilegeContainer=(LinearLayout) findViewById(R.id.llayout_level_privilege);

        picContainer=(LinearLayout) findViewById(R.id.llayout_level_pic);

        scrollView=(NestedScrollView) findViewById(R.id.sv_level_privilege);
        topLayout=(LinearLayout) findViewById(R.id.llayout_level_top);
        titleBarLayout=(RelativeLayout) findViewById(R.id.rlayout_level_title);
        howUpdateText=(TextView) findViewById(R.id.tv_level_how_update);
        howUpdateText.setOnClickListener(this);
        // Starts the title bar fully transparent, so the header shows through until the user
        // scrolls.
        setTitleAlpha(0);
        // Only the vertical positions are forwarded. The fade logic reads the title bar's window
        // position directly and does not use the scroll delta.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onScrollChanged(oldScrollY,scrollY);
            }
        });

        initPrivilegeIcons();
        initLevelIcons();
        // Runs last, so the network-error layout and the containers are already bound when the
        // request or the error view needs them.
        reload();

    }

    /**
     * With no network, no request is made and the error layout is shown. Tapping that layout calls
     * this method again through onClick.
     */
    private void reload(){
        if (NetworkUtil2.isNetworkAvailable(this)) {
            requestLevelInfo();
        } else {
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading indicator is dismissed in both callbacks, so it never outlives the request.
     */
    private void requestLevelInfo(){
        showLoading();
        app.getHaofangtuoApi().getClubLevel(userInfo.getiUserID(),userInfo.getsToken(), new HttpCallback<HftLevelPrivilegeBean>(){

            @Override
            public void onSuccess(int statusCode, String desc, HftLevelPrivilegeBean data, HttpResult result) {
                dismissLoading();
                networkErrorLayout.setVisibility(View.GONE);
                // Stored before the null check, so a null body still leaves levelBean null and
                // disables the title-bar links.
                levelBean=data;
                if(data!=null) {
                    // remove(0) takes the first level-progress entry out of the list for the top
                    // progress card. The shortened list is what showLevelTitle then uses. An empty
                    // list makes remove throw an IndexOutOfBoundsException. The builders below
                    // must keep this order, because showLevelTitle then inserts its own entry at
                    // index 0.
                    showCurrentLevelProgress(data.getUserLevelInfo().remove(0));
                    showLevelTitle(data);
                    setLevelPrivilege(data.getLevelRight());
                    showGrowthDetail(data.getGrowthDetail());
                    showPrivateRights(data.getPrivateRight());
                }
            }

            // Shows the server message and the retry layout. Views filled by an earlier success
            // stay as they were.
            @Override
            public void onFailure(int errNo, String strMsg, PaHttpException e) {
                dismissLoading();
                showToast(strMsg);
                networkErrorLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Replaces the top progress card with one bar. The bar's maximum is the entry's target and its
     * current count is the actual value.
     */
    private void showCurrentLevelProgress(HftLevelPrivilegeBean.LevelProgressBean item){
        progressContainer.removeAllViews();
        View convertView=inflater.inflate(R.layout.item_level_progress, null);
        springProgressView=(SpringProgressView) convertView.findViewById(R.id.progress);
        monthTargetText=(TextView) convertView.findViewById(R.id.item_month_target);
        itemNameText=(TextView) convertView.findViewById(R.id.item_name);
        itemNameText.setText(item.getsName());
        // Shown as "actual/target" through formatValue. For example, 25000 actual and 100000
        // target display as "2.5万/10万".
        monthTargetText.setText(formatValue(item.getiActual())+"/"+formatValue(item.getiTarget()));
        springProgressView.setShadowColor("#F3CA4D","#F3CA4D");
        springProgressView.setMaxCount(item.getiTarget());
        springProgressView.setCurrentCount(item.getiActual());
        progressContainer.addView(convertView);
    }

    /**
     * Rebuilds the level header: the previous, current and next level slots, the growth seek bar,
     * and a row of progress figures. The seek bar and slot views are kept in fields, because
     * showLevelChain fills them through the set*Title methods.
     */
    private void showLevelTitle(HftLevelPrivilegeBean data){

        titleContainer.removeAllViews();
        View convertView=inflater.inflate(R.layout.item_level_title, null);
        leftLine=convertView.findViewById(R.id.v_level_title_left_line);
        leftImage=(ImageView) convertView.findViewById(R.id.iv_level_title_left_img);
        leftText=(TextView) convertView.findViewById(R.id.tv_level_title_left_text);
        growthSeekBar=(IndicatorSeekBar) convertView.findViewById(R.id.sb__level_title_right_line);
        rightLineLayout=(LinearLayout) convertView.findViewById(R.id.sb__level_title_right_line_layout);
        rightImage=(ImageView) convertView.findViewById(R.id.iv_level_title_right_img);
        rightLabelText=(TextView) convertView.findViewById(R.id.tv_level_title_right_text);
        middleImage=(ImageView) convertView.findViewById(R.id.iv_level_title_middle_img);
        levelMiddleText=(TextView) convertView.findViewById(R.id.tv_level_title_middle_text);
        leftTitleLayout=(LinearLayout) convertView.findViewById(R.id.llayout_level_title_left);
        rightTitleLayout=(LinearLayout) convertView.findViewById(R.id.llayout_level_title_right);
        LinearLayout progressLayout=(LinearLayout) convertView.findViewById(R.id.llayout_level_title_progress);

        // This is the response's own list with its first entry already removed, not a copy. The
        // insert below changes levelBean's data as well.
        ArrayList<HftLevelPrivilegeBean.LevelProgressBean> items=data.getUserLevelInfo();
        HftLevelPrivilegeBean.LevelProgressBean countBean=new HftLevelPrivilegeBean.LevelProgressBean();
        countBean.setsName("晋升成长值");
        // Synthesized entry whose target is the growth still needed plus the growth already
        // earned, and whose actual is the growth earned. For example, growth 600 and diff 400 show
        // as "600/1000".
        countBean.setiTarget(data.getGrowthValue()+data.getDiffValue());
        countBean.setiActual(data.getGrowthValue());
        // Inserted before showLevelChain runs, so the growth-percent average there counts this
        // entry too.
        items.add(0,countBean);
        showLevelChain(data);
        showProgressList(progressLayout,items);

        titleContainer.addView(convertView);

    }

    /**
     * Adds one weighted cell per entry, so the cells share the row width equally. Tapping anywhere
     * on the row opens the detail dialog for the same list.
     */
    private void showProgressList(LinearLayout containerLayout,ArrayList<HftLevelPrivilegeBean.LevelProgressBean> items){
        containerLayout.removeAllViews();
        for(int i = 0; i< items.size(); i++){
            View convertView=inflater.inflate(R.layout.item_level_privilege_progress,null);
            TextView valueText=(TextView) convertView.findViewById(R.id.tv_level_progress_value);
            TextView nameText=(TextView)convertView.findViewById(R.id.tv_level_progress_name);
            valueText.setText(formatValue(items.get(i).getiActual())+"/"+formatValue(items.get(i).getiTarget()));
            nameText.setText(items.get(i).getsName());
            LinearLayout.LayoutParams itemLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayoutParams.weight=1;
            itemLayoutParams.gravity= Gravity.CENTER;
            convertView.setLayoutParams(itemLayoutParams);
            // The last cell hides its divider line, so dividers appear only between cells.
            if (i == items.size() - 1) {
                View vLine = convertView.findViewById(R.id.level_progress_line);
                vLine.setVisibility(View.GONE);
            }
            containerLayout.addView(convertView);
        }
        // The listener captures the list object, so the dialog shows the list as it stands at tap
        // time, including the inserted growth entry.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftLevelPrivilegeActivity.class);
                showProgressDetailDialog(items);
            }
        });

    }

    @NonNull
    private String formatValue(int value) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return value>= 10000 ? format.format(value /10000.0f) + "万" : String.valueOf(value);
    }

    /**
     * Shows the progress entries in a two-column grid inside a plain dialog. Nested scrolling is
     * turned off so the list scrolls with the dialog content.
     */
    private void showProgressDetailDialog(ArrayList<HftLevelPrivilegeBean.LevelProgressBean> list){
        Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.item_level_title_dialog);
        RecyclerView dataRecyclerView= (RecyclerView) dialog.getWindow().getDecorView().findViewById(R.id.data_recycleview);
        LevelProgressAdapter progressAdapter=new LevelProgressAdapter(this,list);
        dataRecyclerView.setAdapter(progressAdapter);
        dataRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // 20 dp of spacing, converted to pixels. The span count must match the grid's 2 columns,
        // because the decoration uses it to find the left-hand column.
        dataRecyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(this, 20), 2));
        dataRecyclerView.setNestedScrollingEnabled(false);
        dialog.show();
    }

    /**
     * Fills the three header slots from the level chain, then sets the seek bar to the average
     * completion of the level-progress entries. It returns before touching the seek bar when the
     * chain is null or empty.
     */
    private void showLevelChain(HftLevelPrivilegeBean data){
        if(data.getChain()==null||data.getChain().size()==0){
            return;
        }
        // Stays -1 when no chain node has current == 1. In that case every node takes the last
        // branch of showChainNode and is written to the right slot.
        int currentPosition=-1;
        for(int i = 0; i< data.getChain().size(); i++) {

            String levelName=data.getChain().get(i).getName();
            int iconId;
            if(levelIconMap.containsKey(levelName)){
                iconId=levelIconMap.get(levelName);
            }
            else{
                iconId=R.drawable.club_image_load_err;
            }
            // The current index is looked up once, on the first pass, and reused for the remaining
            // nodes.
            if(currentPosition==-1){
                for(int j=0; j< data.getChain().size(); j++){
                    if(data.getChain().get(j).getCurrent()==1){
                        currentPosition=j;
                        break;
                    }
                }
            }
            // Picks the show flags from where the current level sits: the first node passes
            // showLeft=false, the last node passes showRight=false, and any other node passes both
            // as true.
            if(currentPosition==0){
                showChainNode(currentPosition,i,levelName,iconId,false,true);
            }
            else if(currentPosition==data.getChain().size()-1){
                showChainNode(currentPosition,i,levelName,iconId,true,false);
            }
            else{
                showChainNode(currentPosition,i,levelName,iconId,true,true);
            }

        }
        // Each entry adds actual/target capped at 1, and the sum is divided by the total entry
        // count. For example, entries 50/100, 200/100 and one with target 0 give (0.5 + 1 + 0) / 3
        // × 100 = 50.
        float growthSum=0;
        for(int i=0;i<data.getUserLevelInfo().size();i++){
            float target=data.getUserLevelInfo().get(i).getiTarget();
            float actual=data.getUserLevelInfo().get(i).getiActual();
           // A zero target is skipped to avoid dividing by zero, but the entry still counts in the
           // divisor below.
           if(target==0){
               continue;
           }
            else {
               float percent = actual/target;
                growthSum+=percent>=1?1:percent;
           }
        }
        // The list size is at least 1 here because showLevelTitle inserted the growth entry first.
        setGrowthPercent(growthSum/ data.getUserLevelInfo().size()*100);
    }

    /**
     * Sends a node to the left slot if it comes before the current index, to the middle slot if it
     * is the current one, and to the right slot otherwise. Each slot is a single set of views, so
     * later nodes overwrite earlier ones on the same side.
     */
    private void showChainNode(int index,int pageIndex,String levelName,int iconId,boolean showLeft,boolean showRight){
        if(pageIndex<index){
            setLeftTitleState(iconId,levelName,showLeft);
        }
        else if(pageIndex==index){
            setMiddleTitle(iconId,levelName);
        }
        else{
            setRightTitleState(iconId,levelName,showRight);
        }
    }

    /**
     * Does nothing for a null or empty list, so the previous badges stay in place in that case.
     */
    private void setLevelPrivilege(ArrayList<HftLevelPrivilegeBean.LevelRight> datas){
        if(datas==null||datas.size()==0){
            return;
        }
        privilegeContainer.removeAllViews();
        View convertView=inflater.inflate(R.layout.item_level_privilege,null);
        final LinearLayout privilegeLayout=(LinearLayout) convertView.findViewById(R.id.llayout_level_privilege_item);
        showPrivilegeBadges(datas,privilegeLayout);
        privilegeContainer.addView(convertView);
    }

    /**
     * Each badge gets weight 1 and zero width, so all badges share the row width equally.
     */
    private void showPrivilegeBadges(final ArrayList<HftLevelPrivilegeBean.LevelRight> datas, LinearLayout privilegeLayout){
        privilegeLayout.removeAllViews();
        for(int i=0;i<datas.size();i++){
            View convertView=inflater.inflate(R.layout.item_level_privilege_bedge,null);
            LinearLayout llayoutItem=(LinearLayout) convertView.findViewById(R.id.llayout_level_privilege_item);
            IconFontTextView tvBedge=(IconFontTextView) convertView.findViewById(R.id.tv_level_privilege_icon);
            TextView fontText=(TextView) convertView.findViewById(R.id.tv_level_privilege_text);
            // A checked value of 1 colors the icon gold. Any other value colors it grey.
            if(datas.get(i).getChecked()==1) {
                tvBedge.setTextColor(Color.parseColor("#BA9E63"));
            }
            else{
                tvBedge.setTextColor(Color.parseColor("#E1E1E1"));
            }
            if(privilegeIconMap.get(datas.get(i).getName())!=null) {
                tvBedge.setText(privilegeIconMap.get(datas.get(i).getName()));
            }
            fontText.setText(datas.get(i).getName());
            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop variable.
            final int index=i;
            llayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftLevelPrivilegeActivity.class);
                    UrlNavigator.openUrl(HftLevelPrivilegeActivity.this, datas.get(index).getUrl()
                            , 6);
                }
            });
            // Zero width with weight 1 lets the weight alone decide the width, so badges stay the
            // same size whatever their text length.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight=1;
            privilegeLayout.addView(convertView,layoutParams);
        }

    }

    /**
     * Builds a grouped bar chart with one column per detail. Each column has three bars: the
     * person's value, the avgQg value and the avgJg value. It also has four summary texts that
     * follow the tapped column. Missing or empty detail data returns before the old chart is
     * cleared.
     */
    private void showGrowthDetail(HftLevelPrivilegeBean.MonthGrowthValue data){
        if(data==null|| data.getDetail()==null||data.getDetail().size()==0){
            return;
        }
        final ArrayList<HftLevelPrivilegeBean.MonthGrowthValue.GrowthDetail> details=data.getDetail();
        picContainer.removeAllViews();
        View conentView=inflater.inflate(R.layout.item_growth_value_status,null);
        final TextView titleText=(TextView) conentView.findViewById(R.id.tv_block_title);
        final TextView personText=(TextView)conentView.findViewById(R.id.tv_block_person);
        final TextView countryText=(TextView)conentView.findViewById(R.id.tv_block_country);
        final TextView orgText=(TextView)conentView.findViewById(R.id.tv_block_organization);
        TextView maxValueText=(TextView) conentView.findViewById(R.id.tv_growth_max_value);
        TextView middleValueText=(TextView)conentView.findViewById(R.id.tv_growth_middle_value);
        TextView minValueText=(TextView) conentView.findViewById(R.id.tv_growth_min_value);
        LinearLayout picLayout=(LinearLayout) conentView.findViewById(R.id.ll_growth_picture);
        LinearLayout titleLayout=(LinearLayout) conentView.findViewById(R.id.ll_title_bottom);
        // The summary starts on the first detail, before any column is tapped.
        titleText.setText(details.get(0).getName());
        personText.setText(String.valueOf((details.get(0).getPerson())));
        countryText.setText(String.valueOf((details.get(0).getAvgQg())));
        orgText.setText(String.valueOf((details.get(0).getAvgJg())));
        // Scale top for every bar, already rounded up by computeGrowthMax.
        int maxValue=computeGrowthMax(details);
        // A zero maximum would make computeBarHeight divide by zero. The method returns after
        // picContainer was cleared and before the view is added, so the chart area is left empty.
        if(maxValue==0){
            return;
        }
        else{
            maxValueText.setText(String.valueOf(maxValue));
            // Axis labels at thirds of the maximum, using integer division. For example, 900 gives
            // 600 and 300, and 270 gives 180 and 90.
            middleValueText.setText(String.valueOf(maxValue*2/3));
            minValueText.setText(String.valueOf(maxValue/3));
            picLayout.removeAllViews();
            titleLayout.removeAllViews();
            // The title row gets one weighted label per column, in the same order, so each name
            // sits under its bars.
            for(int i=0;i<details.size();i++){
                LinearLayout layout=new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.BOTTOM);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight=1;
                View view=new View(this);
                // Each bar is 15 dp wide and bottom-aligned by the column's gravity. Its height
                // scales to the rounded maximum.
                LinearLayout.LayoutParams layoutParamsPerson=new LinearLayout.LayoutParams(DensityUtil.dp2px(this,15),computeBarHeight(maxValue,details.get(i).getPerson()));
                view.setBackgroundColor(Color.parseColor("#5181e4"));
                layout.addView(view,layoutParamsPerson);
                View qgView=new View(this);
                LinearLayout.LayoutParams layoutParamsQg=new LinearLayout.LayoutParams(DensityUtil.dp2px(this,15),computeBarHeight(maxValue,details.get(i).getAvgQg()));
                layoutParamsQg.leftMargin=DensityUtil.dp2px(this,5);
                qgView.setBackgroundColor(Color.parseColor("#9BCC67"));
                layout.addView(qgView,layoutParamsQg);
                View jgView=new View(this);
                LinearLayout.LayoutParams layoutParamsJg=new LinearLayout.LayoutParams(DensityUtil.dp2px(this,15),computeBarHeight(maxValue,details.get(i).getAvgJg()));
                layoutParamsJg.leftMargin=DensityUtil.dp2px(this,5);
                jgView.setBackgroundColor(Color.parseColor("#3AB07A"));
                layout.addView(jgView,layoutParamsJg);
                final int position=i;
                final TextView mTitleText=titleText;
                final TextView mPersonText=personText;
                // Tapping a column copies that detail's name and three values into the summary
                // texts.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftLevelPrivilegeActivity.class);
                        mTitleText.setText(details.get(position).getName());
                        mPersonText.setText(String.valueOf((details.get(position).getPerson())));
                        countryText.setText(String.valueOf((details.get(position).getAvgQg())));
                        orgText.setText(String.valueOf((details.get(position).getAvgJg())));
                    }
                });
                picLayout.addView(layout,params);

                // Each label is weighted like its column and offset by 15 dp to line up with the
                // bars.
                TextView title=new TextView(this);
                title.setTextColor(getResources().getColor(R.color.black_333333));
                title.setTextSize(12);
                title.setText(details.get(i).getName());
                LinearLayout.LayoutParams titleParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
                titleParams.weight=1;
                titleParams.leftMargin=DensityUtil.dp2px(this,15);
                titleLayout.addView(title,titleParams);
            }
            picContainer.addView(conentView);

        }
    }

    // Rounds the largest value up to a multiple of 300, or of 30 when below 300
    private int computeGrowthMax( ArrayList<HftLevelPrivilegeBean.MonthGrowthValue.GrowthDetail> details){
        // Takes the largest of all three series over all details. Starting at 0 means an
        // all-negative input also yields 0.
        int maxValue = 0;
        for (int i = 0; i< details.size(); i++) {
            if (details.get(i).getPerson()> maxValue) {
                maxValue = details.get(i).getPerson();
            }
            if (details.get(i).getAvgQg()> maxValue) {
                maxValue = details.get(i).getAvgQg();
            }
            if (details.get(i).getAvgJg()> maxValue) {
                maxValue = details.get(i).getAvgJg();
            }
        }
        // Example: a max of 730 is not a multiple of 300, so it becomes 900. A max of 250 is
        // below 300, so it rounds up to 270. A max of 0 stays 0.
        int roundedValue=maxValue;
        if(roundedValue>=300){
            if(roundedValue%300>0){
                roundedValue=(roundedValue/300+1)*300;
            }
        }
        else{
            roundedValue=maxValue;
            if(roundedValue%30>0){
                roundedValue=(roundedValue/30+1)*30;
            }
        }
        return roundedValue;
    }

    /**
     * Scales a value to at most 151 dp against maxValue. For example, 450 against a maximum of 900
     * gives 75.5 dp before pixel conversion. maxValue must be nonzero, and showGrowthDetail
     * returns before calling this method when it is 0.
     */
    private int computeBarHeight(int maxValue,int value){
        return DensityUtil.dp2px(this,(value * 151.0f / maxValue));
    }

    /**
     * Returns without change for a null block. Otherwise it puts a tappable header above the
     * privilege list and sets a new adapter.
     */
    private void showPrivateRights(final HftLevelPrivilegeBean.LevelPrivateRight data){
        if(data==null){
            return;
        }
        privateRightAdapter=new LevelPrivilegeAdapter(this,data.getList());
        View headerView=inflater.inflate(R.layout.item_level_private_header,null);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftLevelPrivilegeActivity.class);
                StatisHelper.onEventPa("MEMBER_CLICK_QYSC");
                UrlNavigator.openUrl(HftLevelPrivilegeActivity.this, data.getUrl()
                        , 6);
            }
        });
        if(privilegeListView.getHeaderViewsCount()>=0){
            privilegeListView.removeHeaderView(headerView);
        }
        privilegeListView.addHeaderView(headerView);
        privilegeListView.setAdapter(privateRightAdapter);
        // Gives the ListView the full height of its rows, so it lays out fully inside the outer
        // NestedScrollView instead of scrolling on its own.
        ListViewUtil.setListViewHeightBasedOnChildren(privilegeListView);
    }

    /**
     * One listener serves the retry layout, the back text and both upgrade links, dispatched by
     * view id.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.network_err_layout:
                reload();
                break;
            case R.id.title_back_tv:
                finish();
                break;
            case R.id.right_tv:
                StatisHelper.onEventPa("MEMBER_CLICK_RHSJ");
                // No URL is opened until a response has been stored in levelBean.
                if(levelBean!=null){
                    UrlNavigator.openUrl(this,
                            levelBean.getLevelRoleUrl(), 6);
                }
                break;
            case R.id.tv_level_how_update:
                StatisHelper.onEventPa("MEMBER_CLICK_WYQSJ");
                if(levelBean!=null){
                    UrlNavigator.openUrl(this, levelBean.getGoToUpgradeUrl(), 6);
                }
                break;
        }
    }

    /**
     * Shows or hides the left slot and its connecting line together. A shown icon's background is
     * drawn at alpha 126 of 255, dimmer than the middle icon.
     */
    public void setLeftTitleState(int levelId, String levelName,final boolean isShow){
        if(isShow) {
            leftLine.setVisibility(View.VISIBLE);
            leftTitleLayout.setVisibility(View.VISIBLE);
            leftImage.setBackgroundResource(levelId);
            // mutate gives this view its own drawable state, so the alpha change does not spread
            // to other users of the same resource.
            leftImage.getBackground().mutate().setAlpha(126);
            leftText.setText(levelName);
        }
        else{
            leftLine.setVisibility(View.GONE);
            leftTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the right slot keeps its space and the header
     * layout does not shift.
     */
    public void setRightTitleState(int levelId, String levelName, final boolean isShow) {
        if (isShow) {
            rightLineLayout.setVisibility(View.VISIBLE);
            rightTitleLayout.setVisibility(View.VISIBLE);
            rightImage.setBackgroundResource(levelId);
            rightImage.getBackground().mutate().setAlpha(126);
            rightLabelText.setText(levelName);
        } else {
            rightLineLayout.setVisibility(View.INVISIBLE);
            rightTitleLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The current level is set as the image content at full opacity, unlike the side slots, which
     * use dimmed backgrounds.
     */
    public void setMiddleTitle(int levelId, String levelName){
        middleImage.setImageResource(levelId);
        levelMiddleText.setText(levelName);
    }

    /**
     * The progress is a percentage on a 0–100 bar. The ${PROGRESS} placeholder in the indicator
     * text is replaced by the seek bar library with the current value.
     */
    public void setGrowthPercent(float value) {
        growthSeekBar.setEnabled(true);
        growthSeekBar.setIndicatorTextFormat("${PROGRESS} %");
        growthSeekBar.setMax(100);
        growthSeekBar.setProgress(value);
    }

    /**
     * Fades the title bar from the title bar layout's window Y, not from the scroll offset. On
     * earlier versions the status bar height is subtracted, so both cases measure from the same
     * origin.
     */
    private void onScrollChanged(int oldScrollY, int scrollY){

        int titleHeight=topLayout.getMeasuredHeight();
        int backHeight=titleBarLayout.getMeasuredHeight();
        int[] locations;
        locations=new int[2];
        titleBarLayout.getLocationInWindow(locations);
        int currentY;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            currentY=locations[1];
        }
        else{
            currentY=locations[1]-statusBarHeight;
        }

        // Alpha is first reset to 0 while the layout has not moved above the window top. The range
        // check below can still override it on the same call.
        if(currentY>=0){
            setTitleAlpha(0);
        }
        LogUtil.debug("dev01", "=titleHeight=" + titleHeight +"=backHeight="+backHeight+"=currentY="+currentY);
        // Fades across the range from -(backHeight - titleHeight) up to titleHeight. For example,
        // with backHeight 600 and titleHeight 200, currentY -200 gives 200 / 400 × 255 = 127.
        if(currentY<titleHeight&&currentY>=-(backHeight-titleHeight)){
            int changeValue=(int)(Math.abs(currentY)*1.0/(backHeight-titleHeight*1.0)*255);
            LogUtil.debug("dev01","changeValue="+changeValue);
            setTitleAlpha(changeValue);
            // Below alpha 80 the texts keep the colors meant for a transparent bar. From 80 upward
            // they switch to the colors meant for an opaque bar.
            if(changeValue<80){
                rightActionText.setTextColor(getResources().getColor(R.color.hft_title_bar_color));
                backText.setTextColor(getResources().getColor(R.color.hft_color_title_bar));
                titleLabel.setTextColor(getResources().getColor(R.color.hft_color_title_bar));
            }
            else{
                rightActionText.setTextColor(getResources().getColor(R.color.hft_color_primary));
                backText.setTextColor(getResources().getColor(R.color.hft_text_color_primary));
                titleLabel.setTextColor(getResources().getColor(R.color.hft_text_color_primary));
            }
        }
        // Past the fade range the bar is fully opaque. For example, currentY -450 with the sizes
        // above gives alpha 255.
        if(currentY<-(backHeight-titleHeight)){
            setTitleAlpha(255);
            rightActionText.setTextColor(getResources().getColor(R.color.hft_color_primary));
            backText.setTextColor(getResources().getColor(R.color.hft_text_color_primary));
            titleLabel.setTextColor(getResources().getColor(R.color.hft_text_color_primary));
        }
    }

    /**
     * All three backgrounds are mutated first, so the alpha applies to these views only. Each
     * layout must have a background drawable, because getBackground is used without a null check.
     */
    private void setTitleAlpha(int alpha){
        statusLine.getBackground().mutate().setAlpha(alpha);
        titleLayout.getBackground().mutate().setAlpha(alpha);
        topLayout.getBackground().mutate().setAlpha(alpha);

    }

    /**
     * Only badge names that match these keys exactly get an icon glyph.
     */
    public void initPrivilegeIcons() {
        privilegeIconMap = new ArrayMap<>();
        if (privilegeIconMap != null && privilegeIconMap.size() > 0) {
            privilegeIconMap.clear();
        }
        privilegeIconMap.put("生日", R.string.ic_birthday);
        privilegeIconMap.put("积分", R.string.ic_jifen_hft);
        privilegeIconMap.put("万里通兑换", R.string.ic_wanlitong);
        privilegeIconMap.put("推荐奖金", R.string.ic_jiangjintuijian);
    }

    /**
     * Keys must match the server's level names exactly. Any other name uses the load-error image
     * in showLevelChain.
     */
    public void initLevelIcons(){
        levelIconMap=new ArrayMap<>();
        if(levelIconMap!=null&&levelIconMap.size()>0){
            levelIconMap.clear();
        }
        levelIconMap.put("普通会员", R.drawable.club_star_normol_1);
        levelIconMap.put("一星荣誉",R.drawable.club_one_star_low_1);
        levelIconMap.put("一星中级",R.drawable.club_one_star_middle_1);
        levelIconMap.put("一星高级",R.drawable.club_one_star_high_1);
        levelIconMap.put("一星资深",R.drawable.club_one_star_senior_1);
        levelIconMap.put("二星荣誉",R.drawable.club_tow_star_low_1);
        levelIconMap.put("二星中级",R.drawable.club_tow_star_middle_1);
        levelIconMap.put("二星高级",R.drawable.club_tow_star_high_1);
        levelIconMap.put("二星资深",R.drawable.club_tow_star_senior_1);
        levelIconMap.put("三星荣誉",R.drawable.club_three_star_low_1);
        levelIconMap.put("三星中级",R.drawable.club_three_star_middle_1);
        levelIconMap.put("三星高级",R.drawable.club_three_star_high_1);
        levelIconMap.put("三星资深",R.drawable.club_three_star_senior_1);
    }

    /**
     * Spacing for a grid whose first column sits flush left. Every item gets bottom spacing, and
     * items in later columns also get left spacing.
     */
    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private int spanCount;

        public GridSpacingItemDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom=spacing;
            // With spanCount 2, positions 0, 2 and 4 get no left offset, while 1, 3 and 5 get
            // spacing on their left.
            if (parent.getChildLayoutPosition(view) % spanCount== 0) {
                outRect.left = 0;
            } else {
                outRect.left = spacing;
            }

        }
    }




}
