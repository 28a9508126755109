/*
 * Contract each OCR screen implements. init sets it up with the host activity, a root layout, the
 * processor that receives photos and the OCR type; the other methods drive tips, loading, capture
 * and teardown.
 */
package com.pingan.ocft.ocrlib.ui;

import android.app.Activity;
import android.widget.FrameLayout;

import com.pingan.ocft.ocrlib.OcftOCRType;
import com.pingan.ocft.ocrlib.flow.OcrProcessor;
import com.pingan.ocft.ocrlib.widget.CameraPreview;

/**
 * 该类创建OCR各种控制的各种UI的显示
 */
public interface OcrPage {
    void init(Activity activity, FrameLayout root, OcrProcessor callback, OcftOCRType ocrType); // 初始化
    void setResultListener(CameraPreview.CameraListener listener); // 设置预览数据回调
    void showTips(String tips); // 显示提示文字
    void setTipList(String[] tips); // 设置多个步骤的提示信息
    void showLoading(); // 显示加载动画
    void showErrorTips(String tips); //显示报错信息
    void hideLoading(); // 隐藏加载动画
    void close(); // 结束销毁
    void takePicture(); // 拍照，如果可能的话
}
