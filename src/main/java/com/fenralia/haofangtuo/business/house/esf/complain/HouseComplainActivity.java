/*
 * Runs the screen where a user picks reasons to report a house and submits them. onCreate finds
 * the list and adds a footer holding a free-text field, a character counter and the submit button.
 * It then fetches the reasons from the server and shows them as checkbox rows. Checking a row adds
 * its id to checkedReasonIds, which the adapter and the activity share. updateCommitEnabled
 * enables the button from that list, and also requires text whenever the reason described "其他" is
 * checked. On submit the ids are joined with commas and sent with the house id, the text and the
 * user's mobile number.
 */
package com.fenralia.haofangtuo.business.house.esf.complain;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.complain.HouseComplainReasonBean;
import com.fenralia.haofangtuo.api.complain.ReasonBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/houseComplainList", name = "选择举报理由")
@Instrumented
public class HouseComplainActivity extends BaseHftTitleActivity {

    @Override
    protected String getTitleText() {
        return "选择举报理由";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_complain;
    }

    /**
     * Set from the "house_id" intent extra by the generated ARouter injector, which keeps the
     * prior value when the extra is absent.
     */
    @Autowired(name = "house_id")
    int houseId;

    ListView reasonListView;

    private EditText reasonEditText;

    private Button commitButton;

    private TextView textCountView;

    /**
     * Id of the first reason whose description equals "其他", set in setReasons. It stays null until
     * reasons load or if no reason matches, and then contains(null) is false, so no text is
     * required.
     */
    private String otherReasonId;

    private ReasonAdapter adapter;

    /**
     * Reason ids as strings, written by the adapter's checkbox listener and read by
     * updateCommitEnabled and submitComplain; the contains check before add keeps ids unique.
     */
    private List<String> checkedReasonIds = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The list must be found before setupReasonList, because initFooter adds the footer to
        // it.
        reasonListView = (ListView) findViewById(R.id.complain_reason_list);
        setupReasonList();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void setupReasonList() {
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView once a list has an adapter.
        initFooter();
        if (adapter == null) {
            adapter = new ReasonAdapter(this);
        }
        reasonListView.setAdapter(adapter);
        loadComplainReasons();
    }

