/*
 * Lets the user pick a building, then a unit, then a room from lists carried in the intent.
 * choiceType (0 building, 1 unit, 2 room) is the current level, and it decides which adapter,
 * title, search hint and filter are in use. Tapping a building loads its units and rooms and moves
 * down a level, or opens the manual address page when the building has neither; tapping a unit
 * does the same for its rooms. Tapping a room sends the three choices to the server duplicate
 * check and, on success, returns them as the result. previousChoiceType records the level before
 * leaving, so a cancelled address page or a back step can restore or climb levels through
 * resolveLevel.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.ReturnSecondHandHouseBuildingNumberBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseBuildingNumberBeanList;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseUnitBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.CustomerRadioBox;
import com.fenralia.haofangtuo.widget.FullListView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;

/**
 * 个人或经纪人地址选择
 */
@Route(path = "/view/secondhouseBuildingNumber")
@Instrumented
public class ChoiceBuildingNumberActivity extends BaseHftTitleActivity {

  /** 路由模块向本页面传递的当前选择层级：0 楼栋，1 单元，2 房号 */
  @Autowired(name = "choice_type")
  int choiceType = 0;

  /** 经纪人楼栋列表 */
  ArrayList<SecondHandHouseBuildingNumberBeanList> buildingList;

  /** @see #filterBuildings(ArrayList, String) */
  private ArrayList<SecondHandHouseBuildingNumberBeanList> filteredBuildings;

  /** 经纪人单元列表 */
  ArrayList<SecondHandHouseUnitBean> unitList;

  /** @see #filterUnits(ArrayList, String) */
  private ArrayList<SecondHandHouseUnitBean> filteredUnits;

  /** 经纪人房间列表 */
  ArrayList<String> roomList;

  /** @see #filterRooms(ArrayList, String) */
  private ArrayList<String> filteredRooms;

  /** listview */
  FullListView listView;

  /** 手动输入地址 btn */
  private Button nextBtn;

  /** 搜索文本框 */
  private IconEditText searchText;

  /** 填充 listview 的适配器 */
  private BuildingAdapter buildingAdapter;
  /**
   * Created either in setupAdapter for the starting level or lazily in showLevelList and
   * refreshFilteredList, and reused after that.
   */
  private UnitAdapter unitAdapter;
  private RoomAdapter roomAdapter;
  /**
   * A value of -1 means no unit row is chosen yet; UnitAdapter checks the radio box of the row at
   * this position.
   */
  private int selectedUnitPosition = -1;
  private int selectedRoomPosition = -1;

  /**
   * Holds the no-data footer inflated once in setupAdapter. Each later path adds it only when the
   * list has no footer yet, so it is never attached twice.
   */
  private View footerView;

  /** 经纪人添加房源传递过来的发布类型 用于校验重复录入 */
  @Autowired(name = "seconderHandHousePublishJobType")
    int publishJobType;

  /** 经纪人添加房源传递过来的手机号码 用于校验重复录入 */
  @Autowired(name = "owner_phone")
    String ownerPhone;

  /** 楼栋 **/
  ReturnSecondHandHouseBuildingNumberBean selectedBuild;
  /** 路由要传递过来的房号**/
  @Autowired(name = "room_data")
    ReturnSecondHandHouseBuildingNumberBean roomData;
  /** 路由要传递过来的单元号**/
  @Autowired(name = "unit_data")
    ReturnSecondHandHouseBuildingNumberBean unitData;
  /** 路由要传递过来的楼栋号**/
  @Autowired(name = "build_data")
    ReturnSecondHandHouseBuildingNumberBean buildData;

  /** 用户选择的房号 **/
  ReturnSecondHandHouseBuildingNumberBean selectedRoom;
  /** 用户选择的单元号 **/
  ReturnSecondHandHouseBuildingNumberBean selectedUnit;

  /** 用户是否选择过的楼栋， **/
  private boolean isUserChanged = false;
  /** 小区位置 传递回去用 */
  @Autowired(name = "building_number_choice_position_xiaoqu")
  int xiaoquPosition = -1;

