/*
 * Shows a list of images as ViewPager pages for full-screen preview. setData supplies the
 * full-size sources, a parallel list of low-resolution URLs and a network flag. instantiateItem
 * inflates one page per position and caches it, and initPhotoView then loads each page: sources
 * that start with "/" are read from the album bitmap cache, and all others go through Fresco. Taps
 * and long presses go to the hosting context, which must implement IPreviewListener, while the
 * drag-to-dismiss callbacks cast the view's context to PreviewActivity.
 */
package cn.lanlarex.businessbase.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;

/**
 * 图片预览页面适配器
 */

public class PreviewAdapter extends PagerAdapter {

    /**
     * Full-size image sources; null until setData runs, in which case getCount reports zero pages.
     */
    private ArrayList<String> mPhotoList = null;
    /**
     * Page views keyed by position; once a position is inflated, its view is reused every time the
     * pager instantiates that position again.
     */
    private SparseArray<View> mViewList = new SparseArray<>();

    private Context mContext;
    /**
     * When false, the progress bar is hidden up front and long presses are not forwarded.
     */
    private boolean mIsNet;
    /**
     * Low-resolution URLs read by the same position as mPhotoList when a network image is missing
     * from the memory cache, so the list must cover every such position.
     */
    private ArrayList<String> mSmallList;
    private int mIndex;
    private IPreviewListener mIPreviewListener;

    /**
     * 构造
     *
     * @param context
     */
    public PreviewAdapter(Context context) {
        mContext = context;
        // The context also acts as the click listener; the cast throws ClassCastException here if
        // it does not implement IPreviewListener.
        mIPreviewListener = (IPreviewListener) context;
    }

    /**
     * 设置图片显示的数据
     *
     * @param photolist
     */
    public void setData(ArrayList<String> photolist, ArrayList<String> smallList, boolean isNet, int index) {
        // The lists are kept by reference, not copied.
        this.mPhotoList = photolist;
        mIsNet = isNet;
        mSmallList = smallList;
        mIndex = index;
    }

    @Override
    public int getCount() {
        return mPhotoList == null ? 0 : mPhotoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // so every page is bound again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        // Inflate only the first time a position is seen; later calls re-bind the cached view, and
        // initPhotoView loads its image again.
        if (mViewList.indexOfKey(position)<0) {
            mViewList.append(position, LayoutInflater.from(mContext).inflate(
                    R.layout.previews_item_layout, null));
        }

        View view = mViewList.get(position);
        final ZoomableDraweeView imageView = (ZoomableDraweeView) view.findViewById(R.id.imageview);
        final MaterialProgressBar progressBar = (MaterialProgressBar) view.findViewById(R.id.progress);

        initPhotoView(imageView, progressBar,  position);
        ((ViewPager) container).addView(view);
        return view;

    }

