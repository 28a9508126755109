/*
 * Builds a horizontal bar of three equal-width category tabs plus a sort tab that starts hidden.
 * Each tab's condition container is shown in one shared PopupWindow that drops down under the bar.
 * Checking a tab opens its container and closes any other open tab. Unchecking the tab, or
 * dismissing the popup, closes it as a cancel. A container's confirm or special action closes the
 * popup before the ControllerListener hears of it. openTab records which tab owns the popup and is
 * cleared before every programmatic dismiss or uncheck, so those do not report an extra cancel.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.filter.BaseCategoryButton;

/**
 * The filter bar over a list: three category tabs (first: region, second: filter, third: sorter,
 * each opening its condition panel under the bar) and an optional ascending/descending sort tab.
 * Only one panel is open at a time; the listener hears when one opens, is confirmed or cancelled.
 */
public class CategoryBar extends LinearLayout {

    private static final int COLOR_HIGHLIGHT = 0xFF6281C2;

    /**
     * Parallel arrays indexed by tab: 0 region, 1 filter, 2 sorter.
     */
    private final BaseCategoryButton[] tabs = new BaseCategoryButton[3];
    private final boolean[] highlighted = new boolean[3];
    /**
     * Each tab's own text colours, captured the first time it is highlighted so they can be
     * restored later.
     */
    private final ColorStateList[] normalColors = new ColorStateList[3];
    private final ConditionContainer[] containers = new ConditionContainer[3];
    private final CategorySortButton ascSorter;
    private final PopupWindow popup;
    /**
     * Index of the tab whose container the popup shows, or -1 when none is open.
     */
    private int openTab = -1;

    private ControllerListener controllerListener;
    private FiterModeCallback filterCallback;
    private OnTableClicklisener tableClickListener;
    private SortTableControllerListener sortListener;

    public CategoryBar(Context context) {
        this(context, null);
    }

