/*
 * Singleton that runs the splash sequence. show loads the stored advert and prefetches its images.
 * It then either displays the advert in the fragment with a per-second countdown and a timed
 * auto-skip, or posts navigation to the main or guide screen after a delay. Every timed step runs
 * through one Handler bound to the looper of the thread that first calls getInstance. setFragment
 * and setGuide must come before show; otherwise the advert path sees a null fragment and the guide
 * check sees false. Skipping calls clear, which fires the destroy listeners, cancels pending steps
 * and nulls the stored references and flags.
 */
package cn.lanlarex.advert;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.lanlarex.advert.beans.AdvertItemVo;
import cn.lanlarex.advert.beans.AdvertVo;
import cn.lanlarex.www.utils.AppInfoUtil;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.SPUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;

public class AdvertManager {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private volatile static AdvertManager instance = null;

    /**
     * True from the moment an advert is displayed until clear runs.
     */
    private boolean advertShown;

    public boolean isAdvertShown() {
        return advertShown;
    }

    public static AdvertManager getInstance() {
        if (instance == null) {
            synchronized (AdvertManager.class) {
                if (instance == null) {
                    instance = new AdvertManager();
                }
            }
        }
        return instance;
    }

    private AdvertManager() {
        // Built but never scheduled.
        new Runnable() {
            @Override
            public void run() {
                fragment.getPassButton().setText(TextUtils.concat(welcomeActivity.getString(AdvertStringIds.advert_pass), " ", String.valueOf(4)));
                fragment.getPassButton().setVisibility(View.VISIBLE);
            }
        };
    }

    private Activity activity;
    private Intent mainIntent;
    private boolean isGuide;
    private Intent guideIntent;

    public void setGuide(boolean guide,Intent intent) {
        isGuide = guide;
        guideIntent = intent;
    }

    public void show(final long toMainDelay, final Activity welcomeActivity, final Intent mainIntent) {
        Logger.log("AdvertManager toMainDelay");
        // activity drives navigation and is nulled after it; welcomeActivity supplies the strings
        // for the countdown text.
        this.activity = welcomeActivity;
        this.welcomeActivity = welcomeActivity;
        this.mainIntent = mainIntent;
        // loadAdvertImages reads this.activity, so the assignment above must come first.
        loadAdvertImages();
        if (fragment != null && !TextUtils.isEmpty(advert.getAdvID()) && !advert.isError()
                && !advert.getAdvertItemVos().isEmpty()) {
            // The stored advert shows for showSec seconds while the pass button counts down to 0;
            // skipping or the end of the count clears the manager, which calls the destroy listeners.
            fragment.setItems(advert.getAdvertItemVos());
            fragment.setRootVisibility(View.VISIBLE);
            advertShown = true;
            // Example: showSec 2.5 gives ceil 3 plus 1, so 4. The first run decrements before
            // drawing, so the button shows 3 at once, then 2, 1 and 0 a second apart, while the
            // auto-skip fires at 2500 ms.
            countdown = (long) Math.ceil(advert.getShowSec()) + 1;
            handler.post(countdownRunnable);
            handler.postDelayed(skipRunnable, (long) (advert.getShowSec() * 1000));
            return;
        }
        // With no advert to show, navigation runs after toMainDelay milliseconds.
        handler.postDelayed(toMainRunnable, toMainDelay);
    }

    public void setFragment(AdvertFragmernt fragment) {
        this.fragment = fragment;
    }

    private Handler handler = new Handler();

    private Runnable toMainRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.log("AdvertManager delayAndToMain");
            String curVersion = AppInfoUtil.getVersionName(activity);
            Object lastVersion = SPUtils.get(activity,"GUIDE_VERSION","GUIDE_VERSION","");
            // The guide opens only when it is enabled and the stored version differs from the
            // running one. The current version is stored first, so the next launch of the same
            // version goes to the main screen.
            if (!curVersion.equals(lastVersion) && isGuide) {
                //第一次开启
                SPUtils.put(activity,"GUIDE_VERSION","GUIDE_VERSION",curVersion);
                goToGuide();
            } else {
                activity.startActivity(mainIntent);
                activity.finish();
                activity = null;
            }
        }
    };

    //引导页
    private void goToGuide() {
        activity.startActivity(guideIntent);
        activity.finish();
        activity = null;
    }



    private AdvertVo advert;


    /**
     * Stops when there is no advert ID or the error flag is set. Each non-empty image URL is
     * prefetched to the image pipeline's disk cache, with no target view.
     */
    private void loadAdvertImages() {
        advert = AdvertStorage.loadAdvert(activity);
        if (advert == null || TextUtils.isEmpty(advert.getAdvID())) {
            return;
        }
        if (advert.isError()) {
            return;
        }

        for (AdvertItemVo itemVo : advert.getAdvertItemVos()) {
            if (TextUtils.isEmpty(itemVo.getImage())) {
                continue;
            }
            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(itemVo.getImage()), null);
        }
    }


    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            fragment.getPassButton().setText(countdown < 0 ? welcomeActivity.getString(AdvertStringIds.advert_pass) : TextUtils.concat(welcomeActivity.getString(AdvertStringIds.advert_pass), " ", String.valueOf(countdown)));
            // Stops rescheduling once the count reaches zero.
            if (countdown > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            skipAdvert();
        }
    };

    private AdvertFragmernt fragment;
    private Activity welcomeActivity;
    private long countdown;


    public void skipAdvert() {
        if (fragment != null) {
            fragment.setRootVisibility(View.GONE);//广告页消失
        }
        clear();
    }

    public void clear() {
        // Listeners run before the list is emptied, so each registration fires at most once.
        for (AdvertDestroyListener distroyListener : destroyListeners) {
            if (distroyListener != null) {
                distroyListener.onDistroyListener();
            }
        }
        destroyListeners.clear();
        advertShown = false;
        // Removing all three tasks stops the countdown, the auto-skip and any pending navigation.
        handler.removeCallbacks(toMainRunnable);
        handler.removeCallbacks(skipRunnable);
        handler.removeCallbacks(countdownRunnable);
        activity = null;
        mainIntent = null;
        isGuide = false;
        guideIntent = null;
        advert = null;
        welcomeActivity = null;
        // With the fragment gone, a later show takes the no-advert path unless setFragment is
        // called again.
        fragment = null;
    }


    private ArrayList<AdvertDestroyListener> destroyListeners = new ArrayList<>();

    public void addDestroyListener(AdvertDestroyListener distroyListener) {
        this.destroyListeners.add(distroyListener);
    }
}
