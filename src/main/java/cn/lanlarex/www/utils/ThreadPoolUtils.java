/*
 * Runs tasks on one shared cached thread pool, which reuses idle threads and starts new ones as
 * needed.
 */
package cn.lanlarex.www.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