    private void initPhotoView(final ZoomableDraweeView imageView, final MaterialProgressBar progressBar,  final int position) {
        // A null entry leaves the page blank, with no listeners and no load.
        if (mPhotoList.get(position) == null) return;
        // Every page gets the same transition name.
        ViewCompat.setTransitionName(imageView, "photo_hero");
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setExperimentalSimpleTouchHandlingEnabled(true);
        imageView.setDismissListener(new ZoomableDraweeView.DismissListener() {
            @Override
            public void moveListener(float scale) {
                ((Activity) imageView.getContext()).findViewById(R.id.preview_bg).setBackgroundColor(Color.argb((int) scale, 0, 0, 0));
            }

            @Override
            public void dismiss(float x, float y, float scale) {
                //当前选择的图片的宽高  屏幕手势放大缩小后的宽高
                RectF mImgRectf = new RectF();
                // The displayed image rectangle is shifted by the drag offset and its width is
                // scaled; for example, bounds 0 to 1080 with x=100 and scale 0.5 pass a left of
                // 100 and a width of 540.
                imageView.getImageBounds(mImgRectf);
                ((PreviewActivity) imageView.getContext()).dismiss(mImgRectf.left + x, mImgRectf.top + y, (mImgRectf.right - mImgRectf.left) * scale);
            }
        });
        imageView.setIsLongpressEnabled(true);
        if (isGroupCreateNews()) {
            progressBar.setVisibility(View.GONE);
        }
        String url = mPhotoList.get(position);

        // A source without a leading "/" is treated as a network URL, and an absolute path as a
        // local file.
        if (!url.startsWith("/")) {     //加载网络图片
            loadHttpImage(imageView, progressBar, position);
        } else {
            loadLocalImage(imageView, progressBar, position);
        }
        imageView.setTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mIPreviewListener.onClick();
                return super.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The bitmap comes from the view tag, which only the load callbacks set, so it may
                // be null if no image has been stored yet.
                if (!isGroupCreateNews()) {
                    Bitmap bit = (Bitmap) imageView.getTag();
                    mIPreviewListener.onLongClick(mPhotoList.get(position), bit
                    );
                }
                super.onLongPress(e);
            }
        });

    }

    /**加载网络图片
     * @param imageView
     * @param progressBar
     * @param position
     */
    private void loadHttpImage(final ZoomableDraweeView imageView, final MaterialProgressBar progressBar,  final int position) {
        String url = mPhotoList.get(position);
        // The source is turned into a thumbnail URL sized to the screen width, with "/auto-orient"
        // appended; this final string is both the cache key and the URL that is loaded.
        int w= ScreenUtils.getScreenWidth();
        url = UWImageLoader.getThumbnailUrl(url, w);
        url+="/auto-orient";

        // The cache lookup is only a hit test, so the returned reference is closed right away to
        // release it.
        CloseableReference<CloseableImage> closeableReference = Fresco.getImagePipelineFactory().getBitmapMemoryCache().get(new SimpleCacheKey(url));
        if (closeableReference != null) {
            CloseableReference.closeSafely(closeableReference);
            progressBar.setVisibility(View.GONE);
            UWImageLoader.loadDraweeImage(imageView,url);
        } else {
            // On a cache miss, the low-resolution image at the same position is shown first and
            // then replaced by the full image.
            Uri lowResUri = Uri.parse(mSmallList.get(position));
            Uri highResUri = Uri.parse(url);
            ControllerListener mController = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(
                        String id,
                        ImageInfo imageInfo,
                        Animatable anim) {
                    // Only static bitmaps are stored in the tag; for animated images the tag keeps
                    // its previous value.
                    if (imageInfo instanceof CloseableStaticBitmap) {
                        imageView.setTag(((CloseableStaticBitmap) imageInfo).getUnderlyingBitmap());
                    }
                    progressBar.setVisibility(View.GONE);
                }
            };
            PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(ImageRequest.fromUri(lowResUri))
                    .setImageRequest(ImageRequest.fromUri(highResUri))
                    .setControllerListener(mController)
                    .setAutoPlayAnimations(true)
                    .setOldController(imageView.getController());
            imageView.setController(controller.build());
        }
    }

    /**加载本地图片
     * @param imageView
     * @param progressBar
     * @param position
     */
    private void loadLocalImage(final ZoomableDraweeView imageView, final MaterialProgressBar progressBar,  final int position) {
        String url = mPhotoList.get(position);
        // The path is registered before the request. getBitmap may return a bitmap directly or
        // deliver one later through the callback, and both paths hide the spinner, tag the view
        // and display the image.
        AlbumBitmapCacheHelper.getInstance().addPathToShowlist(url);
        Bitmap bitmap = AlbumBitmapCacheHelper.getInstance().getBitmap(url, 0, 0, new AlbumBitmapCacheHelper.ILoadImageCallback() {
            @Override
            public void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects) {

                // A null bitmap from the callback leaves the spinner showing.
                if (bitmap != null) {
                    progressBar.setVisibility(View.GONE);
                    imageView.setTag(bitmap);
                    imageView.setImageBitmap(bitmap);
                }
            }
        }, position);
        if (bitmap != null) {
            progressBar.setVisibility(View.GONE);
            imageView.setTag(bitmap);
            imageView.setImageBitmap(bitmap);
        }
    }

    private boolean isGroupCreateNews() {
        return !mIsNet;
    }

    /**
     * onLongClick receives the page's source string and the bitmap from the view tag, which can be
     * null.
     */
    public interface IPreviewListener {
        void onClick();

        void onLongClick(String url, Bitmap bit);

    }

}
