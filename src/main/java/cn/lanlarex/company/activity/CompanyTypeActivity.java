/*
 * Lets the user choose company categories, then hands the choice back to the caller or saves it.
 * onCreate rebuilds the earlier selection from the company's comma lists and any tempSelected
 * extra. initData then fetches the category groups, and addTypeLayouts builds one section per
 * group, with every adapter sharing the selectedCategories list. The header save area ends in one
 * of three ways in onClick: it returns the bare list, returns the company with joined fields, or
 * sends an update request first.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.CompanyTypeLayout;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.adapter.CompanyTypeFilterAdapter;
import cn.lanlarex.company.models.ChildCompayCategoryBean;
import cn.lanlarex.company.models.CompanyTypeVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompanyTypeActivity extends BaseActivity implements View.OnClickListener {
    TextView headTitleView;
    TextView headBackSignView;
    TextView headRightView;
    LinearLayout contentLayout;
    private List<CompanyTypeVo> companyTypes;
    private CompanyVo companyVo;
    /**
     * Shared by every section's adapter and read by onClick; it is seeded in onCreate before any
     * section exists.
     */
    private ArrayList<ChildCompayCategoryBean> selectedCategories = new ArrayList<>();
    private List<CompanyTypeLayout> typeLayouts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_type);

        CompanyVo parcelableExtra = getIntent().getParcelableExtra("CompanyVo");
        companyVo = parcelableExtra;
        // Both comma lists must be non-empty, and names and ids are paired by index: "A,B" with
        // "3,7" gives id 3 named A and id 7 named B.
        if (parcelableExtra != null && TextUtils.isEmpty(parcelableExtra.getType()) == false && TextUtils.isEmpty(companyVo.getTypeIds()) == false) {
            String[] type = companyVo.getType().split(",");
            String[] typeid = companyVo.getTypeIds().split(",");
            for (int i=0;i<type.length;i++){
                ChildCompayCategoryBean childCompayCategoryBean=new ChildCompayCategoryBean();
                childCompayCategoryBean.setId(Integer.parseInt(typeid[i]));
                childCompayCategoryBean.setCategoryName(type[i]);
                selectedCategories.add(childCompayCategoryBean);
            };

        }
        // tempSelected entries are appended after any entries taken from the company.
        ArrayList<ChildCompayCategoryBean> temp = getIntent().getParcelableArrayListExtra("tempSelected");
        if (temp != null) {
            selectedCategories.addAll(temp);
        }

        initLayout();
        initData();
    }

    @Override
    public void initLayout() {
        headTitleView = (TextView) findViewById(IdRes.head_title);
        headBackSignView = (TextView) findViewById(IdRes.head_back_sign);
        headRightView = (TextView) findViewById(IdRes.head_right);
        contentLayout = (LinearLayout) findViewById(IdRes.content);
        // The click listener sits on the whole header right area, not only on the save text view.
        findViewById(IdRes.head_right_layout).setOnClickListener(this);

        // Sections are added only after the category request returns, so the container starts
        // empty.
        contentLayout.removeAllViews();
        headTitleView.setText(StringRes2.company_type);
        headRightView.setText(StringRes2.save);
        headRightView.setEnabled(true);
    }

    private void initData() {
        // This empty list stands until the response replaces it.
        this.companyTypes = new ArrayList<>();
        http(CompanyApi.getInstance().getCompanyTypes(), new TypeToken<List<CompanyTypeVo>>() {
        }.getType(), new INewHttpResponse<List<CompanyTypeVo>>() {
            @Override
            public void onResponse(List<CompanyTypeVo> companyTypeVos) {
                CompanyTypeActivity.this.companyTypes = companyTypeVos;
                addTypeLayouts();
            }
        });
    }

    private void addTypeLayouts() {
        // All sections are created first, so typeLayouts index i matches companyTypes index i in
        // the fill loop below.
        for (int i = 0; i < companyTypes.size(); i++) {
            typeLayouts.add(new CompanyTypeLayout(this));
        }
        for (int i = 0; i < companyTypes.size(); i++) {
            CompanyTypeVo companyTypeVo = companyTypes.get(i);
            CompanyTypeLayout typeLayout = typeLayouts.get(i);
            typeLayout.setTitle(companyTypeVo.getCategoryName());
            // The listener body is empty; what gets saved is whatever the shared
            // selectedCategories list holds when save is tapped.
            CompanyTypeFilterAdapter companyTypeAdapter = new CompanyTypeFilterAdapter(selectedCategories, companyTypeVo.getChildCompayCategory(), this, new SelectListener() {
                @Override
                public void onSelectChanged(int position, List<ChildCompayCategoryBean> select) {
                }
            });
            typeLayout.setAdapter(companyTypeAdapter);
            contentLayout.addView(typeLayout);
        }
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, the screen stays open and only shows a toast.
        if (selectedCategories != null && selectedCategories.size() > 0) {
            // With no company in the intent, the caller gets the chosen list under "selected" and
            // nothing is sent to the server.
            if (companyVo == null) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selected", selectedCategories);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // When the screen is launched from CompanyBaseInfoActivity, the joined fields go
                // back inside the company without a request; any other caller that passed a
                // company gets a server update instead.
                if (TextUtils.equals(CompanyBaseInfoActivity.class.getName(), getIntent().getStringExtra("from"))) {
                    joinSelectedTypes();
                    Intent intent = new Intent();
                    intent.putExtra("CompanyVo", companyVo);
                    setResult(RESULT_OK, intent);
                    finish();
                } else
                    saveCompanyType();
            }
        } else {
            ToastUtils.showToastResource(this, StringRes2.company_type_empty);
        }
    }

    /**
     * Writes the selection into companyVo as two parallel comma lists, with commas only between
     * items: names A and B with ids 3 and 7 give type "A,B" and typeIds "3,7".
     */
    private void joinSelectedTypes() {
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBufferid = new StringBuffer();
        for (int i = 0; i < selectedCategories.size(); i++) {
            stringBuffer.append(selectedCategories.get(i).getCategoryName());
            stringBufferid.append(selectedCategories.get(i).getId());
            if(i!=selectedCategories.size()-1){
                stringBuffer.append(",");
                stringBufferid.append(",");
            }
        }
        companyVo.setType(stringBuffer.toString());
        companyVo.setTypeIds(stringBufferid.toString());
    }

    private void saveCompanyType() {
        // The joined values are written into companyVo before the request, so they stay there even
        // if the update fails.
        joinSelectedTypes();
        Map<String,String> map= HttpParamsBuilder.defaultParams();
        map.put("type",companyVo.getType());
        map.put("typeIds",companyVo.getTypeIds());
        map.put("id",companyVo.getId()+"");
        // Only the category fields and the company id are sent, on top of the default parameters.
        http(CompanyApi.getInstance().updateCompany(map), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                Intent intent = new Intent();
                intent.putExtra("type", 2562);
                intent.putExtra("CompanyVo", companyVo);
                setResult(RESULT_OK, intent);
                ToastUtils.showToastResource(CompanyTypeActivity.this, StringRes2.shop_cart_edit);
                finish();
            }

            @Override
            public boolean onErrorr(ApiResult result) {
                super.onErrorr(result);
                // A -3 code is passed back as the result code and the screen closes; checkError
                // still runs for that error and for every other one.
                if(result.getCode() == -3) {
                    setResult(-3);
                    finish();
                }
                checkError(result);
                return true;
            }
        });
    }

    /**
     * Callback type handed to each filter adapter, taking a position and a list of categories.
     */
    public interface SelectListener {
        void onSelectChanged(int position, List<ChildCompayCategoryBean> select);
    }
}
