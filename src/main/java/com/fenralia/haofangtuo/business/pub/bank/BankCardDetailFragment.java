/*
 * Shows one bank card's bank name, card number and bind date, and connects the unbind button to a
 * listener supplied by the host activity. The card reaches the fragment through its arguments
 * bundle under "key_of_bankinfo", written by newInstance and read back in onCreateView. The unbind
 * listener can be set before or after the view exists, because both setUnbindClickListener and
 * fillBankInfo attach it.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.PubBankInfo;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.util.DateUtil;

public class BankCardDetailFragment extends BaseHftFragment {

    private TextView bankNameView;
    private TextView cardNoView;
    private TextView bindDateView;
    private View unbindView;
    private PubBankInfo bankInfo;
    private View.OnClickListener unbindClickListener;


    /**
     * Passing the card through setArguments rather than a constructor keeps it available when the
     * system recreates the fragment.
     */
    public static BankCardDetailFragment newInstance(PubBankInfo bankInfo) {
        BankCardDetailFragment bankCardDetailFragment = new BankCardDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_of_bankinfo", bankInfo);
        bankCardDetailFragment.setArguments(args);
        return bankCardDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bank_card_detail, container, false);
        cardNoView = (TextView) rootView.findViewById(R.id.bank_card_no);
        bindDateView = (TextView) rootView.findViewById(R.id.bank_bind_date);
        unbindView = rootView.findViewById(R.id.unbind_sumbit);
        bankNameView = (TextView) rootView.findViewById(R.id.bank_name);
        // Relies on newInstance having set the arguments. A card missing from the bundle leaves
        // bankInfo null, and fillBankInfo then fails.
        this.bankInfo = (PubBankInfo) getArguments().getParcelable("key_of_bankinfo");
        fillBankInfo();
        return rootView;
    }

    private void fillBankInfo() {
        this.bankNameView.setText(bankInfo.getsBankName());
        this.cardNoView.setText(bankInfo.getsBankcardNumber());
        // The bind time is in seconds and is converted to milliseconds. The 1000L forces long
        // arithmetic: 1,500,000,000 seconds becomes 1,500,000,000,000 ms, which would overflow an
        // int.
        this.bindDateView.setText(DateUtil.format(bankInfo.getiBindTime() * 1000L, "yyyy/MM/dd"));
        if (this.unbindView != null) {
            this.unbindView.setOnClickListener(this.unbindClickListener);
        }
    }

    /**
     * When this is called before onCreateView, unbindView is still null. The listener is only
     * stored here and gets attached later in fillBankInfo.
     */
    public void setUnbindClickListener(View.OnClickListener unbindClickListener) {
        this.unbindClickListener = unbindClickListener;
        if (this.unbindView != null) {
            this.unbindView.setOnClickListener(unbindClickListener);
        }
    }
}