    private void initFooter() {
        // Inflated with no parent; addFooterView attaches it to the list below.
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_complain_reason, null, false);
        reasonEditText = (EditText) footView.findViewById(R.id.complain_reason_et);
        reasonEditText.clearFocus();
        commitButton = (Button) footView.findViewById(R.id.commit_btn);
        textCountView = (TextView) footView.findViewById(R.id.text_count_tv);
        reasonListView.addFooterView(footView);
        reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                int len = content.length();
                textCountView.setText(len + "/100");
                // Editing text can change the button state, since the "其他" reason needs non-empty
                // text.
                updateCommitEnabled();
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HouseComplainActivity.class);
                submitComplain();
            }
        });
    }

    /**
     * Builds the id string, for example ["3","7"] -> "3,7," -> "3,7" after the last comma is
     * removed. updateCommitEnabled enables the button only while checkedReasonIds is non-empty, so
     * a comma is there to remove.
     */
    private void submitComplain() {
        StringBuilder idBuilder = new StringBuilder();
        for (String id : checkedReasonIds) {
            idBuilder.append(id);
            idBuilder.append(",");
        }
        idBuilder.deleteCharAt(idBuilder.lastIndexOf(","));

        // The loading indicator is dismissed in both callbacks, so it closes on success or
        // failure.
        showDefaultLoading();
        app.getHaofangtuoApi().complainHouse(houseId, idBuilder.toString(), reasonEditText.getText().toString(),
                userInfo.getsMobile(), new HttpCallback<BaseData>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseData baseData, HttpResult httpResult) {
                        dismissLoading();
                        showAlert("感谢您的投诉，我们将尽快为您反馈投诉结果");
                        // On success the screen closes right after the thank-you alert is shown.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        dismissLoading();
                        showAlert(msg);
                    }
                });
    }

    //加载投诉理由
    private void loadComplainReasons() {
        showDefaultLoading();
        app.getHaofangtuoApi().getHouseComplainList(new HttpCallback<HouseComplainReasonBean>() {
            @Override
            public void onSuccess(int code, String msg, HouseComplainReasonBean houseComplainReasonBean, HttpResult httpResult) {
                dismissLoading();
                // A null body leaves the list empty and shows no error.
                if (houseComplainReasonBean != null) {
                    showReasons(houseComplainReasonBean.getList());
                }
            }
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    private void showReasons(ArrayList<ReasonBean> reasonList) {
        // setReasons replaces the adapter's contents; notifyDataSetChanged then redraws the rows.
        adapter.setReasons(reasonList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty selection disables the button. A selection that includes the "其他" id needs non-empty
     * text, so [other] with "" is disabled and [other] with "x" is enabled. Any other non-empty
     * selection is enabled.
     */
    private void updateCommitEnabled() {
        if (!checkedReasonIds.isEmpty()) {
            if (checkedReasonIds.contains(otherReasonId)) {
                if (TextUtils.isEmpty(reasonEditText.getText().toString())) {
                    commitButton.setEnabled(false);
                } else {
                    commitButton.setEnabled(true);
                }
            } else {
                commitButton.setEnabled(true);
            }
        } else {
            commitButton.setEnabled(false);
        }
    }

    /**
     * A non-static inner class, so its listeners write the activity's checkedReasonIds and
     * otherReasonId directly and call updateCommitEnabled.
     */
    public class ReasonAdapter extends BaseAdapter {
        private Context context;
        private List<ReasonBean> reasons = new ArrayList<ReasonBean>();
        /**
         * Row positions kept as strings, parallel to checkedReasonIds, so recycled row views can
         * get their checked state back in getView.
         */
        private List<String> selectedPositions = new ArrayList<>();

        public ReasonAdapter(Context context) {
            this.context = context;
        }

        /**
         * Copies the given list rather than keeping it, then scans for the first "其他" entry to set
         * otherReasonId.
         */
        public void setReasons(List<ReasonBean> reasons) {
            this.reasons.clear();
            if (reasons != null) {
                this.reasons.addAll(reasons);
                for (ReasonBean reason : reasons) {
                    if ("其他".equals(reason.getsComplainDesc())) {
                        otherReasonId = String.valueOf(reason.getiId());
                        break;
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return this.reasons.size();
        }

        @Override
        public Object getItem(int i) {
            return this.reasons.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A recycled view is reused; ViewHolderUtil looks up its child views.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_complain_reason, null);
            }
            final ReasonBean item = (ReasonBean) getItem(i);
            TextView descTextView = (TextView) ViewHolderUtil.get(view, R.id.complain_desc);
            final CheckBox checkBox = (CheckBox) ViewHolderUtil.get(view, R.id.complain_checkBox);
            descTextView.setText(item.getsComplainDesc());
            // The old listener is cleared first, so restoring a recycled row's checked state does
            // not fire the previous row's listener and alter the id lists.
            checkBox.setOnCheckedChangeListener(null);
            if(selectedPositions.contains(String.valueOf(i))){
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            View itemLayout = ViewHolderUtil.get(view, R.id.item_group);
            // A tap anywhere on the row toggles the checkbox, which then runs the listener set
            // below.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HouseComplainActivity.class);
                    checkBox.toggle();
                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // The duplicate check keeps one entry per reason id, and its position is
                        // recorded only with it.
                        if (!checkedReasonIds.contains(String.valueOf(item.getiId()))) {
                            checkedReasonIds.add(String.valueOf(item.getiId()));
                            selectedPositions.add(String.valueOf(i));
                        }
                        LogUtil.log("lisi", "checked list is " + String.valueOf(checkedReasonIds));
                        updateCommitEnabled();
                    } else {
                        // remove is given a String, so the List.remove(Object) overload removes by
                        // equality, not by index.
                        checkedReasonIds.remove(String.valueOf(item.getiId()));
                        selectedPositions.remove(String.valueOf(i));
                        LogUtil.log("lisi", "checked list is " + String.valueOf(checkedReasonIds));
                        updateCommitEnabled();
                    }
                }
            });
            return view;
        }
    }
}
