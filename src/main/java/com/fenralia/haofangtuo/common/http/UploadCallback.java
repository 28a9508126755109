/*
 * Abstract listener for a file upload: subclasses must handle success, which carries an
 * UploadResult, and failure, which carries a PaHttpException. The start, progress and final hooks
 * do nothing unless overridden.
 */
package com.fenralia.haofangtuo.common.http;

import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * 文件上传基类回调
 */
public abstract class UploadCallback{

    /**
     * 成功时的回调
     * @param uploadResult 上传结果
     * @param rawResponse reponse原始回复
     */
    public abstract void onSuccess(int status, String msg, UploadResult uploadResult, HttpResult rawResponse);
    /**
     * 返回错误或失败的回调
     */
    public abstract void onFailure(int error_code, String msg_decript, PaHttpException throwable);

    /**
     * 进度显示控制
     */
    public void onStart(){

    }

    /**
     * 进度显示控制
     */
    public void onProgress(int progress, long totalSize){

    }

    public void onFinal(){
    }

}
