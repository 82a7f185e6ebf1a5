/*
 * Drives a looping ripple effect around a circular button. startWave shows the bottom wave with a
 * reused grow animation and schedules three handler tasks: a fade-out-and-back pulse on the middle
 * view at 100 ms, and at 500 ms a white wave and an outer ring that grows and fades. The white
 * wave's end listener calls startWave again, so the cycle repeats about every 1.5 s (500 ms delay
 * plus a 1000 ms wave) for as long as the shared running flag is true. startWave and all three
 * tasks check that flag first; stop clears it, cancels the pending tasks and hides the layers.
 */
package cn.lanlarex.opendoor.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import cn.lanlarex.opendoor.R;

public class WaveAnimator {
    View waveBtn;
    View waveMid;

    /**
     * Created on the constructing thread, so the posted tasks run on that thread's looper; stop
     * must use this same handler for removeCallbacks to find them.
     */
    private Handler handler = new Handler();
    /**
     * Gate checked by startWave and by every task; once false, any step still pending or still
     * firing returns without scheduling more work.
     */
    private boolean running = false;
    ImageView outsideWave;
    ImageView insideBottomWave;
    ImageView insideTopWave;

    /**
     * Looks up the five views in the given layout, installs press feedback on the button and
     * builds the reusable bottom-wave animation.
     */
    public WaveAnimator(View view) {
        // With a null view every field stays null, so a later call to setWaveClickListener or stop
        // (once running) would fail on a null view.
        if (view == null) {
            return;
        }
        outsideWave = view.findViewById(R.id.wave_outside);
        insideBottomWave = view.findViewById(R.id.wave_inside_bottom);
        insideTopWave = view.findViewById(R.id.wave_inside_top);
        waveBtn = view.findViewById(R.id.wave_btn);
        waveMid = view.findViewById(R.id.wave_mid);
        // Gives press feedback: on down the button and middle circle grow to 1.1×, and on up or
        // cancel both return to 1×.
        waveBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewCompat.setScaleX(waveMid, 1.1f);
                        ViewCompat.setScaleY(waveMid, 1.1f);
                        ViewCompat.setScaleX(waveBtn, 1.1f);
                        ViewCompat.setScaleY(waveBtn, 1.1f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ViewCompat.setScaleX(waveMid, 1);
                        ViewCompat.setScaleY(waveMid, 1);
                        ViewCompat.setScaleX(waveBtn, 1);
                        ViewCompat.setScaleY(waveBtn, 1);
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener set through
                // setWaveClickListener still receives the tap.
                return false;
            }
        });
        // Built once and restarted on each cycle, unlike the white wave and the ring, which get a
        // new animation every time.
        insideBottomAnimation = createWaveAnimation();
    }

    private AnimationSet insideBottomAnimation;

    public void setWaveClickListener(View.OnClickListener listener) {
        waveBtn.setOnClickListener(listener);
    }

    /**
     * Only this method is synchronized; a call while not running does nothing, so repeated calls
     * are harmless.
     */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        // The flag is cleared before clearAnimation so that any animation listener that fires
        // afterwards, such as the white wave's end listener calling startWave, returns at its
        // guard.
        running = false;
        handler.removeCallbacks(pulseTask);
        handler.removeCallbacks(waveTask);
        handler.removeCallbacks(annularTask);
        // Restores the middle view's resting icon; the pulse animator only changes alpha, so it
        // does not need to be reset here.
        waveMid.setBackgroundResource(R.drawable.ble_open_search_icon);

        // 全部隐藏
        outsideWave.clearAnimation();
        outsideWave.setVisibility(View.GONE);
        insideBottomWave.clearAnimation();
        // INVISIBLE, unlike the GONE used for the other two layers, keeps the bottom wave's layout
        // space so the surrounding layout does not shift.
        insideBottomWave.setVisibility(View.INVISIBLE);
        insideTopWave.clearAnimation();
        insideTopWave.setVisibility(View.GONE);
        waveMid.clearAnimation();
    }


    /**
     * One cycle step; the offsets put the pulse 100 ms in and start the white wave and the ring
     * together at 500 ms.
     */
    private void startWave() {
        if (!running) {
            return;
        }
        insideBottomWave.setVisibility(View.VISIBLE);
        insideBottomWave.startAnimation(insideBottomAnimation);
        handler.postDelayed(pulseTask, 100);
        handler.postDelayed(waveTask, 500);
        handler.postDelayed(annularTask, 500);
    }

    /**
     * Fades the middle circle from alpha 1 to 0.5 and back, 750 ms each way (1500 × 0.5), giving a
     * 1500 ms pulse close to the cycle length.
     */
    private Runnable pulseTask = new Runnable() {
        @Override
        public void run() {
            // 开始 圆形 变淡
            if (!running) {
                return;
            }
            ObjectAnimator alpha1 = ObjectAnimator
                    .ofFloat(waveMid, "alpha", 1f, 0.5f);
            alpha1.setDuration((long) (1500 * 0.5));
            alpha1.setInterpolator(new LinearInterpolator());
            // 圆形 变浓
            ObjectAnimator alpha2 = ObjectAnimator
                    .ofFloat(waveMid, "alpha", 0.5f, 1);
            alpha2.setDuration((long) (1500 * 0.5));
            alpha2.setInterpolator(new LinearInterpolator());
            AnimatorSet alphaSet = new AnimatorSet();
            // play(alpha1).before(alpha2) makes the fade-back start only after the fade-out ends.
            alphaSet.play(alpha1).before(alpha2);
            alphaSet.start();
        }
    };

    /**
     * Plays a fresh one-shot grow animation on the top wave; its end is what schedules the next
     * cycle.
     */
    private Runnable waveTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            final AnimationSet whiteAnimal = createWaveAnimation();
            whiteAnimal.setRepeatCount(0);
            // The 1000 ms set on the set, not the 1200 ms inside the scale, is the value the cycle
            // timing above assumes.
            whiteAnimal.setDuration(1000);
            insideTopWave.setVisibility(View.VISIBLE);
            insideTopWave.startAnimation(whiteAnimal);
            whiteAnimal.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides both the ring and the top wave before restarting, so each cycle starts
                    // from a clean state; startWave then checks running again.
                    outsideWave.setVisibility(View.GONE);
                    insideTopWave.setVisibility(View.GONE);
                    startWave();
                }
            });
        }
    };

    /**
     * Shows the outer ring, plays a one-shot grow-and-fade on it, and hides it again when the
     * animation ends.
     */
    private Runnable annularTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            outsideWave.setVisibility(View.VISIBLE);
            AnimationSet annularAnimat = createAnnularAnimation();
            annularAnimat.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    outsideWave.setVisibility(View.GONE);
                }
            });
            outsideWave.startAnimation(annularAnimat);
        }
    };

    /**
     * Scales from 0.2× to 1× about the view's centre (0.5, 0.5 relative to itself) with linear
     * timing; fill-after keeps the final size.
     */
    private AnimationSet createWaveAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        sa.setDuration((long) (1500 * 0.8));
        sa.setFillAfter(true);
        sa.setRepeatCount(0);
        LinearInterpolator lin = new LinearInterpolator();
        sa.setInterpolator(lin);
        animationSet.addAnimation(sa);
        return animationSet;
    }

    /**
     * Grows the ring from 1× to 1.5× about its centre while alpha drops from 0.7 to 0.1.
     */
    private AnimationSet createAnnularAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        AlphaAnimation alpha = new AlphaAnimation(0.7f, 0.1f);
        animationSet.addAnimation(alpha);
        // Set on the whole set, so this 700 ms duration is applied to its children when the set is
        // initialised, overriding the scale's own 1000 ms.
        animationSet.setDuration(700);
        sa.setDuration(1000);
        sa.setFillAfter(true);
        sa.setRepeatCount(0);
        LinearInterpolator lin = new LinearInterpolator();
        sa.setInterpolator(lin);
        animationSet.addAnimation(sa);
        return animationSet;
    }
}
