/*
 * Lists the customers registered in a group, lets the user tick who has arrived and set how many
 * people came with each, and submits that as JSON. onCreate wires a title-bar cancel action and
 * the submit button, both logging an event tagged with groupId, then loads the list once. Ticks
 * and stepper values are written straight into the loaded beans, which getListParamBuilder scans
 * at submit time. Empty results and load errors share one empty view. A successful submit opens
 * the success page and closes this one.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.xf.SignInListData;
import com.fenralia.haofangtuo.api.xf.SignInbean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.haofangtuo.widget.snappingstepper.SnappingStepper;
import com.fenralia.haofangtuo.widget.snappingstepper.SnappingStepperValueChangeListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

@Route(name = "寿险签到", path = "/view/signManagerVC")
@Instrumented
public class SignInListActivity extends BaseHftTitleActivity {
    private RecyclerView signListView;
    private Button submitButton;
    private CommonAdapter signAdapter;
    private View emptyView;

    /**
     * Injected group id, sent with each analytics event, the list load and the submit.
     */
    @Autowired(name = "_groupId")
    int groupId;

    /**
     * Replaced by the server list on load and may then be null, which getListParamBuilder checks
     * before scanning.
     */
    private ArrayList<SignInbean> signInList = new ArrayList<>();
    /**
     * Rebuilt on every submit; it holds trimmed copies, not the beans shown in the list.
     */
    private ArrayList<SignInbean> selectedList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Hides the back control and turns the right title text into a cancel action that closes
        // the page.
        titleBackTv.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("取消");
        rightTv.setTextColor(getResources().getColor(R.color.pub_layout_bg_color));
        rightTv.setTextSize(14f);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SignInListActivity.class);
                HashMap<String,String> attrs = new HashMap<>();
                attrs.put("group_id",String.valueOf(groupId));
                StatisHelper.onEventWithParams("KFT_CUSTOMER_SIGNUP_QX",attrs);
                finish();
            }
        });
        signListView = (RecyclerView) findViewById(R.id.sign_list);
        signListView.setLayoutManager(new LinearLayoutManager(this));
        submitButton = (Button) findViewById(R.id.sign_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SignInListActivity.class);
                HashMap<String,String> attrs = new HashMap<>();
                attrs.put("group_id",String.valueOf(groupId));
                StatisHelper.onEventWithParams("KFT_CUSTOMER_SIGNUP_QD",attrs);
                // The JSON is built at click time, so it reflects the ticks and counts as they are
                // when submit is pressed.
                onImageClick(getListParamBuilder());
            }
        });
        emptyView = findViewById(R.id.common_empty_view);
        loadSignList();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Copies only applyId and togetherCount of beans with signStatus 1 into selectedList and
     * serialises that list. Example: three rows with statuses 1, 0, 1 give a JSON array of two
     * objects. With no list or no ticked row it returns an empty string, which the submit click
     * still passes on.
     */
    private String getListParamBuilder() {
        if(signInList!=null&&signInList.size()>0) {
            selectedList.clear();
            for(SignInbean bean:signInList) {
                if(bean.getSignStatus()==1) {
                    SignInbean saveBean = new SignInbean();
                    saveBean.setApplyId(bean.getApplyId());
                    saveBean.setTogetherCount(bean.getTogetherCount());
                    selectedList.add(saveBean);
                }
            }
            if(selectedList.size()>0) {
                return JsonUtil.toJson(selectedList);
            }
        }
        return "";
    }

    private void loadSignList() {
        showDefaultLoading();
        app.getHaofangtuoApi().getSignListData(groupId, new HttpCallback<SignInListData>() {
            @Override
            public void onSuccess(int statusCode, String errMsg, SignInListData data, HttpResult result) {
                // Only status 0 with non-null data updates the list; any other successful response
                // leaves the screen as it is.
                if(statusCode==0&&data!=null) {
                    signInList = data.getList();
                    showSignList(signInList);
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException e) {
                // Failure text reuses the empty view to show the message; a blank message leaves
                // the screen unchanged.
                if(!TextUtils.isEmpty(errMsg)){
                    isNewVersion(errMsg);
                }

            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    /**
     * The adapter is created and bound on the first non-empty list, and later calls swap its data
     * instead. loadSignList runs once per activity, so items is the same list as signInList, and
     * row edits reach the submit builder.
     */
    private void showSignList(final ArrayList<SignInbean> items) {
        if(items!=null&&items.size()>0) {
            if(signAdapter==null) {
                signAdapter = new CommonAdapter<SignInbean>(this, R.layout.item_sign_list, 0, items) {
                    @Override
                    protected void convert(final ViewHolder holder, SignInbean item, final int position) {
                        final SignInbean bean = items.get(position);
                        // The divider is hidden on the last row only, so the list ends without a
                        // trailing line.
                        if(position==items.size()-1) {
                            holder.setVisible(R.id.line,false);
                        } else {
                            holder.setVisible(R.id.line,true);
                        }
                        holder.setText(R.id.contact_tv,bean.getName()+" "+bean.getMobile());
                        ((SnappingStepper)holder.getView(R.id.count)).setValue(item.getTogetherCount());

                        // Status 1 means ticked, and the companion stepper can only be edited on
                        // ticked rows.
                        if(item.getSignStatus()==1) {
                            holder.setIconFontTextView(R.id.chose_ic,getText(R.string.ic_cry),getResources().getColor(R.color.hft_color_primary));
                            ((SnappingStepper)holder.getView(R.id.count)).setSnappingStepperEnable(true);
                        }else {
                            holder.setIconFontTextView(R.id.chose_ic,getText(R.string.ic_uncheck),getResources().getColor(R.color.dark_grey));
                            ((SnappingStepper)holder.getView(R.id.count)).setSnappingStepperEnable(false);
                        }
                        ((SnappingStepper)holder.getView(R.id.count)).setOnValueChangeListener(new SnappingStepperValueChangeListener() {
                            @Override
                            public void onValueChange(View view, int value) {
                                // Count changes go straight into the bean, so they survive
                                // rebinding and are picked up on submit.
                                items.get(position).setTogetherCount(value);
                            }
                        });
                        holder.setOnClickListener(R.id.chose_ic, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, SignInListActivity.class);
                                // Toggles the status between 0 and 1 and updates the icon and
                                // stepper in place, without notifying the adapter.
                                if(items.get(position).getSignStatus()==1) {
                                    items.get(position).setSignStatus(0);
                                    holder.setIconFontTextView(R.id.chose_ic,getText(R.string.ic_uncheck),getResources().getColor(R.color.dark_grey));
                                    ((SnappingStepper)holder.getView(R.id.count)).setSnappingStepperEnable(false);
                                } else {
                                    items.get(position).setSignStatus(1);
                                    holder.setIconFontTextView(R.id.chose_ic,getText(R.string.ic_cry),getResources().getColor(R.color.hft_color_primary));
                                    ((SnappingStepper)holder.getView(R.id.count)).setSnappingStepperEnable(true);
                                }
                            }
                        });
                    }
                };
                signListView.setAdapter(signAdapter);
            }else {
                signAdapter.setDatas(items).notifyDataSetChanged();
            }
            emptyView.setVisibility(View.GONE);
        }else {
            // A null or empty list shows the empty view with a fixed message instead of rows.
            isNewVersion("没有报名的客户");
        }
    }
        /**
         * Shows the empty view over the list with the given text, a no-result image and a white
         * background. Only showSignList hides it again, after a non-empty load.
         */
        private void isNewVersion(String errMsg) {
            emptyView.setVisibility(View.VISIBLE);
            TextView errleTV = (TextView)emptyView.findViewById(R.id.msg_tip1);
            ImageView errleImage = (ImageView)emptyView.findViewById(R.id.im_no_data_empty);
            errleTV.setText(errMsg);
            errleImage.setBackgroundResource(R.drawable.city_no_result);
            emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        }

    private void onImageClick(String listParam) {
        showDefaultLoading();
        // Any onSuccess call opens the success page with the same groupId and closes this screen;
        // a failure shows the server message and keeps the current selections.
        app.getHaofangtuoApi().submitSignListData(groupId,listParam,new HttpCallback<SignInListData>() {
            @Override
            public void onSuccess(int statusCode, String errMsg, SignInListData data, HttpResult result) {
                ARouter.getInstance().build("/view/signInSuccess")
                                                                .withInt("_groupId",groupId)
                                                                .navigation();
                finish();
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException e) {
                showAlert(errMsg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Runs after both outcomes, so the loading indicator started above is always
                // dismissed.
                dismissLoading();
            }
        });
    }
    @Override
    protected String getTitleText() {
        return "签到";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

}