    public CategoryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] texts = {"区域", "筛选", "排序"};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i] = new BaseCategoryButton(context);
            if (i == 0) tabs[i].setId(R.id.btn_region_category_bar);
            tabs[i].setText(texts[i]);
            tabs[i].setOnCheckedChangedListener(new CategoryCheckable.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CategoryCheckable check, boolean checked) {
                    onTabChecked(index, checked);
                }
            });
            // Zero width with weight 1 splits the bar evenly among the visible tabs, so hiding the
            // sorter tab or the sort tab widens the others.
            addView(tabs[i], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        ascSorter = new CategorySortButton(context);
        ascSorter.setVisibility(GONE);
        ascSorter.setOnCheckedChangedListener(new CategoryCheckable.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CategoryCheckable check, boolean checked) {
                // The sort tab bypasses the popup; its checked state goes straight to the sort
                // listener.
                if (sortListener != null) sortListener.onItemClick(check, checked);
            }
        });
        addView(ascSorter, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        popup = new PopupWindow(context);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // An outside touch dismisses the popup, and the dismiss listener then unchecks the open
        // tab, which closes it as a cancel; programmatic closes have already set openTab to -1, so
        // the listener does nothing for them.
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (openTab >= 0) tabs[openTab].setChecked(false);
            }
        });
        // These are the default containers; the add methods can replace any of them and rewire
        // their confirm and special callbacks.
        addFristContainer(new RegionContainer(context));
        addSecondContainer(new FilterContainer(context));
        addThreeContainer(new SorterContainer(context));
    }

    private void onTabChecked(int index, boolean checked) {
        // A listener returning true takes over this change: the bar does not open, close or
        // recolour anything.
        if (tableClickListener != null && tableClickListener.onCheckedChanged(tabs[index], checked)) {
            return;
        }
        if (checked) {
            // When switching tabs, openTab is cleared before the popup is dismissed and the old
            // tab unchecked, so that neither reaches onCancel for the old tab.
            if (openTab >= 0 && openTab != index) {
                int previous = openTab;
                openTab = -1;
                if (popup.isShowing()) popup.dismiss();
                tabs[previous].setChecked(false);
            }
            openTab = index;
            if (controllerListener != null) controllerListener.onOpen(containers[index]);
            popup.setContentView(containers[index]);
            // After a switch the popup was dismissed above, so it is shown again under the bar
            // with the new content.
            if (!popup.isShowing()) popup.showAsDropDown(this);
        } else if (openTab == index) {
            openTab = -1;
            if (popup.isShowing()) popup.dismiss();
            if (controllerListener != null) controllerListener.onCancel(containers[index]);
        }
        // The tab is recoloured only once it ends up closed; an open tab keeps whatever colour it
        // had.
        applyHighlight(index);
    }

    /**
     * Used by confirm, special and cancel alike: openTab is cleared first so the dismiss and
     * uncheck raise no cancel, and each caller reports its own outcome.
     */
    private void close() {
        int index = openTab;
        openTab = -1;
        if (popup.isShowing()) popup.dismiss();
        if (index >= 0) tabs[index].setChecked(false);
    }

    /** Closes the container's panel if it is the open one, as if cancelled. */
    public void cancel(ConditionContainer container) {
        int index = openTab;
        if (index < 0 || containers[index] != container) return;
        close();
        if (controllerListener != null) controllerListener.onCancel(container);
    }

    /**
     * This is the only place a container's listener is set, so a container closes the bar on
     * confirm only if it was added through one of the add methods.
     */
    private void setContainer(final int index, ConditionContainer container) {
        containers[index] = container;
        container.listener = new ConditionContainer.Listener() {
            @Override
            public void onConfirm(ConditionContainer container) {
                close();
                if (controllerListener != null) controllerListener.onConfirm(container);
            }

            @Override
            public void onSpecial(ConditionContainer container, int type) {
                close();
                if (controllerListener != null) controllerListener.onSpecial(container, type);
            }
        };
    }

    public void addFristContainer(ConditionContainer container) {
        setContainer(0, container);
    }

    public void addSecondContainer(ConditionContainer container) {
        setContainer(1, container);
    }

    public void addThreeContainer(ConditionContainer container) {
        setContainer(2, container);
    }

    public ConditionContainer getRegionContainer() {
        return containers[0];
    }

    public ConditionContainer getFilterContainer() {
        return containers[1];
    }

    public ConditionContainer getSorterContainer() {
        return containers[2];
    }

    public void setFristTabText(String text) {
        tabs[0].setText(text);
    }

    public void setSecondTabText(String text) {
        tabs[1].setText(text);
    }

    public void setThreeTabText(String text) {
        tabs[2].setText(text);
    }

    public void setFourTabText(String text) {
        ascSorter.setText(text);
    }

    public void setFristTabStyleHighLight(boolean highlight) {
        setHighlight(0, highlight);
    }

    public void setSecondTabStyleHighLight(boolean highlight) {
        setHighlight(1, highlight);
    }

    public void setThirdTabStyleHighLight(boolean highlight) {
        setHighlight(2, highlight);
    }

    private void setHighlight(int index, boolean highlight) {
        // The flag is stored even while the tab is open, and it takes effect when the tab next
        // closes.
        highlighted[index] = highlight;
        applyHighlight(index);
    }

    /** A tab whose condition is set shows its text in the highlight colour while closed. */
    private void applyHighlight(int index) {
        // The label is looked up by id inside the tab; if it is not found, nothing is recoloured.
        TextView text = (TextView) tabs[index].findViewById(R.id.tv_text_layout_category_button);
        if (highlighted[index] && !tabs[index].isChecked() && text != null) {
            // Colours are captured only once, before the first recolour, so the saved list is the
            // tab's own and not the highlight.
            if (normalColors[index] == null) normalColors[index] = text.getTextColors();
            text.setTextColor(COLOR_HIGHLIGHT);
        } else if (text != null && normalColors[index] != null && !tabs[index].isChecked()) {
            text.setTextColor(normalColors[index]);
        }
    }

    /** Without a city the region tab only asks for one. */
    public void setIsnoCity(boolean isNoCity) {
        tabs[0].setIsnoCity(isNoCity);
    }

    public void setSorterShow(boolean show) {
        tabs[2].setVisibility(show ? VISIBLE : GONE);
    }

    public void setAscSorterShow(boolean show) {
        ascSorter.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnConfirmListener(ControllerListener listener) {
        this.controllerListener = listener;
    }

    /** The screen's filter mode, kept for the screens that ask the bar for it. */
    public void setFilterCallback(FiterModeCallback callback) {
        this.filterCallback = callback;
    }

    public void setTableChecklisener(OnTableClicklisener listener) {
        this.tableClickListener = listener;
    }

    public void setTableControllerListener(SortTableControllerListener listener) {
        this.sortListener = listener;
    }

    /**
     * onOpen runs before a container becomes the popup's content; onConfirm and onSpecial run
     * after the popup has closed; onCancel runs when the open panel closes without a pick.
     */
    public interface ControllerListener {
        void onConfirm(ConditionContainer container);

        void onCancel(ConditionContainer container);

        void onOpen(ConditionContainer container);

        void onSpecial(ConditionContainer container, int type);
    }

    public interface FiterModeCallback {
        FilterMode setFiterMode();
    }

    /** Hears a tab being opened or closed first; true keeps the bar from handling it. */
    public interface OnTableClicklisener {
        boolean onCheckedChanged(CategoryCheckable checkable, boolean isChecked);
    }

    public interface SortTableControllerListener {
        void onItemClick(CategoryCheckable checkableItem, boolean isCheck);
    }
}
