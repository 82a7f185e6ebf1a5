/*
 * Shows one activity order, choosing a free or paid detail fragment. When the order can be
 * cancelled, it adds a header action that asks for confirmation and sends a cancel request.
 * onCreate must read the ActiveVo and list position from the intent before initLayout, because
 * initLayout derives isFree from them. After a successful cancel the screen returns RESULT_OK with
 * the same position and closes.
 */
package com.brarevio.active;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.active.beans.ActiveVo;

import java.util.Map;

public class ActiveOrderDetailActivity extends BaseActivity {
    private ActiveVo activeVo;

    LinearLayout rightLayout;
    TextView rightText;
    private boolean isFree;
    /**
     * Overwritten in onCreate from the intent; Bundle.getInt also gives 0 when the extra is
     * absent. The value is handed back unchanged in the result intent.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_active_order_detail);
        // The extra key here is activitiesVo, which differs from the ActiveVo argument key used by
        // the free fragment.
        activeVo = (ActiveVo) getIntent().getExtras().getParcelable("activitiesVo");
        position = getIntent().getExtras().getInt("position");
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        setHeadTitleStr(StringResources.detail);
        rightLayout = (LinearLayout) findViewById(ViewIds.head_right_layout);
        rightText = (TextView) findViewById(ViewIds.head_right);
        // Paid when type is 1, or when type is 0 and canSignup equals "buy"; every other
        // combination counts as free. For example, type 0 with canSignup "x" gives isFree true,
        // and type 1 gives false.
        isFree = !(activeVo.getType() == 1 || (activeVo.getType() == 0 && TextUtils.equals(activeVo.getCanSignup(), "buy")));
        // The two branches are exclusive on isFree and differ only in the label. If isCancel is
        // not 1, no listener is attached and the layout's own visibility stays as it is.
        if (isFree && activeVo.getIsCancel() == 1) {
            rightText.setText(StringResources.activity_order_cancel);
            rightLayout.setVisibility(View.VISIBLE);
            rightLayout.setOnClickListener(cancelClickListener);
        }
        if (!isFree && activeVo.getIsCancel() == 1) {   //不免費時且可以退票
            rightText.setText(StringResources.activity_pay_cancel);
            rightLayout.setVisibility(View.VISIBLE);
            rightLayout.setOnClickListener(cancelClickListener);
        }

        // replace swaps out anything already in the container, so calling initLayout again does
        // not stack fragments.
        BaseFragment fragment;
        if (isFree) {
            fragment = ActiveOrderDetailFreeFragment.newInstance(activeVo);
        } else {
            fragment = ActiveOrderDetailNoFreeFragment.newInstance(activeVo);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(ViewIds.active_order_detail_container, fragment);
        ft.commit();
    }

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isFree is set only in initLayout, so the confirmation text matches the label the
            // header shows.
            showCancelConfirm(isFree ? StringResources.activities_ticket_cancel_free : StringResources.activities_ticket_cancel_nofree);

        }
    };

    private void showCancelConfirm(int msgRes) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(msgRes);
        // A null listener lets the dialog just close. Only the positive button sends the request.
        builder.setNegativeButton(StringResources.cancel, null);
        builder.setPositiveButton(StringResources.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder();
            }
        });
        builder.create().show();
    }

    private void cancelOrder() {
        // The request carries the default parameters plus the enrolment id converted to a string.
        Map<String, String> param = HttpParamsBuilder.defaultParams();
        param.put("activityEnrollId", String.valueOf(activeVo.getActivityEnrollId()));
        http(ActiveApi.getInstance().cancel(param), Object.class, new INewHttpResponse<Object>() {

            @Override
            public void onResponse(Object response) {
                // The success message also depends on isFree. The result intent then returns the
                // original position to the caller before the screen finishes.
                ToastUtils.showToastResource(ActiveOrderDetailActivity.this, isFree ? StringResources.order_cancel_success : StringResources.activity_cancel_nofree);
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
