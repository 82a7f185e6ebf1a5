/*
 * Sets the inherited login flag to true and returns a plain intent for the feed detail screen,
 * ignoring the tag.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.sociality.feed.FeedDetailActivity;

public class JumpTofeedDetails extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, FeedDetailActivity.class);
        return intent;
    }
}
