/*
 * Contract for starting a version check from check type, update type and request code.
 */
package com.fenralia.haofangtuo.upgrade.check;

/**
 * 版本号检测接口
 */
public interface Checker {
    boolean check(int checkType, int updateType, int requestCode);
}
