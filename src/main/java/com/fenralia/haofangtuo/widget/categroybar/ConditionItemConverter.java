/*
 * Turns server filter beans into trees of NewConditionItem nodes that back the category bar's
 * region, filter and sort menus. Each builder makes a parentless root, then adds levels by passing
 * the parent into each child's constructor. Most child objects are not stored in a variable, so
 * they join the tree only through that constructor argument. A null section in a bean is skipped,
 * so it simply produces no node. Range sections become RangeConditionItem nodes whose bounds are
 * widened by one step on each side. Region and sorter roots call reset() before returning, while
 * the filter-root builders return without it.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import com.fenralia.haofangtuo.api.ListFilterBean;
import com.fenralia.haofangtuo.api.house.OldHouseListFilterBean;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.haofangtuo.api.xf.LouPanFilterBean;

import java.util.List;

/**
 * 将数据封装为ConditionItem<BR>
 * GroupFilterItem -> NewConditionItem<BR>
 * RangeFilterItem -> RangeConditionItem<BR>
 */
public class ConditionItemConverter {

    /**
     * Builds up to three levels for new-house listings: region (id 0) and subway (id 1) first,
     * then each group, then each group's children. A group gets RADIO_LIST only when it has at
     * least one child, so leaf groups keep the constructor's default processor.
     */
    public static NewConditionItem getRegionRoot(LouPanFilterBean bean) {
        NewConditionItem parent = new NewConditionItem(null, 0, "regionRoot", true);
        parent.processor = NewConditionItem.RADIO_LIST_NO_CLEAR;

        // If both the region and subway sections are null, the root is returned with no children
        // at all.
        if (bean.getRegion() != null) {
            NewConditionItem region = new NewConditionItem(parent, 0, bean.getRegion().getsName());
            //一级目录：区域，地铁
            region.processor = NewConditionItem.RADIO_LIST;

            // Group ids are the server iCodeID values, so two groups that share a code become
            // sibling nodes with equal ids.
            for (GroupFilterItem item : bean.getRegion().getList()) {
                // 二级目录
                NewConditionItem b = new NewConditionItem(region, item.getiCodeID(), item.getsName());

                // 三级目录
                if (item.getChildren() != null && item.getChildren().size() != 0) {
                    b.processor = NewConditionItem.RADIO_LIST;
                    for (BaseFilterItem ii : item.getChildren()) {
                        // The child node is discarded right after construction and stays reachable
                        // only through b.
                        new NewConditionItem(b, ii.getiCodeID(), ii.getsName());
                    }
                }

            }
        }

        // Subway is built the same way as region and differs only in its fixed id 1 and in setting
        // canReset to false.
        if (bean.getSubway() != null) {
            // 一级目录：地铁
            NewConditionItem subway = new NewConditionItem(parent, 1, bean.getSubway().getsName());
            // 判断该一级目录 要以点击方式还是其他方式展开 或是直接执行（不展开）
            subway.processor = NewConditionItem.RADIO_LIST;
            // 不可重置单选列表
            subway.canReset = false;

            for (GroupFilterItem item : bean.getSubway().getList()) {
                // 二级目录
                NewConditionItem b = new NewConditionItem(subway, item.getiCodeID(), item.getsName());

                // 三级目录
                if (item.getChildren() != null && item.getChildren().size() != 0) {
                    b.processor = NewConditionItem.RADIO_LIST;
                    for (BaseFilterItem ii : item.getChildren()) {
                        new NewConditionItem(b, ii.getiCodeID(), ii.getsName());
                    }
                }

            }
        }

        // Called after every child exists, so whatever reset() does applies to the complete tree.
        parent.reset();
        return parent;
    }

