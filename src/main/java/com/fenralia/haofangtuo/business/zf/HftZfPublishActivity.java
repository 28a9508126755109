/*
 * Edits a rental listing held in one ZfPubDataBean, data. Launched screens and pickers write into
 * data straight away (plot, house type, move-in time, rent type). Text fields, room rows and
 * picture grids are copied into it only on submit. With publishBeanId > 0 the screen fetches an
 * existing listing, replaces data and refills the form. Submit validates, uploads every picture
 * that lacks an image key, and calls publish only after all uploads finish with no failure.
 * Success returns RESULT_OK.
 */
package com.fenralia.haofangtuo.business.zf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.zf.ZfLandlordInfo;
import com.fenralia.haofangtuo.api.zf.ZfPubBackData;
import com.fenralia.haofangtuo.api.zf.ZfPubDataBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity_;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.UploadCallback;
import com.fenralia.haofangtuo.common.http.UploadResult;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.ACGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 发布（或编辑）租房：小区（租房模式的小区搜索）、整租 / 合租（合租逐间添加面积与租金）、户型、标题（标题编辑页）、租金、面积、
 * 楼栋单元室号、入住时间、房源图片、描述与业主信息；提交时先上传新选的图片，再发布并返回。
 */
public class HftZfPublishActivity extends BaseHftActivity {
    TextView rightTextView, titleBackTv, titlePageLabelTv, plotTypePicsHint, houseTypePicsTitle, rzTimeDesc, houseStatusLabel, fangyuan3Tv, rentPriceLabel, indoorPicsHint, houseStatusDescIcon, publishInputNoteView, descSensitiveWord, plotNameHint, plotTypePicsTitle, authenticationTypePicsTitle, addRoomBtn, titleDesc, payMethod, tipTvTitle, hezuBtn, indoorPicsTitle, floor, plotAddr, houseTypePicsHint, payMethodIcon, titleSensitiveWord, houseTypeDesc, tipTvDec, houseStatusDesc, zhengzuBtn, authenticationTypePicsHint, plotName, houseTypeDescIcon, ownerCertTypeEt, floorIcon, rzTimeIcon, submitBtn, rentMethod;
    SquaredUpView indoorPicsList, plotTypePicsList, houseTypePicsList, authenticationTypePicsList;
    ACGridView labelGv, configLabelGv, ownerRequireGv;
    ScrollView scrollView;
    LinearLayout addRoomLly, ownerInformationLl, danjiansLayoutLl;
    EditText ownerAddressLong, dutyPhone, ownerPhoneEt, ownerNameEt, rentPrice, rentArea, ownerAddressDanyuan, certNumEt, ownerAddressShi;
    RelativeLayout lockRl, rootView;
    IosSwitchView hasLockSw, lockSwitch;
    TableRow lockTb;
    ToggleButton hasLockSelect;
    ViewStub rejectReasonStub;
    View lockLine;
    /**
     * editType 1 shows the edit title; publishBeanId > 0 triggers loadData; delegateFlag 1 shows
     * the owner block in refreshView.
     */
    int statusFlag, editType, publishBeanId, delegateFlag;

    /**
     * Picture requests use PICK_PICS plus the grid index, so codes 10–13 never collide with 1 and
     * 2.
     */
    private static final int PICK_PLOT = 1, EDIT_TITLE = 2, PICK_PICS = 10;
    /** Pictures a grid (a nine-grid) takes: the album lets the broker pick as many as are still free. */
    private static final int MAX_PICS = 9;

    /**
     * Not final because loadData swaps in the fetched object. Anything set before that, such as
     * type_id from onZhengzuClick, is replaced.
     */
    private ZfPubDataBean data = new ZfPubDataBean();
    /**
     * Each entry is the area and rent field pair of one added room row, in the order added.
     */
    private final List<EditText[]> rooms = new ArrayList<>();
    /** The picture grids: indoor, community, layout, certificates; a grid's index picks its album request. */
    private SquaredUpView[] grids;

