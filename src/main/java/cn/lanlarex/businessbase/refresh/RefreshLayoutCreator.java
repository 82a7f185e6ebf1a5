/*
 * Lazily creates one process-wide holder for the factory that builds pull-to-refresh layouts. It
 * starts with a factory that creates URLayout, and init replaces it with the factory that later
 * create calls use.
 */
package cn.lanlarex.businessbase.refresh;

import android.content.Context;

import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.URLayout;

public class RefreshLayoutCreator {

    /**
     * volatile makes double-checked locking work, so no thread sees a partly constructed instance.
     */
    private static volatile RefreshLayoutCreator singleton = null;
    private IRefreshLayoutFactory mFactory;

    private RefreshLayoutCreator() {
        mFactory = new DefaultRefreshLayoutFactory();
    }

    public static RefreshLayoutCreator getInstance() {
        if (singleton == null) {
            synchronized (RefreshLayoutCreator.class) {
                if (singleton == null) {
                    singleton = new RefreshLayoutCreator();
                }
            }
        }
        return singleton;
    }

    /**
     * This method is not synchronized, and a null factory makes create throw NullPointerException.
     */
    public void init(IRefreshLayoutFactory factory) {
        mFactory = factory;
    }

    public BaseRefreshLayout create(Context context) {
        return mFactory.create(context);
    }

    class DefaultRefreshLayoutFactory implements IRefreshLayoutFactory {

        @Override
        public BaseRefreshLayout create(Context context) {
            return new URLayout(context);
        }
    }
}
