/*
 * Plain mutable holder for one account operation record: operator, time, operation, balance and
 * last operation, all kept as strings behind getters and setters with no validation or defaults,
 * so each field stays null until set.
 */
package com.fenralia.haofangtuo.api.accoutdetail;

public class AccountOperateDetailBean {

    private String operator;
    private String time;
    private String operation;
    /**
     * Balance is a String, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String balance;
    private String lastOperate;

    public String getBalance() {
        return balance;
    }

    public String getLastOperate() {
        return lastOperate;
    }

    public String getOperation() {
        return operation;
    }

    public String getOperator() {
        return operator;
    }

    public String getTime() {
        return time;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setLastOperate(String lastOperate) {
        this.lastOperate = lastOperate;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
