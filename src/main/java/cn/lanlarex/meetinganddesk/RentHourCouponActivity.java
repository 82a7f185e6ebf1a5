/*
 * Lets the user pick coupons for an order from a list, keeping the chosen set in the adapter's
 * selectedCoupons. initLayout reads the available coupons, any coupons already chosen and the
 * order price, and the click listener toggles selection under a price cap. The header's back
 * button returns the selection read at start, while the confirm button returns the adapter's
 * current selection, both under the "CouponVo" extra.
 */
package cn.lanlarex.meetinganddesk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RentHourCouponActivity extends BaseActivity implements View.OnClickListener{
    protected ArrayList<CouponVo> coupons;
    protected ArrayList<CouponVo> couponList = new ArrayList<>();
    protected RecyclerView recyclerView;
    protected RentSelectCouponAdapter adapter;
    protected BigDecimal price;
    protected TextView titleText;
    protected TextView noDataText;
    protected TextView rightText;
    protected LinearLayout rightLayout;
    protected ArrayList<CouponVo> selectedCoupons;
    /**
     * Starting selection, returned unchanged when the user backs out through the header; null when
     * the caller sent none.
     */
    protected ArrayList<CouponVo> selectedResult;
    private ViewSwitcher noDataSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.rent_hour_coupon_layout);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        noDataSwitcher =  (ViewSwitcher) findViewById(ResourceIds2.uw_no_data_layout);
        titleText = (TextView) findViewById(ResourceIds2.head_title);
        rightText = (TextView) findViewById(ResourceIds2.head_right);
        findViewById(ResourceIds2.head_view_back).setOnClickListener(this);
        findViewById(ResourceIds2.head_right_layout).setOnClickListener(this);
        rightLayout = (LinearLayout) findViewById(ResourceIds2.head_right_layout);
        rightText.setText(StringIds.confirm);
        titleText.setText(getString(StringIds.coupons));
        rightText = (TextView) findViewById(ResourceIds2.head_right);
        coupons = IntentDataUtil.get(this,"coupon", new TypeToken<ArrayList<CouponVo>>() {}.getType());
        selectedCoupons = getIntent().getParcelableArrayListExtra("SelectCouponVo");
        price = (BigDecimal) getIntent().getSerializableExtra("price");
        // With no coupons, the no-data view shows its first child with a message, and the list
        // below is still attached but empty.
        if (coupons == null || coupons.size() <=0) {
            noDataSwitcher.setVisibility(View.VISIBLE);
            noDataSwitcher.setDisplayedChild(0);
            noDataSwitcher = (ViewSwitcher) findViewById(ResourceIds2.uw_no_data_layout);
            noDataText = (TextView) findViewById(ResourceIds2.uw_no_data_text);
            noDataText.setText(getString(StringIds.order_company_coupon_no));
        } else {
            // The adapter works on this copy, not on the list read through IntentDataUtil.
            couponList.addAll(coupons);
        }
        recyclerView = (RecyclerView) findViewById(ResourceIds2.rent_hour_coupon_list);
        recyclerView.setHasFixedSize(true);

        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RentSelectCouponAdapter(this, couponList);
        if (selectedCoupons != null) {
            // Preselected coupons are copied into the adapter's set, so a click on one of them
            // removes it rather than adding it.
            adapter.selectedCoupons.addAll(selectedCoupons);
            selectedResult = selectedCoupons;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                CouponVo couponVo = adapter.coupons.get(position);
                // contains and remove go by CouponVo.equals, so a preselected coupon matches its
                // row only if equals treats them as the same coupon.
                if (adapter.selectedCoupons.contains(couponVo)) {
                    adapter.selectedCoupons.remove(couponVo);
                } else {
                    // Sums the prices of the coupons already selected, not counting the one being
                    // added.
                    BigDecimal price = new BigDecimal(0);
                    ArrayList<CouponVo> selectedCoupons = adapter.selectedCoupons;
                    if (selectedCoupons != null && !selectedCoupons.isEmpty()) {
                        int count = adapter.selectedCoupons.size();
                        for(int i=0 ; i< count ; i++) {
                            price = price.add(adapter.selectedCoupons.get(i).getPrice());
                        }
                    }
                    // The cap checks the total before adding: with an order price of 100 and
                    // selected coupons of 60 and 30, the total 90 is below 100, so a third coupon
                    // of 50 is still accepted, but once the total reaches 100 every further add
                    // shows the limit toast. The "price" extra must be present, as a null order
                    // price throws here.
                    if (price.compareTo(RentHourCouponActivity.this.price) >= 0) {
                        ToastUtils.showToast(RentHourCouponActivity.this, getString(StringIds.rent_hour_coupon_limit_hint));
                    } else {
                        adapter.selectedCoupons.add(couponVo);
                    }
                }
                // Only the toggled row is rebound, including after a rejected add.
                adapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back from the header drops changes made on this screen by returning the starting
        // selection.
        if (id == ResourceIds2.head_view_back) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("CouponVo",selectedResult);
            setResult(RESULT_OK, intent);
            finish();

        } else if (id == ResourceIds2.head_right_layout) {
            Intent intentSure = new Intent();
            intentSure.putParcelableArrayListExtra("CouponVo",adapter.selectedCoupons);
            setResult(RESULT_OK, intentSure);
            finish();

        }
    }
}
