/*
 * Draws the top of a workstage page: a looping image pager with an indicator, the name, a star
 * rating with a rounded score, and the price. update stores the workstage, rebinds and restarts a
 * Handler task that moves the pager one page every 3 seconds. onPageSelected writes the same
 * currentPage counter, so auto-scroll continues from whatever page the user swiped to.
 * onDestroyView removes the pending task.
 */
package cn.lanlarex.lease.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.preview.CirclePageIndicator;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.lease.DrawableIds;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.bean.LongRentWorkstageVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.HashMap;

public class LongRentWorkstageHeaderFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    TextView stageNameView;
    RatingBar ratingBar;
    TextView scoreView;
    TextView priceView;
    private LongRentWorkstageVo workstageInfo;
    /**
     * Shared by the auto-scroll task and onPageSelected, and used as the pager index to advance.
     */
    private int currentPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, LayoutRes2.fragment_long_rent_workstage_header);
        return view;
    }

    @Override
    public void onFirstCreate() {
        // bindData uses the views found in initViews, so the order matters. It returns early if
        // update has not yet supplied a workstage.
        initViews();
        bindData();
    }

    private void initViews() {
        viewPager = (ViewPager) getView().findViewById(IdRes.vp_imgs);
        pageIndicator = (CirclePageIndicator) getView().findViewById(IdRes.cpi_imgs);
        stageNameView = (TextView) getView().findViewById(IdRes.tv_workstage_name);
        ratingBar = (RatingBar) getView().findViewById(IdRes.rating_workstage_score);
        scoreView = (TextView) getView().findViewById(IdRes.tv_workstage_score);
        priceView = (TextView) getView().findViewById(IdRes.tv_workstage_price);

        viewPager.addOnPageChangeListener(this);
        // Indicator mode makes the rating display-only, so touches cannot change the shown score.
        ratingBar.setIsIndicator(true);
        getView().findViewById(IdRes.tv_order_visit).setOnClickListener(this);
    }

    private void bindData() {
        if (workstageInfo == null) return;
        ArrayList<String> imgs = workstageInfo.getH5ImageList();
        // A missing or empty image list becomes one blank entry, so the pager still has a single
        // page for the default cover drawable and the indicator shows one dot.
        if (imgs == null || imgs.isEmpty()) {
            imgs = new ArrayList<>();
            imgs.add(" ");
        }
        viewPager.setAdapter(new ImagePagerAdapter(imgs));
        pageIndicator.setViewPager(viewPager, imgs.size());
        stageNameView.setText(workstageInfo.getStageName());
        // A score of zero or below shows as a full 5. Otherwise the text rounds half up: 3.6
        // becomes (int)(4.1) = 4, and 3.4 becomes (int)(3.9) = 3.
        float score = (workstageInfo.getAverageScore() <= 0) ? (float) 5 : workstageInfo.getAverageScore();
        ratingBar.setRating(score);
        scoreView.setText(String.valueOf((int) (score + 0.5)));
        priceView.setText(PriceUtils.formatPrice(workstageInfo.getPrice()));
    }

    public void update(LongRentWorkstageVo workstageInfo) {
        this.workstageInfo = workstageInfo;
        bindData();
        startAutoScroll();
    }

    private final Handler handler = new Handler();

    private void startAutoScroll() {
        // Removing first keeps repeated update calls from stacking several tasks, which would
        // speed up scrolling.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 3000);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    //    设置自动滚动
    private Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            // With zero or one real image there is nothing to cycle, so the task stops without
            // rescheduling.
            if (workstageInfo != null && (workstageInfo.getH5ImageList() == null || workstageInfo.getH5ImageList().size() <= 1))
                return;
            currentPage++;
            // Wraps the counter to 0 when the increment reaches Integer.MAX_VALUE, the adapter's
            // page count.
            currentPage = currentPage >= Integer.MAX_VALUE ? 0 : currentPage;
            viewPager.setCurrentItem(currentPage);
            // The task reschedules itself, so one post keeps it running until the early return or
            // a removeCallbacks.
            handler.postDelayed(this, 3000);
        }
    };

    @Override
    public void onClick(View view) {
        JBInterceptor.getInstance().interceptUri(getActivity(), HttpConstant.urlWithBase(HttpConstant.BOOK_A_TOUR), 5);
    }

    class ImagePagerAdapter extends PagerAdapter {
        private final ArrayList<String> imageUrls;
        /**
         * Keyed by URL, so with repeated URLs only the most recently created view is kept.
         */
        private HashMap<String, UWImageView> imageViewCache = new HashMap<>();

        ImagePagerAdapter(ArrayList<String> imgs) {
            this.imageUrls = imgs;
        }

        @Override
        public int getCount() {
            // A null list gives 0 pages and a single image gives 1. Otherwise Integer.MAX_VALUE
            // pages make the pager appear endless, and each position maps back with position %
            // size.
            return imageUrls != null ? imageUrls.size() == 1 ? 1 : Integer.MAX_VALUE : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UWImageView imageView;
            // Views are cached per URL, so pages with the same URL reuse one view while it is detached.
            if (imageViewCache.containsKey(imageUrls.get(position % imageUrls.size())) && imageViewCache.get(imageUrls.get(position % imageUrls.size())).getParent() == null) {
                imageView = imageViewCache.get(imageUrls.get(position % imageUrls.size()));
            } else {
                // A new view replaces the cache entry when none exists or the cached one is still
                // on screen for another page.
                imageView = new UWImageView(getActivity());
                imageViewCache.put(imageUrls.get(position % imageUrls.size()), imageView);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Requests the image resized to the screen width by 210 dp, with the default cover as
            // both the placeholder and the error image.
            UWImageLoader.displayImageCompat(getContext(), imageView, UWImageLoader.getResizedUrl(imageUrls.get(position % imageUrls.size()), ScreenUtils.getScreenWidth(), DensityUtils.dp2px(getActivity(), 210.0F)), DrawableIds.workstage_cover_default, DrawableIds.workstage_cover_default);
            // Removing the view first avoids adding a view that already has a parent, which
            // ViewGroup rejects.
            container.removeView(imageView);
            container.addView(imageView);
            return imageView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching the view lets instantiateItem reuse it later from the cache.
            container.removeView((View) object);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the task so it no longer drives a pager whose view is gone.
        stopAutoScroll();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the auto-scroll counter in step with manual swipes.
        currentPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
