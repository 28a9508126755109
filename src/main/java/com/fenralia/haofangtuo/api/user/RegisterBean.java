/*
 * Holds the single sCaptcha string returned with a response, extending BaseData with a getter and
 * a setter for it.
 */
package com.fenralia.haofangtuo.api.user;

import com.fenralia.haofangtuo.common.base.BaseData;

/**
 * 注册或者登录成功bean 后台注册和登录返回验证码，java调用保存验证码，
 */

public class RegisterBean extends BaseData{
    String sCaptcha;

    public String getsCaptcha() {
        return sCaptcha;
    }

    public void setsCaptcha(String sCaptcha) {
        this.sCaptcha = sCaptcha;
    }
}
