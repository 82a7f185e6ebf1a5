/*
 * Builds the jump to the field map screen with the login flag set, and passes a fixed APP_ID
 * string extra to that screen.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.cms.map.FieldMapActivity;

public class JumpTofieldMap extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, FieldMapActivity.class);
        intent.putExtra("APP_ID", "YOUR_WECHAT_APP_ID");
        return intent;
    }
}
