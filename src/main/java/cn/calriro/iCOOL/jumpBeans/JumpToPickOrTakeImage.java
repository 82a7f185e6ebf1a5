/*
 * Targets PickOrTakeImageActivity; setLogin(true) in jump makes the base class wait for
 * BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.welrilix.uw.select_photo.PickOrTakeImageActivity;

// 选取图片
public class JumpToPickOrTakeImage extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, PickOrTakeImageActivity.class);
    }
}
