/*
 * Base screen for new-house application forms that keep a list of item beans of type T, show them
 * in a RecyclerView, and copy user edits into those beans by calling getter and setter methods
 * looked up by name through reflection. showLandscapeWarning must run first: it stores the context
 * and finds the shared views that the other methods use. openCamera fetches a dictionary from the
 * server and, depending on which concrete subclass is running, sets the prompt text and the item
 * limit maxCount. bindInputView and setupImageBox link a text field or a nine-grid image box to
 * one bean's setter. Before submit, prepareItems writes each row's memo into its bean and drops
 * images that lack a key or extension.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.NewDictBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class NewhouseApplicationBaseActivity<T> extends BasePublicUploadImageActivity {
    /**
     * Item limit used by subclasses when adding rows; stays 3 until a dictionary reply with a
     * "max" entry replaces it.
     */
    int maxCount = 3;
    protected TextView addButton;
    protected RecyclerView contentList;

    protected Button submitButton;

    /**
     * Set to this in showLandscapeWarning; the instanceof checks below use it to pick the
     * subclass-specific branch, so none match before that call.
     */
    protected Context context;

    protected TextView promptView;
    //时间选择控件
    protected TimePickerDialog timePickerDialog;


    /**
     * Calls findViewById, so it must run after the layout is set (after super.onCreate). Nested
     * scrolling is turned off so the list scrolls together with the enclosing page instead of on
     * its own.
     */
    void showLandscapeWarning(){


        context = this;
        addButton = (TextView) findViewById(R.id.add_btn);
        contentList = (RecyclerView) findViewById(R.id.list_content);
        promptView = (TextView) findViewById(R.id.tv_prompt);
        submitButton = (Button) findViewById(com.fenralia.haofangtuo.R.id.conmitt_btn);
        contentList.setLayoutManager(new LinearLayoutManager(context));
        contentList.setNestedScrollingEnabled(false);
    }



   /**
    * The request is asynchronous, so maxCount and the prompt change only when the reply arrives;
    * code that runs right after this call still sees the old values.
    */
   void openCamera(){
        showDefaultLoading(new String[0]);
        app.getHaofangtuoApi().getDict(new HttpCallback<NewDictBean>() {


            @Override
            public void onFailure(int code, String message, PaHttpException e) {
                dismissLoading();
                showAlert(message, new String[0]);
            }

            @Override
            public void onSuccess(int code, String message, NewDictBean data, HttpResult response) {

                handleDictResult(code, message, data, response);
            }

            public void handleDictResult(int actionId, String message, NewDictBean data, HttpResult response) {
                dismissLoading();

                // A null body only dismisses the loading view; the prompt and maxCount keep their
                // current values.
                if (data != null) {
                    // Each form reads its own sub-map (seehouse, recog, sign, buy) and only the
                    // "notice" and "max" keys; "max" goes through Integer.parseInt, e.g. "5" sets
                    // maxCount to 5.
                    if (context instanceof LookApplicationActivity) {
                        if (data.getSeehouse_dict().get("notice") != null) {
                            promptView.setText(data.getSeehouse_dict().get("notice"));
                        }
                        if (data.getSeehouse_dict().get("max") != null) {
                            maxCount = Integer.parseInt(data.getSeehouse_dict().get("max"));
                        }
                    } else if (context instanceof RecognizeApplicationActivity) {
                        if (data.getRecog_dict().get("notice") != null) {
                            promptView.setText(data.getRecog_dict().get("notice"));
                        }
                        if (data.getRecog_dict().get("max") != null) {
                            maxCount = Integer.parseInt(data.getRecog_dict().get("max"));
                        }
                    } else if (context instanceof SignApplicationActivity) {
                        if (data.getSign_dict().get("notice") != null) {
                            promptView.setText(data.getSign_dict().get("notice"));
                        }
                        if (data.getSign_dict().get("max") != null) {
                            maxCount = Integer.parseInt(data.getSign_dict().get("max"));
                        }
                    } else if (context instanceof SubscriptionApplicationActivity) {
                        if(data.getBuy_dict().get("notice")!=null){
                            promptView.setText(data.getBuy_dict().get("notice"));
                        }
                        if(data.getBuy_dict().get("max")!=null){
                            maxCount = Integer.parseInt(data.getBuy_dict().get("max"));
                        }
                    }

                }


            }

            // Left empty, so the loading view is dismissed only in onFailure and handleDictResult.
            @Override
            public void onFinal() {

            }
        });

    }

    /**
     * 通过反射绑定输入框与数据字段
     */
    protected void bindInputView(final PaBasicInputView inputView, final List<T> beanlist, final int position, T bean, final String method, final String setParamther) {
        // Input views can be rebound to another row; the previous watcher kept in the tag is
        // removed first, or it would keep writing text into the bean of the earlier position.
        if (inputView.getEdtInput().getTag() instanceof TextWatcher) {
            inputView.getEdtInput().removeTextChangedListener((TextWatcher) inputView.getEdtInput().getTag());
        }
        String memo = null;
        Class clazz = bean.getClass();
        Method m = null;
        Method meMethod = null;
        try {
            // method names the getter and setParamther names the setter taking a String;
            // getDeclaredMethod finds only methods declared on the bean's own class, not inherited
            // ones.
            m = clazz.getDeclaredMethod(setParamther, String.class);
            meMethod = clazz.getDeclaredMethod(method);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            // The field is filled from the getter before the new watcher is attached, so this
            // setText does not call the setter back.
            memo = (String) meMethod.invoke(bean);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // An empty memo clears whatever text the field already holds.
        if (!TextUtils.isEmpty(memo)) {
            inputView.getEdtInput().setText(memo);
        } else {
            inputView.getEdtInput().setText("");
        }
        final Method finalM = m;
        // Every text change is written to beanlist.get(position), not to the bean argument;
        // cleared text is stored as "" rather than left unchanged.
        final TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        finalM.invoke(beanlist.get(position), s.toString());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        finalM.invoke(beanlist.get(position), "");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        inputView.getEdtInput().addTextChangedListener(tw);
        // The watcher is kept in the tag so the next bind of this view can find and remove it.
        inputView.getEdtInput().setTag(tw);
    }

    /**
     * True while setupImageBox configures the box, so onDataChanged calls fired during setup do
     * not write the image list into the bean.
     */
    private boolean isViewBusy = true;
    /**
     * Set true at the start of each onDataChanged call and false at its end.
     */
    private boolean callbackEnabled = true;
    protected void setupImageBox(String title, final List<T> beanlist, final CompseSquaredUpView NineView, final int position, final String method) {
        // Marked busy before configuring so change callbacks raised by the setters below are not
        // copied into the bean.
        isViewBusy = true;
        //ImageBox 设置title
        NineView.setTitle(title);
        // ImageBox设置上传最大数量
        NineView.setPicLimit(9, 0);
        // ImageBox设置显示的图片的样式 这里是居中
        NineView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        //ImageBox设置方向
        NineView.setRequireOrientation(LinearLayout.HORIZONTAL);
        // ImageBox设置所有图片是否可以删除
        NineView.setNeedShowDelete(true);
        NineView.setUploadChannelType(0);
        NineView.setTitleTipsVisible(false);

        //通过反射获取设置图片列表的方法
        Class clazz = beanlist.get(position).getClass();
        Method m = null;
        try {
            // The setter must take exactly ArrayList as its parameter type; a setter declared with
            // List would not be found.
            m = clazz.getDeclaredMethod(method, ArrayList.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        final TextView actionView = NineView.getTvTitleAtion();
        actionView.setVisibility(View.VISIBLE);
        // The counter starts at 0 of 9; the look-house form adds a note about the minimum upload
        // to the label.
        if(context instanceof LookApplicationActivity){
            actionView.setText("0/9(至少上传1张)");
        }else {
            actionView.setText("0/9");
        }

        final Method finalM = m;
        NineView.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {

            @Override
            public void onDataChanged(int uploadCount, int insertCount, int deleteCount) {

                callbackEnabled = true;
                if(context instanceof LookApplicationActivity){
                    // The counter follows uploadCount, e.g. two uploaded images show "2/9".
                    actionView.setText(uploadCount + "/9(至少上传1张)");
                }else {
                    actionView.setText(uploadCount + "/9");
                }

                // The whole current image list is handed to the row's setter, replacing what the
                // bean held, but only once setup has finished.
                ArrayList<PubImageBean> piclist = NineView.getImageList();
                if(piclist.size()>=0&&callbackEnabled&&!isViewBusy){
                    try {
                        finalM.invoke(beanlist.get(position), piclist);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                callbackEnabled = false;
            }
        });
        // The view id becomes the tag only when no tag is set, so an existing tag is kept.
        if (NineView.getTag() == null) {
            NineView.setTag(NineView.getId());

        }
        bindViewListeners(NineView);
            /* 为九宫格添加事件监听器 */
        isViewBusy = false;
    }

    // 保存每项的备注并清理无效图片，始终返回false
    protected boolean prepareItems(RecyclerView recyclerView) {
        // The adapter must be a CommonAdapter; the loop runs over every adapter item by position.
        List<T> beansList = ((CommonAdapter<T>) recyclerView.getAdapter()).getDatas();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            // View holders are looked up through contentList, not through the recyclerView
            // argument.
            ViewHolder item = (ViewHolder) contentList.findViewHolderForAdapterPosition(i);
            saveMemo(beansList,i,item);

            // Invalid images are removed in place from the list the bean already holds.
            removeInvalidPics(beansList.get(i));


        }

        return false;

    }

    // 移除没有img_key或img_ext的图片
    private void removeInvalidPics(Object bean) {
        // Relies on a getPics method declared on the bean class; if it is missing, the stack trace
        // is printed and nothing is removed.
        Class clazz = bean.getClass();
        try {
            ArrayList<PubImageBean> pics = (ArrayList<PubImageBean>) clazz.getDeclaredMethod("getPics").invoke(bean);
            if (pics != null) {
                Iterator<PubImageBean> piter = pics.iterator();
                while (piter.hasNext()) {
                    PubImageBean picbean = piter.next();
                    // An image counts as invalid when either field is empty, e.g. a key with an
                    // empty extension is removed. Removal goes through the iterator so the loop
                    // can keep walking the same list.
                    if (TextUtils.isEmpty(picbean.getImg_key()) || TextUtils.isEmpty(picbean.getImg_ext())) {
                        piter.remove();
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    protected void saveMemo(List<T> beansList, int position , ViewHolder item) {
        PaBasicInputView input = item.getView(R.id.pin_tip);
        // Empty input leaves the bean's memo as it is, unlike bindInputView, which stores "" for
        // empty text.
        if (!TextUtils.isEmpty(input.getInputText())) {
            Class clazz = beansList.get(position).getClass();
            try {
                clazz.getDeclaredMethod("setMemo", String.class).invoke(beansList.get(position), input.getInputText());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }


    }
}
