/*
 * Keeps a single queue that posts FeedVo items one at a time, and stores the unsent ones as a JSON
 * list through SPUtils under FEED_POST_FILE so they can be reloaded later. post gives a feed a
 * negative local id, saves it, queues it, notifies observers and calls postNext. postNext runs a
 * FeedPostCell for the head of pendingFeeds with this object as the listener, and each success or
 * failure calls postNext again, so the queue drains in sequence. init must run first, because it
 * sets the context and the lists that every other instance method uses.
 */
package com.brarevio.sociality.feed.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.feed.model.ShowCouponVo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;

public class FeedPoster implements FeedPostCell.PostListener {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FeedPoster instance = null;

    private BaseActivity context;
    private ArrayList<FeedVo> pendingFeeds;
    private ArrayList<FeedObserver> observers;
    private FeedPostCell currentCell;
    /**
     * Set by cancelAll to stop postNext; init and clearAll reset it.
     */
    private boolean cancelled = false;


    private FeedPoster() {
    }

    public static FeedPoster getInstance() {
        if (null == instance) {
            synchronized (FeedPoster.class) {
                if (null == instance) {
                    instance = new FeedPoster();
                }
            }
        }
        return instance;
    }


    public void init(BaseActivity $context) {
        context = $context;

        // Restores the queue saved earlier; the null check covers a store with nothing to parse.
        pendingFeeds = loadSavedFeeds();
        if (null == pendingFeeds) {
            pendingFeeds = new ArrayList<>(5);
        }

        // Observers are recreated on every init, so earlier registrations are dropped.
        observers = new ArrayList<>(5);

        cancelled = false;
    }


    public void post(FeedVo feed) {
        // Only a feed with an id of zero or less is accepted, and assignIdAndUser then replaces
        // that id with a new negative one.
        if (null == feed || feed.getId() > 0) {
            Logger.log("feed == null || feed.getId() > 0");
            return;
        }
        assignIdAndUser(feed);

        // The feed is stored before it is queued, so it can be reloaded by a later init even if
        // posting never finishes.
        saveFeed(feed);
        pendingFeeds.add(feed);
        notifyPosted(feed);
        // If a cell is already posting, postNext returns at once and the new feed waits its turn.
        postNext();
    }


    public void cancelAll() {
        // While cancelled stays true, post still saves and queues feeds, but nothing is sent.
        cancelled = true;
        if (null != currentCell) {
            currentCell.cancel();
        }
        observers.clear();
    }


    public void postNext() {
        if (cancelled || (null != currentCell && currentCell.isPosting()) || pendingFeeds.isEmpty()) {
            return;
        }

        // The cell always takes the head of the queue; removal on success and rotation on failure
        // decide which feed comes next.
        currentCell = new FeedPostCell(context, pendingFeeds.get(0));
        currentCell.setListener(this);
        currentCell.start();
    }


    public ArrayList<FeedVo> loadSavedFeeds() {
        String json = (String) SPUtils.get(context, "FEED_POST_FILE", "FEED_POST_LIST", "");
        return GsonUtils.getGson().fromJson(json, new TypeToken<ArrayList<FeedVo>>() {
        }.getType());
    }


    /**
     * Cancels the current cell even when it is posting a different feed; the cancelled cell never
     * calls back, so sending resumes only at the next postNext call.
     */
    public synchronized void delete(FeedVo feed) {
        if (null != currentCell) {
            currentCell.cancel();
        }

        removeSavedFeed(feed);
        pendingFeeds.remove(feed);

        for (FeedObserver o : observers) {
            o.feedDelete(feed);
        }
    }

    /**
     * Wipes the queue, the observers and the whole FEED_POST_FILE store, which also holds the
     * local id counter, and re-enables posting.
     */
    public synchronized void clearAll() {
        if (null != currentCell) {
            currentCell.cancel();
        }

        pendingFeeds.clear();
        observers.clear();
        SPUtils.clear(context, "FEED_POST_FILE");
        cancelled = false;
    }


    public void addObserver(FeedObserver observer) {
        if (null == observer) return;
        observers.add(observer);
    }

    public void removeObserver(FeedObserver observer) {
        observers.remove(observer);
    }


