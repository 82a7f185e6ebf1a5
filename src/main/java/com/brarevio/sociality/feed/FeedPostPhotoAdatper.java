/*
 * Feeds the post form's photo grid from a list of local image paths, appending an "add" cell while
 * fewer than six are chosen. The add cell launches the image picker with request code 547 and a
 * photo cell opens a preview with 546, both started on the hosting activity so results arrive in
 * its onActivityResult. Deleting a photo edits the list in place, and each click then notifies the
 * PhotoItemClickListener, which FeedPostActivity implements.
 */
package com.brarevio.sociality.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.feed.utils.FeedPoster;
import com.brarevio.sociality.LayoutRes;
import com.welrilix.uw.select_photo.PickOrTakeImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态图片显示列表。
 */
public class FeedPostPhotoAdatper extends LoadListFragment.BaseListAdapter<String> {

    /**
     * Thumbnail edge in pixels, 60dp converted for the device, used to decode down-sampled bitmaps
     * instead of full images.
     */
    private int mImgSize;
    private Activity mContext;
    private PhotoItemClickListener mOnPhotoItemClickListener;

    private static final int TYPE_ADD = 1;
    private static final int TYPE_IMG = 2;

    public FeedPostPhotoAdatper(Context context) {
        // The context must be an Activity, since the cast throws ClassCastException otherwise and
        // the click handlers call startActivityForResult on it.
        this.mContext = (Activity) context;
        this.mImgSize = DensityUtils.dp2px(context, 60f);
    }

    public void setOnPhotoItemClickListener(PhotoItemClickListener onPhotoItemClickListener) {
        this.mOnPhotoItemClickListener = onPhotoItemClickListener;
    }


    /**
     * True once the list holds at least one path.
     */
    public boolean hasPhoto() {
        return mData != null && mData.size() > 0;
    }

    @Override
    public int getItemCount() {
        // At most 6 items; the trailing "add" cell is shown while fewer than 6 photos are picked
        if (mData == null) {
            // With no data only the add cell is shown.
            return 1;
        } else if (mData.size() >= 6) {
            // Six photos fill the grid with no add cell; e.g. 4 photos give 5 cells and 6 give 6.
            return 6;
        } else {
            return mData.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at index size, just after the last photo; e.g. 3 photos put it at
        // position 3.
        if (mData == null || mData.size() == position) {
            return TYPE_ADD;
        } else {
            return TYPE_IMG;
        }
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.view_feed_post_photo_add,
                    parent, false);
            return new FeedPostPhotoAddHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.view_feed_post_photo_img,
                    parent, false);
            return new FeedPostPhotoImgHolder(view);
        }
    }

    @Override
    public void onBindItemViewHolder(final BaseHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            FeedPostPhotoAddHolder addHolder = (FeedPostPhotoAddHolder) holder;
            addHolder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PickOrTakeImageActivity.class);
                    // Caps the picker at six images and preselects the current paths so the
                    // returned list is the full new selection.
                    intent.putExtra("extra_nums", 6);
                    if (getData() != null) {
                        intent.putStringArrayListExtra("selected", new ArrayList<>(getData()));
                    }
                    mContext.startActivityForResult(intent, 547);
                    if (mOnPhotoItemClickListener != null) {
                        mOnPhotoItemClickListener.onPhotoAddClick();
                    }
                }
            });
        } else {
            final FeedPostPhotoImgHolder imgHolder = (FeedPostPhotoImgHolder) holder;
            // Decodes a bitmap down-sampled to the 60dp square during binding.
            imgHolder.photoImage.setImageBitmap(FeedPoster.decodeSampledBitmap(mData.get(position), mImgSize, mImgSize));
            imgHolder.photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> list = new ArrayList<>(mData);
                    Intent intent = new Intent(mContext, PreviewActivity.class);
                    // Preview opens on the tapped position over a copy of the paths, so edits in
                    // preview only reach the grid through the 546 result.
                    PreviewActivity.initIntent(intent, (View) (imgHolder.itemView.getParent()), list, list,
                            position, false);
                    mContext.startActivityForResult(intent, 546);
                    if (mOnPhotoItemClickListener != null) {
                        mOnPhotoItemClickListener.onPhotoItemClick(imgHolder.photoImage, position);
                    }
                }
            });
            imgHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes from the backing list directly, then rebinds every cell so the
                    // positions captured in the click listeners are renewed.
                    mData.remove(position);
                    notifyDataSetChanged();
                    if (mOnPhotoItemClickListener != null) {
                        mOnPhotoItemClickListener.onPhotoItemDelete(position);
                    }
                }
            });
        }
    }


    public class FeedPostPhotoAddHolder extends BaseHolder {
        TextView addView;


        public FeedPostPhotoAddHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(IdRes.tv_feed_post_add);
        }
    }

    public class FeedPostPhotoImgHolder extends BaseHolder {
        UWImageView photoImage;
        TextView deleteView;


        public FeedPostPhotoImgHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(IdRes.iv_feed_post_img);
            deleteView = itemView.findViewById(IdRes.tv_feed_post_delete);
        }
    }


    /**
     * Each callback fires after the adapter has already started its own action for that click.
     */
    public interface PhotoItemClickListener {
        void onPhotoAddClick();

        void onPhotoItemClick(View view, int position);

        void onPhotoItemDelete(int position);
    }
}
