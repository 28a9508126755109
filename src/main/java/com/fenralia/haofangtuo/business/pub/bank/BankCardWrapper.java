/*
 * Holds one BankCardBean given at construction and returns it unchanged; nothing here can replace
 * it afterwards.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import com.fenralia.haofangtuo.api.pub.bank.BankCardBean;

public class BankCardWrapper {
    private BankCardBean bankCard;

    public BankCardWrapper(BankCardBean bankCard) {
        this.bankCard = bankCard;
    }

    public BankCardBean getBankCard() {
        return bankCard;
    }
}
