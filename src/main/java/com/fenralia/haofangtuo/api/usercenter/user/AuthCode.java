/*
 * Plain holder for one sCaptcha string, with no base class and no parcelling.
 */
package com.fenralia.haofangtuo.api.usercenter.user;

public class AuthCode {
    private String sCaptcha;

    public String getsCaptcha() {
        return sCaptcha;
    }

    public void setsCaptcha(String sCaptcha) {
        this.sCaptcha = sCaptcha;
    }
}
