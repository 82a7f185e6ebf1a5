/*
 * Lets the user pick a work stage and returns it to the caller. The view model fetches the stage
 * lists and the device location. This activity listens on bus channels for three things: a tapped
 * stage, the located stage, and the signal that the tab fragments exist, after which it wires the
 * pager and tabs. Choosing a stage ends the activity with RESULT_OK and a "result" extra that
 * holds stageId and stageName as JSON.
 */
package cn.calriro.iCOOL.ui.home;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.HomeTabsBinding;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeLocationActivity extends BaseActivity {
    HomeTabsBinding binding;
    HomeLocationViewModel homeLocationViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.home_location_layout);
        homeLocationViewModel = new HomeLocationViewModel(this);
        // The list callback reads stageId when its response arrives; the constructor does not use
        // it.
        homeLocationViewModel.stageId = getIntent().getIntExtra("stageId",0);
        change();
    }

    /**
     * Layout click handler. It does nothing until a location lookup has produced a stage, because
     * selectWorkstage ignores null.
     */
    public void selectWorkStage(View view) {
        if (homeLocationViewModel != null) {
            selectWorkstage(homeLocationViewModel.getLocationWorkStage());
        }
    }
    public void close(View view) {
        finish();
    }

    private void change() {

        // These observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        LiveDataBus.get().with("selectWorkstage", WorkStageVo.class).observe(this, new Observer<WorkStageVo>() {
            @Override
            public void onChanged(@Nullable WorkStageVo workStageVo) {
                selectWorkstage(workStageVo);
            }
        });
        LiveDataBus.get().with("location", WorkStageVo.class).observe(this, new Observer<WorkStageVo>() {
            @Override
            public void onChanged(@Nullable WorkStageVo workStageVo) {
                binding.homeCurrentLocationText.setText(workStageVo.getWorkStageName());
            }
        });

        LiveDataBus.get().with("initFragment", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object workStageVo) {
                // The adapter is attached only after the fragments are built, and the tab strip is
                // bound to the pager after that.
                binding.viewPager.setAdapter(homeLocationViewModel.getAdapter());
                binding.tabLayout.setViewPager(binding.viewPager);
            }
        });

    }

    private void selectWorkstage(@Nullable WorkStageVo workStageVo) {
        if(workStageVo!=null){
            Intent intent = new Intent();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("stageId",workStageVo.getWorkStageId());
                jsonObject.put("stageName",workStageVo.getWorkStageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Example: stage 12 named X gives {"stageId":12,"stageName":"X"}. If put fails, only
            // the fields added before the failure are sent.
            intent.putExtra("result",jsonObject.toString());
            setResult(RESULT_OK,intent );
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_translate_in, R.anim.down_translate_out);
    }
}
