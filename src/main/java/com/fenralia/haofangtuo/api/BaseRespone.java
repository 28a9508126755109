/*
 * Generic reply envelope with public msg, code and data fields; the one-argument constructor sets
 * only msg.
 */
package com.fenralia.haofangtuo.api;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 *
 * @ClassName: BaseRespone
 */
public class BaseRespone<T> extends BaseEntity {
    public String msg;
    public int code;
    public T data;

    public BaseRespone() {
    }

    public BaseRespone(String msg) {
        this.msg = msg;
    }
}