    /**
     * Sibling ids are fixed by position, from 0 for price to 5 for the cooperation section,
     * whichever sections are present. A missing section leaves a gap in the ids rather than
     * shifting the later ones.
     */
    public static NewConditionItem getNewHouseFilterRoot(LouPanFilterBean bean) {
        NewConditionItem parent = new NewConditionItem(null, 0, "filterRoot", true);

        // 价格过滤器
        if (bean.getXfPrice() != null) {
            // Server price values are multiplied by ten before the range is built. Max and min are
            // integer products, while step stays a float and is truncated on the next line.
            float step = bean.getXfPrice().getiStep() * 10.0F;
            int max = bean.getXfPrice().getiMaxprice() * 10;
            int min = bean.getXfPrice().getiMinprice() * 10;
            // The cast truncates toward zero, so an iStep of 0.55 gives 5.5 and then 5. For
            // example, min 1, max 10 and step 0.5 become min 10, max 100 and overStep 5, so the
            // range runs from 5 to 105 in steps of 5.
            int overStep = (int) step;
            // The same widened bounds are passed twice, once as the limits and again as the two
            // trailing values.
            RangeConditionItem item = new RangeConditionItem(parent, 0, bean.getXfPrice().getsName(),
                    min - overStep, max + overStep, overStep, min - overStep, max + overStep);
            item.rangeInfo = RangeConditionItem.PRICE_INFO;
        }

        // 户型
        if (bean.getLayout() != null) {
            // Four list sections here set RADIO_LIST_UNCHECKABLE. The tag section below sets only
            // canReset and keeps the constructor's default processor.
            NewConditionItem item = new NewConditionItem(parent, 1, bean.getLayout().getsName(), true, 1);
            item.canReset = false;
            item.processor = NewConditionItem.RADIO_LIST_UNCHECKABLE;

            for (BaseFilterItem ii : bean.getLayout().getList()) {
                new NewConditionItem(item, ii.getiCodeID(), ii.getsName());
            }
        }

        // 优惠活动
        if (bean.getYouhuiType() != null) {
            NewConditionItem item = new NewConditionItem(parent, 2, bean.getYouhuiType().getsName(), true, 1);
            item.canReset = false;
            item.processor = NewConditionItem.RADIO_LIST_UNCHECKABLE;

            for (BaseFilterItem ii : bean.getYouhuiType().getList()) {
                new NewConditionItem(item, ii.getiCodeID(), ii.getsName());
            }
        }

        // 标签
        if (bean.geteTag() != null) {
            // Unlike its neighbouring sections, this one has no processor assignment.
            NewConditionItem item = new NewConditionItem(parent, 3, bean.geteTag().getsName(), true, 1);
            item.canReset = false;

            for (BaseFilterItem ii : bean.geteTag().getList()) {
                new NewConditionItem(item, ii.getiCodeID(), ii.getsName());
            }
        }

        // 物业类型
        if (bean.getHouseType() != null) {
            NewConditionItem item = new NewConditionItem(parent, 4, bean.getHouseType().getsName(), true, 1);
            item.canReset = false;
            item.processor = NewConditionItem.RADIO_LIST_UNCHECKABLE;

            for (BaseFilterItem ii : bean.getHouseType().getList()) {
                new NewConditionItem(item, ii.getiCodeID(), ii.getsName());
            }
        }

        if (bean.getXfCoop() != null) {
            NewConditionItem item = new NewConditionItem(parent, 5, bean.getXfCoop().getsName(), true, 1);
            item.canReset = false;
            item.processor = NewConditionItem.RADIO_LIST_UNCHECKABLE;

            for (BaseFilterItem ii : bean.getXfCoop().getList()) {
                new NewConditionItem(item, ii.getiCodeID(), ii.getsName());
            }
        }

        return parent;
    }

