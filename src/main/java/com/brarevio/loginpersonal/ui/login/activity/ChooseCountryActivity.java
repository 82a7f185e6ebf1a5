/*
 * Shows a list of country calling codes fetched from the server and returns the user's pick to the
 * caller. onCreate binds the views and builds the adapter over countryList, then loads the data.
 * The load flattens each server group into a header row followed by that group's codes. A tap on a
 * code row writes the code into SPUtils under "USER_INFO"/"USER_INFO_PHONE_CODE" and finishes with
 * RESULT_OK, so the caller reads the choice from that store rather than from an Intent.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.request.AccountApi;
import com.brarevio.loginpersonal.ui.login.adapter.ChooseCountryAdapter;
import com.brarevio.loginpersonal.ui.login.bean.ChooseCountryVo;
import com.brarevio.loginpersonal.ui.login.bean.NationalCodeListVo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 选择国家
 */
public class ChooseCountryActivity extends BaseActivity {
    RecyclerView recyclerView;
    TextView titleView;
    private ChooseCountryAdapter adapter;
    /**
     * Flat list that backs the adapter and mixes header rows with code rows. initLayout replaces
     * this instance before the adapter is built, and loadCountries appends to that same list.
     */
    private ArrayList<NationalCodeListVo> countryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.choose_country_layout);
        initViews();
        initLayout();
        // Runs after initLayout because the response callback appends to countryList and notifies
        // the adapter, and both are set up there.
        loadCountries();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        titleView.setText(StringResources.choose_country_title);
        recyclerView.setHasFixedSize(true);
        countryList = new ArrayList<>();
        adapter = new ChooseCountryAdapter(countryList, this);
        recyclerView.setLayoutManager(new ABaseLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the flattened list, which also holds the type-1 group header
                // rows added in loadCountries; those rows carry no code and are ignored.
                NationalCodeListVo nationalCodeListVo = countryList.get(position);
                if (nationalCodeListVo == null || nationalCodeListVo.getNationalCode() == null) {
                    return;
                }
                // The code is handed back only through this shared store, because setResult
                // carries no Intent data; the caller must read this key after it gets RESULT_OK.
                SPUtils.put(ChooseCountryActivity.this, "USER_INFO", "USER_INFO_PHONE_CODE", nationalCodeListVo.getNationalCode());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(IdRes.recycleView);
        titleView = (TextView) findViewById(IdRes.head_title);
    }

    public void loadCountries() {
        http(AccountApi.getInstance().getNationalCodeList(), new TypeToken<ArrayList<ChooseCountryVo>>() {
        }.getType(), new INewHttpResponse<ArrayList<ChooseCountryVo>>() {
            @Override
            public void onResponse(ArrayList<ChooseCountryVo> response) {
                if (response == null) {
                    return;
                }
                // Groups are flattened in response order. For example, [{sorted A, codes [x, y]},
                // {sorted B, codes null}] becomes [header A, x, y, header B]. A null group adds
                // nothing, and a null code list leaves its header on its own.
                for (ChooseCountryVo chooseCountryVo : response) {
                    if (chooseCountryVo == null) {
                        continue;
                    }
                    NationalCodeListVo nationalCodeListVo = new NationalCodeListVo();
                    nationalCodeListVo.setType(1);
                    nationalCodeListVo.setSorted(chooseCountryVo.getSorted());
                    countryList.add(nationalCodeListVo);

                    if (chooseCountryVo.getNationalCodeList() == null) {
                        continue;
                    }
                    countryList.addAll(chooseCountryVo.getNationalCodeList());
                }
                // One refresh happens after the whole response is appended. The list is only
                // appended to and never cleared, so each call of loadCountries adds its rows after
                // any rows already present.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
