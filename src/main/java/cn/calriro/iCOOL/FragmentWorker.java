package cn.calriro.iCOOL;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.lanlarex.businessbase.base.FragmentConfig;

/**
 * The app's FragmentConfig worker. It holds the fragment it was made for; the fragment lifecycle
 * needs no extra work in the app.
 */
public class FragmentWorker implements FragmentConfig.Worker {
    private Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