    /**
     * Builds the second-hand region tree. Ids and names come from the bean rather than fixed
     * numbers, and only the region section is read. Third-level nodes are added without any
     * processor assignment on their parent group.
     */
    public static NewConditionItem getEsfRegionRoot(OldHouseListFilterBean bean) {
        NewConditionItem parent = new NewConditionItem(null, 0, "regionRoot", true);
        parent.processor = NewConditionItem.RADIO_LIST_NO_CLEAR;


        if (bean.getRegion() != null) {
            // The first-level id is the server's region id here, whereas getRegionRoot uses a
            // fixed 0.
            NewConditionItem region = new NewConditionItem(parent, bean.getRegion().getId(), bean.getRegion().getName());
            //一级目录：区域，地铁
            region.processor = NewConditionItem.RADIO_LIST;

            for (GroupFilterItem item : bean.getRegion().getList()) {
                // 二级目录
                NewConditionItem b = new NewConditionItem(region, item.getId(), item.getName());
                // The followed-village node is inserted as a sibling directly after the group
                // whose id is 0, so it appears right after that group. That group still receives
                // its own children further down. If several groups have id 0, one followed node is
                // added after each of them.
                if (item.getId() == 0 && bean.getMyFollowedVillage() != null) { //我关注的小区，直接显示二级
                    NewConditionItem followed = new NewConditionItem(region, bean.getMyFollowedVillage().getId(), bean.getMyFollowedVillage().getName());
                    // If the followed list is null or empty, the followed node is still added but
                    // gets no children and no edit entry.
                    if (bean.getMyFollowedVillage().getList() != null && bean.getMyFollowedVillage().getList().size() > 0) {
                        // The edit entry is appended after all followed villages. It uses
                        // RegionContainer.TYPE_EDIT as its id, which sets it apart from the
                        // village ids.
                        for (BaseFilterItem ii : bean.getMyFollowedVillage().getList()) {
                            new NewConditionItem(followed, ii.getId(), ii.getName());
                        }
                        //编辑我的关注
                        new NewConditionItem(followed, RegionContainer.TYPE_EDIT, "编辑我关注的小区");
                    }

                }
                // 三级目录
                if (item.getChildren() != null && item.getChildren().size() != 0) {
                    for (BaseFilterItem ii : item.getChildren()) {
                        new NewConditionItem(b, ii.getId(), ii.getName());
                    }
                }

            }
        }
        parent.reset();
        return parent;
    }

    /**
     * Reads every section from bean.getDict() and uses the server's own ids. The layout section
     * leaves out the processor assignment that the other four sections make.
     */
    public static NewConditionItem getSecondHouseFilterRoot(OldHouseListFilterBean bean) {
        NewConditionItem parent = new NewConditionItem(null, 0, "filterRoot", true);

        // 总价
        if (bean.getDict().getTotal_price() != null) {
            // Each section reads bean.getDict(), so that call has to return a non-null object for
            // any section to be reached.
            NewConditionItem item = new NewConditionItem(parent, bean.getDict().getTotal_price().getId(),
                    bean.getDict().getTotal_price().getName(), true, 1);
            item.canReset = false;
            item.processor = NewConditionItem.RADIO_LIST_UNCHECKABLE;

            for (BaseFilterItem ii : bean.getDict().getTotal_price().getList()) {
                new NewConditionItem(item, ii.getId(), ii.getName());
            }
        }

        // 物业类型
        if (bean.getDict().getProp_type() != null) {
            NewConditionItem item = new NewConditionItem(parent, bean.getDict().getProp_type().getId(),
                    bean.getDict().getProp_type().getName(), true, 1);
            item.canReset = false;
            item.processor = NewConditionItem.RADIO_LIST_UNCHECKABLE;

            for (BaseFilterItem ii : bean.getDict().getProp_type().getList()) {
                new NewConditionItem(item, ii.getId(), ii.getName());
            }
        }

        // 面积
        if (bean.getDict().getHousing_area() != null) {
            NewConditionItem item = new NewConditionItem(parent, bean.getDict().getHousing_area().getId(),
                    bean.getDict().getHousing_area().getName(), true, 1);
            item.canReset = false;
            item.processor = NewConditionItem.RADIO_LIST_UNCHECKABLE;

            for (BaseFilterItem ii : bean.getDict().getHousing_area().getList()) {
                new NewConditionItem(item, ii.getId(), ii.getName());
            }
        }

        // 户型
        if (bean.getDict().getLayout() != null) {
            NewConditionItem item = new NewConditionItem(parent, bean.getDict().getLayout().getId(),
                    bean.getDict().getLayout().getName(), true, 1);
            item.canReset = false;

            for (BaseFilterItem ii : bean.getDict().getLayout().getList()) {
                new NewConditionItem(item, ii.getId(), ii.getName());
            }
        }

        // 发布时间
        if (bean.getDict().getOnline_time() != null) {
            NewConditionItem item = new NewConditionItem(parent, bean.getDict().getOnline_time().getId(),
                    bean.getDict().getOnline_time().getName(), true, 1);
            item.processor = NewConditionItem.RADIO_LIST_UNCHECKABLE;
            item.canReset = false;
            for (BaseFilterItem ii : bean.getDict().getOnline_time().getList()) {
                new NewConditionItem(item, ii.getId(), ii.getName());
            }
        }

        return parent;
    }

