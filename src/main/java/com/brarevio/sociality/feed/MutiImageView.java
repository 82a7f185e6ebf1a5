/*
 * Shows a post's images inside a FrameLayout: no images hide the whole view, one image shows a
 * single 170dp picture, and two or more show a three-column grid backed by MutiImageAdatper. A tap
 * on either form opens PreviewActivity with the original URLs and their resized versions. For the
 * grid, loadMultiImages builds smallUrls in the same order as the adapter data, and
 * onImageItemClick relies on that order so the click index picks matching entries from both lists.
 */
package com.brarevio.sociality.feed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;

import java.util.ArrayList;
import java.util.List;

public class MutiImageView extends FrameLayout implements MutiImageAdatper.OnImageItemClickListener {
    private int imageSize; //单张图片大小
    private UWImageView singleImageView; //单图
    private RecyclerView multiImageRecycler; //多图
    private MutiImageAdatper imageAdapter;
    private Context context;
    private ArrayList<String> smallUrls;

    public MutiImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        this.context = context;
        // The single image is always requested as a 170dp square, separate from the grid's cell
        // size.
        imageSize = DensityUtils.dp2px(context, 170);
        FrameLayout.inflate(context, LayoutRes2.view_muti_image, this);
        initViews();
    }

    private void initViews() {
        singleImageView = (UWImageView) findViewById(IdRes.iv_single);
        multiImageRecycler = (RecyclerView) findViewById(IdRes.rv_muti);
        // Three columns match the adapter, which divides the screen width by three to get its cell
        // size.
        GridLayoutManager manager = new GridLayoutManager(context,3, LinearLayoutManager.VERTICAL,false);
        imageAdapter = new MutiImageAdatper(context);
        imageAdapter.setOnImageItemClickListener(this);
        multiImageRecycler.setLayoutManager(manager);
        multiImageRecycler.setAdapter(imageAdapter);
        multiImageRecycler.setFocusableInTouchMode(false);
        multiImageRecycler.requestFocus();
    }

    public void setImages(List<String> list) {
        // A null or empty list hides the whole view; the single and grid children keep their
        // previous visibility.
        if (list == null || list.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                singleImageView.setVisibility(View.VISIBLE);
                multiImageRecycler.setVisibility(View.GONE);
                loadSingleImage(list.get(0));
            } else {
                singleImageView.setVisibility(View.GONE);
                multiImageRecycler.setVisibility(View.VISIBLE);
                loadMultiImages(list);
            }
        }
    }

    private void loadSingleImage(final String imageUrl) {
        // The resized URL is shown here and passed to the preview along with the original, so the
        // preview gets both sizes.
        final String smallUrl = UWImageLoader.getResizedUrl(imageUrl, imageSize, imageSize);
        UWImageLoader.displayImageCompat(context, singleImageView, smallUrl, SocialityDrawables.uw_default_image_bg, SocialityDrawables.uw_default_image_bg);
        singleImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreviewActivity.class);
                PreviewActivity.initIntent(intent, v, imageUrl, smallUrl);
                context.startActivity(intent);
            }
        });
    }

    private void loadMultiImages(List<String> urls) {
        // smallUrls is rebuilt on each call with one resized URL per input, at the adapter's cell
        // size and in input order.
        smallUrls  = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            final String smallUrl = UWImageLoader.getResizedUrl(urls.get(i), imageAdapter.getmImgSize(), imageAdapter.getmImgSize());
            smallUrls.add(smallUrl);
        }
        imageAdapter.setData(urls);
    }

    @Override
    public void onImageItemClick(View view, int position) {
        // The adapter's data is copied into a new list for the preview; position is already the
        // data index, so it lines up with smallUrls.
        ArrayList<String> imgaes = new ArrayList<>(imageAdapter.getData());
        Intent intent = new Intent(context,PreviewActivity.class);
        PreviewActivity.initIntent(intent,multiImageRecycler,imgaes,smallUrls,position);
        context.startActivity(intent);
    }

}
