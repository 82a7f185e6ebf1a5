/*
 * Shows up to six picked photo paths as thumbnails, followed by one "add" tile while fewer than
 * six are held. Tapping the add tile opens the picker, tapping a thumbnail opens a preview, and
 * delete buttons remove a path in place. The picker and preview are started for result with codes
 * 547 and 546, and the hosting activity must apply their results back through setData or getData.
 * An optional listener is told about each click after the adapter's own handling.
 */
package cn.calriro.iCOOL.ui.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.FeedPostAddBinding;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.feed.utils.FeedPoster;
import com.welrilix.uw.select_photo.PickOrTakeImageActivity;

import java.util.ArrayList;

public class ReportPhotoAdatper extends LoadListFragment.BaseListAdapter<String> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_IMG = 2;
    private Activity mContext;
    private int mImgSize;
    private OnPhotoItemClickListener mOnPhotoItemClickListener;

    public ReportPhotoAdatper(Context c) {
        mContext = (Activity) c;
        // The thumbnail size is 60dp converted to pixels. It is used as both the target width and
        // height when decoding each image.
        mImgSize = DensityUtils.dipToPx(c, 60.0F);
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener l) {
        mOnPhotoItemClickListener = l;
    }

    public boolean hasPhoto() {
        return mData != null && mData.size() > 0;
    }

    /**
     * For example, null data gives 1 (just the add tile) and three photos give 4. Six or more
     * photos give 6, so the add tile disappears and any paths past the sixth are not shown.
     */
    @Override
    public int getItemCount() {
        if (mData == null) {
            return 1;
        } else {
            if (mData.size() >= 6) return 6;
            return mData.size() +1;
        }
    }

    /**
     * The add tile sits at the index equal to the list size. Once the count is capped at 6 with
     * six or more photos, no position reaches that index.
     */
    @Override
    public int getItemViewType(int position) {
        return mData == null || mData.size() == position
            ? TYPE_ADD
            : TYPE_IMG;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup group, int viewType) {
        if (viewType == TYPE_ADD) {
            FeedPostAddBinding binding = DataBindingUtil.inflate(LayoutInflater.from(group.getContext()), R.layout.view_report_photo_add, group, false);
            return new FeedPostPhotoAddHolder(binding);
        } else {
            View view =
                LayoutInflater.from(group.getContext()).inflate(R.layout.view_report_photo_img, group, false);
            return new FeedPostPhotoImgHolder(view);
        }
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            FeedPostPhotoAddHolder h = (FeedPostPhotoAddHolder) holder;
            FeedPostAddBinding binding = h.getBinding();
            binding.feedPostAddText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PickOrTakeImageActivity.class);
                    // The picker limit of 6 matches the cap in getItemCount.
                    intent.putExtra("extra_nums", 6); //设置选择图片的张数
                    if (getData() != null) {
                        intent.putStringArrayListExtra("selected", new ArrayList<>(getData()));
                    }
                    // The context must be an Activity, as the constructor casts it, because
                    // results come back through the host's onActivityResult under request code
                    // 547.
                    mContext.startActivityForResult(intent, 547);
                    if (mOnPhotoItemClickListener != null) mOnPhotoItemClickListener.onAddPhotoClick();
                }
            });
            // Pushes the current item count into the add tile's observable field, replacing the 1
            // set when the holder was created.
            binding.getObservableField().set(getItemCount());
        } else {
            final FeedPostPhotoImgHolder h = (FeedPostPhotoImgHolder) holder;
            // The bitmap is decoded on the calling thread during each bind.
            h.image.setImageBitmap(FeedPoster.decodeSampledBitmap(mData.get(position), mImgSize, mImgSize));
            h.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> pathlist = new ArrayList<>(mData);
                    Intent intent = new Intent(mContext, PreviewActivity.class);
                    // The same path list is passed as both lists, along with the tapped position.
                    // The preview's result returns under request code 546.
                    PreviewActivity.initIntent(intent, (View) h.itemView.getParent(), pathlist, pathlist, position, false);
                    mContext.startActivityForResult(intent, 546);

                    if (mOnPhotoItemClickListener != null) mOnPhotoItemClickListener.onPhotoClick(h.image, position);
                }
            });

            h.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time. notifyDataSetChanged rebinds
                    // every row, so the captured positions are refreshed after each deletion.
                    mData.remove(position);
                    notifyDataSetChanged();
                    if (mOnPhotoItemClickListener != null) mOnPhotoItemClickListener.onPhotoDelete(position);
                }
            });
        }
    }
    
    public class FeedPostPhotoAddHolder extends BaseViewHolder<FeedPostAddBinding> {
        /**
         * Starts at 1 until onBindItemViewHolder sets the real item count.
         */
        private ObservableField<Integer> imageSize = new ObservableField<>();
    
        public FeedPostPhotoAddHolder(FeedPostAddBinding itemView) {
            super(itemView);
            imageSize.set(1);
            itemView.setObservableField(imageSize);
        }
    }

    public class FeedPostPhotoImgHolder extends BaseHolder {
        UWImageView image;
        TextView deleteButton;

        public FeedPostPhotoImgHolder(View view) {
            super(view);
            image = (UWImageView) view.findViewById(R.id.iv_feed_post_img);
            deleteButton = (TextView) view.findViewById(R.id.tv_feed_post_delete);
        }
    }

    public interface OnPhotoItemClickListener {
        void onPhotoClick(View view, int position);

        void onPhotoDelete(int position);

        void onAddPhotoClick();
    }
}
