/*
 * A worker thread that repeatedly sleeps for time milliseconds and calls a LoopListener, passing
 * itself so the listener can change the timer. Without isDelay the listener fires before each
 * sleep as well as after it; with isDelay only after. setStop pauses the calls while the thread
 * keeps looping, and setLoop(false) ends run() once the current round finishes.
 */
package cn.lanlarex.businessbase.utils;

public class TimerThreads extends Thread {
    /**
     * Read and written from different threads, hence volatile.
     */
    private volatile boolean isStop;
    private long time;
    private boolean isDelay=false;
    private volatile boolean isLoop=true;
    private LoopListener startLoopListener;

    public TimerThreads( long time) {
        this.time = time;
    }

    public TimerThreads( long time,LoopListener startLoopListener) {
        this.time = time;
        this.startLoopListener = startLoopListener;
    }

    public TimerThreads( long time,boolean isDelay,LoopListener startLoopListener) {
        this.time = time;
        this.isDelay = isDelay;
        this.startLoopListener = startLoopListener;
    }

    @Override
    public void run() {
        // An interrupt during sleep is only logged and the loop continues, so setLoop(false) is
        // the way to end the thread.
        while(isLoop){
            if(!isStop){
                try {
                    if(startLoopListener!=null&&!isDelay){
                        startLoopListener.loopListener(this);
                    }

                    Thread.sleep(time);

                    if(startLoopListener!=null){
                        startLoopListener.loopListener(this);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public long getTime() {
        return time;
    }

    /**
     * The new period takes effect at the next sleep.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public interface LoopListener{
        void loopListener(TimerThreads timerThreads);
    }
}
