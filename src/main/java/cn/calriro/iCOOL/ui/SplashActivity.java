package cn.calriro.iCOOL.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.home.MainActivity;
import cn.lanlarex.advert.AdvertFragmernt;
import cn.lanlarex.advert.AdvertManager;

/**
 * The launcher: shows the stored advert with its skip button, then AdvertManager opens the main
 * screen.
 */
public class SplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.splash_content, new AdvertFragmernt())
                    .commit();
        }
        AdvertManager.getInstance().show(0, this, new Intent(this, MainActivity.class));
    }
}
