/*
 * Pager adapter that builds one page per advert item from an inflated layout, loads the item's
 * image URL into the page's image view and reports taps by position to an optional listener.
 * getItemPosition returns POSITION_NONE, so each setItems call makes the pager drop and rebuild
 * every page.
 */
package cn.lanlarex.advert;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.advert.beans.AdvertItemVo;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

public class AdvertAdapter extends PagerAdapter {

    /**
     * Null until setItems; getCount then reports zero pages, so instantiateItem never reads it.
     */
    private ArrayList<AdvertItemVo> items;
    private LayoutInflater inflater;

    public AdvertAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<AdvertItemVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and added to the container by hand below; the view itself is
        // returned as the page key, which isViewFromObject matches by identity.
        View view = inflater.inflate(AdvertLayoutIds.ad_image_display, null);
        UWImageView img = (UWImageView) view.findViewById(ViewIds.ad_image_display);
        AdvertItemVo vo = items.get(position);
        if (vo.getImage() != null) {
            UWImageLoader.loadImage(img, vo.getImage());
        }
        view.setTag(position);
        container.addView(view);

        // The listener is read when the page is built, so a listener set later reaches only pages
        // built after that.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is not passed on to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
