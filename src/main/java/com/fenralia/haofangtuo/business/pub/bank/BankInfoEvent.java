/*
 * Carries one PubBankInfo as an event object; BindBankCardFragment posts it after a bind request
 * succeeds.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import com.fenralia.haofangtuo.api.pub.bank.PubBankInfo;

public class BankInfoEvent {
    private PubBankInfo bankInfo;

    public BankInfoEvent(PubBankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

}