    private void assignIdAndUser(FeedVo feed) {
        feed.setId(nextLocalId());
        feed.setPostUser(UserVo.get(context));
        feed.setCreateAt(new java.util.Date());
    }


    /**
     * Read-modify-write of the whole stored list; synchronized so that two saves cannot drop each
     * other's entry.
     */
    private synchronized void saveFeed(FeedVo feed) {
        ArrayList<FeedVo> iFeeds = loadSavedFeeds();
        if (null == iFeeds) {
            iFeeds = new ArrayList<>();
        }
        iFeeds.add(feed);
        saveFeedList(iFeeds);
    }


    private synchronized void saveFeedList(ArrayList<FeedVo> feeds) {
        String json = GsonUtils.getGson().toJson(feeds);
        SPUtils.put(context, "FEED_POST_FILE", "FEED_POST_LIST", json);
    }


    // Feeds not yet posted get negative, decreasing local ids
    private synchronized int nextLocalId() {
        // With nothing stored, the default of -1 makes the first id -2, then -3, and so on; the
        // counter persists across restarts.
        int id = (int) SPUtils.get(context, "FEED_POST_FILE", "FEED_POST_ID", -1);
        id--;
        SPUtils.put(context, "FEED_POST_FILE", "FEED_POST_ID", id);
        return id;
    }


    private synchronized void removeSavedFeed(FeedVo feed) {
        ArrayList<FeedVo> iFeeds = loadSavedFeeds();
        if (null == iFeeds || iFeeds.isEmpty()) {
            return;
        }
        iFeeds.remove(feed);
        saveFeedList(iFeeds);
    }


    private synchronized void notifyPosted(FeedVo feed) {
        for (FeedObserver o : observers) {
            o.feedPost(feed);
        }
    }

    private synchronized void notifyUpdated(FeedVo feed, int couponBatchId) {
        for (FeedObserver o : observers) {
            o.feedUpdate(feed, couponBatchId);
        }
    }


    private void handleCoupon(ShowCouponVo couponVo) {
    }

    /**
     * Makes two passes over the file: the first reads only the bounds to choose a sample size, and
     * the second decodes the pixels at that size.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options=new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixel memory.
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(filePath,options);

        options.inSampleSize=calculateInSampleSize(options,reqWidth,reqHeight);

        options.inJustDecodeBounds=false;
        return BitmapFactory.decodeFile(filePath,options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height=options.outHeight;
        int width=options.outWidth;
        int inSampleSize=1;
        if(height>reqHeight||width>reqWidth){
            // For a 4000x3000 image with 1000x1000 requested, the ratios are 3 and 4, and the
            // smaller one, 3, is used.
            int heightRatio=Math.round((float)height/(float)reqHeight);
            int widthRatio=Math.round((float) width/(float) reqWidth);

            inSampleSize =heightRatio<widthRatio?heightRatio:widthRatio;
        }

        return inSampleSize;
    }


    @Override
    public void onPostSuccess(FeedVo feed, ShowCouponVo couponVo) {
        // Success removes the feed from both storage and the queue, then tells observers the
        // server-side coupon id before moving on.
        removeSavedFeed(feed);
        pendingFeeds.remove(feed);
        notifyUpdated(feed, couponVo.getId());

        handleCoupon(couponVo);

        postNext();
    }

    // Error code -22 drops the feed; any other failure moves the head of the queue to its end
    @Override
    public void onPostFailure(final FeedVo feed,ApiResult error) {
        if (-22 == error.getCode()) {
            removeSavedFeed(feed);
            pendingFeeds.remove(feed);
        } else {
            // Rotates the failed head to the end of the queue: [A, B, C] with A failing becomes
            // [B, C, A].
            ArrayList<FeedVo> temp = new ArrayList<>(pendingFeeds.size());
            for (int i = 1; i < pendingFeeds.size(); i++) {
                temp.add(pendingFeeds.get(i));
            }
            temp.add(pendingFeeds.get(0));
            pendingFeeds = temp;
        }
        // The next attempt starts immediately, so a lone failing feed is retried at once.
        postNext();
    }


    public interface FeedObserver {
        void feedPost(FeedVo feed);

        void feedUpdate(FeedVo feed, int couponBatchId);

        void feedDelete(FeedVo feed);
    }
}