  /** 楼栋位置 */
  int selectedBuildPosition = -1;
  /**
   * Set from getRoom_unit of the first building in onCreate and left empty when the building list
   * is null or empty. RoomAdapter appends it to each room label and stores it as the chosen room's
   * unit.
   */
  private String roomUnitSuffix = "";
  @Autowired(name = "loupan_is_haved")
  int loupanIsHaved;
  /**
   * The level that was active before a tap or the manual-entry button left it. resolveLevel reads
   * it to drop the selection of the level being left, and onActivityResult restores it after a
   * cancel.
   */
  private int previousChoiceType;

  /**
   * Keeps the buildings whose build name contains the search string, preserving their order; the
   * match is case-sensitive. For example, names A1, B1 and A2 searched with "A" give A1 and A2. A
   * null source returns null, and each build name must be non-null.
   */
  public static ArrayList<SecondHandHouseBuildingNumberBeanList> filterBuildings(
      ArrayList<SecondHandHouseBuildingNumberBeanList> srcBuildings, String searchStr) {
    if (srcBuildings == null) {
      return null;
    }
    ArrayList<SecondHandHouseBuildingNumberBeanList> result = new ArrayList<>();
    for (int i = 0; i < srcBuildings.size(); i++) {
      if (srcBuildings.get(i).getBuild_name().contains(searchStr)) {
        result.add(srcBuildings.get(i));
      }
    }
    return result;
  }

  /**
   * Uses the same substring rule as filterBuildings, but tests the unit name; a null source
   * returns null.
   */
  public static ArrayList<SecondHandHouseUnitBean> filterUnits(
      ArrayList<SecondHandHouseUnitBean> srcUnits, String searchStr) {
    if (srcUnits == null) {
      return null;
    }
    ArrayList<SecondHandHouseUnitBean> result = new ArrayList<>();
    for (int i = 0; i < srcUnits.size(); i++) {
      if (srcUnits.get(i).getUnitName().contains(searchStr)) {
        result.add(srcUnits.get(i));
      }
    }
    return result;
  }