    void setupViews() {
        titlePageLabelTv.setText(editType == 1 ? "编辑租房" : "发布租房");
        // The search page's pick comes back under PICK_PLOT and is read in onActivityResult.
        plotName.setOnClickListener(v -> ARouter.getInstance().build("/view/searchEstatePage").withInt("pagetype", 4)
                .withBoolean("isStartForResult", true).navigation(this, PICK_PLOT));
        // The current title is passed in so the edit page starts from it. The edited text returns
        // under EDIT_TITLE.
        titleDesc.setOnClickListener(v -> ARouter.getInstance().build("/view/titleOrHouseDescPage").withString("title", "房源标题")
                .withString("content", titleDesc.getText().toString()).withInt("from", 1).navigation(this, EDIT_TITLE));
        houseTypeDesc.setOnClickListener(v -> onHouseTypeClick());
        // The order is fixed and matches the request-code offsets: 0 indoor, 1 community, 2
        // layout, 3 certificates.
        grids = new SquaredUpView[]{indoorPicsList, plotTypePicsList, houseTypePicsList, authenticationTypePicsList};
        for (int i = 0; i < grids.length; i++) {
            // Copied into a final local so the lambda can capture this grid's index.
            final int grid = i;
            grids[i].setlimitCount(MAX_PICS);
            grids[i].setOnItemlistener((position, isAddItem) -> {
                // The album limit is the grid's remaining room. With 4 images already, the album
                // allows 9 − 4 = 5.
                if (isAddItem) startActivityForResult(new Intent(this, MultipleAlbumActivity_.class)
                        .putExtra("max_selected_num_key", MAX_PICS - grids[grid].getImageCount()), PICK_PICS + grid);
            });
        }
        // Defaults to whole rental, so type_id is 1 and the room area is hidden until a choice or
        // a load changes it.
        onZhengzuClick();
        if (publishBeanId > 0) loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A cancel or a missing intent is ignored for all three request kinds.
        if (resultCode != RESULT_OK || result == null) return;
        if (requestCode == PICK_PLOT) {
            // If the returned plot is null, the earlier plot id, name and address stay.
            HousingEstateBean plot = ((SearchResultData) result.getParcelableExtra("data")).getData();
            if (plot != null) {
                data.setLoupan_id(plot.getId());
                data.setName(plot.getCommunity_name());
                data.setAddress(plot.getAddress());
                plotName.setText(data.getName());
                plotAddr.setText(data.getAddress());
            }
        } else if (requestCode == EDIT_TITLE) {
            titleDesc.setText(result.getStringExtra("content_back_key"));
        } else if (requestCode >= PICK_PICS && requestCode < PICK_PICS + grids.length) {
            ArrayList<String> paths = result.getStringArrayListExtra("file_path_key");
            // New paths are appended; the album's max already kept the total within MAX_PICS.
            if (paths != null) for (String path : paths) grids[requestCode - PICK_PICS].addImage(new PubImageBean(path));
        }
    }

