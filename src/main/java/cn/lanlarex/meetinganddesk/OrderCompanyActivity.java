/*
 * Hosts the company-selection fragment, hands it the company list and the index of the current
 * choice, and on either back action stores the fragment's current list for the caller before
 * finishing. Data comes in and goes out through IntentDataUtil keys, not through the result
 * intent.
 */
package cn.lanlarex.meetinganddesk;

import android.content.Intent;
import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.utils.IntentDataUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class OrderCompanyActivity extends BaseActivity {
    protected OrderCompanyFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.order_company_activity);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        setHeadTitleStr(StringIds.place_order_company_select);
        fragment = (OrderCompanyFragment) getSupportFragmentManager().findFragmentById(ResourceIds2.fragment_content);
        ArrayList<CompanyVo> listinfo = IntentDataUtil.get(this,"OrderCompanyActivity", new TypeToken<ArrayList<CompanyVo>>() {}.getType());
        CompanyVo companySelect = IntentDataUtil.get(this, "companySelect", CompanyVo.class);
        if(companySelect != null && listinfo != null) {
            // indexOf gives -1 when the selected company is not in the list, so this falls back to
            // row 0; the value goes on the activity's intent so setIntent below passes it on.
            final int selPosition = Math.max(listinfo.indexOf(companySelect), 0);
            getIntent().putExtra("selPosition", selPosition);
        }
        fragment.setData(listinfo);
        fragment.setIntent(getIntent());
    }

    @Override
    protected void onHeadBackClick() {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The list is copied before it is stored, and a null list becomes an empty one; the result
        // intent carries no extras.
        if (fragment.getAdapter().getData() != null)
            IntentDataUtil.put(this, "CompanyList", new ArrayList<>(fragment.getAdapter().getData()));
        else
            IntentDataUtil.put(this, "CompanyList", new ArrayList<>());
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