    /**
     * Builds the rental filter. Price (id 0) and area (id 3) are ranges. Room, toilet, rental
     * type, decoration, level state and source are list sections with ids 1, 2 and 4 to 7, and
     * none of them gets a processor assignment.
     */
    public static NewConditionItem getZuFangHouseFilterRoot(ListFilterBean bean) {
        NewConditionItem parent = new NewConditionItem(null, 0, "filterRoot", true);

        // 价格过滤器
        if (bean.totalPrice != null) {
            // Widens the range without scaling. For example, min 500, max 5000 and step 500 give a
            // range from 0 to 5500 in steps of 500. If min is smaller than step, the lower bound
            // goes negative.
            RangeConditionItem item = new RangeConditionItem(parent, 0, bean.totalPrice.sName, bean.totalPrice.min - bean.totalPrice.step,
                    bean.totalPrice.max + bean.totalPrice.step, bean.totalPrice.step,
                    bean.totalPrice.min - bean.totalPrice.step, bean.totalPrice.max + bean.totalPrice.step);
            item.rangeInfo = RangeConditionItem.RENT_PRICE_INFO;
        }

        // 室
        if (bean.layout != null) {
            NewConditionItem item = new NewConditionItem(parent, 1, bean.layout.sName, true, 1);
            item.canReset = false;

            for (ListFilterBean.Item ii : bean.layout.list) {
                new NewConditionItem(item, ii.iCodeID, ii.sName);
            }
        }

        if (bean.layoutToilet != null) {
            NewConditionItem item = new NewConditionItem(parent, 2, bean.layoutToilet.sName, true, 1);
            item.canReset = false;

            for (ListFilterBean.Item ii : bean.layoutToilet.list) {
                new NewConditionItem(item, ii.iCodeID, ii.sName);
            }
        }


        // 面积
        if (bean.acreage != null) {
            // Area uses the same one-step widening as price but is tagged with AREA_INFO instead
            // of RENT_PRICE_INFO.
            RangeConditionItem item = new RangeConditionItem(parent, 3, bean.acreage.sName, bean.acreage.min - bean.acreage.step,
                    bean.acreage.max + bean.acreage.step, bean.acreage.step,
                    bean.acreage.min - bean.acreage.step, bean.acreage.max + bean.acreage.step);
            item.rangeInfo = RangeConditionItem.AREA_INFO;
        }

        // 租赁方式


        if (bean.rentalType != null) {
            NewConditionItem item = new NewConditionItem(parent, 4, bean.rentalType.sName, true, 1);
            item.canReset = false;

            for (ListFilterBean.Item ii : bean.rentalType.list) {
                new NewConditionItem(item, ii.iCodeID, ii.sName);
            }
        }

        // 装修
        if (bean.decoration != null) {
            NewConditionItem item = new NewConditionItem(parent, 5, bean.decoration.sName, true, 1);
            item.canReset = false;

            for (ListFilterBean.Item ii : bean.decoration.list) {
                new NewConditionItem(item, ii.iCodeID, ii.sName);
            }
        }


        if (bean.levelState != null) {

            NewConditionItem item = new NewConditionItem(parent, 6, bean.levelState.sName, true, 1);
            item.canReset = false;

            for (ListFilterBean.Item ii : bean.levelState.list) {
                new NewConditionItem(item, ii.iCodeID, ii.sName);
            }
        }

        // 来源
        if (bean.sourceChannel != null) {
            NewConditionItem item = new NewConditionItem(parent, 7, bean.sourceChannel.sName, true, 1);
            item.canReset = false;

            for (ListFilterBean.Item ii : bean.sourceChannel.list) {
                new NewConditionItem(item, ii.iCodeID, ii.sName);
            }
        }

        return parent;
    }

