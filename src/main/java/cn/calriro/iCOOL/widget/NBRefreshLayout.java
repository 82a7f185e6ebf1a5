/*
 * A MaterialRefreshLayout that always installs a new NBGifLayout header, whatever header the
 * caller passes in.
 */
package cn.calriro.iCOOL.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.calriro.iCOOL.NBGifLayout;
import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.utils.DensityUtils;

public class NBRefreshLayout extends MaterialRefreshLayout {

    public NBRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRefreshStyle(BaseRefreshLayout materialHeadLayout) {
        // The header height is set to 40dp, converted to pixels, before the header is attached.
        int defaultHeight = DensityUtils.dp2px(getContext(), 40.0F);
        setHeaderHeight(defaultHeight);
        NBGifLayout gifLayout = new NBGifLayout(getContext());
        super.setRefreshStyle(gifLayout);
    }
}