    /** 户型：室、厅、卫三个滚轮。 */
    void onHouseTypeClick() {
        // Each wheel offers 0–9, labelled like "3室". The value at each position equals its index.
        ArrayList<LinkageDataBean> roomNums = new ArrayList<>(), hallNums = new ArrayList<>(), toiletNums = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            roomNums.add(new LinkageDataBean(i, i + "室"));
            hallNums.add(new LinkageDataBean(i, i + "厅"));
            toiletNums.add(new LinkageDataBean(i, i + "卫"));
        }
        new LinkageWheelPickerDialog.Builder().setCyclic(false).setSureStringId("完成")
                .addNoLinkedData(roomNums).addNoLinkedData(hallNums).addNoLinkedData(toiletNums)
                .setCurrentItems(Math.max(1, data.getRoom_num()), Math.max(0, data.getHall_num()), Math.max(0, data.getToilet_num()))
                .setMinItems(1, 0, 0)
                .setCallBack(picked -> {
                    // Because each list holds value i at position i, the picked positions are the
                    // counts themselves.
                    data.setRoom_num(picked[0]);
                    data.setHall_num(picked[1]);
                    data.setToilet_num(picked[2]);
                    showHouseType();
                }).build().show(getSupportFragmentManager(), "户型");
    }

    private void showHouseType() {
        // Shown only for a non-negative room count; for example 2, 1, 1 shows "2室1厅1卫".
        if (data.getRoom_num() >= 0) houseTypeDesc.setText(data.getRoom_num() + "室" + data.getHall_num() + "厅" + data.getToilet_num() + "卫");
    }

    public void loadData() {
        showProgress();
        app.getHaofangtuoApi().getZfPubDetail(publishBeanId, new HttpCallback<ZfPubDataBean>() {
            @Override
            public void onSuccess(int code, String msg, ZfPubDataBean d, HttpResult raw) {
                if (d == null) {
                    showAlert(msg);
                    return;
                }
                // The whole bean is replaced; its type_id decides in refreshView whether the
                // shared-room rows are rebuilt.
                data = d;
                refreshView();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideProgress(); }
        });
    }

    /**
     * Copies data into the widgets. The owner block's visibility comes from delegateFlag, not from
     * data.
     */
    public void refreshView() {
        plotName.setText(data.getName());
        plotAddr.setText(data.getAddress());
        titleDesc.setText(data.getTitle());
        rentPrice.setText(data.getPrice());
        rentArea.setText(data.getRoom_space());
        ownerAddressLong.setText(data.getLoudong());
        ownerAddressDanyuan.setText(data.getDanyuan());
        ownerAddressShi.setText(data.getShihao());
        rzTimeDesc.setText(data.getRz_time_desc());
        showHouseType();
        houseStatusDesc.setText(data.getHouse_status());
        if (data.getLandlordInfo() != null) {
            ownerNameEt.setText(data.getLandlordInfo().getOwner_name());
            ownerPhoneEt.setText(data.getLandlordInfo().getOwner_phone());
            certNumEt.setText(data.getLandlordInfo().getOwner_cert_number());
        }
        ownerInformationLl.setVisibility(delegateFlag == 1 ? View.VISIBLE : View.GONE);
        indoorPicsList.updateImageList(data.getIndoor_pics());
        plotTypePicsList.updateImageList(data.getPlot_pics());
        houseTypePicsList.updateImageList(data.getHouse_pics());
        authenticationTypePicsList.updateImageList(data.getCert_pics());
        // Type 2 switches to shared mode and appends one row per saved room. Any other type keeps
        // the whole-rental state from setupViews.
        if (data.getType_id() == 2) {
            onHezuClick();
            if (data.getExtendInfos() != null) for (DanjianInfo room : data.getExtendInfos()) {
                onAddRoomClick();
                // The last entry of rooms is the row onAddRoomClick just created.
                rooms.get(rooms.size() - 1)[0].setText(room.getSpace());
                rooms.get(rooms.size() - 1)[1].setText(room.getPrice());
            }
        }
    }

    void onZhengzuClick() {
        data.setType_id(1);
        zhengzuBtn.setSelected(true);
        hezuBtn.setSelected(false);
        // Only hides the room area. Rows already added stay in rooms, and onSubmitClick still
        // reads them.
        addRoomLly.setVisibility(View.GONE);
    }

    void onHezuClick() {
        data.setType_id(2);
        zhengzuBtn.setSelected(false);
        hezuBtn.setSelected(true);
        addRoomLly.setVisibility(View.VISIBLE);
    }

    void onAddRoomClick() {
        // One row holds two equal-width fields, space first and price second, matching the indexes
        // 0 and 1 used elsewhere.
        LinearLayout row = new LinearLayout(this);
        EditText space = new EditText(this), price = new EditText(this);
        space.setHint("面积(㎡)");
        price.setHint("租金(元/月)");
        // Area accepts decimals; rent accepts whole numbers only.
        space.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        price.setInputType(InputType.TYPE_CLASS_NUMBER);
        row.addView(space, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(price, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        danjiansLayoutLl.addView(row);
        rooms.add(new EditText[]{space, price});
    }

    void onRzTimeClick() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, (picker, y, m, d) -> {
            Calendar day = Calendar.getInstance();
            // Fixed at midnight of the chosen day, then stored as seconds since the epoch.
            day.set(y, m, d, 0, 0, 0);
            data.setRz_time(day.getTimeInMillis() / 1000);
            // Month index m is zero-based and nothing is padded, so month index 0 and day 5 give
            // "…-1-5".
            data.setRz_time_desc(y + "-" + (m + 1) + "-" + d);
            rzTimeDesc.setText(data.getRz_time_desc());
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    void onSubmitClick() {
        // Every field is copied into data before validation, so data holds the input even when a
        // check below fails.
        data.setTitle(titleDesc.getText().toString().trim());
        data.setPrice(rentPrice.getText().toString().trim());
        data.setRoom_space(rentArea.getText().toString().trim());
        data.setLoudong(ownerAddressLong.getText().toString().trim());
        data.setDanyuan(ownerAddressDanyuan.getText().toString().trim());
        data.setShihao(ownerAddressShi.getText().toString().trim());
        data.setLock_mobile(dutyPhone.getText().toString().trim());
        ZfLandlordInfo owner = new ZfLandlordInfo();
        owner.setOwner_name(ownerNameEt.getText().toString().trim());
        owner.setOwner_phone(ownerPhoneEt.getText().toString().trim());
        owner.setOwner_cert_number(certNumEt.getText().toString().trim());
        data.setLandlordInfo(owner);
        ArrayList<DanjianInfo> danjians = new ArrayList<>();
        for (EditText[] r : rooms) {
            DanjianInfo room = new DanjianInfo();
            room.setSpace(r[0].getText().toString().trim());
            room.setPrice(r[1].getText().toString().trim());
            // Only rows with both area and rent are kept. A half-filled row is dropped without a
            // message.
            if (!TextUtils.isEmpty(room.getSpace()) && !TextUtils.isEmpty(room.getPrice())) danjians.add(room);
        }
        data.setExtendInfos(danjians);
        // Rent, area and room number are required; building and unit are not.
        if (TextUtils.isEmpty(data.getPrice()) || TextUtils.isEmpty(data.getRoom_space()) || TextUtils.isEmpty(data.getShihao())) {
            showAlert("请填写租金、面积和室号");
            return;
        }
        // A shared rental needs at least one complete room row after the filtering above.
        if (data.getType_id() == 2 && danjians.isEmpty()) {
            showAlert("合租请至少添加一个房间");
            return;
        }
        data.setIndoor_pics(indoorPicsList.getImageList());
        data.setPlot_pics(plotTypePicsList.getImageList());
        data.setHouse_pics(houseTypePicsList.getImageList());
        data.setCert_pics(authenticationTypePicsList.getImageList());
        showProgress();
        uploadPictures();
    }

    /** Uploads the pictures not uploaded yet (the certificates as secret files), then publishes; a failed upload stops it. */
    private void uploadPictures() {
        // pending and types are parallel lists. The certificate grid uploads with type 3, every
        // other grid with 0.
        final List<PubImageBean> pending = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();
        for (SquaredUpView grid : grids) {
            for (PubImageBean pic : grid.getImageList()) {
                // An empty image key marks a picture not yet uploaded; pictures that already have
                // a key are skipped.
                if (TextUtils.isEmpty(pic.getImg_key())) {
                    pending.add(pic);
                    types.add(grid == authenticationTypePicsList ? 3 : 0);
                }
            }
        }
        // With nothing to upload, publish is called straight away and its onFinal hides the
        // progress.
        if (pending.isEmpty()) {
            publish();
            return;
        }
        // One-element arrays let the callbacks change the counters. left starts at the number of
        // uploads still to finish.
        final int[] left = {pending.size()}, failed = {0};
        for (int i = 0; i < pending.size(); i++) {
            final PubImageBean pic = pending.get(i);
            // Each file gets its own part name "uploadfile" plus its index.
            app.getCommonApi().zfUploadFileToServer(types.get(i), "uploadfile" + i, new File(pic.getOrigin_img_url()), new UploadCallback() {
                @Override
                public void onSuccess(int status, String msg, UploadResult uploaded, HttpResult raw) {
                    pic.setImg_ext(uploaded.getsExt());
                    pic.setImg_key(uploaded.getsKey());
                    pic.setImgUpload(true);
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    pic.setImgUpload(false);
                    failed[0]++;
                }

                @Override
                public void onFinal() {
                    // Each upload's onFinal counts down, and only the last to finish goes on. For
                    // example, with 3 uploads and one failure, left goes 3→2→1→0 and failed ends
                    // at 1, so the alert says "1张图片上传失败".
                    if (--left[0] > 0) return;
                    if (failed[0] == 0) {
                        // Progress stays up here; publish's onFinal hides it.
                        publish();
                    } else {
                        hideProgress();
                        // Grids are refreshed so each picture shows the upload flag set by its
                        // callback.
                        for (SquaredUpView grid : grids) grid.refresh();
                        showAlert(failed[0] + "张图片上传失败");
                    }
                }
            });
        }
    }

    private void publish() {
        // Sends data as built by onSubmitClick, plus the image keys set by the uploads.
        app.getHaofangtuoApi().publishZf(data, new HttpCallback<ZfPubBackData>() {
            @Override
            public void onSuccess(int code, String msg, ZfPubBackData back, HttpResult raw) {
                // Only code 0 counts as success; any other code keeps the form and shows msg.
                if (code == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideProgress(); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void runInBackground() { }

    /**
     * Shows a dialog with only a positive button, which runs listener.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showConfirmDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    /**
     * showProgress and hideProgress wrap the base loading indicator used across submit, upload and
     * load.
     */
    public void showProgress() { showDefaultLoading(); }
    public void hideProgress() { dismissLoading(); }
}
