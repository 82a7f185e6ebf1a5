/*
 * Runs a single repeating timer whose ticks are delivered on the Android main thread. startTimer
 * first disposes any running timer and then subscribes to an interval. The subscription handle is
 * kept in a static field so that cancelTimer can stop it.
 */
package cn.calriro.iCOOL.utils;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {

    /**
     * Only one handle is kept. Starting another timer stops the one before and replaces it.
     */
    static Disposable timerDisposable;

    public static void startTimer(long delayMill,final TimerListener next){
        cancelTimer();
        // The first tick comes after delayMill and later ones every delayMill after that, counting
        // 0, 1, 2 and on; the interval does not end by itself, so only cancelTimer stops it.
        Observable.interval(delayMill, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The handle is stored here before any tick arrives.
                        timerDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (next != null){
                            // A null listener leaves the timer running with no effect.
                            next.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        cancelTimer();
                    }
                });
    }

    public static void cancelTimer(){
        // Does nothing when no timer was started or it is already disposed.
        if (timerDisposable != null && !timerDisposable.isDisposed()){
            timerDisposable.dispose();
        }
    }

    public interface TimerListener{
        void onTick(long number);
    }
}
