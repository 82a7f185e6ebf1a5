/*
 * Lets the user choose desks in one workstage for a date range and see the price live. The
 * workstage header is fetched once by id and passed to the detail fragment. The desk fragment
 * reports date changes and plus/minus taps through OnDataChangedListener. Each report updates
 * selectedDesks and triggers a calculateCost request whose answer refreshes the order bar.
 * onOrderClick packs the selection and dates into JSON and opens the order confirmation screen.
 * The icon shows a panel listing the chosen desks, and onRefresh hides it.
 */
package cn.lanlarex.lease.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.LongRentWorkstageSelectedAdapter;
import cn.lanlarex.lease.OnRefreshListener;
import cn.lanlarex.lease.StringResources;
import cn.lanlarex.lease.net.RentApi;
import cn.lanlarex.lease.bean.LongRentDeskConfirmItemVo;
import cn.lanlarex.lease.bean.LongRentDeskConfirmVo;
import cn.lanlarex.lease.bean.LongRentWorkstageDeskVo;
import cn.lanlarex.lease.bean.LongRentWorkstageVo;
import cn.lanlarex.lease.fragment.LongRentWorkstageDeskFragment;
import cn.lanlarex.lease.fragment.LongRentWorkstageDetailFragment;
import cn.lanlarex.lease.fragment.LongRentWorkstageRuleFragment;
import cn.lanlarex.lease.fragment.LongRentWorkstageSelectedDeskFragment;
import cn.lanlarex.lease.widget.LongRentWorkstageDeskAdapter;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.PriceUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LongRentWorkstageDetailActivity extends BaseActivity implements LongRentWorkstageDeskFragment.OnDataChangedListener,OnRefreshListener {
    protected TextView headTitle;
    protected RelativeLayout orderLayout;
    protected ImageView orderIcon;
    protected TextView orderNumber;
    protected TextView orderPrice;
    protected TextView orderNow;
    protected LinearLayout deskListLayout;
    protected LongRentWorkstageDetailFragment detailFragment;
    protected LongRentWorkstageDeskAdapter deskAdapter;

    private int workstageId;
    /**
     * startDate, endDate and totalDay are set only by onDateRangeChanged, so they stay null/0
     * until the desk fragment reports a range.
     */
    private String startDate;
    private String endDate;
    private int totalDay;

    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected LongRentWorkstageSelectedDeskFragment selectedDeskFragment;
    /**
     * Keyed by desk id; each value is the desk object itself, whose selectCount holds the chosen
     * quantity. Insertion order decides the order of leaseIdAndCount, the confirm list and the
     * panel.
     */
    private LinkedHashMap<Integer, LongRentWorkstageDeskVo> selectedDesks = new LinkedHashMap<>();
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_long_rent_workstage_detail);
        String idStr = getIntent().getStringExtra("workStageId");
        // The id arrives as a string; a missing or empty one becomes 0, while non-numeric text
        // makes Integer.valueOf throw NumberFormatException.
        workstageId = TextUtils.isEmpty(idStr) ? 0 : Integer.valueOf(idStr);
        initViews();
        // Runs before any data exists, so the order bar starts disabled with a zero price.
        updateOrderView();
        initData();
    }

    private void initViews() {
        headTitle = (TextView) findViewById(IdRes.head_title);
        orderLayout = (RelativeLayout) findViewById(IdRes.rl_long_rent_workstage_order);
        orderIcon = (ImageView) findViewById(IdRes.iv_long_rent_workstage_order_icon);
        orderNumber = (TextView) findViewById(IdRes.iv_long_rent_workstage_order_number);
        orderPrice = (TextView) findViewById(IdRes.iv_long_rent_workstage_order_price);
        orderNow = (TextView) findViewById(IdRes.iv_long_rent_workstage_order_now);
        deskListLayout = (LinearLayout) findViewById(IdRes.fl_long_rent_workstage_order_desk);

        tabLayout=(TabLayout)findViewById(IdRes.tabLayout);
        viewPager=(ViewPager)findViewById(IdRes.viewpager_desk_selected);
        selectedDeskFragment= new LongRentWorkstageSelectedDeskFragment();
        fragments.add(selectedDeskFragment);
        fragments.add(new LongRentWorkstageRuleFragment());
        viewPager.setAdapter(new LongRentWorkstageSelectedAdapter(getSupportFragmentManager(),fragments));
        tabLayout.setupWithViewPager(viewPager);


        // The detail fragment is declared in the layout, so it can only be found after
        // setContentView has run.
        detailFragment = (LongRentWorkstageDetailFragment)
                getSupportFragmentManager().findFragmentById(IdRes.fragment_long_rent_workstage_detail);

        deskAdapter = new LongRentWorkstageDeskAdapter(LongRentWorkstageDetailActivity.this);
    }

    private void initData() {
        http(RentApi.getInstance().getWorkStageHeader(workstageId), LongRentWorkstageVo.class, new INewHttpResponse<LongRentWorkstageVo>() {
            @Override
            public void onResponse(LongRentWorkstageVo response) {
                // A null header response is ignored and the title stays as laid out.
                if (response == null) {
                    return;
                }
                showWorkstage(response);
            }
        });
    }

    private void showWorkstage(LongRentWorkstageVo workstage) {
        headTitle.setText(workstage.getStageName());
        detailFragment.setLongRentWorkstage(workstage);
    }

    public void onOrderClick(View view) {
        // Each selected desk becomes one confirm item in map order; deskMaxCount is taken from
        // leftCount so the confirm screen can limit quantities.
        ArrayList<LongRentDeskConfirmItemVo> deskList = new ArrayList<>();
        for (LongRentWorkstageDeskVo desk : selectedDesks.values()) {
            LongRentDeskConfirmItemVo temp = new LongRentDeskConfirmItemVo();
            temp.setDeskId(desk.getId());
            temp.setDeskName(desk.getName());
            temp.setDeskType(desk.getLeaseTypeId());
            temp.setDeskPrice(desk.getPrice());
            temp.setDeskCount(desk.getSelectCount());
            temp.setDeskMaxCount(desk.getLeftCount());
            temp.setPriceUnit(desk.getPriceUnit());
            deskList.add(temp);
        }
        LongRentDeskConfirmVo longRentDeskConfirmVo = new LongRentDeskConfirmVo();
        longRentDeskConfirmVo.setWorkstageId(workstageId);
        longRentDeskConfirmVo.setStartDate(DateUtil.parseTime(startDate, "yyyy-MM-dd"));
        longRentDeskConfirmVo.setEndDate(DateUtil.parseTime(endDate, "yyyy-MM-dd"));
        longRentDeskConfirmVo.setTotalDay(totalDay);
        longRentDeskConfirmVo.setDesk(deskList);

        Intent intent = new Intent(LongRentWorkstageDetailActivity.this, LongRentDeskOrderConfirmActivity.class);
        // The whole selection travels as one JSON string under the "data" extra.
        intent.putExtra("data", GsonUtils.getGson().toJson(longRentDeskConfirmVo));
        startActivity(intent);
    }

    public void onIconClick(View view) {
        toggleDeskList();
    }

    public void dismissDeskList(View view) {
        deskListLayout.setVisibility(View.GONE);
    }

    private void toggleDeskList() {
        // A visible panel is hidden; otherwise it opens only when at least one desk is selected.
        if (deskListLayout.getVisibility() == View.VISIBLE) {
            deskListLayout.setVisibility(View.GONE);
            return;
        }
        // getSelectedDeskList returns null rather than an empty list when nothing is selected,
        // hence this check.
        if (getSelectedDeskList() == null) {
            return;
        }
        if (getSelectedDeskList().size() > 0) {
            deskListLayout.setVisibility(View.VISIBLE);
            selectedDeskFragment.setDeskAdapter(deskAdapter);
            ViewGroup.LayoutParams layoutParams = deskListLayout.getLayoutParams();
            // The height depends on the number of distinct desks, not total quantity: 4 desks give
            // 430dp, and 1 to 3 give 260dp.
            if (getSelectedDeskList().size() > 3) {
                layoutParams.height = DensityUtils.dip2px(LongRentWorkstageDetailActivity.this, 430);
            } else {
                layoutParams.height = DensityUtils.dip2px(LongRentWorkstageDetailActivity.this, 260);
            }
            deskListLayout.setLayoutParams(layoutParams);
            deskAdapter.setData(getSelectedDeskList());
            deskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a fresh list of the selected desk objects, or null when the map is empty.
     */
    private List<LongRentWorkstageDeskVo> getSelectedDeskList() {
        if (selectedDesks == null || selectedDesks.isEmpty()) {
            return null;
        }
        List<LongRentWorkstageDeskVo> result = new ArrayList<>();
        for (LongRentWorkstageDeskVo desk : selectedDesks.values()) {
            result.add(desk);
        }
        return result;
    }

    /**
     * Gives fragments this activity as their listener for desk and date events.
     */
    public LongRentWorkstageDeskFragment.OnDataChangedListener getDeskCallback() {
        return this;
    }

    @Override
    public void onDateRangeChanged(String start, String end, int during, ArrayList<LongRentWorkstageDeskVo> dataList) {
        startDate = start;
        endDate = end;
        totalDay = during;
        if (selectedDesks != null) {
            selectedDesks.clear();
        }
        onDeskDataLoaded(dataList);
        requestTotalPrice();
    }

    private void onDeskDataLoaded(ArrayList<LongRentWorkstageDeskVo> dataList) {

    }

    @Override
    public void onIncrease(LongRentWorkstageDeskVo desk, final ImageView imageView, final TextView textView, final int count) {
        if (selectedDesks == null) {
            selectedDesks = new LinkedHashMap<>();
        }
        // On the first increase the passed desk object is stored after its count is bumped. Later
        // increases bump the stored object and copy its count back, so both stay equal even if the
        // fragment passes a different instance with the same id. Example: id 7 at 0 is stored with
        // 1; the next tap gives 2 on both.
        LongRentWorkstageDeskVo temp = selectedDesks.get(desk.getId());
        if (temp == null) {
            desk.setSelectCount(desk.getSelectCount() + 1);
            selectedDesks.put(desk.getId(), desk);
        } else {
            temp.setSelectCount(temp.getSelectCount() + 1);
            desk.setSelectCount(temp.getSelectCount());
        }
        requestDeskPrice(imageView, textView, count);
    }

    @Override
    public void onDecrease(LongRentWorkstageDeskVo desk, final ImageView imageView, final TextView textView, final int count) {
        if (selectedDesks == null) {
            selectedDesks = new LinkedHashMap<>();
        }
        LongRentWorkstageDeskVo temp = selectedDesks.get(desk.getId());
        // Decreasing a desk that was never selected does nothing and sends no price request.
        if (temp == null) {
            return;
        }
        temp.setSelectCount(temp.getSelectCount() - 1);
        desk.setSelectCount(temp.getSelectCount());
        // When the count reaches 0 the desk is dropped, so it leaves leaseIdAndCount, the badge
        // count and the order list.
        if (temp.getSelectCount() <= 0) {
            // 删除
            selectedDesks.remove(Integer.valueOf(desk.getId()));
        }
        requestDeskPrice(imageView, textView, count);
    }

    /**
     * Sends the same cost request as requestTotalPrice. On success it also writes the new count
     * into the tapped row's text view; on failure it makes the tapped image view clickable.
     */
    private void requestDeskPrice(final ImageView imageView, final TextView textView, final int count) {
        Map<String, String> parameters = HttpParamsBuilder.defaultParams();
        parameters.put("workstageId", String.valueOf(workstageId));
        parameters.put("leaseIdAndCount", getLeaseIdAndCount());
        parameters.put("startDate", startDate);
        parameters.put("endDate", endDate);
        parameters.put("payType", "2");
        http(RentApi.getInstance().calculateCost(parameters), LongRentDeskConfirmVo.class, new INewHttpResponse<LongRentDeskConfirmVo>() {
            @Override
            public void onResponse(LongRentDeskConfirmVo response) {
                // The row count text changes only after the server answers; the selection map was
                // already changed before the request.
                textView.setText(String.valueOf(count));
                updateOrderView();
                // With a deposit, the bar shows total minus deposit: a total of 1200 with a
                // deposit of 200 shows 1000. Without a deposit it shows the total.
                if(response.getDepositAmount() != null){
                    orderPrice.setText(PriceUtils.formatPrice(response.getTotalAmount().subtract(response.getDepositAmount())));
                }else {
                    orderPrice.setText(PriceUtils.formatPrice(response.getTotalAmount()));
                }
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // Restores the tapped button's clickability even though the price request failed.
                imageView.setClickable(true);
                return super.onErrorr(error);
            }
        });
    }

    /**
     * Used after a date-range change, when no row view is involved; it only refreshes the order
     * bar.
     */
    private void requestTotalPrice() {
        Map<String, String> parameters = HttpParamsBuilder.defaultParams();
        parameters.put("workstageId", String.valueOf(workstageId));
        parameters.put("leaseIdAndCount", getLeaseIdAndCount());
        parameters.put("startDate", startDate);
        parameters.put("endDate", endDate);
        parameters.put("payType", "2");
        http(RentApi.getInstance().calculateCost(parameters), LongRentDeskConfirmVo.class, new INewHttpResponse<LongRentDeskConfirmVo>() {
            @Override
            public void onResponse(LongRentDeskConfirmVo response) {
                updateOrderView();
                if(response.getDepositAmount() != null){
                    orderPrice.setText(PriceUtils.formatPrice(response.getTotalAmount().subtract(response.getDepositAmount())));
                }else {
                    orderPrice.setText(PriceUtils.formatPrice(response.getTotalAmount()));
                }
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                return super.onErrorr(error);
            }
        });
    }

    public void updateOrderView() {
        // An empty selection disables the icon and order button, hides the badge and shows a price
        // of "0".
        if (selectedDesks == null || selectedDesks.isEmpty()) {
            orderIcon.setEnabled(false);
            orderNumber.setVisibility(View.GONE);
            orderPrice.setText(getString(StringResources.rent_hour_order_pay_price, String.valueOf("0")));
            orderNow.setEnabled(false);
            return;
        }
        orderIcon.setEnabled(true);
        orderNumber.setVisibility(View.VISIBLE);
        // The badge shows the total quantity, not the number of desks: 2 of desk A and 1 of desk B
        // show 3.
        orderNumber.setText(String.valueOf(getSelectedDeskCount()));
        orderNow.setEnabled(true);
    }

    // Builds "id_count-id_count-..." from the selected desks
    public String getLeaseIdAndCount() {
        // A hyphen goes before every entry except the first. Desks 5 (count 2) and 9 (count 1)
        // give "5_2-9_1"; an empty map gives "".
        StringBuilder sb = new StringBuilder();
        for (LongRentWorkstageDeskVo desk : selectedDesks.values()) {
            if (!TextUtils.isEmpty(sb.toString().trim())) {
                sb.append("-");
            }
            sb.append(desk.getId());
            sb.append("_");
            sb.append(desk.getSelectCount());
        }
        return sb.toString();
    }

    /**
     * Sums selectCount over all selected desks and returns 0 when nothing is selected.
     */
    private int getSelectedDeskCount() {
        if (selectedDesks == null || selectedDesks.isEmpty()) {
            return 0;
        }
        int result = 0;
        for (LongRentWorkstageDeskVo desk : selectedDesks.values()) {
            result += desk.getSelectCount();
        }
        return result;
    }

    @Override
    public void onRefresh() {
        // A refresh only closes the selected-desk panel; the selection and prices are left as they
        // are.
        deskListLayout.setVisibility(View.GONE);
    }
}
