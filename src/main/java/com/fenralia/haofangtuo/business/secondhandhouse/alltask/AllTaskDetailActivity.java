/*
 * Shows the detail of one task lead, identified by leadsId and leadsType taken from the launching
 * intent. onCreate binds views and click handlers in initViews, then loadDetail fetches the
 * detail, and bindDetail copies it into the views and into fields such as houseId, priceToast,
 * validStatus, invalidToast, owners and jobs. Later clicks read those fields. Collecting and
 * recommending call the server and flip isCollected or isRecommended only on success, contact
 * opens an owner phone popup, and the top block and price link navigate to other screens. The
 * inner JobAdapter shows the job list by reading the activity's jobs list directly and reports
 * clicks through JobListener.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.AllTaskDetailBean;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.JobBean;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.RecommendBean;
import com.fenralia.haofangtuo.business.uc.model.request.FavoriteRequest;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.LabelView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全渠道任务详情
 */

@Route(path = "/view/esfTaskDetailViewController")
@Instrumented
public class AllTaskDetailActivity extends BaseHftTitleActivity {
    /**
     * These view references are assigned in initViews and filled by bindDetail, so they stay null
     * until onCreate has run.
     */
    LabelView labelView;
    TextView contactText;
    LinearLayout recommendLayout;
    TextView communityTitleText;
    LinearLayout collectLayout;
    TextView addressText;
    TextView statusText;
    TextView infoText;
    TextView recommendCountText;
    TextView referencePriceText;
    TextView areaPriceText;
    TextView modifyPriceText;
    IconFontTextView collectIcon;
    TextView collectText;
    IconFontTextView recommendIcon;
    /**
     * Filled from the "leads_id" intent extra and stays 0 when the extra is absent; onResume only
     * records it when it is positive.
     */
    @Autowired(name = "leads_id")
    int leadsId;
    /**
     * Keeps 2 when the launching intent has no "leads_type" extra, because injection uses the
     * current value as the default.
     */
    @Autowired(name = "leads_type")
    int leadsType = 2;
    RecyclerView recyclerView;
    private JobAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list for JobAdapter. bindDetail clears and refills this same instance, so the
     * adapter, which reads it directly, sees the new items.
     */
    private ArrayList<JobBean> jobs = new ArrayList<>();
    /**
     * Contacts for the phone popup, replaced by bindDetail with whatever getContacts returns on
     * each successful load.
     */
    private ArrayList<OwnerBean> owners = new ArrayList<>();
    /**
     * Created on the first contact click and reused on every later one.
     */
    private OwnerPhonePopupWindow<OwnerBean> ownerPopup;
    /**
     * While empty, the price screen may open; any other text is shown instead of navigating.
     */
    private String priceToast = "";
    private String ownerLabel = "";
    /**
     * Only the value 1 lets the top block open the house detail; other values show invalidToast
     * instead.
     */
    private int validStatus = 0;
    private String invalidToast = "";
    /**
     * These flags mirror what setCollected and setRecommended draw, and they decide which request
     * the next click sends.
     */
    private boolean isCollected;
    private boolean isRecommended;
    /**
     * Set from the detail response; it stays 0 until a load succeeds, and openHouseDetail does not
     * navigate while it is 0.
     */
    private int houseId;


    /**
     * Category 1 is passed on to the favourite request; the login check and the choice between add
     * and cancel happen in toggleCollect.
     */
    void onCollectClick() {
        toggleCollect(houseId, 1);
        StatisHelper.onEventPa("ESF_CLICK_RWXQ_SC");
    }

    /**
     * Sends button type 2 when the house is currently recommended and 1 otherwise, so each click
     * asks the server for the opposite state.
     */
    void onRecommendClick() {
        if (isRecommended) {
            saveRecommend(2);
        } else {
            saveRecommend(1);
        }
        StatisHelper.onEventPa("ESF_CLICK_RWXQ_TJJFY");
    }

