/*
 * Shows the header of a meeting room detail screen: an image carousel that advances every 3
 * seconds, plus the room's name, price, score and address, and either a price block or a
 * company-exclusive block. onFirstCreate binds the views, and setRoomDetail then builds the image
 * adapter and starts the carousel. The hosting MeetingRoomDetailActivity pushes reserve-date
 * changes through onReserveDateChanged, which re-runs refreshViews against the stored room detail.
 * The auto-scroll task and onPageSelected share currentPage, and onDestroyView cancels any pending
 * scroll.
 */
package cn.lanlarex.meeting.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.preview.CirclePageIndicator;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.meeting.beans.MeetingRoomDetailVo;
import cn.lanlarex.meetinganddesk.ImageRes;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class MeetingRoomDetailHeaderFragment extends BaseFragment implements ViewPager.OnPageChangeListener, MeetingRoomDetailActivity.DataUpdateListener {

    /**
     * Replaced on every initLayout call with an adapter over the current room's image list;
     * setRoomDetail calls notifyDataSetChanged on it right after initLayout.
     */
    private ImagePagerAdapter imagesAdapter;

    protected TextView scoreText;
    protected RatingBar ratingBar;
    protected View scoreLayout;
    protected TextView nameText;
    protected TextView priceText;
    protected ImageView addressIcon;
    protected TextView addressText;
    protected TextView vipPriceText;
    LinearLayout exclusiveLayout;
    private View priceLayout;

    protected TabLayout tabLayout;

    /**
     * fragment内容区域
     */
    protected FrameLayout contentLayout;

    /**
     * Null until setRoomDetail runs; initLayout and refreshViews return early while it is null.
     */
    MeetingRoomDetailVo roomDetail;

    /**
     * Date for the weekday exclusivity check, in yyyy-MM-dd form. refreshViews fills it from the
     * room detail only while it is empty, so a date pushed by the activity is kept when a later
     * room detail arrives.
     */
    private String reserveDate;


    protected ViewPager imageViewPager;
    protected CirclePageIndicator pageIndicator;
    /**
     * Shared by the auto-scroll task and onPageSelected, so after a manual swipe the next
     * automatic step continues from the swiped page.
     */
    public int currentPage;

    private Handler handler = new Handler();
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = imageViewPager.getAdapter() == null ? 0 : imageViewPager.getAdapter().getCount();
            if (count != 0) {
                // Wraps at the end: with 3 images and currentPage 2, (2+1)%3 gives 0, so the first
                // image is shown again. The task reposts itself only when there are pages, so an
                // empty adapter ends the loop.
                currentPage = (currentPage + 1) % count;
                imageViewPager.setCurrentItem(currentPage);
                handler.postDelayed(this, 3000);
            }
        }
    };

    private void startAutoScroll() {
        // Clearing any pending task first keeps at most one loop running; without it each
        // setRoomDetail would add another loop, and the pager would advance several times per
        // period.
        stopAutoScroll();
        // With zero or one image there is nothing to rotate, so no task is posted.
        if (roomDetail.getImgs() == null || roomDetail.getImgs().size() <= 1) {
            return;
        }
        handler.postDelayed(autoScrollTask, 3000);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, Layout2.fragment_meeting_room_detail_header);
    }

    @Override
    public void onFirstCreate() {
        // Views are bound only here, so setRoomDetail with a non-null detail must come after
        // onFirstCreate; otherwise initLayout would use unbound views.
        imageViewPager = (ViewPager) getView().findViewById(ResourceIds2.vp_imgs);
        pageIndicator = (CirclePageIndicator) getView().findViewById(ResourceIds2.cpi_imgs);
        scoreText = (TextView) getView().findViewById(ResourceIds2.tv_meeting_room_detail_score);
        ratingBar = (RatingBar) getView().findViewById(ResourceIds2.rating_bar_meeting_room_detail_score);
        scoreLayout = getView().findViewById(ResourceIds2.meeting_room_detail_score);
        nameText = (TextView) getView().findViewById(ResourceIds2.tv_meeting_room_detail_name);
        vipPriceText = (TextView) getView().findViewById(ResourceIds2.tv_meeting_room_detail_vip_price_sub);
        priceLayout = getView().findViewById(ResourceIds2.layout_meeting_room_detail_price);
        exclusiveLayout = (LinearLayout) getView().findViewById(ResourceIds2.layout_meeting_room_detail_company_exclusive);
        priceText = (TextView) getView().findViewById(ResourceIds2.tv_meeting_room_detail_price);
        addressIcon = (ImageView) getView().findViewById(ResourceIds2.img_meeting_room_detail_address);
        addressText = (TextView) getView().findViewById(ResourceIds2.tv_meeting_room_detail_address);
        tabLayout = (TabLayout) getView().findViewById(ResourceIds2.tab_content);
        contentLayout = (FrameLayout) getView().findViewById(ResourceIds2.fl_content);
        imageViewPager.addOnPageChangeListener(this);

        initLayout();
    }

    public void setRoomDetail(MeetingRoomDetailVo item) {
        this.roomDetail = item;

        initLayout();

        imagesAdapter.notifyDataSetChanged();


        startAutoScroll();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        if (roomDetail == null) {
            return;
        }

        // A new adapter is installed on every call, and the indicator is rebound to the pager so
        // that it tracks the new page count.
        imagesAdapter = new ImagePagerAdapter(roomDetail.getImgs());
        imageViewPager.setAdapter(imagesAdapter);
        pageIndicator.setViewPager(imageViewPager);

        pageIndicator.setVisibility((roomDetail.getImgs() == null || roomDetail.getImgs().size() <= 1) ? View.GONE : View.VISIBLE);

        refreshViews();
    }

    /**
     * Runs from initLayout and from every reserve-date change. It also registers this fragment as
     * the activity's data listener, so the host must be a MeetingRoomDetailActivity.
     */
    private void refreshViews() {
        if (roomDetail == null) {
            return;
        }

        nameText.setText(roomDetail.getName());
        priceText.setText(PriceUtils.formatPrice(roomDetail.getPrice()));
        ratingBar.setRating(roomDetail.getScore());
        scoreText.setText(String.valueOf(roomDetail.getScore()));
        addressText.setText(roomDetail.getAddress());

        if (TextUtils.isEmpty(reserveDate)) {
            reserveDate = roomDetail.getReserveDate();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtil.parseTime(reserveDate, "yyyy-MM-dd"));
        // Monday = 1 ... Sunday = 7
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // Exclusive only when the room is in limit and the company rule contains the weekday
        // number as text. For a Wednesday reserve date, Calendar gives 4, which becomes 3, so the
        // rule is searched for "3". When exclusive, the price block is hidden and the exclusive
        // block shown; otherwise the reverse.
        boolean isExclusive = roomDetail.isInLimit() && roomDetail.getCompanyRule() != null && roomDetail.getCompanyRule().contains(String.valueOf(dayOfWeek));
        exclusiveLayout.setVisibility(isExclusive ? View.VISIBLE : View.GONE);
        priceLayout.setVisibility(isExclusive ? View.GONE : View.VISIBLE);

        ((MeetingRoomDetailActivity) getActivity()).setDataUpdateListener(this);

        // Passes the room's coordinates, name and address to JBInterceptor under the "fieldMap"
        // schema. roomDetail is read at click time, so the newest detail is used.
        addressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("latitude", roomDetail.getLatitude());
                intent.putExtra("longitude", roomDetail.getLongitude());
                intent.putExtra("name", roomDetail.getName());
                intent.putExtra("address", roomDetail.getAddress());
                JBInterceptor.getInstance().nativeImpWithSchema(getContext(), "fieldMap", intent);
            }
        });

    }

    /**
     * Each page is a freshly created image view, and destroyItem removes it again; because
     * instantiateItem returns the view itself, isViewFromObject can compare by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private final ArrayList<String> imgs;

        ImagePagerAdapter(ArrayList<String> imgs) {
            this.imgs = imgs;
        }

        @Override
        public int getCount() {
            return imgs == null ? 0 : imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UWImageView imageView = new UWImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The URL is resized to the screen width and a 210dp height, matching the center-crop
            // slot, and the default background serves as both placeholder and error image.
            UWImageLoader.displayImageCompat(container.getContext(), imageView, UWImageLoader.getResizedUrl(imgs.get(position), ScreenUtils.getScreenWidth(), DensityUtils.dip2px(container.getContext(), 210.0F)), ImageRes.uw_default_image_bg, ImageRes.uw_default_image_bg);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the auto-scroll position in step with swipes made by the user.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onReserveDateChanged(String date) {
        // Replaces the stored date even when one was already set, then reapplies the exclusivity
        // check for the new weekday.
        reserveDate = date;
        refreshViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending scroll task so it does not run against a destroyed view.
        stopAutoScroll();
    }
}
