/*
 * Adapts a list of image paths or URLs to square cells for a three-column grid, each cell a third
 * of the screen width minus margins. With exactly four images it reports five items and keeps
 * position 2 blank, so the images sit two per row: images 0 and 1 in the first row, images 2 and 3
 * in the second. Local paths are decoded at cell size and remote URLs load a resized copy. Clicks
 * report the index in the data list, not the grid position.
 */
package com.brarevio.sociality.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.feed.utils.FeedPoster;

public class MutiImageAdatper extends LoadListFragment.BaseListAdapter<String> {
    private int mImgSize;
    private Context mContext;
    private OnImageItemClickListener mOnImageItemClickListener;

    public int getmImgSize() {
        return mImgSize;
    }

    public MutiImageAdatper(Context context) {
        mContext = context;
        // Removes 27dp twice from the screen width and divides by 3; on a 1080px screen where 27dp
        // is 81px, (1080 - 162) / 3 gives 306px per cell.
        mImgSize = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(mContext, 27) * 2) / 3;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        mOnImageItemClickListener = onImageItemClickListener;
    }

    @Override
    public int getContentItemCount() {
        int count = super.getContentItemCount();
        // Four images become five cells so that a blank cell can fill the end of the first row.
        if (count == 4) {
            return 5;
        }
        return count;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_muti_image, parent, false);
        return new ImgHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        ImgHolder imgHolder = (ImgHolder) holder;
        int count = mData == null ? 0 : mData.size();
        int realPosition = position;
        // With four images, grid positions 3 and 4 map back to images 2 and 3, while position 2
        // holds the blank cell.
        if (count == 4 && position > 2) {
            realPosition = position - 1;
        }
        if (count == 4 && position == 2) {
            // The blank cell is INVISIBLE rather than GONE, so it still takes its place in the
            // grid.
            imgHolder.itemView.setVisibility(View.INVISIBLE);
        } else {
            imgHolder.itemView.setVisibility(View.VISIBLE);
            final String img = getItem(realPosition);
            // A leading "/" marks a file path that is decoded and sampled down to the cell size
            // instead of being loaded by URL.
            if (img.startsWith("/")){
//                本地图片
                imgHolder.imageView.setImageBitmap(FeedPoster.decodeSampledBitmap(img, mImgSize, mImgSize));
            }else{
//                远程图片
                UWImageLoader.displayImageCompat(mContext, imgHolder.imageView, UWImageLoader.getResizedUrl(img, mImgSize, mImgSize), SocialityDrawables.uw_default_image_bg, SocialityDrawables.uw_default_image_bg);
            }
            // The click reports realPosition, so with four images the click on grid position 4
            // reports image 3.
            final int clickPosition = realPosition;
            imgHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageItemClickListener != null) {
                        mOnImageItemClickListener.onImageItemClick(v, clickPosition);
                    }
                }
            });
        }
    }

    public interface OnImageItemClickListener {
        void onImageItemClick(View view, int position);
    }

    public class ImgHolder extends BaseHolder {

        UWImageView imageView;
        public ImgHolder(View itemView) {
            super(itemView);
            // Every cell's image is given square layout params of mImgSize, matching the size used
            // for decoding and resizing.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mImgSize, mImgSize);
            imageView = (UWImageView) itemView.findViewById(IdRes.iv_muti_image);
            imageView.setLayoutParams(params);
        }

    }
}