    /**
     * Builds the branded-apartment filter with price (id 0), area (id 1) and build type (id 2).
     * Only build type is given RADIO_LIST_UNCHECKABLE.
     */
    public static NewConditionItem getBrandHouseFilterRoot(ListFilterBean bean) {
        NewConditionItem parent = new NewConditionItem(null, 0, "filterRoot", true);

        // 价格过滤器
        if (bean.totalPrice != null) {
            // Uses the same one-step widening and RENT_PRICE_INFO tag as the rental builder, so
            // both price ranges behave the same way.
            RangeConditionItem item = new RangeConditionItem(parent, 0, bean.totalPrice.sName, bean.totalPrice.min - bean.totalPrice.step,
                    bean.totalPrice.max + bean.totalPrice.step, bean.totalPrice.step,
                    bean.totalPrice.min - bean.totalPrice.step, bean.totalPrice.max + bean.totalPrice.step);
            item.rangeInfo = RangeConditionItem.RENT_PRICE_INFO;
        }

        // 面积
        if (bean.acreage != null) {
            RangeConditionItem item = new RangeConditionItem(parent, 1, bean.acreage.sName, bean.acreage.min - bean.acreage.step,
                    bean.acreage.max + bean.acreage.step, bean.acreage.step,
                    bean.acreage.min - bean.acreage.step, bean.acreage.max + bean.acreage.step);
            item.rangeInfo = RangeConditionItem.AREA_INFO;
        }


        // 建筑类型
        if (bean.buildType != null) {
            NewConditionItem item = new NewConditionItem(parent, 2, bean.buildType.sName, true, 1);
            item.canReset = false;
            item.processor = NewConditionItem.RADIO_LIST_UNCHECKABLE;

            for (ListFilterBean.Item ii : bean.buildType.list) {
                new NewConditionItem(item, ii.iCodeID, ii.sName);
            }
        }

        return parent;
    }

    /**
     * 将Filter中的排序数据 添加到列表中
     */
    public static NewConditionItem getSorterRoot(ListFilterBean bean) {
        // The sort root uses plain RADIO_LIST and gets one child per sort entry, in server order,
        // with ids taken from iCodeID.
        NewConditionItem parent = new NewConditionItem(null, 0, "sorterRoot", true);
        parent.processor = NewConditionItem.RADIO_LIST;

        // If the sort section is null, the root has no children, but reset() still runs.
        if (bean.sort != null) {
            for (ListFilterBean.Item o : bean.sort.list) {
                new NewConditionItem(parent, o.iCodeID, o.sName);
            }
        }

        parent.reset();
        return parent;
    }

    /**
     * 工具函数 创建排序条件
     */
    public static NewConditionItem sorterRootCreate(List<BaseFilterItem> list) {
        // Has the same shape as getSorterRoot but works from a raw list, and each label comes from
        // the item's getValue() rather than a name.
        NewConditionItem parent = new NewConditionItem(null, 0, "sorterRoot", true);
        parent.processor = NewConditionItem.RADIO_LIST;

        // A null list and an empty list both produce a root with no children, and reset() is still
        // called on it.
        if(list != null) {
            for (BaseFilterItem item : list) {
                new NewConditionItem(parent, item.getId(), item.getValue());
            }
        }

        parent.reset();
        return parent;
    }
}
