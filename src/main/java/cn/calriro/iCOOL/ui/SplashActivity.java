package cn.calriro.iCOOL.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.home.MainActivity;
import cn.lanlarex.advert.AdvertDestroyListener;
import cn.lanlarex.advert.AdvertFragmernt;
import cn.lanlarex.advert.AdvertManager;

/**
 * The launcher: shows the stored advert with its skip button, then opens the main screen (through
 * AdvertManager when there is no advert to show).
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
    }

    /** Runs after onStart, once the advert fragment has its view. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final Intent mainIntent = new Intent(this, MainActivity.class);
        AdvertManager manager = AdvertManager.getInstance();
        manager.setFragment((AdvertFragmernt) getSupportFragmentManager().findFragmentById(R.id.splash_content));
        manager.show(0, this, mainIntent);
        if (manager.isAdvertShown()) {
            manager.addDestroyListener(new AdvertDestroyListener() {
                @Override
                public void onDistroyListener() {
                    startActivity(mainIntent);
                    finish();
                }
            });
        }
    }
}
