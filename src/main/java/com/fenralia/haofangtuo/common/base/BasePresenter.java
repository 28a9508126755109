package com.fenralia.haofangtuo.common.base;

/**
 * Presenter 基类
 */
public abstract class BasePresenter {

}
