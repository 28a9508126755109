/*
 * Shows the user's balance and first bound bank card, and sends withdraw, add-card and card-detail
 * taps to other routed screens. onCreate runs initViews, which binds views, wires the click
 * handlers and shows either a loading spinner or the network error view. onResume then calls
 * loadBankAccount while the network is up, and its callback hands the result to showBankData,
 * which caches it in bankCardBean. Every tap handler reads that cached bean, so before the first
 * successful load withdraw opens the bind-card dialog and the card row does nothing. A withdraw
 * tap goes onWithdrawClick, then checkPswAndWithdraw, then either the password setup route or the
 * withdraw route.
 */
package com.fenralia.haofangtuo.business.pub;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.BindBankCardBean;
import com.fenralia.haofangtuo.api.pub.bank.CheckBankPswData;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.icon.BusinessIcons;
import com.fenralia.haofangtuo.business.swap.UserCheckUtil;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.loader.ImageLoaderUtil;
import com.melbetor.android.library.util.IconfontUtil;
import com.fenralia.util.NetworkUtil2;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 我的余额页
 */
public class MyMoneyActivity extends BaseHftTitleActivity {
    TextView amountTv;
    TextView amountUnitTv;
    TextView moreTv;
    LinearLayout addBankCardLl;
    TextView addBankCardIconTv;
    LinearLayout bankInfoLl;
    ImageView bankIv;
    TextView bankNameTv;
    TextView bankNumTv;
    TextView withdrawalTv;
    View networkErrView;
    TextView addBankCardContentTv;
    /**
     * Last account data accepted by showBankData; null until a load succeeds. Only its first card
     * (index 0) is ever shown or passed on to another screen.
     */
    private BindBankCardBean bankCardBean;

    /**
     * Asks the server whether a bank payment password is set, passing user id then token. The
     * spinner shown here is dismissed in both callbacks. Callers must ensure bankCardBean has at
     * least one card, because the success branch reads card 0; onWithdrawClick checks this before
     * calling.
     */
    private void checkPswAndWithdraw() {
        showDefaultLoading(new String[0]);
        app.getPubApi().checkIsSetBankPsw(app.getUserInfo().getiUserID(), app.getUserInfo().getsToken(), new HttpCallback<CheckBankPswData>() {
            @Override
            public void onSuccess(int code, String message, CheckBankPswData data, HttpResult meta) {
                dismissLoading();
                // Without a password the user goes to password setup instead of withdrawing, and
                // nothing here resumes the withdrawal afterwards, so the user taps withdraw again.
                if (!data.isSetPsw()) {
                    ARouter.getInstance().build("/view/setBankPayPsw").navigation();
                } else {
                    // The withdraw route gets the first card's id under "id" and its number under
                    // "bandCardNumber".
                    ARouter.getInstance()
                            .build("/view/widthdrawPage")
                            .withInt("id", bankCardBean.getCards().get(0).getiCardID())
                            .withString("bandCardNumber", bankCardBean.getCards().get(0).getsBankcardNumber()).navigation();
                }
            }

            @Override
            public void onFailure(int code, String message, PaHttpException error) {
                dismissLoading();
                // Shows the server's own message text rather than a fixed string.
                showToast(message, new Icon[0]);
            }
        });
    }

    /**
     * A null result is ignored, so the previously shown data and bankCardBean stay as they were.
     */
    private void showBankData(BindBankCardBean bankCard) {
        if (bankCard != null) {
            bankCardBean = bankCard;
            amountTv.setText(bankCardBean.getsMoney());
            amountUnitTv.setText(bankCardBean.getsMoneyUnit());
            // The displayed amount comes from the sMoney string, but the numeric iMoney decides
            // the button colour. With iMoney 0 the label turns grey, and onWithdrawClick also
            // ignores the tap.
            if (bankCardBean.getiMoney() > 0) {
                withdrawalTv.setTextColor(getResources().getColor(R.color.white));
            } else {
                withdrawalTv.setTextColor(getResources().getColor(R.color.dark_grey));
            }
            // iTotal 0 shows the add-card prompt. Otherwise the prompt is hidden and the card
            // block is shown only when the card list is non-empty, so iTotal > 0 with an empty
            // list leaves both hidden.
            if (bankCardBean.getiTotal() == 0) {
                addBankCardLl.setVisibility(View.VISIBLE);
                bankInfoLl.setVisibility(View.GONE);
            } else {
                addBankCardLl.setVisibility(View.GONE);
                if (bankCardBean.getCards() != null && bankCardBean.getCards().size() > 0) {
                    bankInfoLl.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadImage(bankIv, bankCardBean.getCards().get(0).getsURL(), null);
                    bankNameTv.setText(bankCardBean.getCards().get(0).getsBankName());
                    bankNumTv.setText(bankCardBean.getCards().get(0).getsBankcardNumber());
                }
            }
        }
    }

    /**
     * Does nothing when no card is loaded. A first card with a positive id is passed as a
     * parcelable under "key_of_bankinfo"; otherwise the detail route opens with no extras.
     */
    void openBankCardDetail() {
        if (bankCardBean != null && bankCardBean.getCards() != null && bankCardBean.getCards().size() > 0) {
            if (bankCardBean.getCards().get(0) != null && bankCardBean.getCards().get(0).getiCardID() > 0) {
                ARouter.getInstance().build("/view/bankCardDetail")
                        .withParcelable("key_of_bankinfo", bankCardBean.getCards().get(0)).navigation();
            } else {
                ARouter.getInstance().build("/view/bankCardDetail").navigation();
            }
        }
    }

