/*
 * Screen for submitting a second-hand-house signing case. On create it fetches a dictionary, and
 * only then attaches the deal-source and trade-type wheel pickers to their inputs. House, customer
 * and trade-manager details are chosen on separate routed screens, which return beans to
 * onActivityResult under request codes 10000, 10001 and 10002. Each result is stored in a field
 * and shown on screen. The submit button runs checkInput over these fields and, if it passes,
 * sends them all in one submitSignCase request. On success the screen finishes with RESULT_OK.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeWorkerListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.CustomerResourceBean;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceBean;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceImageBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.AddressTextHelper;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/submitSign")
@Instrumented
public class EsfSubmitSignActivity extends BaseHftTitleActivity {

    /**
     * Case id taken from the "_reserveID" extra. It tags every analytics event, is sent with the
     * submission, and is recorded as a page parameter in onResume only when positive.
     */
    @Autowired(name = "_reserveID")
    int reserveId;
    @Autowired(name = "dispatch_user_bean")
    TradeWorkerListBean dispatchUser;
    // 控件定义
    PaSelectInputView customerInput;

    PaSelectInputView managerInput;

    LinearLayout houseNoLayout;

    TextView houseNoText;
    TextView nextTv, houseTitleImgTv;

    TextView ownerNameText;

    TextView ownerMobileText;

    TextView addressText;

    TextView regionText;

    TextView modifyHouseInfoText;

    RelativeLayout houseResourceLayout;

    TextView imageCountText;

    HListView signImageList;

    PaSelectInputView tradeTypeInput;

    PaSelectInputView sourceInput;

    LinearLayout houseInfoLayout;

    // 成交来源数据列表及位置
    private ArrayList<LinkageDataBean> dealSourceList;

    /**
     * Position last picked in dealSourceList. It is given to the picker only when the dialog is
     * first built.
     */
    private int sourceIndex;
    /**
     * Built lazily on the first tap of the deal-source input and reused for every later tap.
     */
    private LinkageWheelPickerDialog sourceDialog;

    /**
     * orderTypeList, orderBuyTypeList and mortgageLoanStatusList form the three columns of the
     * trade-type picker, in that order.
     */
    private ArrayList<LinkageDataBean> orderTypeList;
    private ArrayList<LinkageDataBean> orderBuyTypeList;

    private ArrayList<LinkageDataBean> mortgageLoanStatusList;

    /**
     * Current position in each of the three trade-type columns; replaced by the array the picker
     * callback delivers.
     */
    private int[] selectedIndexes = {
            0, 0, 0
    };

    /**
     * Built once on the first tap of the trade-type input, seeded with selectedIndexes at that
     * moment.
     */
    private LinkageWheelPickerDialog tradeTypeDialog;

    // 解析变量
    private String tradeTypeLabel = "";
    /**
     * -1 means "not chosen". Only dealSourceId is tested against -1 in checkInput; the trade-type
     * ids are covered by the tradeTypeLabel check, and managerId is sent as "-1" if no manager was
     * picked.
     */
    private int orderTypeId = -1;
    private int orderBuyTypeId = -1;
    private int mortgageLoanStatusId = -1;
    private int dealSourceId = -1;
    private int managerId = -1;
    /**
     * Null until the customer or house screen returns a bean; checkInput refuses submission while
     * either is null.
     */
    private CustomerResourceBean customerResource;
    private HouseResourceBean houseResource;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Back key. Returning true consumes it, so the activity does not close
        // until the user confirms in the dialog.
        if (4 == keyCode) {
            showBackConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmBack() {
        showBackConfirm();
    }

    /**
     * The confirm button hides the dialog and finishes the activity, discarding everything
     * entered. The cancel button only hides the dialog.
     */
    void showBackConfirm() {
        showDialogCancelableDefault("", "是否确定返回？\n" + "返回将不保留当前内容", "确定返回", "取消",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                        hideConfirmDialog();
                        finish();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                        hideConfirmDialog();
                    }
                });
    }
    /**
     * Opens house selection with request code 10000. The chosen bean comes back in
     * onActivityResult.
     */
    void openHouseResourceSelect() {
        HashMap<String, String> statParams = new HashMap<>();
        statParams.put("reserve_id", String.valueOf(reserveId));
        StatisHelper.onEventWithParams("ESF_CLICK_TJQY_FYXX", statParams);
        ARouter.getInstance()
                .build("/view/houseResourceSelect")
                .withString("referer_m", "fyxx")
                .navigation(this, 10000);
    }

    /**
     * Passes the current houseResource so the edit screen can prefill it. It uses the same code
     * 10000 as a fresh selection, so both results go through the same branch.
     */
    void openAddHouseResourceSelect() {
        HashMap<String, String> statParams = new HashMap<>();
        statParams.put("reserve_id", String.valueOf(reserveId));
        StatisHelper.onEventWithParams("ESF_CLICK_TJQY_XGFYXX", statParams);
        ARouter.getInstance()
                .build("/view/addNewHouseResourceSelect")
                .withParcelable("house_resource_bean", houseResource)
                .withString("referer_m", "fyxx")
                .navigation(this, 10000);
    }

    /**
     * Both branches open the same route with code 10001. When a customer already exists, its bean
     * is passed for editing and a different analytics event is logged.
     */
    void openCustomerResourceSelect() {
        HashMap<String, String> statParams = new HashMap<>();
        statParams.put("reserve_id", String.valueOf(reserveId));
        if (customerResource != null) {
            StatisHelper.onEventWithParams("ESF_CLICK_TJQY_XGKYXX", statParams);
            ARouter.getInstance()
                    .build("/view/addNewCustomerResourceSelect")
                    .withParcelable("customer_resource_bean", customerResource)
                    .withString("referer_m", "kyxx")
                    .navigation(this, 10001);
        } else {
            StatisHelper.onEventWithParams("ESF_CLICK_TJQY_KYXX", statParams);
            ARouter.getInstance()
                    .build("/view/addNewCustomerResourceSelect")
                    .withString("referer_m", "kyxx")
                    .navigation(this, 10001);
        }

    }

    /**
     * Submission is sent only after every check in checkInput passes.
     */
    void onSubmitClick() {
        if (checkInput()) {
            submitSign();
        }
    }

    /** 选择交易经理，结果在 onActivityResult 的 10002 里取回 */
    void onTradeManagerClick() {
        ARouter.getInstance().build("/view/businessManagerSelect").navigation(this, 10002);
    }

    /**
     * Looks up the views in the layout from getLayoutId and wires their click handlers. The title
     * back button goes through the same confirm dialog as the hardware Back key.
     */
    void initViews() {
        houseInfoLayout = (LinearLayout) findViewById(R.id.ll_house_info);
        houseNoText = (TextView) findViewById(R.id.tv_house_no);
        sourceInput = (PaSelectInputView) findViewById(R.id.select_trade_resource);
        managerInput = (PaSelectInputView) findViewById(R.id.select_trade_manager);
        regionText = (TextView) findViewById(R.id.tv_house_region);
        modifyHouseInfoText = (TextView) findViewById(R.id.tv_modify_house_info);
        tradeTypeInput = (PaSelectInputView) findViewById(R.id.select_trade_type);
        signImageList = (HListView) findViewById(R.id.submit_sign_img_list_hlistview);
        houseResourceLayout = (RelativeLayout) findViewById(R.id.house_resource_rl);
        customerInput = (PaSelectInputView) findViewById(R.id.select_customer_resource);
        addressText = (TextView) findViewById(R.id.tv_house_address);
        ownerMobileText = (TextView) findViewById(R.id.tv_owner_mobile);
        imageCountText = (TextView) findViewById(R.id.house_resource_img_count);
        houseNoLayout = (LinearLayout) findViewById(R.id.ll_house_no);
        ownerNameText = (TextView) findViewById(R.id.tv_owner_name);
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                    confirmBack();
                }
            });
        }

        findViewById(R.id.submit_sign_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                onSubmitClick();
            }
        });

        findViewById(R.id.house_info_rl).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                openHouseResourceSelect();
            }
        });

        if (modifyHouseInfoText != null) {
            modifyHouseInfoText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                    openAddHouseResourceSelect();
                }
            });
        }

        if (customerInput != null) {
            customerInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                    openCustomerResourceSelect();
                }
            });
        }

        if (managerInput != null) {
            managerInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                    onTradeManagerClick();
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        initViews();

        // Shows the logged-in user's name as the default manager, but managerId stays -1 until a
        // manager is actually picked.
        managerInput.setText(userInfo.getsName());

        // The source and trade-type inputs get their click listeners only once the dictionary
        // arrives. Before that, or if the request fails, tapping them does nothing here.
        loadDictList();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Only a positive reserveId is recorded, so the 0 left by a missing extra is skipped.
        if (reserveId > 0) {
            StatisHelper.recordPageParameter("reserve_id", String.valueOf(reserveId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.submit_sign);
    }


    /**
     * Shows a loading indicator. onFinal dismisses it after either success or failure, and a
     * failure shows the server message.
     */
    private void loadDictList() {
        showDefaultLoading();
        app.getHaofangtuoApi().getDictList(new HttpCallback<DictListBean>() {

            @Override
            public void onSuccess(int code, String msg, DictListBean dictListBean, HttpResult response) {
                if (dictListBean != null) {
                    bindDictData(dictListBean);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * Both picker listeners capture this one parameter map, so both analytics events carry the
     * same reserve_id.
     */
    private void bindDictData(DictListBean dictListBean) {
        final HashMap statParams = new HashMap();
        statParams.put("reserve_id", String.valueOf(reserveId));

        dealSourceList = dictListBean.getDealSource(); // 加载成交来源
        sourceInput.setOnRootLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                StatisHelper.onEventWithParams("ESF_CLICK_TJQY_CJLY", statParams);
                // The dialog is built with the list and index as they are at the first tap; later
                // taps reuse it.
                if (sourceDialog == null) {
                    sourceDialog = new LinkageWheelPickerDialog.Builder()
                            .setCyclic(false)
                            .setSureStringId("完成")
                            .addNoLinkedData(dealSourceList)
                            .setCurrentItems(sourceIndex)
                            .setCallBack(new OnSelectChangedListener() {

                                @Override
                                public void onSelectChanged(int... selectedIndexes) {
                                    // Picking the second entry gives index 1, so the input shows
                                    // that entry's value and dealSourceId takes its id.
                                    sourceIndex = selectedIndexes[0];
                                    sourceInput.setText(dealSourceList.get(sourceIndex).getValue()); // 显示成交来源
                                    dealSourceId = dealSourceList.get(sourceIndex).getId(); // 记录成交来源
                                }
                            }).build();
                }
                sourceDialog.show(getSupportFragmentManager(), "成交来源");
            }
        });

        orderTypeList = dictListBean.getOrderType(); // 加载交易类型
        orderBuyTypeList = dictListBean.getOrderBuyType();
        mortgageLoanStatusList = dictListBean.getMortgageLoanStatus(); // 加载贷款类型
        tradeTypeInput.setOnRootLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                StatisHelper.onEventWithParams("ESF_CLICK_TJQY_JYLX", statParams);

                // Each list is added as separate unlinked data, so changing one column does not
                // change the options in the others.
                if (tradeTypeDialog == null) {
                    tradeTypeDialog = new LinkageWheelPickerDialog.Builder()
                            .setCyclic(false)
                            .setSureStringId("完成")
                            .addNoLinkedData(orderTypeList)
                            .addNoLinkedData(orderBuyTypeList)
                            .addNoLinkedData(mortgageLoanStatusList)
                            .setCurrentItems(selectedIndexes[0], selectedIndexes[1], selectedIndexes[2])
                            .setCallBack(new OnSelectChangedListener() {

                                @Override
                                public void onSelectChanged(int... seletedIndex) {
                                    // The picker's array replaces the field. The code below reads
                                    // indexes 0 to 2, one per column.
                                    selectedIndexes = seletedIndex;
                                    // Uses the same three values twice: entries "A", "B", "C"
                                    // display as "A·B·C" but are stored and submitted as the label
                                    // "A-B-C". The label being non-empty is what checkInput treats
                                    // as "trade type chosen".
                                    tradeTypeInput.setText(orderTypeList.get(selectedIndexes[0]).getValue()
                                            + "·" + orderBuyTypeList.get(selectedIndexes[1]).getValue()
                                            + "·" + mortgageLoanStatusList.get(selectedIndexes[2]).getValue()
                                    );
                                    tradeTypeLabel = orderTypeList.get(selectedIndexes[0]).getValue()
                                            + "-" + orderBuyTypeList.get(selectedIndexes[1]).getValue()
                                            + "-" + mortgageLoanStatusList.get(selectedIndexes[2]).getValue();
                                    orderTypeId = orderTypeList.get(selectedIndexes[0]).getId();
                                    orderBuyTypeId = orderBuyTypeList.get(selectedIndexes[1]).getId();
                                    mortgageLoanStatusId = mortgageLoanStatusList.get(selectedIndexes[2]).getId();
                                }
                            }).build();
                }
                tradeTypeDialog.show(getSupportFragmentManager(), "交易类型");
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first gap, so only one alert is shown: deal
     * source, then trade type, then house, then customer. The customer must also have both a name
     * and a mobile number.
     */
    private boolean checkInput() {
        if (dealSourceId == -1) {
            showAlert("请选择成交来源");
            return false;
        }

        if (TextUtils.isEmpty(tradeTypeLabel)) {
            showAlert("请选择交易类型");
            return false;
        }

        if (houseResource == null) {
            showAlert("请选择房源信息");
            return false;
        }
        if (customerResource == null || TextUtils.isEmpty(customerResource.getCustomerName()) || TextUtils.isEmpty(customerResource.getCustomerMobile())) {
            showAlert("请添加客源信息");
            return false;
        }
        return true;
    }

    /**
     * On success it alerts, sets RESULT_OK and finishes. On failure the screen stays open with its
     * content, so the user can resubmit.
     */
    private void submitSign() {
        showDefaultLoading();
        // managerId goes over as a string, "-1" when no manager was chosen.
        app.getHaofangtuoApi().submitSignCase(reserveId, tradeTypeLabel, orderTypeId, orderBuyTypeId, mortgageLoanStatusId, dealSourceId, String.valueOf(managerId),
                customerResource, houseResource, new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel data, HttpResult response) {
                        showAlert("提交成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException error) {
                        showAlert(msg);
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Fetches the house's images. The image strip is hidden when the response has no small-image
     * array or when the request fails.
     */
    private void loadHouseImages(String houseId) {
        showDefaultLoading();
        app.getHaofangtuoApi().getEsfHouseImage(houseId, new HttpCallback<HouseResourceImageBean>() {
            @Override
            public void onSuccess(int code, String msg, HouseResourceImageBean imageBean, HttpResult response) {
                if (imageBean != null && imageBean.getSmall() != null) {
                    showHouseImages(imageBean);
                } else {
                    houseResourceLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                showAlert(msg);
                // 缺省
                houseResourceLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * The count comes from the small-image array, e.g. five thumbnails give "5张". The strip lays
     * out three thumbnails across the screen width.
     */
    void showHouseImages(HouseResourceImageBean imageBean) {
        houseResourceLayout.setVisibility(View.VISIBLE);
        imageCountText.setText(imageBean.getSmall().length + "张");
        HouseImageAdapter adapter = new HouseImageAdapter(imageBean.getSmall(), imageBean.getBig(), this, 3);
        signImageList.setAdapter(adapter);
    }

    /**
     * A fromType of 1 shows the house number, hides the modify link and loads images; any other
     * value shows the modify link and hides the number. The image strip is hidden first, so a
     * previous house's images stay hidden until the new ones load.
     */
    private void showHouseResource(int fromType, HouseResourceBean houseResource) {
        this.houseResource = houseResource;
        houseInfoLayout.setVisibility(View.VISIBLE);
        houseResourceLayout.setVisibility(View.GONE);
        if (fromType == 1) {
            modifyHouseInfoText.setVisibility(View.GONE);
            houseNoLayout.setVisibility(View.VISIBLE);
            houseNoText.setText(String.valueOf(houseResource.getId()));
            addressText.setText(houseResource.getAddress() + formatHouseNo(houseResource));

            loadHouseImages(houseResource.getId());
        } else {
            addressText.setText(houseResource.getAddress() + formatHouseNo(houseResource));
            houseNoLayout.setVisibility(View.GONE);
            modifyHouseInfoText.setVisibility(View.VISIBLE);
        }
        // appendSpace drops empty parts along with their space. For example, city "X", area "A",
        // block "B" and community "C" give "X AB C", with area and block joined without a space.
        regionText.setText(appendSpace(houseResource.getCityName())
                + appendSpace(houseResource.getAreaName() + houseResource.getBlockName())
                + houseResource.getCommunityName());
        ownerNameText.setText(houseResource.getOwnerName());
        // 处理手机号
        String ownerPhone = houseResource.getOwnerPhone();
        if (!TextUtils.isEmpty(ownerPhone)) {
            // Masks the middle four of eleven digits: "12345678901" becomes "123 **** 8901". A
            // string without such a run is shown unchanged.
            ownerPhone = ownerPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
        }
        ownerMobileText.setText(ownerPhone);

    }

    /**
     * Joins building, unit and room with dashes, e.g. "3-2-501". Callers append this directly
     * after the address with no separator; a null bean gives "".
     */
    public String formatHouseNo(HouseResourceBean houseResource) {
        if (houseResource == null) {
            return "";
        } else {
            return houseResource.getBuildingNo() + "" +
                    "-" + houseResource.getUnitNo() + "-" + houseResource.getRoomNo();
        }

    }

    /**
     * Returns "" for null or empty input, otherwise the string followed by one space.
     */
    private String appendSpace(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        else
            return str + " ";

    }

    /**
     * Shows small-image URLs as thumbnails. Tapping one opens an album of the big-image URLs at
     * the tapped position.
     */
    class HouseImageAdapter extends BaseAdapter {

        private Context context;
        private String[] smallImageUrls;
        private ArrayList<String> bigImageUrls = new ArrayList<String>();
        private int itemWidth;
        private int itemHeight;

        @Override
        public Object getItem(int position) {
            return getImageUrl(position);
        }

        public HouseImageAdapter(String[] smallImageUrls, String[] bigImageUrls, Context context, int columns) {
            this.smallImageUrls = smallImageUrls;
            this.context = context;
            // Splits the screen width, less 48dp, into equal columns at a 4:3 ratio. For example,
            // a 1080px screen at density 3 loses 144px, giving (1080 - 144) / 3 = 312px wide and
            // 312 * 3 / 4 = 234px high.
            this.itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 48.0F)) / columns;
            this.itemHeight = itemWidth * 3 / 4;
            // The big URLs are copied into an ArrayList because the router's withStringArrayList
            // takes one. A null or empty array leaves the list empty.
            if (bigImageUrls != null && bigImageUrls.length > 0) {
                for (int n = 0; n < bigImageUrls.length; n++) {
                    this.bigImageUrls.add(bigImageUrls[n]);
                }
            }

        }

        @Override
        public int getCount() {
            if (smallImageUrls != null)
                return smallImageUrls.length;
            else
                return 0;
        }

        /**
         * Returns "" when there are no small URLs. Otherwise the position must be within that
         * array.
         */
        public String getImageUrl(int positon) {
            String smallImageUrl = "";
            if (smallImageUrls != null) {
                smallImageUrl = smallImageUrls[positon];
            }
            return smallImageUrl;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageViewHolder viewHolder = null;
            // Size and holder are set up only when a row is first inflated; recycled rows keep
            // both.
            if (convertView == null) {
                convertView = LayoutInflater.from(EsfSubmitSignActivity.this).inflate(R.layout.item_submit_sign_house_resource_img_layout, null);
                viewHolder = new ImageViewHolder();
                viewHolder.image = (RoundedImageView) convertView.findViewById(R.id.sign_reserve_details_hlistview_rounded_imageview);
                android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(itemWidth, itemHeight);
                viewHolder.image.setLayoutParams(lp);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ImageViewHolder) convertView.getTag();
            }
            // The listener is set again on every bind, so a recycled row opens the album at its
            // current position. The total passed is the small-image count.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EsfSubmitSignActivity.class);
                    ARouter.getInstance().build("/view/singleAlbum")
                            .withInt("type", 3).withInt("id", 1)
                            .withInt("image_total_num", smallImageUrls.length)
                            .withStringArrayList("image_urls", bigImageUrls)
                            .withInt("current_image_position", position)
                            .navigation();
                }
            });
            ImageLoader.loadImage(viewHolder.image, getImageUrl(position), R.drawable.default_img, itemWidth, itemHeight, false);

            return convertView;
        }

        class ImageViewHolder {
            RoundedImageView image;
        }
    }

    /**
     * Shows the customer's name and masked mobile on two lines, masked the same way as the owner
     * phone.
     */
    private void showCustomerResource(CustomerResourceBean customerResource) {
        this.customerResource = customerResource;
        String mobile = customerResource.getCustomerMobile();
        mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
        String showMessage = customerResource.getCustomerName() + "\n" + mobile;
        AddressTextHelper.setInputText(this, customerInput.getTvInput(), showMessage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_submit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored for every request code, whatever the result code.
        if (null != data) {
            switch (requestCode) {
                case 10000:
                    if (resultCode == RESULT_OK) {
                        HouseResourceBean houseResource = data.getParcelableExtra("house_resource_bean");
                        if (houseResource != null) {
                            // When the flag is missing, fromType defaults to 1, the existing-house
                            // display with images.
                            int fromType = data.getIntExtra("house_resource_flag", 1);
                            showHouseResource(fromType, houseResource);
                        }
                    }


                    break;
                case 10001:
                    if (resultCode == RESULT_OK) {
                        CustomerResourceBean customerResource = data.getParcelableExtra("customer_resource_bean");
                        if (customerResource != null) {
                            showCustomerResource(customerResource);
                        }
                    }
                    break;
                case 10002:

                    if (resultCode == RESULT_OK) {
                        TradeWorkerListBean business = data.getParcelableExtra("business_manager_bean");
                        if (business != null) {
                            // Both name and id come from the same returned bean, so the shown
                            // manager matches the managerId that is submitted.
                            managerInput.setText(business.getTakeUserName());
                            managerId = business.getTakeUserId();
                        }
                    }

                    break;
            }
        }
    }

}
