/*
 * A process-wide Observable singleton that passes an int to its registered observers;
 * notifyContent marks it changed first so that each call reaches them.
 */
package cn.calriro.iCOOL.utils;

import java.util.Observable;

public class ContentNotifier extends Observable {
    private static volatile ContentNotifier instance = null;

    private ContentNotifier(){

    }

    public static ContentNotifier getInstance(){
        if (instance == null){
            synchronized (ContentNotifier.class){
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances, and volatile makes the finished object visible to other
                // threads.
                if (instance == null){
                    instance = new ContentNotifier();
                }
            }
        }
        return instance;
    }

    public void notifyContent(int content){
        // Without setChanged, Observable.notifyObservers skips all observers. content arrives as an
        // Integer.
        setChanged();
        super.notifyObservers(content);
    }
}
