/*
 * Shows one club-points notice at a time inside a themed dialog. It picks a panel (score gain or
 * cut, titled score, crown, milestone, upgrade, downgrade, daily login or red packet) from the
 * numeric type on an AddPointBean. onCreate inflates one shared view holding every panel and
 * caches its children. Each show method clears the container, hides all panels through
 * resetLayouts, fills one panel and re-adds the shared view. Close and jump clicks record how the
 * dialog ended in two flags, which dismiss reads to choose which listeners to call and whether to
 * send a status request to the server.
 */
package com.fenralia.haofangtuo.business.club.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.business.club.bean.AddPointBean;
import com.fenralia.haofangtuo.business.club.bean.HftAddPointUpdateBean;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.crop.animation.ViewAnimations;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 会员积分变动提示弹窗
 */

public class AddPointDialog extends Dialog {
    private Context context;
    /**
     * Style passed to the superclass by the only constructor.
     */
    private static int THEME = R.style.PADialog;
    private OnDialogDismissListener dismissListener;//dialog 关闭监听
    /**
     * Set by a close-icon click and read in dismiss so the dismiss listener is not called a second
     * time; showNextPoint resets it to false on each call.
     */
    private boolean dismissedByClose = false;//dialog是否通过点击关闭
    /**
     * Set by a jump click before dismiss runs, so dismiss skips the dismiss-listener callback.
     */
    private boolean dismissedByJump = false;//dialog是否通过点击跳转
    /**
     * Stays -1 unless setMsgId is called; dismiss sends the status request only when this is above
     * zero.
     */
    private long msgId = -1;// 消息id
    /**
     * Sent unchanged as a parameter of the status request in requestUpdateMsg.
     */
    private int source;// 消息来源
    /**
     * Set only by showNextPoint, when the message it shows is the last in the list; any value of 0
     * or more makes dismiss call the finish listener.
     */
    private int position = -1;//最后一条消息下标

    private LinearLayout contentLayout;
    private LayoutInflater inflater;
    /**
     * Maps star text joined with grade text to a drawable id; filled in initStarMap and read by
     * showUpdate and showDegrade.
     */
    private HashMap<String, Integer> starIconMap;//星级图标id

    /**
     * Parentless view inflated once in initViews that contains every panel; each show method
     * attaches it to contentLayout again.
     */
    private View dialogView;
    /*荣誉*/
    private RelativeLayout landmarkLayout; //地标控件
    private ImageView landmarkImg, landmarkClose; //地标图片，关闭
    private TextView landmarkTitle, landmarkBtn; //地标标题，按钮
    private LinearLayout decLayout; //描述
    /*升级*/
    private RelativeLayout updateLayout;//升级
    private ImageView updateBlink, updateFloat, updateImg, updateClose, updateStar, degradeImg; //升级背景闪烁，升级背景浮动，升级图片，关闭，星级，降级图片
    private TextView updateDesc;//升级描述
    /*真诚*/
    private RelativeLayout scoreLayout;//加分，除分，增减真诚分
    private ImageView addScoreImg, cutScoreImg, scoreClose; //正，负加减分图片， 关闭
    private TextView scoreTitle, scoreNews, scoreDesc, scoreBtn; //增减分标题、消息标题、描述、按钮
    /*登录*/
    private RelativeLayout loginScoreLayout;//登录加分
    private ImageView loginScoreImg, loginScoreClose; //登录加分图片， 关闭
    private TextView loginScoreTitle, loginNoScoreText, loginScoreDesc,loginScoreBtn; //标题、无成长值提示、描述、按钮
    /*红包*/
    private RelativeLayout redPacketLayout;
    private ImageView redPacketOpen, redPacketClose;

    /**
     * Bean most recently shown or handed in; dismiss passes it to the dismiss listener and the
     * status request, and the red packet close click uses it.
     */
    private AddPointBean currentBean;//当前消息
    private OnFinishListener finishListener; //dialog 结束监听

    /**
     * Read only by showTitledScore; every other panel sets its own fixed title text.
     */
    public String congratsTitle = "恭喜你！"; // title 默认
    private OnRedPacketOpenListener redPacketListener;

    public interface OnDialogDismissListener {
        void dismissDialog(AddPointBean bean, boolean isCancel);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public interface OnRedPacketOpenListener {
        void onOpen();
    }

