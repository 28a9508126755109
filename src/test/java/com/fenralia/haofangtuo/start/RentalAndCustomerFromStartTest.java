package com.fenralia.haofangtuo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.find;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.fenralia.haofangtuo.api.zf.ZfShiKanDetailBean;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.customer.customer.CustomerDetailActivity;
import com.fenralia.haofangtuo.business.house.zf.RentHouseDetailActivity;
import com.fenralia.haofangtuo.business.order.income.MyCommissionActivity;
import com.fenralia.router.PaRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher, signed in on the login page, to the main page; from there a rental list and a
 * customer list with the stand-in server's rows, and one row's detail with that row's data; a rental
 * viewing record checked in where the location stand-in puts the device.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalAndCustomerFromStartTest {
    private StartRun run;
    private Activity main;

    @Before
    public void toTheMainPage() throws Exception {
        System.setProperty("baidu.location", "31.2402,121.5003,上海市,上海市,浦东新区,滨江大道,100号");
        run = new StartRun();
        run.launch();
        main = run.signIn(run.open(run.next()));
    }

    @After
    public void end() {
        System.clearProperty("baidu.location");
        run.end();
    }

    @Test
    public void rentalManagerListsTheBrokersRentalsAndOpensOnesDetail() throws Exception {
        PaRouter.buildRouter("rentManager", main).start();
        Activity manager = run.show(run.open(run.next()));
        ListView rentals = find(manager.findViewById(R.id.housemanager_viewpager), ListView.class);
        until(() -> rentals.getAdapter().getCount() > 0);
        String shown = rows(rentals);
        assertTrue(shown, shown.contains("12/28层  8500元/月") && shown.contains("6/18层  12000元/月"));

        int row = shown.indexOf("8500元/月") < shown.indexOf("12000元/月") ? 0 : 1;
        rentals.performItemClick(rentals.getAdapter().getView(row, null, rentals), row, row);
        RentHouseDetailActivity detail = (RentHouseDetailActivity) run.open(run.next());
        until(() -> text(detail, R.id.zf_house_title_tv).length() > 0);
        run.show(detail);
        assertEquals("滨江花园 精装两房", text(detail, R.id.zf_house_title_tv));
        assertEquals("8500元/月", text(detail, R.id.rent_hous_totalprice_tv));
        assertEquals("房源编号：401", text(detail, R.id.house_id_tv));
    }

    @Test
    public void customersTabListsTheBrokersCustomersAndOpensOnesDetail() throws Exception {
        run.click(main, "tab_3");
        until(() -> customers() != null && customers().getAdapter() != null && customers().getAdapter().getItemCount() > 0);
        RecyclerView list = customers();
        run.show(main);
        String shown = rows(list);
        assertTrue(shown, shown.contains("王女士") && shown.contains("李先生"));
        assertTrue("the list's load leaves the main page open", !main.isFinishing());

        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        String name = texts(holder.itemView).contains("王女士") ? "王女士" : "李先生";
        holder.itemView.findViewById(R.id.item_contain_ll).performClick();
        CustomerDetailActivity detail = (CustomerDetailActivity) run.open(run.next());
        until(() -> texts(detail.getWindow().getDecorView()).contains(name));
        run.show(detail);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("王女士".equals(name) ? "139 0000 0002" : "139 0000 0001"));
    }

    /** PaRouter's "myCommission" opens the built screen (not its left-out generated subclass) with the server's sums. */
    @Test
    public void routerEntryMyCommissionOpensTheCommissionList() throws Exception {
        PaRouter.buildRouter("myCommission", main).start();
        Activity commission = run.open(run.next());
        assertEquals(MyCommissionActivity.class, commission.getClass());
        RecyclerView list = find(commission.findViewById(R.id.rv_commisition_list), RecyclerView.class);
        until(() -> list.getAdapter().getItemCount() > 0);
        run.show(commission);
        assertEquals("87000.00 | 0.00 | 87000.00 | 2025-03-20 11:00:00 | 李先生 | 待结佣 | 浦江壹号", rows(list));
    }

    /** The launcher asks for the location once; the rental viewing record checks in there, and what it records is kept. */
    @Test
    public void rentalViewingRecordChecksInWhereTheStartLocated() throws Exception {
        ShikanInfoFromOther survey = new ShikanInfoFromOther();
        survey.setSurveyId("1302");
        survey.setVillageName("滨江花园");
        survey.setVillageAddress("浦东滨江大道100号");
        survey.setLouDong("3");
        survey.setDanYuan("1");
        survey.setShiHao("1201");
        survey.setOwnerName("陈女士");
        survey.setOwnerPhone("13600000001");
        PaRouter.buildRouter("rentShikanStepTwo", main).putParcelable("shikanInfoFromOther", survey).start();
        Activity record = run.open(run.next());
        run.click(record, "qiandao_btn");
        assertEquals("已签到", text(record, R.id.qiandao_result));
        run.type(record, "hft_rent_area", "88");
        run.type(record, "hft_rent_price", "8600");
        run.show(record);
        run.click(record, "submit_btn");
        until(record::isFinishing);

        ZfShiKanDetailBean kept = SignedInServer.call(cb -> App_.getInstance().getHaofangtuoApi().getZfShiKanDetail("1302", cb));
        assertEquals("8600", kept.getSurvey().getPrice());
        assertEquals("88", kept.getSurvey().getSpace());
    }

    /** The customers tab's list, once its page is in place. */
    private RecyclerView customers() {
        View page = main.findViewById(R.id.second_hand_house_listview);
        return page == null ? null : find(page, RecyclerView.class);
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
