/*
 * A fragment that shows a QR code image for a chosen stage and keeps it fresh. The stage comes
 * from a JSON string saved under the "hk_qrcode" preference. applyStageInfo reads stageName and
 * stageId from it, shows the name and hands the id to the view model, which asks the server for a
 * new code. The view model reports back over the LiveDataBus: "refreshing" starts a spinning
 * refresh icon, and "refresh" stops it and loads the image URL it carries. A repeating RxTimerUtil
 * timer asks for a new code on each tick, and a location result from another screen replaces the
 * saved stage and restarts the timer.
 */
package cn.calriro.iCOOL.ui.opendoor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.HkQrcodeBinding;
import cn.calriro.iCOOL.utils.RxTimerUtil;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class HKQrcodeFragment extends BaseFragment {

    private HkQrcodeBinding binding;

    private HKQrcodeViewModel viewModel;

    @Override
    public void onFirstCreate() {
        binding.headLayout.switchLocationLayout.setText(R.string.scan_open_qr);
        // The view model must exist before applyStageInfo, because that method passes the stage id
        // to it and starts a refresh.
        viewModel = new HKQrcodeViewModel(getParentActivity());
        // When nothing has been saved the default is "", which new JSONObject rejects, so
        // applyStageInfo only logs the error and no stage is shown or requested.
        String spStr = (String) SPUtils.get(getContext(), "hk_qrcode", "hk_qrcode", "");
        applyStageInfo(spStr);

        binding.setViewModel(viewModel);
        binding.headLayout.switchLocationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        LiveDataBus.get().with("refresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Both "refresh" and "refreshing" observers are tied to this fragment's lifecycle;
                // the "refreshing" one creates the animator, so it can still be null here.
                if (rotationAnimator != null) {
                    rotationAnimator.end();
                }
                // An empty or failed URL from the view model still goes to the loader, which was
                // given the default image for both its placeholder and error image.
                UWImageLoader.displayImage(binding.hkQrcodeImage, s, R.drawable.hkqrcode_default_image, R.drawable.hkqrcode_default_image);
            }
        });
        LiveDataBus.get().with("refreshing", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean s) {
                if (rotationAnimator == null) {
                    // Created on first use and reused. It spins the icon to 360 degrees every 400
                    // ms and repeats without end until the next "refresh" value ends it.
                    rotationAnimator = ObjectAnimator.ofFloat(binding.hkQrcodeRefreshImage, "rotation", 360);
                }
                rotationAnimator.setDuration(400);
                rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotationAnimator.start();
            }
        });

        startRefreshTimer();
    }

    private void startRefreshTimer() {
        // The product 1000 * 1000l is a long because of the l suffix. Each tick starts a new
        // request through the view model with no View.
        RxTimerUtil.startTimer(1000 * 1000l, new RxTimerUtil.TimerListener() {
            @Override
            public void onTick(long number) {
                viewModel.refreshQrCode(null);
            }
        });
    }

    private ObjectAnimator rotationAnimator;

    @Override
    protected void doAlways() {
        super.doAlways();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.hk_qrcode_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so ticks no longer reach the view model once the fragment is gone.
        RxTimerUtil.cancelTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the same request code openLocation passes when it opens the location screen.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            String spStr = data.getStringExtra("result");
            SPUtils.put(getContext(), "hk_qrcode", "hk_qrcode", spStr);
            applyStageInfo(spStr);
            // The old timer is cancelled before a new one starts, so a stage change leaves only
            // one timer running.
            RxTimerUtil.cancelTimer();
            startRefreshTimer();
        }
    }

    private void applyStageInfo(String str) {

        try {
            // optString returns "" for a missing key, so a JSON object without stageId leaves an
            // empty id, and refreshQrCode then does nothing.
            JSONObject jsonObject = new JSONObject(str);
            String stageName = jsonObject.optString("stageName");
            String stageId = jsonObject.optString("stageId");

            binding.switchLocationText.setText(stageName);
            viewModel.setWorkstageId(stageId);

            viewModel.refreshQrCode(null);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
