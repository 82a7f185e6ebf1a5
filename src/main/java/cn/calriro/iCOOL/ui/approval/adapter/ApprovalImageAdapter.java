/*
 * Shows the images of one form entry as thumbnails followed by an add tile, shown only while
 * editable and under the limit. Paths come in as one comma-separated string through setImages. The
 * add tile posts a pick-image Intent on the "selectImage" LiveDataBus channel. A tapped thumbnail
 * is removed while editable, with the new list reported to the delete listener; when read-only it
 * opens in PreviewActivity through the "showImage" channel.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.FeedPostBinding;
import cn.calriro.iCOOL.databinding.FeedPostItemBinding;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.brarevio.sociality.feed.utils.FeedPoster;
import com.welrilix.uw.select_photo.PickOrTakeImageActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ApprovalImageAdapter extends BaseRecyclerAdapter {

    /**
     * Paths or URLs in display order; the add tile sits at index images.size().
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Largest number of images the add tile allows, also passed to the picker as its limit.
     */
    private int maxCount = 3;
    private final Context context;
    /**
     * Thumbnail edge in pixels: 65dp converted for the screen density.
     */
    private int imageSize;
    private boolean editable = true;
    private OnTextSelectListener deleteListener;
    /**
     * Entry index given to setImages; it is sent back with pick requests as the "position" extra.
     */
    private int currentPosition;

    public ApprovalImageAdapter(Context context) {
        this.context = context;
        imageSize = DensityUtils.dip2px(context, 65.0F);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            FeedPostBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_approval_photo_add, parent, false);
            return new FeedPostPhotoAddHolder(binding);
        } else {
            ViewDataBinding t = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_approval_photo_img, parent, false);
            return new BaseViewHolder<>(t);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            FeedPostPhotoAddHolder tag = (FeedPostPhotoAddHolder) holder;
            final FeedPostBinding binding = tag.getBinding();
            binding.tvFeedPostAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker gets the limit, a copy of the current paths and the entry index,
                    // so whoever receives the result can tell which entry to update.
                    Intent intent = new Intent(context, PickOrTakeImageActivity.class);
                    intent.putExtra("extra_nums", maxCount);
                    if (getImages() != null) {
                        intent.putStringArrayListExtra("selected", new ArrayList<>(getImages()));
                    }
                    intent.putExtra("position", currentPosition);
                    LiveDataBus.get().with("selectImage", Intent.class).postValue(intent);
                }
            });
            // Tells the add tile's binding how many rows the list now has.
            binding.getObservableField().set(getItemCount());
        } else {
            final BaseViewHolder tag = (BaseViewHolder) holder;
            FeedPostItemBinding binding = (FeedPostItemBinding) tag.getBinding();
            // Paths under the server image base URL are loaded remotely at thumbnail size. Any
            // other path is decoded as a local file, sampled down to the same size.
            if (images.get(position).startsWith(HttpConstant.imgUrl)) {
                UWImageLoader.loadImage(binding.feedPostImage, UWImageLoader.getResizedUrl(images
                        .get(position), imageSize, imageSize));
            } else {
                binding.feedPostImage.setImageBitmap(FeedPoster.decodeSampledBitmap(images
                        .get(position), imageSize, imageSize));
            }

            binding.feedPostImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While editable, a tap on the thumbnail removes it; otherwise it opens a
                    // preview that starts at this image.
                    if (editable) {
                        removeImage(position);
                    } else {
                        ArrayList<String> list = new ArrayList<>(images);
                        Intent intent = new Intent(context, PreviewActivity.class);
                        PreviewActivity.initIntent(intent, (View) tag.itemView.getParent(),
                                list, list, position, false);
                        LiveDataBus.get().with("showImage").postValue(intent);
                    }
                }
            });
            binding.feedPostDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removes the image, then passes the remaining paths joined with commas to the listener (an
     * empty string when none are left). The full redraw then shifts later thumbnails down one
     * position.
     */
    private void removeImage(int position) {
        images.remove(position);
        if (deleteListener != null) {
            deleteListener.onSelect(TextUtils.join(",",images));
        }
        notifyDataSetChanged();
    }

    /**
     * Read-only mode shows only the images. Editable mode adds the add tile while below maxCount:
     * with maxCount 3, two images give 3 rows, and three images give 3 rows with no tile.
     */
    @Override
    public int getItemCount() {
        if (!editable) {
            return images.size();
        } else {
            return images.size() < maxCount || images.size() == 0 ? images.size() + 1 : images
                    .size();
        }
    }

    /**
     * The row just past the last image is the add tile; every other row is a thumbnail.
     */
    @Override
    public int getItemViewType(int position) {
        return images == null || images.size() == position ? 1 : 2;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * Example: "a.jpg,b.jpg" gives two images, and the position is stored for the next pick
     * request. Each call replaces the list and redraws.
     */
    public void setImages(String images, int position) {
        currentPosition = position;
        this.images.clear();
        {
            // an empty value means no images, not one empty path
            if (!TextUtils.isEmpty(images)) {
                String[] strings = images.split(",");
                if (strings != null) {
                    this.images.addAll(Arrays.asList(strings));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setDeleteListener(OnTextSelectListener listener){
        this.deleteListener = listener;
    }

    /**
     * Holder for the add tile. Its observable starts at 1 and is replaced by the row count in
     * onBindViewHolder, and the binding also gets maxCount. Its imageSize field is separate from
     * the adapter's pixel size.
     */
    public class FeedPostPhotoAddHolder extends BaseViewHolder<FeedPostBinding> {
        private ObservableField<Integer> imageSize = new ObservableField<>();

        public FeedPostPhotoAddHolder(FeedPostBinding itemView) {
            super(itemView);
            imageSize.set(1);
            itemView.setObservableField(imageSize);
            itemView.setMax(maxCount);
        }
    }


    /**
     * Returns the adapter's own list rather than a copy; changes made through it show on the next
     * redraw.
     */
    public ArrayList<String> getImages() {
        return images;
    }
}