    /**
     * The local flag is flipped only in onSuccess, based on its value when the response arrives
     * rather than on btnType. On failure the flag and icon stay as they were and the server
     * message is shown.
     */
    void saveRecommend(final int btnType) {

        showDefaultLoading();
        HaofangtuoApi.getInstance().recommendSave(houseId, btnType, 1, new HttpCallback<RecommendBean>() {

            public void onSuccess(int code, String msg, RecommendBean bean, HttpResult httpResult) {
                dismissLoading();
                if (isRecommended) {
                    isRecommended = false;
                    setRecommended(isRecommended);
                    showAlert("已取消推荐");
                } else {
                    isRecommended = true;
                    setRecommended(isRecommended);
                    // Turning a recommendation on shows the server's title and content in a
                    // confirm dialog whose only action is to dismiss it.
                    showConfirm(bean.getMsgTitle(), bean.getMsgContent(), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissConfirm();
                        }
                    });
                }

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }
        });

    }

    /**
     * Shows whatever owners holds at click time, which is the empty initial list until the detail
     * has loaded.
     */
    void onContactClick() {
        showOwners(owners);
        StatisHelper.onEventPa("ESF_CLICK_RWXQ_LXYZ");
    }

    void openPriceChange() {
        StatisHelper.onEventPa("ESF_CLICK_RWXQ_GJ");
        // Request code 101 ties the price screen's result to onActivityResult, which reloads the
        // detail.
        if (TextUtils.isEmpty(priceToast))
            ARouter.getInstance().build("/view/esfChangePriceViewController").withInt("house_id", houseId).withString("referer_m", "gj").navigation(this, 101);
        else
            showAlert(priceToast);
    }

    /**
     * Navigating needs validStatus 1 and a positive houseId. With status 1 but no houseId nothing
     * happens, and with any other status an empty invalidToast also shows nothing.
     */
    void openHouseDetail() {
        if (validStatus == 1) {
            if (houseId > 0) {
                ARouter.getInstance().build("/view/esfDetailController").withInt("_id", houseId).withString("referer_m", "fyxq").navigation();
            }
        } else {
            if (!TextUtils.isEmpty(invalidToast)) {
                showAlert(invalidToast);
            }
        }
    }


    /**
     * The popup is built once, using the first list, the ownerLabel current at that moment and a
     * task_id session entry from leadsId. Later calls only pass the new list through setOwners.
     */
    private void showOwners(ArrayList<OwnerBean> owners) {
        if (ownerPopup == null) {
            HashMap<String, String> extraSession = new HashMap<String, String>();
            extraSession.put("task_id", String.valueOf(leadsId));
            ownerPopup = new OwnerPhonePopupWindow<OwnerBean>(app, true, AllTaskDetailActivity.this, owners, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AllTaskDetailActivity.class);
                    ownerPopup.dismiss();
                    v.getId();
                }
            }, ownerLabel, null, extraSession);
        } else {
            ownerPopup.setOwners(owners);
        }

        // The isShowing check stops a repeated click from showing the popup again while it is
        // already open.
        if (!ownerPopup.isShowing()) {
            ownerPopup.show3();
        }
    }


    /**
     * Each optional view gets its listener only if the layout contains it. The top block is looked
     * up without a null check, so the layout must define ll_top_block. Every handler first reports
     * the click to CrashTrail.
     */
    void initViews() {
        contactText = (TextView) this.findViewById(R.id.contact_mobile_tv);
        recommendLayout = (LinearLayout) this.findViewById(R.id.recommend_lly);
        statusText = (TextView) this.findViewById(R.id.house_status_tv);
        addressText = (TextView) this.findViewById(R.id.house_detail_address_tv);
        collectLayout = (LinearLayout) this.findViewById(R.id.collect_lly);
        labelView = (LabelView) this.findViewById(R.id.label_LabelView);
        modifyPriceText = (TextView) this.findViewById(R.id.modify_price_tv);
        infoText = (TextView) this.findViewById(R.id.house_detail_info_tv);
        communityTitleText = (TextView) this.findViewById(R.id.community_title_tv);
        areaPriceText = (TextView) this.findViewById(R.id.area_price_tv);
        referencePriceText = (TextView) this.findViewById(R.id.reference_price_tv);
        collectIcon = (IconFontTextView) this.findViewById(R.id.collect_icon_tv);
        collectText = (TextView) this.findViewById(R.id.collect_tv);
        recommendIcon = (IconFontTextView) this.findViewById(R.id.recommend_icon_tv);
        recyclerView = (RecyclerView) this.findViewById(R.id.all_task_detail_list_view);
        recommendCountText = (TextView) this.findViewById(R.id.recommend_collect_num_tv);
        if (modifyPriceText != null) {
            modifyPriceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AllTaskDetailActivity.class);
                    openPriceChange();

                }
            });
        }

        if (collectLayout != null) {
            collectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AllTaskDetailActivity.class);
                    onCollectClick();

                }
            });
        }

        findViewById(R.id.ll_top_block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AllTaskDetailActivity.class);
                openHouseDetail();
            }
        });
        if (contactText != null) {
            contactText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AllTaskDetailActivity.class);
                    onContactClick();

                }
            });
        }

        if (recommendLayout != null) {
            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AllTaskDetailActivity.class);
                    onRecommendClick();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        loadDetail();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // Records the lead id as a page parameter only when a positive id arrived with the intent.
        if (leadsId > 0) {
            StatisHelper.recordPageParameter("main_id", String.valueOf(leadsId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_task_detail);
    }

    /**
     * The loading indicator is dismissed in onFinal whatever the outcome. Failure code -1 gets a
     * fixed network-problem message, and any other code shows the server's message.
     */
    void loadDetail() {
        showDefaultLoading();
        app.getHaofangtuoApi().getAllTaskDetail(leadsId, leadsType, new HttpCallback<AllTaskDetailBean>() {

            public void onSuccess(int code, String msg, AllTaskDetailBean bean, HttpResult httpResult) {
                bindDetail(bean);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }

            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * A null bean leaves every field and view unchanged. Collect and recommend state is read only
     * when statusId is 1, so other statuses keep the current icons and flags. statusId 4 switches
     * the contact text and popup label from owner to agent.
     */
    void bindDetail(AllTaskDetailBean bean) {

        if (bean != null) {
            houseId = bean.getHouseId();
            setLabels(bean.getTag(), labelView);

            validStatus = bean.getHouseValidStatus();
            invalidToast = bean.getHouseInvalidToast();
            if (bean.getStatusId() == 1) {
                isCollected = (bean.getCollected() == 1);
                setCollected(isCollected);
                isRecommended = (bean.getRecommended() == 1);
                setRecommended(isRecommended);
            }
            if (bean.getStatusId() == 4) {
                contactText.setText("联系经纪人");
                ownerLabel = "经纪人";
            } else {
                contactText.setText("联系业主");
                ownerLabel = "业主";
            }
            communityTitleText.setText(bean.getName());
            // Status reads "desc(sub)" when a sub-status exists, and just desc otherwise.
            if (TextUtils.isEmpty(bean.getSubStatusDesc()))
                statusText.setText(bean.getStatusDesc());
            else
                statusText.setText(bean.getStatusDesc() + "(" + bean.getSubStatusDesc() + ")");
            addressText.setText(bean.getAddress());
            // Each non-empty part gets a "·" suffix and the last one is trimmed. For example,
            // space "A", layout "B" and an empty floor give "A·B·", which becomes "A·B". If all
            // three parts are empty, the text is set to empty.
            String infoStr = "";
            infoStr += formatSegment(bean.getSpace());
            infoStr += formatSegment(bean.getLayout());
            infoStr += formatSegment(bean.getFloor());
            if (!TextUtils.isEmpty(infoStr) && infoStr.substring(infoStr.length() - 1).equals("·")) {
                infoText.setText(infoStr.substring(0, infoStr.length() - 1));
            } else
                infoText.setText(infoStr);
            recommendCountText.setText(bean.getRecommendTimes() + "次推荐 · " + bean.getCollectTimes() + "人收藏");
            // Value and unit are joined with no space between them.
            referencePriceText.setText(bean.getTotalPriceValue() + bean.getTotalPriceUnit());
            areaPriceText.setText(bean.getUnitPriceValue() + bean.getUnitPriceUnit());

            priceToast = bean.getPriceToast();

            // Only 1 shows the price link; a non-empty priceToast can still stop it from opening
            // in openPriceChange.
            if (bean.getAllowChangePrice() == 1) {
                modifyPriceText.setVisibility(View.VISIBLE);
            } else {
                modifyPriceText.setVisibility(View.GONE);
            }
            owners = bean.getContacts();

            // An empty or missing job list keeps the jobs already shown instead of clearing them.
            if (bean.getJobs() != null && bean.getJobs().size() > 0) {
                jobs.clear();
                jobs.addAll(bean.getJobs());
                setupJobList();
            }

        }
    }


    void setLabels(String[] labels, LabelView labelView) {
        if (labels == null || labels.length == 0) {
            labelView.setVisibility(View.GONE);
        } else {
            // The colours are fixed hex values, and both spacing arguments are 20dp converted to
            // pixels for this screen's density.
            labelView.setLabelList(1000, labels, Color.parseColor("#F3F3F3"), Color.parseColor("#6281C2"), 12.0F, DensityUtil.dp2px(this, 20.0F), DensityUtil.dp2px(this, 20.0F));
        }
    }

    /**
     * The first call wires a new adapter, layout manager and listener to the RecyclerView. Later
     * calls only notify, since the adapter already reads the shared jobs list.
     */
    void setupJobList() {
        if (jobs != null && jobs.size() > 0) {
            if (adapter == null) {
                adapter = new JobAdapter(AllTaskDetailActivity.this);
                layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                adapter.setListener(new JobListener() {
                    @Override
                    public void onJobItemClick(JobBean bean) {
                        handleJobClick(bean);
                    }

                    @Override
                    public void onHelpClick(JobBean bean) {
                        // Help clicks open the job's description URL with mode 1, while row clicks
                        // go through handleJobClick.
                        UrlNavigator.openUrl(AllTaskDetailActivity.this, bean.getDescUrl(), 1);
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Matches the job's display name exactly. Each known name logs its own event and opens the
     * job's jump URL with mode 0 and a short source tag, while any other name does nothing.
     */
    private void handleJobClick(JobBean bean) {
        if (bean == null) return;
        switch (bean.getName()) {
            case "发布房源":
                StatisHelper.onEventPa("ESF_CLICK_RWXQ_FBFY");
                UrlNavigator.openUrl(AllTaskDetailActivity.this, bean.getJumpUrl(), 0, "fbfy");

                break;
            case "激活房源":
                StatisHelper.onEventPa("ESF_CLICK_RWXQ_JHFY");
                UrlNavigator.openUrl(AllTaskDetailActivity.this, bean.getJumpUrl(), 0, "jhfy");

                break;
            case "上传委托":
                StatisHelper.onEventPa("ESF_CLICK_RWXQ_SCWT");
                UrlNavigator.openUrl(AllTaskDetailActivity.this, bean.getJumpUrl(), 0, "scwt");

                break;
            case "补充实勘":
                StatisHelper.onEventPa("ESF_CLICK_RWXQ_BCSK");
                UrlNavigator.openUrl(AllTaskDetailActivity.this, bean.getJumpUrl(), 0, "bcsk");

                break;
            case "补充产权":
                StatisHelper.onEventPa("ESF_CLICK_RWXQ_BCCQ");
                UrlNavigator.openUrl(AllTaskDetailActivity.this, bean.getJumpUrl(), 0, "bccq");

                break;
            case "补充房源描述":
                StatisHelper.onEventPa("ESF_CLICK_RWXQ_BCFYMS");
                UrlNavigator.openUrl(AllTaskDetailActivity.this, bean.getJumpUrl(), 0, "bcfyms");

                break;
            case "改价记录":
                StatisHelper.onEventPa("ESF_CLICK_RWXQ_GJJL");
                UrlNavigator.openUrl(AllTaskDetailActivity.this, bean.getJumpUrl(), 0, "gjjl");
                break;
            default:
                break;
        }
    }

    /**
     * Empty or null input returns an empty string, so an absent part adds no separator.
     */
    String formatSegment(String segment) {
        return TextUtils.isEmpty(segment) ? "" : segment + "·";
    }

    /**
     * Only changes the icon colour, glyph and label; the callers set the isCollected field.
     */
    void setCollected(boolean isCollected) {
        if (isCollected) {
            collectIcon.setTextColor(getResources().getColor(R.color.main_red_f96854));
            collectIcon.setText(R.string.ic_person_center_collect_new_2);
            collectText.setText(R.string.always_collectioned);
        } else {
            collectIcon.setTextColor(getResources().getColor(R.color.text_light_grey_878787));
            collectIcon.setText(R.string.ic_person_center_collect_new);
            collectText.setText(R.string.collection);
        }
    }

    /**
     * A logged-out user is sent to login and no request is made. Otherwise isCollected at click
     * time picks cancel or add for the current user.
     */
    public void toggleCollect(int houseId, int category) {
        if (!isLoggedIn()) {
            startDefaultLogin();
        } else {
            if (isCollected) {
                cancelCollect(houseId, category, userInfo.getiUserID());
            } else {
                addCollect(houseId, category, userInfo.getiUserID());
            }
        }
    }

    /**
     * Passes 2 as the last int, where addCollect passes 1. The flag is cleared only on success; on
     * failure the icon is redrawn as still collected.
     */
    public void cancelCollect(int houseId, int category, int userid) {
        showDefaultLoading();
        FavoriteRequest.addFavorite(userid, houseId, app, category, 2,
                new HttpCallback<BaseData>() {

                    public void onSuccess(int code, String msg, BaseData bean, HttpResult httpResult) {
                        dismissLoading();
                        isCollected = false;
                        showAlert(getString(R.string.toast_cancel_collect_success));
                        setCollected(isCollected);
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        dismissLoading();
                        showAlert(getString(R.string.toast_cancel_collect_failure) + msg);
                        setCollected(true);
                    }
                });
    }

    /**
     * On success the flag becomes true; on failure the icon is redrawn as not collected, which
     * matches the unchanged flag.
     */
    public void addCollect(int houseId, int category, int uid) {
        showDefaultLoading();
        FavoriteRequest.addFavorite(uid, houseId, app, category, 1,
                new HttpCallback<BaseData>() {

                    public void onSuccess(int code, String msg, BaseData bean, HttpResult httpResult) {

                        dismissLoading();
                        isCollected = true;
                        showAlert(getString(R.string.toast_collect_success));
                        setCollected(isCollected);

                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        dismissLoading();
                        showAlert(getString(R.string.toast_collect_failure) + msg);
                        setCollected(false);
                    }
                }
        );
    }

    /**
     * Changes only the display; isRecommended is kept by bindDetail and saveRecommend.
     */
    void setRecommended(boolean isRecommend) {
        if (isRecommend) {
            recommendIcon.setTextColor(getResources().getColor(R.color.main_red_f96854));
            recommendIcon.setText(R.string.ic_reject_no_house);
        } else {
            recommendIcon.setTextColor(getResources().getColor(R.color.text_light_grey_878787));
            recommendIcon.setText(R.string.ic_my_recommends);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 101: //价格提交
                loadDetail();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_all_task_detail;
    }

    /*
    RecyclerView
     */


    public class JobViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView statusText;
        TextView helpIcon;
        LinearLayout contentLayout;

        public JobViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.task_name_tv);
            helpIcon = (TextView) itemView.findViewById(R.id.help_icon_tv);
            statusText = (TextView) itemView.findViewById(R.id.task_status_tv);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.item_content_lly);

        }

    }

    /**
     * Lets the activity handle row and help-icon clicks so the adapter itself does no navigation.
     */
    public interface JobListener {
        void onJobItemClick(JobBean bean);

        void onHelpClick(JobBean bean);
    }

    @Instrumented
    public class JobAdapter extends RecyclerView.Adapter<JobViewHolder> implements View.OnClickListener {
        private Context context;
        private JobListener listener = null;

        public JobAdapter(Context c) {
            this.context = c;
        }

        @Override
        public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(context).inflate(R.layout.item_esf_all_task_detail_jobs_list, null);
            JobViewHolder viewHolder = new JobViewHolder(itemView);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(JobViewHolder holder, int position) {
            // The position indexes the activity's shared jobs list, which getItemCount also reads.
            JobBean bean = jobs.get(position);
            if (bean != null) {

                holder.titleText.setText(bean.getName());
                holder.statusText.setText(bean.getStatus());
                // The help icon is visible and clickable only when the job has a description URL.
                if (TextUtils.isEmpty(bean.getDescUrl())) {
                    holder.helpIcon.setVisibility(View.GONE);
                } else {
                    holder.helpIcon.setVisibility(View.VISIBLE);
                    holder.helpIcon.setTag(bean);
                    holder.helpIcon.setOnClickListener(this);
                }
                holder.contentLayout.setTag(bean);
                holder.contentLayout.setOnClickListener(this);
            }
        }


        @Override
        public int getItemCount() {
            return jobs.size();
        }

        public void setListener(JobListener listener) {
            this.listener = listener;
        }

        /**
         * Clicks that arrive before setListener are ignored. The view id decides which callback
         * receives the tagged bean.
         */
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, AllTaskDetailActivity.class);
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.help_icon_tv:
                        listener.onHelpClick((JobBean) v.getTag());
                        break;
                    case R.id.item_content_lly:
                        listener.onJobItemClick((JobBean) v.getTag());
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
