/*
 * Binds the publish form's layout to fields of SecondaryPublishBaseActivity and makes sure the
 * base class's UI work runs on the main thread. onCreate makes viewInjector the current notifier,
 * registers this activity with it, runs the base onCreate, restores the previous notifier and then
 * sets the layout. Each setContentView overload fires viewInjector, which calls onViewChanged to
 * look up every view, hook five click handlers and finally call setupViews. Most of the overridden
 * base methods call the base version at once on the main thread and post it to mainHandler from
 * any other thread; showFragment, showTaggedFragment, showSensitiveWord and onFilesRemoved always
 * post.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondary.PubPicLimitData;
import com.fenralia.haofangtuo.api.secondary.SecondaryDictData;
import com.fenralia.haofangtuo.api.secondary.SecondaryPubDataBean;
import com.fenralia.haofangtuo.api.secondary.entity.SensitiveWordBean;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.ACGridView;
import com.fenralia.haofangtuo.common.widget.IconTextView;
import com.melbetor.android.library.widget.TimerButton;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftSecondaryPublishActivity_ extends SecondaryPublishBaseActivity implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. onCreate makes it the current one so that
     * registerOnViewChangedListener adds this activity to it, and every setContentView overload
     * fires it directly, which is what drives onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper whatever thread builds it, so every runnable posted here runs on
     * the UI thread, in the order it was posted, once the current message has finished.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Permission results reach the base class only on the main thread. A call made there runs
     * before this method returns; a call from another thread returns at once, and the base method
     * runs later, with any exception thrown on the main thread rather than to the caller.
     */
    @Override
    public void onPermissionsResult(final int requestCode, final boolean allGranted, final String[] permissions)
    {
        // Main-thread test used by most wrappers here: the current thread is compared with the
        // thread of the main looper, so the result is the same whichever looper the caller has.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onPermissionsResult(requestCode, allGranted, permissions);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation from inside the
                    // anonymous Runnable, where a plain super would refer to the Runnable's own
                    // supertype; it also skips this override, so the posted work does not go
                    // through the thread check again.
                    HftSecondaryPublishActivity_.super.onPermissionsResult(requestCode, allGranted, permissions);
                }
            });
        }
    }

    /**
     * Same main-thread routing as onPermissionsResult; requestCode and permissions reach the base
     * method unchanged.
     */
    @Override
    public void onPermissionsDenied(final int requestCode, final String[] permissions)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onPermissionsDenied(requestCode, permissions);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.onPermissionsDenied(requestCode, permissions);
                }
            });
        }
    }

    /**
     * When posted, the runnable holds the activity and permissions references until it runs on the
     * main thread.
     */
    @Override
    public void requestPermissions(final Activity activity, final int requestCode, final String[] permissions)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.requestPermissions(activity, requestCode, permissions);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.requestPermissions(activity, requestCode, permissions);
                }
            });
        }
    }

    /**
     * Posts even when already on the main thread, so the fragment is shown only on a later pass of
     * the main loop, after the caller and the current event have finished; it is not yet shown
     * when this method returns.
     */
    @Override
    public void showFragment(final Fragment f)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Calling showFragment on this object here instead of the base version would post
                // again each time and the fragment would never be shown.
                HftSecondaryPublishActivity_.super.showFragment(f);
            }
        });
    }

    /**
     * Deferred like showFragment. Because both go through the same handler, showFragment(a)
     * followed by showTaggedFragment(b, "t") runs a first and then b.
     */
    @Override
    public void showTaggedFragment(final Fragment f, final String tag)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftSecondaryPublishActivity_.super.showTaggedFragment(f, tag);
            }
        });
    }

    /**
     * View and index are passed through unchanged; off the main thread they are applied only when
     * the posted runnable runs.
     */
    @Override
    public void showViewAt(final View v, final int index)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showViewAt(v, index);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showViewAt(v, index);
                }
            });
        }
    }

    /**
     * Runs each time viewInjector fires, which happens after every setContentView call. Each field
     * gets the result of findViewById; an id the layout lacks leaves the field null, and a view of
     * another type throws ClassCastException at the cast. Click handlers are attached only to
     * views that were found, and setupViews runs last, once every field is set.
     */
    @Override
    public void onViewChanged(HasViews paramViewHost)
    {
        this.titlePagelabelTv = ((TextView)paramViewHost.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView)paramViewHost.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView)paramViewHost.findViewById(R.id.title_back_tv));
        this.hftRentPriceLabel = ((TextView)paramViewHost.findViewById(R.id.hft_rent_price_label));
        this.hftFloorNote = ((TextView)paramViewHost.findViewById(R.id.hft_floor_note));
        this.descSensitiveWord = ((TextView)paramViewHost.findViewById(R.id.desc_sensitive_word));
        this.houseStatusLabel = ((TextView)paramViewHost.findViewById(R.id.house_status_label));
        this.hftOwnerAddressShi = ((EditText)paramViewHost.findViewById(R.id.hft_owner_address_shi));
        this.activityEsfPublishLocateContent = ((TextView)paramViewHost.findViewById(R.id.activity_esf_publish_locate_content));
        this.priceTable = ((TextView)paramViewHost.findViewById(R.id.price_table));
        this.esfPublishXuantian1 = ((TextView)paramViewHost.findViewById(R.id.esf_publish_xuantian_1));
        this.houseTypePicsTitle = ((TextView)paramViewHost.findViewById(R.id.house_type_pics_title));
        this.layoutHouseType = ((RelativeLayout)paramViewHost.findViewById(R.id.layout_house_type));
        this.plotName = ((TextView)paramViewHost.findViewById(R.id.plot_name));
        this.mdoornumUnti = ((TextView)paramViewHost.findViewById(R.id.mdoornum_unti));
        this.hftFloorIcon = ((TextView)paramViewHost.findViewById(R.id.hft_floor_icon));
        this.hftFloorLabel = ((TextView)paramViewHost.findViewById(R.id.hft_floor_label));
        this.esfPublishXuantian3 = ((TextView)paramViewHost.findViewById(R.id.esf_publish_xuantian_3));
        this.activityEsfPublishLocateHousename = ((TextView)paramViewHost.findViewById(R.id.activity_esf_publish_locate_housename));
        this.layoutUploadImageWrap = ((RelativeLayout)paramViewHost.findViewById(R.id.layout_upload_image_wrap));
        // Alias to the house-type pictures title. It must come after houseTypePicsTitle is looked
        // up; placed earlier it would copy the old value, which is null on the first run.
        this.picsTitleView = this.houseTypePicsTitle;
        this.esfPublishEdForLocate1 = ((EditText)paramViewHost.findViewById(R.id.esf_publish_ed_for_locate_1));
        this.areaTable = ((TextView)paramViewHost.findViewById(R.id.area_table));
        this.yearUnit = ((TextView)paramViewHost.findViewById(R.id.year_unit));
        this.protocolSelectedLv = ((Button)paramViewHost.findViewById(R.id.protocol_selected_lv));
        this.activityEsfPublishLocateRl = ((RelativeLayout)paramViewHost.findViewById(R.id.activity_esf_publish_locate_rl));
        this.mlongTableName = ((TextView)paramViewHost.findViewById(R.id.mlong_table_name));
        this.esfPublishEdForLocate2 = ((EditText)paramViewHost.findViewById(R.id.esf_publish_ed_for_locate_2));
        this.houseTypeDescIcon = ((TextView)paramViewHost.findViewById(R.id.house_type_desc_icon));
        this.hftOwnerAddressDanyuan = ((EditText)paramViewHost.findViewById(R.id.hft_owner_address_danyuan));
        this.priceUnit = ((TextView)paramViewHost.findViewById(R.id.price_unit));
        this.hftZfTitle = ((TextView)paramViewHost.findViewById(R.id.hft_zf_title));
        this.hftZfLabelGv = ((ACGridView)paramViewHost.findViewById(R.id.hft_zf_label_gv));
        this.hftRentArea = ((EditText)paramViewHost.findViewById(R.id.hft_rent_area));
        this.hftFloorWrap = ((RelativeLayout)paramViewHost.findViewById(R.id.hft_floor_wrap));
        this.houseTypeDesc = ((TextView)paramViewHost.findViewById(R.id.house_type_desc));
        this.llProtocolInfo = ((RelativeLayout)paramViewHost.findViewById(R.id.ll_protocol_info));
        this.houseStatusDescNote = ((TextView)paramViewHost.findViewById(R.id.house_status_desc_note));
        this.ownerInfoTitle = ((TextView)paramViewHost.findViewById(R.id.owner_info_title));
        this.ownerCodeRl = ((RelativeLayout)paramViewHost.findViewById(R.id.owner_code_rl));
        this.mdanyuannumUnti = ((TextView)paramViewHost.findViewById(R.id.mdanyuannum_unti));
        this.mlongUnti = ((TextView)paramViewHost.findViewById(R.id.mlong_unti));
        this.titleSensitiveWord = ((TextView)paramViewHost.findViewById(R.id.title_sensitive_word));
        this.hftFangyuanDescTitle = ((TextView)paramViewHost.findViewById(R.id.hft_fangyuan_desc_title));
        this.activityEsfPublishLocateRefreshIcon = ((TextView)paramViewHost.findViewById(R.id.activity_esf_publish_locate_refresh_icon));
        this.hftTitleDescCurrentCount = ((TextView)paramViewHost.findViewById(R.id.hft_title_desc_current_count));
        this.hftFangyuanDescContent = ((TextView)paramViewHost.findViewById(R.id.hft_fangyuan_desc_content));
        this.plotAddr = ((TextView)paramViewHost.findViewById(R.id.plot_addr));
        this.houseStatusDesc = ((TextView)paramViewHost.findViewById(R.id.house_status_desc));
        this.hftGetAuthCodeBtn = ((TimerButton)paramViewHost.findViewById(R.id.hft_get_auth_code_btn));
        this.esfPublishBtn = ((TextView)paramViewHost.findViewById(R.id.esf_publish_btn));
        this.houseTypeLabel = ((TextView)paramViewHost.findViewById(R.id.house_type_label));
        this.scrollView = ((ScrollView)paramViewHost.findViewById(R.id.scrollView));
        this.hftSailPrice = ((EditText)paramViewHost.findViewById(R.id.hft_sail_price));
        this.esfPublishInputNoteView = ((TextView)paramViewHost.findViewById(R.id.esf_publish_input_note_view));
        this.layoutHouseStatusWrap = ((RelativeLayout)paramViewHost.findViewById(R.id.layout_house_status_wrap));
        // Kept as a plain View with no cast, so any view type under this id is accepted.
        this.esfPublishRoot = paramViewHost.findViewById(R.id.esf_publish_root);
        this.esfPublishXuantian2 = ((TextView)paramViewHost.findViewById(R.id.esf_publish_xuantian_2));
        this.hftZfLabelRl = ((RelativeLayout)paramViewHost.findViewById(R.id.hft_zf_label_rl));
        this.textView4 = ((TextView)paramViewHost.findViewById(R.id.textView4));
        this.hftJgYear = ((EditText)paramViewHost.findViewById(R.id.hft_jg_year));
        this.ownerSexSelect = ((ToggleButton)paramViewHost.findViewById(R.id.owner_sex_select));
        this.indoorPicsTitle = ((TextView)paramViewHost.findViewById(R.id.indoor_pics_title));
        this.ownerCodeEt = ((EditText)paramViewHost.findViewById(R.id.owner_code_et));
        this.iconTvAddPic = ((IconTextView)paramViewHost.findViewById(R.id.iconTv_add_pic));
        this.ownerMobileNum = ((EditText)paramViewHost.findViewById(R.id.owner_mobile_num));
        this.areaUnit = ((TextView)paramViewHost.findViewById(R.id.area_unit));
        this.hftOwnerAddressLong = ((EditText)paramViewHost.findViewById(R.id.hft_owner_address_long));
        this.hftZfLabelContent = ((TextView)paramViewHost.findViewById(R.id.hft_zf_label_content));
        this.plotInfoLabel = ((TextView)paramViewHost.findViewById(R.id.plot_info_label));
        this.hftZfDescContent = ((EditText)paramViewHost.findViewById(R.id.hft_zf_desc_content));
        this.uploadImageTitle = ((TextView)paramViewHost.findViewById(R.id.upload_image_title));
        this.yearTable = ((TextView)paramViewHost.findViewById(R.id.year_table));
        this.mdanyuannumTable = ((TextView)paramViewHost.findViewById(R.id.mdanyuannum_table));
        this.ownerName = ((EditText)paramViewHost.findViewById(R.id.owner_name));
        // Same alias rule as picsTitleView: indoorPicsTitle has to be looked up first.
        this.indoorPicsTitleView = this.indoorPicsTitle;
        this.houseTypeDescNote = ((TextView)paramViewHost.findViewById(R.id.house_type_desc_note));
        this.hftFloor = ((TextView)paramViewHost.findViewById(R.id.hft_floor));
        this.protocolSelectedTv = ((TextView)paramViewHost.findViewById(R.id.protocol_selected_tv));
        this.hftFangyuanDescContentCurrentCount = ((TextView)paramViewHost.findViewById(R.id.hft_fangyuan_desc_content_current_count));
        this.mdoornumTable = ((TextView)paramViewHost.findViewById(R.id.mdoornum_table));
        this.houseStatusDescIcon = ((TextView)paramViewHost.findViewById(R.id.house_status_desc_icon));
        // Each guarded block forwards its click to a base-class handler; a null field gets no
        // handler, and no exception is thrown.
        if (this.rightTv != null)
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    HftSecondaryPublishActivity_.this.onRightTvClick();
                }
            });
        if (this.titleBackTv != null)
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    HftSecondaryPublishActivity_.this.onBackClick();
                }
            });
        if (this.layoutUploadImageWrap != null)
            layoutUploadImageWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    HftSecondaryPublishActivity_.this.onUploadImageClick();
                }
            });
        if (this.activityEsfPublishLocateRefreshIcon != null)
            activityEsfPublishLocateRefreshIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    HftSecondaryPublishActivity_.this.onLocateRefreshClick();
                }
            });
        // The publish control is a TextView, and its clicks go to onPublishClick on the main
        // thread.
        if (this.esfPublishBtn != null)
            esfPublishBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    HftSecondaryPublishActivity_.this.onPublishClick();
                }
            });
        // Called after every field and listener is bound so that setupViews can use any of them;
        // because onViewChanged runs again on each setContentView, setupViews runs again too.
        setupViews();
    }

    /**
     * Registers this activity with whichever notifier is current, so it must run while onCreate
     * has viewInjector installed; it also stores the App_ singleton in the app field for the base
     * class.
     */
    private void injectDependencies(Bundle paramBundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
    }

    /**
     * When posted, the runnable keeps the same data reference, so changes the caller makes to that
     * object before the runnable runs are seen by the base method.
     */
    @Override
    public void showPicLimit(final PubPicLimitData data)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showPicLimit(data);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showPicLimit(data);
                }
            });
        }
    }

    /**
     * Dictionary data reaches the base view only on the main thread, either at once or through
     * mainHandler.
     */
    @Override
    public void showDictData(final SecondaryDictData data)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDictData(data);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showDictData(data);
                }
            });
        }
    }

    /**
     * Same routing for the publish data; null is passed on as it is.
     */
    @Override
    public void showPublishData(final SecondaryPubDataBean data)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showPublishData(data);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showPublishData(data);
                }
            });
        }
    }

    /**
     * Posts on every thread, so the sensitive-word result is applied after the current message
     * finishes, even when called from the main thread.
     */
    @Override
    public void showSensitiveWord(final SensitiveWordBean data)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftSecondaryPublishActivity_.super.showSensitiveWord(data);
            }
        });
    }

    /**
     * The icons array is shared with the posted runnable by reference; entries changed before it
     * runs are what the dialog gets.
     */
    @Override
    public void showIconDialog(final String title, final int iconSize, final Icon[] icons)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showIconDialog(title, iconSize, icons);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showIconDialog(title, iconSize, icons);
                }
            });
        }
    }

    /**
     * The click listener is forwarded unchanged and is invoked by whatever dialog the base class
     * builds.
     */
    @Override
    public void showDialog(final String title, final String dialogMessage, final DialogInterface.OnClickListener dialogOnClick)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, dialogMessage, dialogOnClick);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showDialog(title, dialogMessage, dialogOnClick);
                }
            });
        }
    }

    /**
     * Two view listeners, one for each button, are passed on in order: left, then right.
     */
    @Override
    public void showDialogWithButtons(final String title, final String dialogMessage, final View.OnClickListener leftBtnListener, final View.OnClickListener rightBtnListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogWithButtons(title, dialogMessage, leftBtnListener, rightBtnListener);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showDialogWithButtons(title, dialogMessage, leftBtnListener, rightBtnListener);
                }
            });
        }
    }

    /**
     * The text and the positive listener go unchanged to the base dialog builder.
     */
    @Override
    public void showDialogWithTitle(final String title, final String message, final String leftBtnText, final DialogInterface.OnClickListener positiveBtnListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogWithTitle(title, message, leftBtnText, positiveBtnListener);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showDialogWithTitle(title, message, leftBtnText, positiveBtnListener);
                }
            });
        }
    }

    /**
     * Six arguments are captured as finals so the posted runnable can pass them on as they are.
     */
    @Override
    public void showCustomDialog(final String title, final String message, final String leftBtnText, final String rightBtnText, final View.OnClickListener leftBtnListener, final View.OnClickListener rightBtnListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showCustomDialog(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showCustomDialog(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener);
                }
            });
        }
    }

    /**
     * isCancelable is a primitive copied into the final parameter, so the posted call sees the
     * value from the time of the call.
     */
    @Override
    public void showCancelableDialog(final String title, final String message, final String leftBtnText, final String rightBtnText, final View.OnClickListener leftBtnListener, final View.OnClickListener rightBtnListener, final boolean isCancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showCancelableDialog(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener, isCancelable);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showCancelableDialog(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener, isCancelable);
                }
            });
        }
    }

    /**
     * filePaths is shared with the runnable by reference; the base method sees the array as it is
     * when the runnable runs.
     */
    @Override
    public void onFilesSelected(final String[] filePaths)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onFilesSelected(filePaths);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.onFilesSelected(filePaths);
                }
            });
        }
    }

    /**
     * The int error code is captured by value, so nothing the caller does later changes what the
     * base method shows.
     */
    @Override
    public void showErrorCode(final int errCode)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showErrorCode(errCode);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showErrorCode(errCode);
                }
            });
        }
    }

    /**
     * Routed like showCustomDialog, with the same argument order.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final String leftBtnText, final String rightBtnText, final View.OnClickListener leftBtnListener, final View.OnClickListener rightBtnListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener);
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showConfirmDialog(title, message, leftBtnText, rightBtnText, leftBtnListener, rightBtnListener);
                }
            });
        }
    }

    /**
     * Always posted. If this is called on the main thread and onFilesSelected is called right
     * after it on the main thread too, the selection is handled first, at once, and the removal
     * only later when the handler runs.
     */
    @Override
    public void onFilesRemoved(final String[] filePaths)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftSecondaryPublishActivity_.super.onFilesRemoved(filePaths);
            }
        });
    }

    /**
     * A call from the main thread takes effect at once; from another thread it waits in the
     * handler queue behind anything posted earlier.
     */
    @Override
    public void hideLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideLoading();
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.hideLoading();
                }
            });
        }
    }

    /**
     * Order between show and hide depends on threads: if showLoading is called from a background
     * thread and hideLoading then from the main thread, the hide runs at once and the posted show
     * runs after it.
     */
    @Override
    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Dialog dismissal reaches the base class only on the main thread.
     */
    @Override
    public void dismissDialogs()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissDialogs();
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.dismissDialogs();
                }
            });
        }
    }

    /**
     * Clearing the form views is routed the same way as the other UI calls.
     */
    @Override
    public void clearViews()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.clearViews();
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.clearViews();
                }
            });
        }
    }

    /**
     * Refresh is run on the main thread; from another thread it is queued behind earlier posts.
     */
    @Override
    public void refreshData()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshData();
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.refreshData();
                }
            });
        }
    }

    /**
     * loadData is routed like refreshData; off the main thread it returns before the base method
     * has run.
     */
    @Override
    public void loadData()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.loadData();
        } else
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.loadData();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swap in this activity's notifier while injecting, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Must run while viewInjector is current so that the registration lands in this activity's
        // notifier and not in the previous one.
        injectDependencies(savedInstanceState);
        // The base onCreate also runs while viewInjector is current, so any registration made
        // during it goes to this activity's notifier.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set after the old notifier has been restored, but onViewChanged still
        // runs, because the setContentView overrides fire the viewInjector field directly rather
        // than the current notifier.
        setContentView(R.layout.activity_hft_secondary_publish);
    }

    /**
     * On SDK levels below 5, the first back key press, meaning key code 4 with repeat count 0,
     * calls onBackPressed. The event is then still passed to the base onKeyDown, and its result is
     * returned, so this method never consumes the key by itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Older platforms (SDK < 5) do not dispatch onBackPressed themselves
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Draft saving is run on the main thread, either at once or through mainHandler.
     */
    @Override
    public void saveDraft() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.saveDraft();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.saveDraft();
                }
            });
        }
    }

    /**
     * The base call runs first so the layout exists before the notifier fires; in the other order,
     * onViewChanged would look up ids that are not there yet and leave the fields null.
     */
    @Override
    public void setContentView(int paramInt) {
        super.setContentView(paramInt);
        this.viewInjector.notifyViewChanged(this);
    }

    /**
     * Same order for a view passed in directly: attach it, then notify.
     */
    @Override
    public void setContentView(View paramView) {
        super.setContentView(paramView);
        this.viewInjector.notifyViewChanged(this);
    }

    /**
     * The layout params go to the base call, and the notifier then rebinds the fields.
     */
    @Override
    public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
        super.setContentView(paramView, paramLayoutParams);
        this.viewInjector.notifyViewChanged(this);
    }

    /**
     * The form reset is routed like the other UI calls; a call made off the main thread returns
     * before the fields are reset.
     */
    @Override
    public void resetForm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetForm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryPublishActivity_.super.resetForm();
                }
            });
        }
    }

}
