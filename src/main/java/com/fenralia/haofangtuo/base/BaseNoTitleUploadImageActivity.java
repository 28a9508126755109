package com.fenralia.haofangtuo.base;

/**
 * 无标题栏、拍照后上传图片的界面基类
 */
public abstract class BaseNoTitleUploadImageActivity extends BaseHftNoTitleImageActivity {
}