  /**
   * Tests each room string directly against the search string; a null source returns null.
   */
  public static ArrayList<String> filterRooms(ArrayList<String> srcRooms,
      String searchStr) {
    if (srcRooms == null) {
      return null;
    }
    ArrayList<String> result = new ArrayList<>();
    for (int i = 0; i < srcRooms.size(); i++) {
      if (srcRooms.get(i).contains(searchStr)) {
        result.add(srcRooms.get(i));
      }
    }
    return result;
  }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_buildingnumber;
    }

    /**
     * A negative level is clamped to 0 first. At the building level the activity closes; at any
     * deeper level the activity stays open and resolveLevel picks the level to show.
     */
    @Override
  public void onBackPressed() {
    // 在哪一层，点击返回，就回退到上一层
    if (choiceType < 0) {
      choiceType = 0;
    }
    if (choiceType == 0) {
      finish();
      super.onBackPressed();
    } else {
      resolveLevel();
      updateTitleForLevel();
      updateHintForLevel();
      showLevelList(choiceType);
    }
  }

  /**
   * Clears the choice of the level being left, then picks the level above it from the lists that
   * exist. From the room level with units present, 2 becomes 1. From the room level of a building
   * that has rooms but no units, the level becomes 0. From the unit level with units but no rooms,
   * it is first set to 1 and then decremented to 0. When there are neither units nor rooms, it
   * goes straight to 0.
   */
  private void resolveLevel() {
    if (previousChoiceType == 2) {
      selectedRoom = null;
    }
    if (previousChoiceType == 1) {
      selectedUnit = null;
    }
    if (!hasUnitList() && !hasRoomList()) {
      choiceType = 0;
      return;
    }
    if (!hasRoomList()) {
      choiceType = 1;
    }
    if (!hasUnitList()) {
      choiceType = 0;
    } else {
      choiceType--;
    }
  }


  /**
   * Binds the search box, list and manual-entry button. It must run before updateHintForLevel and
   * setupAdapter, which use searchText and listView.
   */
  void getListParamBuilder() {

    searchText = (IconEditText) findViewById(R.id.hft_search_text_name);
    listView = (FullListView) findViewById(R.id.building_number_listview);
    nextBtn = (Button) findViewById(R.id.hand_movement_btn);
    nextBtn.setOnClickListener(new View.OnClickListener() {

          @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ChoiceBuildingNumberActivity.class);
        //埋点 出售－点击定向选择－跳过手输
        StatisHelper.onEventPa(" ESF_CLICK_DZXZ_SDSR");

        // Selections at the current level and below are dropped before the address page opens. The
        // level is saved into previousChoiceType first, so a cancel can bring the user back to the
        // same level.
        clearChoiceForLevel();
        previousChoiceType = choiceType;
        openAddressPage(choiceType);
      }
    });
    searchText.getRightIcon().setText(R.string.ic_err_img);
    searchText.getLeftIcon().setText(R.string.ic_search_new);
  }

  /**
   * The title-bar back action goes through stepBack instead of onBackPressed.
   */
  @Override
  protected void onBackClick() {
    // 硬性回退
    stepBack();
  }

  /**
   * Works like onBackPressed, except that at the building level it also clears selectedBuild and
   * does not call the superclass handler.
   */
  private void stepBack() {
    if (choiceType < 0) {
      choiceType = 0;
    }
    // 在哪一层，点击返回，就回退到上一层
    if (choiceType == 0) {
      selectedBuild = null;
      finish();
    } else {
      resolveLevel();
      updateTitleForLevel();
      updateHintForLevel();
      showLevelList(choiceType);
    }
  }

  /**
   * Opens the manual address page with request code 2, which onActivityResult matches. The current
   * selections, any of which may be null, and the given level are passed under the same keys this
   * activity reads.
   */
  private void openAddressPage(int choiceType) {
    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/publish_detail_address")
            .withString("referer_m", "jtdz")
            .withInt("building_number_choice_position_xiaoqu", xiaoquPosition)
            .withParcelable("build_data", selectedBuild)
            .withParcelable("room_data", selectedRoom)
            .withParcelable("unit_data", selectedUnit)
            .withInt("choice_type", choiceType)
            .withBoolean("loupan_is_user_changed", isUserChanged)
            .withInt("loupan_is_haved", loupanIsHaved)
            .navigation(this, 2);
  }

  /**
   * Clears the selection at the current level and at every level below it. Level 2 clears only the
   * room, level 1 clears the unit and the room, and level 0 clears all three.
   */
  private void clearChoiceForLevel() {
    if (choiceType == 2) {
      // 房间层，点击填写地址信息，把房间号清空
      if (selectedRoom != null) {
        selectedRoom = null;
      }
    }
    if (choiceType == 1) {
      // 单元层，点击填写地址信息，把单元号和房间号都清空
      if (selectedUnit != null) {
        selectedUnit = null;
      }
      if (selectedRoom != null) {
        selectedRoom = null;
      }
    }
    if (choiceType == 0) {
      // 楼栋层，点击填写地址信息，把楼栋、单元、房间号都清空
      if (selectedBuild != null) {
        selectedBuild = null;
      }
      if (selectedUnit != null) {
        selectedUnit = null;
      }
      if (selectedRoom != null) {
        selectedRoom = null;
      }
    }
  }

  /**
   * Only an OK result from request 2 is forwarded: the address page's data becomes this activity's
   * result, and the activity closes. Any other result code first clears choices at the level that
   * was current when the page opened, then restores the saved level. For example, a unit with no
   * rooms opens the page while choiceType is still 1, so a cancel clears both the unit and the
   * room and returns the user to the unit level.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      if (requestCode == 2) {
        setResult(RESULT_OK, data);
        finish();
      }
    } else {
      // 用户点击手输地址，出现了取消，要把原先选定的东西清空 和恢复选选择类型 以防再次返回的时候出现问题
      // 例如，用户选择了单元，然后点击了下一步，结果点了取消 应该还在单元层
      clearChoiceForLevel();
      choiceType = previousChoiceType;
    }
  }


  /**
   * buildingList comes from the "building_number_list" extra. The views are bound before the hint
   * and adapter are set up, because those two steps use them.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ActivityInfo.startTraceActivity(this.getClass().getName());
    super.onCreate(savedInstanceState);
    buildingList = getIntent().getParcelableArrayListExtra("building_number_list");
    if (buildingList != null && buildingList.size() > 0) {
      roomUnitSuffix = buildingList.get(0).getRoom_unit();
    }

    getListParamBuilder();
    updateHintForLevel();
    setupAdapter();
    bindSearchListeners();
    ActivityInfo.endTraceActivity(this.getClass().getName());
  }

  /**
   * Only the starting level gets an adapter here. The other adapters are created on first use in
   * showLevelList or refreshFilteredList. The footer is added to the list only once.
   */
  private void setupAdapter() {
    footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer_nodata_view, null);
    // Only the starting level gets an adapter here; the other adapters are created on first use by
    // showLevelList or refreshFilteredList.
    switch (choiceType) {
    case 0:
      buildingAdapter = new BuildingAdapter();
      buildingAdapter.setBuildings(buildingList);
      listView.addFooterView(footerView);
      listView.setAdapter(buildingAdapter);
      break;
    case 1:
      unitAdapter = new UnitAdapter();
      listView.addFooterView(footerView);
      unitAdapter.setUnits(unitList);
      listView.setAdapter(unitAdapter);
      break;
    case 2:
      roomAdapter = new RoomAdapter();
      roomAdapter.setItems(roomList);
      listView.addFooterView(footerView);
      listView.setAdapter(roomAdapter);
      break;
    }
  }


  /**
   * Shows the full, unfiltered list for the given level. setAdapter is called every time so that
   * the list switches to that level's adapter even when the adapter already exists.
   */
  private void showLevelList(int type) {
    switch (type) {
    case 0:
      if (buildingAdapter == null) {
        buildingAdapter = new BuildingAdapter();
        if (listView.getFooterViewsCount() == 0) listView.addFooterView(footerView);
      }
      buildingAdapter.setBuildings(buildingList);
      listView.setAdapter(buildingAdapter);
      break;
    case 1:
      if (unitAdapter == null) {
        unitAdapter = new UnitAdapter();
        if (listView.getFooterViewsCount() == 0) listView.addFooterView(footerView);
      }
      unitAdapter.setUnits(unitList);
      listView.setAdapter(unitAdapter);
      break;
    case 2:
      if (roomAdapter == null) {
        roomAdapter = new RoomAdapter();
        if (listView.getFooterViewsCount() == 0) listView.addFooterView(footerView);
      }
      roomAdapter.setItems(roomList);
      listView.setAdapter(roomAdapter);
      break;
    }
  }

  /**
   * Does the same as showLevelList, but shows the filtered list of the current level that
   * applySearch computed last.
   */
  private void refreshFilteredList() {
    switch (choiceType) {
    case 0:
      if (buildingAdapter == null) {
        buildingAdapter = new BuildingAdapter();
        if (listView.getFooterViewsCount() == 0) listView.addFooterView(footerView);
      }
      buildingAdapter.setBuildings(filteredBuildings);
      listView.setAdapter(buildingAdapter);
      break;
    case 1:
      if (unitAdapter == null) {
        unitAdapter = new UnitAdapter();
        if (listView.getFooterViewsCount() == 0) listView.addFooterView(footerView);
      }
      unitAdapter.setUnits(filteredUnits);
      listView.setAdapter(unitAdapter);
      break;
    case 2:
      if (roomAdapter == null) {
        roomAdapter = new RoomAdapter();
        if (listView.getFooterViewsCount() == 0) listView.addFooterView(footerView);
      }
      roomAdapter.setItems(filteredRooms);
      listView.setAdapter(roomAdapter);
      break;
    }
  }

  /**
   * Supplies the title from the starting level; later level changes set the label through
   * updateTitleForLevel. Any level outside 0 to 2 gives an empty title.
   */
  @Override
  protected String getTitleText() {
    return choiceType == 0 ? getString(R.string.choice_building_number_title) : choiceType == 1 ? getString(R.string.choice_unit_title) : choiceType == 2 ? getString(R.string.choice_room_title) : "";
  }

  private void updateTitleForLevel() {
    switch (choiceType) {
    case 0:
      titlePageLabelTv.setText(R.string.choice_building_number_title);
      break;
    case 1:
      titlePageLabelTv.setText(R.string.choice_unit_title);
      break;
    case 2:
      titlePageLabelTv.setText(R.string.choice_room_title);
      break;
    }
  }

  private void updateHintForLevel() {
    switch (choiceType) {
      case 0:
        searchText.setHint("请输入楼栋号");
        break;
      case 1:
        searchText.setHint("请输入单元号");
        break;
      case 2:
        searchText.setHint("请输入室号");
        break;
    }
  }

  /**
   * Each non-empty edit filters the list at once, and emptying the box restores the full list. The
   * editor action filters again on search, send, done or Enter, and returns false so that the
   * keyboard's default handling still runs.
   */
  private void bindSearchListeners() {
    searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    searchText.setRequestFocus(true);
    searchText.setTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
          showLevelList(choiceType);
          return;
        }
        applySearch();
      }
    });
    searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
          applySearch();
        }
        return false;
      }
    });
  }

  /**
   * An empty keyword changes nothing. At the unit or room level, a null source list leaves the
   * previous filtered list in place, but the view is still refreshed. A null building list makes
   * filteredBuildings null, which BuildingAdapter shows as zero rows.
   */
  private void applySearch() {
    String keyword = searchText.getText().toString();
    if (keyword.isEmpty()) return;
    switch (choiceType) {
    case 0:
      filteredBuildings = filterBuildings(buildingList, keyword);
      break;
    case 1:
      if (unitList != null) {
        filteredUnits = filterUnits(unitList, keyword);
      }
      break;
    case 2:
      if (roomList != null) {
        filteredRooms = filterRooms(roomList, keyword);
      }
      break;
    }
    refreshFilteredList();
  }

  /**
   * Takes both lists from the building. Its own rooms are used when it has no units, and a null
   * building leaves both lists unchanged.
   */
  private void loadUnitsOf(SecondHandHouseBuildingNumberBeanList selectedBuild) {
    if (selectedBuild != null) {
      roomList = selectedBuild.getRoom();
      unitList = selectedBuild.getUnit();
    }
  }

  /**
   * Replaces the room list with the rooms of the tapped unit, overwriting any building-level
   * rooms.
   */
  public void loadRoomsOf(SecondHandHouseUnitBean selectedUnit) {
    roomList = selectedUnit.getRoom();
  }

  /**
   * 经纪人选择完成楼盘详细地址之后，提交到服务端查重
   */
  private void submitRoomChoice(int publishJobType) {
    // The loading indicator shown here is dismissed in both the success callback and the failure
    // callback.
    showDefaultLoading(new String[0]);
    // The xiaoquPosition value is sent as a string, together with the three chosen names, the
    // owner phone and the publish type. selectedBuild and selectedUnit must be non-null here,
    // which the room tap ensures.
    app.getHaofangtuoApi().checkDulplicateHouse(String.valueOf(xiaoquPosition), selectedBuild.getName(), selectedUnit.getName(), selectedRoom.getName(), ownerPhone, publishJobType, new HttpCallback() {
      @Override
      public void onSuccess(int code, String msg, Object ret, HttpResult raw) {
        onCheckSuccess(code, msg, (BaseModel) ret, raw);
      }


      // Every onSuccess call lands here whatever the code is. The three choices are returned under
      // the same keys the router uses, and then the activity closes.
      public void onCheckSuccess(int statusCode, String url, BaseModel ret, HttpResult raw) {
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("build_data", selectedBuild);
        intent.putExtra("room_data", selectedRoom);
        intent.putExtra("unit_data", selectedUnit);
        setResult(RESULT_OK, intent);
        finish();
      }

      @Override
      public void onFailure(int code, String msg, PaHttpException error) {
        dismissLoading();
        showToast(msg);
      }
    });
  }

  /**
   * A null room list and an empty room list both count as having no rooms.
   */
  private boolean hasRoomList() {
    return roomList != null && !roomList.isEmpty();
  }

  private boolean hasUnitList() {
    return unitList != null && !unitList.isEmpty();
  }


  /**
   * Each row shows the build name followed by the build unit. A null list yields zero rows.
   */
  private class BuildingAdapter extends BaseAdapter {
    private ArrayList<SecondHandHouseBuildingNumberBeanList> buildings;

    public void setBuildings(ArrayList<SecondHandHouseBuildingNumberBeanList> buildings) {
      this.buildings = buildings;
    }

    @Override
    public int getCount() {
      return buildings == null ? 0 : buildings.size();
    }

    @Override
    public Object getItem(int position) {
      return buildings.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      String oldName;
      final String name;
      final String id;
      final String unit;
      final ViewHolder2 holder;
      if (convertView == null) {
        holder = new ViewHolder2();
        convertView = LayoutInflater.from(ChoiceBuildingNumberActivity.this).inflate(R.layout.item_building_number, null);
        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.build_number_item_rly);
        holder.nameText = (TextView) convertView.findViewById(R.id.building_number_tv);
        holder.radioBox = (CustomerRadioBox) convertView.findViewById(R.id.building_number_is_choice);

        // The row's name, id and unit are captured once per bind, so the click handler builds the
        // selection from that row's data.
        final SecondHandHouseBuildingNumberBeanList bean = buildings.get(position);
        oldName = bean.getBuild_name();
        name = oldName;
        id = bean.getBuild_id();
        unit = bean.getBuild_unit();
        holder.nameText.setText(oldName + unit);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder2) convertView.getTag();
        oldName = buildings.get(position).getBuild_name();
        final String oldId = buildings.get(position).getBuild_id();
        final String oldUnit = buildings.get(position).getBuild_unit();
        final SecondHandHouseBuildingNumberBeanList bean = buildings.get(position);
        name = oldName;
        id = oldId;
        unit = oldUnit;
        holder.nameText.setText(oldName + bean.getBuild_unit());
      }
      holder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, ChoiceBuildingNumberActivity.class);
            // Marks that a building was picked by hand; this flag is passed to the address page.
            isUserChanged = true;
          previousChoiceType=0;
          holder.radioBox.setChecked(true);
          selectedBuildPosition = position;
          buildingAdapter.notifyDataSetChanged();

          StatisHelper.onEventPa("ESF_CLICK_DZXZ_LD");

          selectedBuild = new ReturnSecondHandHouseBuildingNumberBean();
          selectedBuild.setName(name);
          selectedBuild.setId(id);
          selectedBuild.setUnit(unit);
          // This local variable hides the field of the same name. It looks up the source bean by
          // position in the list the adapter currently shows, which may be a filtered list.
          SecondHandHouseBuildingNumberBeanList selectedBuild = buildings.get(selectedBuildPosition);
          if (selectedBuild != null) {
            loadUnitsOf(selectedBuild);


            // With no units and no rooms, the address page opens at level 1. With rooms but no
            // units, the list jumps straight to level 2 and shows the building's own rooms; for
            // example, rooms 101 and 102 become the rows. With units, the list moves to level 1.
            if (unitList == null || unitList.isEmpty()) {
              selectedUnit = null;
              // 如果房号也没有中，则录入到楼栋号即可
              if (roomList == null || roomList.isEmpty()) {
                selectedRoom = null;
                choiceType = 1;
                openAddressPage(choiceType);
                return;
              }
              choiceType = 2;
            } else {
              selectedUnit = null;
              selectedRoom = null;
              choiceType = 1;
            }
            updateTitleForLevel();
            updateHintForLevel();
            showLevelList(choiceType);
          }
        }
      });

      return convertView;
    }
  }

  /**
   * Shared by all three adapters, which all inflate the item_building_number row layout.
   */
  private static class ViewHolder2 {
    RelativeLayout itemLayout;
    CustomerRadioBox radioBox;
    TextView nameText;
  }

  /**
   * The unit list must be non-null before the list asks for a count, because getCount calls size
   * on it directly.
   */
  private class UnitAdapter extends BaseAdapter {
    private ArrayList<SecondHandHouseUnitBean> units;

    public void setUnits(ArrayList<SecondHandHouseUnitBean> units) {
      this.units = units;
    }

    @Override
    public int getCount() {
      return units.size();
    }

    @Override
    public Object getItem(int position) {
      return units.size() == 0 ? null : units.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      final String name;
      final String unitId;
      final String unitUnit;
      final ViewHolder2 holder;
      if (convertView == null) {
        holder = new ViewHolder2();
        convertView = LayoutInflater.from(ChoiceBuildingNumberActivity.this).inflate(R.layout.item_building_number, null);
        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.build_number_item_rly);
        holder.nameText = (TextView) convertView.findViewById(R.id.building_number_tv);
        holder.radioBox = (CustomerRadioBox) convertView.findViewById(R.id.building_number_is_choice);
        name = units.get(position).getUnitName();
        unitId = units.get(position).getUnitId();
        unitUnit = units.get(position).getUnitUnit();
        holder.nameText.setText(name+unitUnit);
        if (selectedUnitPosition == position) {
          holder.radioBox.setChecked(true);
        }
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder2) convertView.getTag();
        final String oldName = units.get(position).getUnitName();
        final String oldId = units.get(position).getUnitId();
        final String oldUnitUnit = units.get(position).getUnitUnit();
        name = oldName;
        unitId = oldId;
        unitUnit = oldUnitUnit;
        holder.nameText.setText(oldName+oldUnitUnit);
      }
      holder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, ChoiceBuildingNumberActivity.class);
          //埋点 出售－点击定向选择－单元
          StatisHelper.onEventPa("ESF_CLICK_DZXZ_DY");

          holder.radioBox.setChecked(true);
          previousChoiceType=1;
          selectedUnitPosition = position;
          unitAdapter.notifyDataSetChanged();
          selectedUnit = new ReturnSecondHandHouseBuildingNumberBean();
          selectedUnit.setName(name);
          selectedUnit.setUnit(unitUnit);
          selectedUnit.setId(unitId);
          // A unit with rooms moves on to the room level. A unit without rooms clears the room and
          // opens the address page at level 2, while choiceType stays 1.
          final SecondHandHouseUnitBean bean = units.get(position);
          choiceType = 1;
          if (bean == null || (bean.getRoom() != null && !bean.getRoom().isEmpty())) {
            choiceType = 2;
            loadRoomsOf(bean);
            updateTitleForLevel();
            updateHintForLevel();
            showLevelList(choiceType);
          } else {
            selectedRoom = null;
            openAddressPage(2);
          }
        }
      });
      return convertView;
    }
  }

  /**
   * Items are plain room-name strings; each label appends roomUnitSuffix.
   */
  private class RoomAdapter extends BaseAdapter {
    private ArrayList<String> roomName;

    public void setItems(ArrayList<String> roomName) {
      this.roomName = roomName;
    }


    @Override
    public int getCount() {
      return roomName.size();
    }

    @Override
    public Object getItem(int position) {
      return roomName.size() == 0 ? null : roomName.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      final ViewHolder2 holder;
      final String name;
      if (convertView == null) {
        holder = new ViewHolder2();
        convertView = LayoutInflater.from(ChoiceBuildingNumberActivity.this).inflate(R.layout.item_building_number, null);
        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.build_number_item_rly);
        holder.nameText = (TextView) convertView.findViewById(R.id.building_number_tv);
        holder.radioBox = (CustomerRadioBox) convertView.findViewById(R.id.building_number_is_choice);
        name = roomName.get(position);
        holder.nameText.setText(name + roomUnitSuffix);
        if (selectedRoomPosition == position) {
          holder.radioBox.setChecked(true);
        }
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder2) convertView.getTag();
        final String ooldName = roomName.get(position);
        holder.nameText.setText(ooldName + roomUnitSuffix);
        name = ooldName;
      }
      // The check state is set on every bind, not only on inflation. After notifyDataSetChanged,
      // only the row at selectedRoomPosition stays checked.
      if (selectedRoomPosition == position) {
        holder.radioBox.setChecked(true);
      } else {
        holder.radioBox.setChecked(false);
      }
      holder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, ChoiceBuildingNumberActivity.class);
          //埋点 出售－点击定向选择－室号
          StatisHelper.onEventPa("ESF_CLICK_DZXZ_SH");

          holder.radioBox.setChecked(true);


          selectedRoomPosition = position;
          roomAdapter.notifyDataSetChanged();
          // A building that has rooms but no units leaves selectedUnit null. Empty beans are
          // filled in so that submitRoomChoice can call getName on the building and the unit.
          if (selectedBuild == null) {
            selectedBuild = new ReturnSecondHandHouseBuildingNumberBean();
          }
          if (selectedUnit == null) {
            selectedUnit = new ReturnSecondHandHouseBuildingNumberBean();
          }
          selectedRoom = new ReturnSecondHandHouseBuildingNumberBean();
          selectedRoom.setName(name);
          selectedRoom.setUnit(roomUnitSuffix);
          // The room tap does not change choiceType. The activity closes only when the duplicate
          // check succeeds.
          submitRoomChoice(publishJobType);
        }
      });

      return convertView;
    }
  }


}
