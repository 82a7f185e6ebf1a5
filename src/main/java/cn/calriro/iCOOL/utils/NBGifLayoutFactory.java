/*
 * Supplies refresh headers: each create call builds an NBGifLayout for the given context, sizes
 * its GIF to 20dp and starts it before returning it.
 */
package cn.calriro.iCOOL.utils;

import android.content.Context;

import cn.calriro.iCOOL.NBGifLayout;
import cn.lanlarex.businessbase.refresh.IRefreshLayoutFactory;
import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;
import cn.lanlarex.www.utils.DensityUtils;

public class NBGifLayoutFactory implements IRefreshLayoutFactory {

    @Override
    public BaseRefreshLayout create(Context context) {
        NBGifLayout nbGifLayout = new NBGifLayout(context);
        nbGifLayout.setGifSize(DensityUtils.dp2px(context,20f));
        nbGifLayout.startGif();
        return nbGifLayout;
    }
}
