package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.activitys.FaceActivity;

// 采集人脸
public class JumpToFace extends JumpJellyBeanVo {

    /**
     * 跳转的方法
     *
     * @param context 上下文
     * @param url     路由连接
     * @param isPush  是否以新任务方式启动界面
     * @return Intent
     */
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        // Requires login, so from a BaseActivity the launch runs inside checkLogin's callback.
        setLogin(true);
        return new Intent(context, FaceActivity.class);
    }
}
