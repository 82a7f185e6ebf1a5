/*
 * Sets the inherited login flag to true and returns a plain intent for the profile screen,
 * ignoring the tag.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.personal.activity.ProfileActivity;

public class JumpToprofile extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, ProfileActivity.class);
        return intent;
    }
}