    void onWithdrawClick() {
        // The restriction check runs first, and a restricted user gets nothing more from this
        // method. With a card, withdrawal starts only when iMoney > 0. With no card, or no data
        // loaded yet, the bind-card dialog is shown instead.
        if (!UserCheckUtil.isRestricted(this, app.getUserInfo())) {
            if (bankCardBean != null && bankCardBean.getCards() != null && bankCardBean.getCards().size() > 0) {
                if (bankCardBean.getiMoney() > 0) {
                    checkPswAndWithdraw();
                }
            } else {
                showBindWarningDialog();
            }
        }
    }

    /**
     * Called from onResume and from the network-error retry tap. Both callbacks dismiss the
     * spinner started by initViews or by the retry. Unlike checkIsSetBankPsw, this API takes the
     * token first and the user id as a string.
     */
    private void loadBankAccount() {
        if (app.getUserInfo() != null) {
            app.getAccountApi().getbankAccountInfo(app.getUserInfo().getsToken(), String.valueOf(app.getUserInfo().getiUserID()), new HttpCallback<BindBankCardBean>() {
                @Override
                public void onSuccess(int code, String message, BindBankCardBean bean, HttpResult meta) {
                    dismissLoading();
                    showBankData(bean);
                }

                @Override
                public void onFailure(int code, String message, PaHttpException error) {
                    dismissLoading();
                    // On failure a generic error toast appears and the last shown data stays.
                    showToast(R.string.warning_error_data, new Icon[0]);
                }
            });
        }
    }

    /**
     * The positive button calls bindBankCard directly. The restriction check already ran in
     * onWithdrawClick, the only caller. The cancel button just closes the dialog.
     */
    private void showBindWarningDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(R.string.my_money_warning_msg)
                .setPositiveButton(R.string.my_money_warning_msg_p, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bindBankCard();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Also binds the title views declared in the base class. Click handlers are attached only to
     * views that were found in the layout.
     */
    void initViews() {
        titlePageLabelTv = (TextView) findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) findViewById(R.id.title_back_tv);
        rightTv = (TextView) findViewById(R.id.right_tv);
        addBankCardLl = (LinearLayout) findViewById(R.id.my_money_add_bank_card_ll);
        withdrawalTv = (TextView) findViewById(R.id.my_money_withdrawal_tv);
        amountUnitTv = (TextView) findViewById(R.id.my_money_amount_unti_tv);
        amountTv = (TextView) findViewById(R.id.my_money_amount_tv);
        bankNumTv = (TextView) findViewById(R.id.my_money_bank_num_tv);
        networkErrView = findViewById(R.id.network_err);
        addBankCardIconTv = (TextView) findViewById(R.id.my_money_add_bank_card_icon_tv);
        moreTv = (TextView) findViewById(R.id.my_money_more_tv);
        bankNameTv = (TextView) findViewById(R.id.my_money_bank_name_tv);
        bankInfoLl = (LinearLayout) findViewById(R.id.my_money_bank_info_ll);
        bankIv = (ImageView) findViewById(R.id.my_money_bank_iv);
        View tixianRl = findViewById(R.id.my_money_tixian_rl);

        if (tixianRl != null) {
            tixianRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWithdrawClick();
                }
            });
        }

        if (bankInfoLl != null) {
            bankInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openBankCardDetail();
                }
            });
        }

        if (addBankCardLl != null) {
            addBankCardLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddBankCardClick();
                }
            });
        }

        IconfontUtil.setIcon(this, moreTv, new Icon[]{BusinessIcons.NEXT});
        IconfontUtil.addIcon(this, addBankCardIconTv, 30, new Icon[]{BusinessIcons.IC_ADD_ROUND});
        // networkErrView is used here and below without a null check, so the layout must contain
        // R.id.network_err.
        IconfontUtil.setIcon(this, (TextView) networkErrView.findViewById(R.id.icon), new Icon[]{BusinessIcons.IC_NO_NETWORK});

        // Only the spinner is shown here; the first request is made by onResume, which runs after
        // onCreate. When offline, the error view is shown and no spinner starts.
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            networkErrView.setVisibility(View.VISIBLE);
            showToast("网络有点问题", new Icon[0]);
        } else {
            networkErrView.setVisibility(View.GONE);
            showLoading(R.string.warning_loading, new String[0]);
        }
        // Tapping the error view retries. It checks the network again and, if the network is up,
        // hides the view and loads directly, because onResume does not run again.
        networkErrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil2.isNetworkAvailable(MyMoneyActivity.this)) {
                    networkErrView.setVisibility(View.VISIBLE);
                } else {
                    networkErrView.setVisibility(View.GONE);
                    showLoading(R.string.warning_loading, new String[0]);
                    loadBankAccount();
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_money_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_money;
    }

    /**
     * Adding a card goes through the same restriction check as withdrawing.
     */
    void onAddBankCardClick() {
        if (!UserCheckUtil.isRestricted(this, app.getUserInfo())) {
            bindBankCard();
        }
    }

    public void bindBankCard() {
        ARouter.getInstance().build("/view/bindBankCard").navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance and card after returning from the bind,
        // detail or withdraw screens. When offline nothing is requested.
        if (NetworkUtil2.isNetworkAvailable(this)) {
            loadBankAccount();
        }
    }
}