    /**
     * The context is kept for inflating views, reading resources, building honor TextViews and
     * opening jump URLs.
     */
    public AddPointDialog(Context context) {
        super(context, THEME);
        this.context = context;
    }

    /**
     * dp转为px
     *
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 8 dp at density 1.5 gives
        // 12.5, which becomes 12; at density 2.0 it gives 16.5, which becomes 16.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate on the first show or create, and every show method uses
        // contentLayout and the cached panel views, so calling one earlier finds those fields
        // null.
        setContentView(R.layout.dialog_add_point_common);
        contentLayout = (LinearLayout) findViewById(R.id.llayout_common);
        // The inflater must exist before initViews inflates the panels, and the star map must be
        // filled before showUpdate or showDegrade looks up an icon.
        inflater = LayoutInflater.from(context);
        initStarMap();
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Inflated with no parent so that the show methods can add it to contentLayout themselves.
        dialogView = inflater.inflate(R.layout.dialog_add_point, null);
        /*地标*/
        landmarkLayout = (RelativeLayout) dialogView.findViewById(R.id.rlayout_add_point_landmark);
        landmarkImg = (ImageView) dialogView.findViewById(R.id.iv_add_point_img);
        landmarkClose = (ImageView) dialogView.findViewById(R.id.iv_add_point_delet);
        landmarkTitle = (TextView) dialogView.findViewById(R.id.tv_add_point_title);
        decLayout = (LinearLayout) dialogView.findViewById(R.id.llayout_add_point_dec);
        landmarkBtn = (TextView) dialogView.findViewById(R.id.tv_add_point_btn);
        /*升级*/
        updateLayout = (RelativeLayout) dialogView.findViewById(R.id.rlayout_add_point_update);
        updateBlink = (ImageView) dialogView.findViewById(R.id.iv_point_update_bg_blink);
        updateFloat = (ImageView) dialogView.findViewById(R.id.iv_point_update_bg_float);
        updateImg = (ImageView) dialogView.findViewById(R.id.iv_point_update_img);
        updateClose = (ImageView) dialogView.findViewById(R.id.iv_point_update_delet);
        updateStar = (ImageView) dialogView.findViewById(R.id.iv_point_update_star);
        updateDesc = (TextView) dialogView.findViewById(R.id.tv_point_update_dec);
        degradeImg = (ImageView) dialogView.findViewById(R.id.iv_point_degrade_img);
        /*真诚*/
        scoreLayout = (RelativeLayout) dialogView.findViewById(R.id.rlayout_add_score);
        addScoreImg = (ImageView) dialogView.findViewById(R.id.iv_add_score_img);
        cutScoreImg = (ImageView) dialogView.findViewById(R.id.iv_cut_score_img);
        scoreClose = (ImageView) dialogView.findViewById(R.id.iv_add_score_delet);
        scoreTitle = (TextView) dialogView.findViewById(R.id.tv_add_score_title);
        scoreNews = (TextView) dialogView.findViewById(R.id.tv_add_score_news);
        scoreDesc = (TextView) dialogView.findViewById(R.id.tv_add_score_dec);
        scoreBtn = (TextView) dialogView.findViewById(R.id.tv_add_score_btn);
        /*登录*/
        loginScoreLayout = (RelativeLayout) dialogView.findViewById(R.id.rlayout_login_score);
        loginScoreImg = (ImageView) dialogView.findViewById(R.id.iv_login_score_img);
        loginScoreClose = (ImageView) dialogView.findViewById(R.id.iv_login_score_delet);
        loginScoreTitle = (TextView) dialogView.findViewById(R.id.tv_login_score_title);
        loginNoScoreText = (TextView) dialogView.findViewById(R.id.tv_login_no_score);
        loginScoreDesc = (TextView) dialogView.findViewById(R.id.tv_login_score_dec);
        loginScoreBtn= (TextView) dialogView.findViewById(R.id.tv_login_score_btn);
        /*红包*/
        redPacketLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_red_packet);
        redPacketOpen = (ImageView) dialogView.findViewById(R.id.iv_red_packet_open);
        redPacketClose = (ImageView) dialogView.findViewById(R.id.iv_red_packet_close);
    }

    @Override
    public void dismiss() {
        // The window closes first, and the listeners and status request follow.
        super.dismiss();
        /** position >= 0 代表最后一条消息 */
        if (position >= 0) {
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }
        // Runs only when neither a close click nor a jump click started the dismissal, as with the
        // back key or the all-shown path of showNextPoint; dismissedByClose is false here, so the
        // listener always gets false as isCancel.
        if (!dismissedByClose && !dismissedByJump) {
            if (dismissListener != null) {
                dismissListener.dismissDialog(currentBean, dismissedByClose);
            }
        }
        // Runs on every dismiss path, including close and jump, once msgId is positive; the check
        // also needs a dismiss listener, although the request itself does not use it.
        if (msgId > 0 && dismissListener != null) {
            requestUpdateMsg(currentBean);
        }
    }

    /**
     * Hides every panel and the optional pieces (buttons, plus and minus images, downgrade image)
     * so each show method only turns on what it uses; scoreNews and the login panel's children are
     * not changed here.
     */
    private void resetLayouts() {
        landmarkLayout.setVisibility(View.GONE);
        updateLayout.setVisibility(View.GONE);
        scoreLayout.setVisibility(View.GONE);
        loginScoreLayout.setVisibility(View.GONE);
        redPacketLayout.setVisibility(View.GONE);
        landmarkBtn.setVisibility(View.GONE);
        scoreBtn.setVisibility(View.GONE);
        addScoreImg.setVisibility(View.GONE);
        cutScoreImg.setVisibility(View.GONE);
        degradeImg.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through this class's dismiss and returns true to consume the event, so
        // the flag checks and callbacks in dismiss still run.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 监听返回键
                dismiss();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * 设置加分标题
     *
     * @param title 标题
     */
    public void setCongratsTitle(String title) {
        this.congratsTitle = title;
    }

    /**
     * 显示第一条未显示过的消息
     *
     * @param list 获取的消息列表
     */
    public void showNextPoint(ArrayList<AddPointBean> list) {
        // Only the close flag is reset for a new pass; the jump flag and position keep their
        // values.
        dismissedByClose = false;
        // Example: flags [true, false, false] show index 1 and stop; [true, true] reaches dismiss
        // at i = 1; an empty list does nothing.
        for (int i = 0; i < list.size(); i++) {
            boolean flag = list.get(i).isFlag();//显示过和没显示的消息分开显示
            // Updated even for skipped items, so when every item was already shown, currentBean is
            // the last item by the time dismiss runs.
            currentBean = list.get(i);
            if (flag) {
                // Reached only at the last index, which means every message was flagged as shown.
                if (i >= list.size() - 1) {
                    dismiss();//全部显示过，关闭
                }
            } else {
                // Set only when the first unflagged message is the last one; it is not reset here,
                // so it stays 0 or more for later dismiss calls.
                if (i == list.size() - 1) {
                    position = i;//最后一条消息下标
                }
                showByType(currentBean);
                break;
            }
        }
    }

    /**
     * 显示提示：type = 7
     *
     * @param bean
     */
    public void showTitleBonus(AddPointBean bean) {
        currentBean = bean;
        // Overwrites the bean's type in place, so showByType routes it to showTitledScore and a
        // later status request sends 7.
        currentBean.setType(7);
        showByType(currentBean);
    }

    /**
     * 显示红包或登录加分
     *
     * @param bean
     * @param type 8：红包 9：每日登录
     */
    public void handleAction(AddPointBean bean, int type) {
        currentBean = bean;
        // Type 8 leaves the bean's type unchanged, and the red packet panel uses the bean only as
        // the close-click argument.
        switch (type) {
            case 8:
                showRedPacket();
                break;
            case 9:
                // Writing 9 into the bean routes it to showLoginScore and is the type a later
                // status request sends.
                currentBean.setType(9);
                showByType(currentBean);
                break;
            default:
                break;
        }
    }

    /**
     * 根据type显示不同样式
     * 1 加分
     * 2 减分
     * 3 冠冕
     * 4 地标
     * 5 升级
     * 6 降级
     * 7 带标题的加分（特殊）
     * 8 开红包
     * 9 登录获取成长值
     *
     * @param bean
     */
    public void showByType(AddPointBean bean) {
        AddPointBean temp = bean;

        // Type 8 has no case here and is reached only through handleAction; any unknown type hits
        // default and leaves the current content unchanged.
        switch (bean.getType()) {
            case 1://加分
                showScoreGain(temp);
                break;
            case 2://减分
                showScoreCut(temp);
                break;
            case 3://冠冕
                showChampion(temp);
                break;
            case 4://地标
                showMilestone(temp);
                break;
            case 5://升级
                showUpdate(temp);
                break;
            case 6://降级
                showDegrade(temp);
                break;
            case 7://加分提示
                showTitledScore(temp);
                break;
            case 9://登录加分
                showLoginScore(temp);
                break;
            default:
                break;
        }
    }

    /**
     * 地标
     *
     * @param bean 完整实体类
     */
    private void showMilestone(AddPointBean bean) {
        // dialogView is reused, and a view that still has a parent cannot be added again, so
        // removing it first keeps addView from throwing IllegalStateException.
        contentLayout.removeAllViews();
        resetLayouts();
        landmarkLayout.setVisibility(View.VISIBLE);
        landmarkImg.setVisibility(View.VISIBLE);
        landmarkImg.setBackgroundResource(R.drawable.add_point_landmark);
        landmarkTitle.setText("恭喜你！");
        ArrayList<String> stringList = new ArrayList<>();
        ArrayList<AddPointBean.AddPointCrown> milestoneList = bean.getMilestone();
        // Honor names are copied into plain strings for showHonors; when the list is null or
        // empty, showHonors is not called and decLayout is left as it was.
        if (null != milestoneList && milestoneList.size() > 0) {
            for (int i = 0; i < bean.getMilestone().size(); i++) {
                stringList.add(bean.getMilestone().get(i).getHonorName());
            }
            showHonors(stringList);
        }
        // No jump is bound for milestones, so landmarkBtn stays hidden as resetLayouts left it.
        bindCloseClick(landmarkClose, bean);
        contentLayout.addView(dialogView);
    }

    /**
     * 冠冕
     *
     * @param bean 完整实体类
     */
    private void showChampion(AddPointBean bean) {
        contentLayout.removeAllViews();
        resetLayouts();
        landmarkLayout.setVisibility(View.VISIBLE);
        landmarkImg.setVisibility(View.VISIBLE);
        landmarkImg.setBackgroundResource(R.drawable.add_point_champion);
        landmarkTitle.setText("恭喜你！");
        ArrayList<String> stringList = new ArrayList<>();
        ArrayList<AddPointBean.AddPointCrown> crownList = bean.getCrown();
        if (null != crownList && crownList.size() > 0) {
            for (int i = 0; i < bean.getCrown().size(); i++) {
                stringList.add(bean.getCrown().get(i).getHonorName());
            }
            showHonors(stringList);
        }
        bindCloseClick(landmarkClose, bean);
        // The button is shown only when both the URL and its title are non-empty; bindJumpClick
        // makes it visible.
        if (bean.getJumpUrl() != null && bean.getJumpUrl().length() > 0 && bean.getJumpTitle() != null && bean.getJumpTitle().length() > 0) {
            landmarkBtn.setText(bean.getJumpTitle());
            bindJumpClick(landmarkBtn, bean);
        }
        contentLayout.addView(dialogView);
    }

    /**
     * 升级
     *
     * @param bean 完整实体类
     */
    private void showUpdate(AddPointBean bean) {
        contentLayout.removeAllViews();
        resetLayouts();
        updateLayout.setVisibility(View.VISIBLE);
        updateImg.setVisibility(View.VISIBLE);
        updateImg.setBackgroundResource(R.drawable.add_point_update);
        int starId;
        // The key joins star and grade: star "二星" with grade "高级" gives "二星高级", which maps to
        // club_tow_star_high_1; any key missing from the map shows club_image_load_err.
        String key = bean.getStar() + bean.getGrade();
        if (starIconMap.containsKey(key)) {
            starId = starIconMap.get(key);
        } else {
            starId = R.drawable.club_image_load_err;
        }
        updateStar.setImageResource(starId);
        bindCloseClick(updateClose, bean);
        // The same joined text fills the placeholder of the string resource, and the result is
        // parsed as HTML.
        updateDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_point_update, bean.getStar() + bean.getGrade())));
        contentLayout.addView(dialogView);
    }

    /**
     * 降级
     *
     * @param bean 完整实体类
     */
    private void showDegrade(AddPointBean bean) {
        contentLayout.removeAllViews();
        resetLayouts();
        updateLayout.setVisibility(View.VISIBLE);
        bindCloseClick(updateClose, bean);
        degradeImg.setVisibility(View.VISIBLE);
        // The downgrade look swaps in the blink drawable, hides the float layer and uses the
        // downgrade image on updateImg; resetLayouts changes none of these three.
        updateBlink.setVisibility(View.VISIBLE);
        updateBlink.setBackgroundResource(R.drawable.add_point_degrade_blink);
        updateFloat.setVisibility(View.GONE);
        updateImg.setBackgroundResource(R.drawable.add_point_degrade);
        int starId;
        String key = bean.getStar() + bean.getGrade();
        if (starIconMap.containsKey(key)) {
            starId = starIconMap.get(key);
        } else {
            starId = R.drawable.club_image_load_err;
        }
        updateStar.setImageResource(starId);
        updateDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_point_deduct, bean.getStar() + bean.getGrade())));
        contentLayout.addView(dialogView);
    }

    /**
     * 加分
     *
     * @param bean 完整实体类
     */
    private void showScoreGain(AddPointBean bean) {
        // amount is the point score and exp is the growth score; each is shown only when above
        // zero.
        int pointScore = bean.getAmount();
        int growthScore = bean.getExp();
        contentLayout.removeAllViews();
        resetLayouts();
        scoreLayout.setVisibility(View.VISIBLE);
        addScoreImg.setVisibility(View.VISIBLE);
        addScoreImg.setBackgroundResource(R.drawable.add_point_score);
        scoreTitle.setText("恭喜你！");
        String end = "\t\t";
        // Example: exp 10 and amount 5 use hft_add_score_get with "\t+10\t\t" and "\t+5"; exp 10
        // alone uses hft_add_score_get_exp with "\t+10\t\t". When both are zero or less, no branch
        // runs and scoreDesc keeps its earlier text.
        if (growthScore > 0 && pointScore > 0) {
            scoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get, "\t+" + growthScore + end, "\t+" + pointScore)));
        } else if (growthScore > 0) {
            scoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get_exp, "\t+" + growthScore + end)));
        } else if (pointScore > 0) {
            scoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get_amount, "\t+" + pointScore + end)));
        }
        bindCloseClick(scoreClose, bean);
        contentLayout.addView(dialogView);
    }

    /**
     * 加分提示
     *
     * @param bean 完整实体类
     */
    private void showTitledScore(AddPointBean bean) {
        int pointScore = bean.getAmount();
        int growthScore = bean.getExp();
        contentLayout.removeAllViews();
        resetLayouts();
        scoreLayout.setVisibility(View.VISIBLE);
        addScoreImg.setVisibility(View.VISIBLE);
        addScoreImg.setBackgroundResource(R.drawable.add_point_score);
        // Uses congratsTitle, "恭喜你！" unless setCongratsTitle changed it; the message's own title
        // goes to scoreNews below.
        scoreTitle.setText(congratsTitle);
        scoreNews.setVisibility(View.VISIBLE);
        scoreNews.setText(bean.getTitle());
        String end = "\t\t";
        if (growthScore > 0 && pointScore > 0) {
            scoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get, "\t+" + growthScore + end, "\t+" + pointScore)));
        } else if (growthScore > 0) {
            scoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get_exp, "\t+" + growthScore + end)));
        } else if (pointScore > 0) {
            scoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get_amount, "\t+" + pointScore + end)));
        }
        bindCloseClick(scoreClose, bean);
        // Same jump rule as the crown panel: both the URL and the title must be non-empty.
        if (bean.getJumpUrl() != null && bean.getJumpUrl().length() > 0 && bean.getJumpTitle() != null && bean.getJumpTitle().length() > 0) {
            scoreBtn.setVisibility(View.VISIBLE);
            scoreBtn.setText(bean.getJumpTitle());
            bindJumpClick(scoreBtn, bean);
        }
        contentLayout.addView(dialogView);
    }

    /**
     * 减分
     *
     * @param bean 完整实体类
     */
    private void showScoreCut(AddPointBean bean) {
        int pointScore = bean.getAmount();
        int growthScore = bean.getExp();
        contentLayout.removeAllViews();
        resetLayouts();
        scoreLayout.setVisibility(View.VISIBLE);
        cutScoreImg.setVisibility(View.VISIBLE);
        cutScoreImg.setBackgroundResource(R.drawable.add_point_cut_score);
        scoreTitle.setText("抱歉！");
        String end = "\t\t";
        // The same strings as the gain are used here, with a minus sign on the deducted amounts.
        if (growthScore > 0 && pointScore > 0) {
            scoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get, "\t-" + growthScore + end, "\t-" + pointScore)));
        } else if (growthScore > 0) {
            scoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get_exp, "\t-" + growthScore + end)));
        } else if (pointScore > 0) {
            scoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get_amount, "\t-" + pointScore + end)));
        }
        bindCloseClick(scoreClose, bean);
        contentLayout.addView(dialogView);


    }

    /**
     * 登录获取成长值
     * @param bean
     */
    private void showLoginScore(AddPointBean bean){
        contentLayout.removeAllViews();
        resetLayouts();
        loginScoreLayout.setVisibility(View.VISIBLE);
        int pointScore = bean.getAmount();
        int growthScore = bean.getExp();
        // An isEmpty of 1 shows only the title in loginNoScoreText with the no-score image; any
        // other value shows the title and the amounts.
        if (bean.getIsEmpty() == 1){// 判断是否为空
            loginScoreTitle.setVisibility(View.GONE);
            loginScoreDesc.setVisibility(View.GONE);
            loginNoScoreText.setVisibility(View.VISIBLE);
            loginNoScoreText.setText(bean.getTitle());
            loginScoreImg.setBackgroundResource(R.drawable.add_point_login_no_score);// 无成长值显示图片
        }else {
            loginScoreTitle.setVisibility(View.VISIBLE);
            loginScoreTitle.setText(bean.getTitle());// 获取标题
            loginScoreDesc.setVisibility(View.VISIBLE);
            loginNoScoreText.setVisibility(View.GONE);
            loginScoreImg.setBackgroundResource(R.drawable.add_point_login_score);// 有成长值显示图片
            String end = "\t\t";
            // Same three-way choice as in showScoreGain, with a plus sign.
            if (growthScore > 0 && pointScore > 0){
                loginScoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get, "\t+" + growthScore + end, "\t+" + pointScore)));
            }else if(growthScore > 0){
                loginScoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get_exp, "\t+" + growthScore + end)));
            }else if (pointScore > 0){
                loginScoreDesc.setText(Html.fromHtml(context.getResources().getString(R.string.hft_add_score_get_amount, "\t+" + pointScore + end)));
            }
        }
        bindCloseClick(loginScoreClose, bean);
        // The button text is always set from jumpTitle, but a click is bound only when the URL is
        // non-empty.
        loginScoreBtn.setText(bean.getJumpTitle());
        if(bean.getJumpUrl() != null && bean.getJumpUrl().length() > 0){
            bindJumpClick(loginScoreBtn, bean);
        }
        contentLayout.addView(dialogView);
    }

    private void showRedPacket() {
        contentLayout.removeAllViews();
        resetLayouts();
        redPacketLayout.setVisibility(View.VISIBLE);
        // Opening only notifies the listener; it neither dismisses the dialog nor sets either
        // flag.
        redPacketOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddPointDialog.class);
                if (redPacketListener != null) {
                    redPacketListener.onOpen();
                }
            }
        });
        // currentBean here is the bean passed to handleAction.
        bindCloseClick(redPacketClose, currentBean);
        // The shake repeats without end and is started anew on every call to showRedPacket.
        ObjectAnimator animator = ViewAnimations.shake(redPacketOpen);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        contentLayout.addView(dialogView);
    }

    /**
     * 添加描述
     *
     * @param honorList 描述列表
     */
    private void showHonors(ArrayList<String> honorList) {
        // Cleared first so that repeated calls do not stack honor lines.
        decLayout.removeAllViews();
        for (int i = 0; i < honorList.size(); i++) {
            TextView textView = new TextView(context);
            // Each name goes into hft_add_point_get and is parsed as HTML, one centered 12sp line
            // per honor.
            textView.setText(Html.fromHtml(context.getString(R.string.hft_add_point_get, honorList.get(i))));
            textView.setTextSize(12);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 8 dp top margin is converted to pixels with dpToPx for the device's density.
            layoutParams.setMargins(0, dpToPx(context, 8), 0, 0);
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            decLayout.addView(textView);
        }
    }

    /**
     * 绑定跳转事件
     *
     * @param view 跳转的控件
     * @param bean 完整实体类
     */
    private void bindJumpClick(final TextView view, final AddPointBean bean) {
        // Forced visible here because resetLayouts hid the jump buttons.
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddPointDialog.class);
                // The flag must be set before dismiss so that dismiss skips the dismiss-listener
                // call; the bean is flagged afterwards, so a later showNextPoint pass skips it.
                dismissedByJump = true;
                dismiss();
                bean.setFlag(true);
                UrlNavigator.openUrl(context, bean.getJumpUrl(), 6);
            }
        });
    }

    /**
     * 绑定关闭事件
     *
     * @param view 关闭的控件
     * @param bean 完整实体类
     */
    private void bindCloseClick(ImageView view, final AddPointBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddPointDialog.class);
                // The flag is set first; with a listener, this click does not dismiss the dialog
                // and hands (bean, true) to the listener, and without one it calls dismiss, where
                // the flag stops a second callback.
                dismissedByClose = true;
                if (dismissListener != null) {
                    dismissListener.dismissDialog(bean, true);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * 更新消息状态
     *
     * @param bean 完整实体类
     */
    private void requestUpdateMsg(AddPointBean bean) {
        // A null bean sends no request.
        if (bean != null) {
            int type = bean.getType();
            // Sends the bean's current type (overwritten to 7 or 9 by showTitleBonus or
            // handleAction), together with msgId and source.
            HaofangtuoApi.getInstance().getClubUpdateMsgPoint(type, msgId, source, new
                    HttpCallback<HftAddPointUpdateBean>(){

                // Has no @Override, so it is a plain helper called only from onSuccess, and it
                // only logs the flag in the response.
                public void handleUpdate(int stateCode, String msg, HftAddPointUpdateBean data, HttpResult http) {
                    LogUtil.log("AddPoint", "flag = " + data.isFlag());
                }

                @Override
                public void onSuccess(int stateCode, String msg, HftAddPointUpdateBean data, HttpResult http) {
                    handleUpdate(stateCode, msg, data, http);
                }

                @Override
                public void onFailure(int stateCode, String msg, PaHttpException e) {
                    // A failure is only logged, and dismiss does not retry.
                    LogUtil.log("AddPoint", "onFailure = " + msg);
                }
            });
        }

    }

    /**
     * dialog 关闭监听
     *
     * @param listener
     */
    public void setDismissListener(OnDialogDismissListener listener) {
        // The listener gets (bean, true) from a close click, which then leaves closing the dialog
        // to it, and (bean, false) from other dismissals that were not jumps.
        dismissListener = listener;
    }

    /**
     * 初始化星级图标显示
     */
    public void initStarMap() {
        // Each call builds a new map with the same 13 fixed entries.
        starIconMap = new HashMap<>();
        if (starIconMap != null && starIconMap.size() > 0) {
            starIconMap.clear();
        }
        // Keys must equal the joined star and grade text exactly, or the lookups fall back to the
        // error drawable.
        starIconMap.put("普通会员", R.drawable.club_star_normol_1);
        starIconMap.put("一星荣誉", R.drawable.club_one_star_low_1);
        starIconMap.put("一星中级", R.drawable.club_one_star_middle_1);
        starIconMap.put("一星高级", R.drawable.club_one_star_high_1);
        starIconMap.put("一星资深", R.drawable.club_one_star_senior_1);
        starIconMap.put("二星荣誉", R.drawable.club_tow_star_low_1);
        starIconMap.put("二星中级", R.drawable.club_tow_star_middle_1);
        starIconMap.put("二星高级", R.drawable.club_tow_star_high_1);
        starIconMap.put("二星资深", R.drawable.club_tow_star_senior_1);
        starIconMap.put("三星荣誉", R.drawable.club_three_star_low_1);
        starIconMap.put("三星中级", R.drawable.club_three_star_middle_1);
        starIconMap.put("三星高级", R.drawable.club_three_star_high_1);
        starIconMap.put("三星资深", R.drawable.club_three_star_senior_1);
    }

    /**
     * 最后一条消息关闭时的监听
     *
     * @param listener
     */

    public void setFinishListener(OnFinishListener listener) {
        // Called from dismiss whenever position is 0 or more.
        this.finishListener = listener;
    }

    /**
     * 开红包监听
     *
     * @param listener
     */
    public void setRedPacketListener(OnRedPacketOpenListener listener) {
        // Called each time the red packet's open image is clicked.
        this.redPacketListener = listener;
    }

}
