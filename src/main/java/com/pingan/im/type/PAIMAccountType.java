/*
 * Holds the enterprise application ID strings that tell the two account types apart.
 */
package com.pingan.im.type;

public class PAIMAccountType {
    //根据企业应用ID区分用户类型

    /**投保人的应用ID*/
    public static final String ACCOUNT_TYPE_DEPENDENT       = "10259";//投保人或者其他
    /**保险经纪人的应用ID*/
    public static final String ACCOUNT_TYPE_MANDATE          = "11164";  //保险经纪人
}
