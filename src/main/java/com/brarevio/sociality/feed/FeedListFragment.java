/*
 * Shows a paged social feed list inside the info-flow base fragment, with a filter popup, a
 * floating post button and a category bar that appears once the header scrolls away. Page 1 first
 * fetches a list of users for the report block, then the news list. Unsent feeds saved by
 * FeedPoster are put on top of page 1. Later pages fetch only the news list. Filter and type
 * indexes are read each time a request is built, so reloadData after a filter change fetches with
 * the new codes. The fragment observes FeedPoster from onCreateView to onDestroyView and adds,
 * updates or removes feeds in the adapter as it is told.
 */
package com.brarevio.sociality.feed;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.OnRecyclerViewScrollListener;
import cn.lanlarex.www.utils.DensityUtils;

import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.infoflow.fragment.InfoFlowFragment;
import com.brarevio.infoflow.widget.LoadListView;
import com.brarevio.infoflow.widget.RefreshLoadListView;
import com.brarevio.sociality.ColorRes;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.feed.utils.FeedPoster;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedListFragment extends InfoFlowFragment<FeedVo> implements FeedListAdapter.FeedListCallback, FeedHolder.OnLikeClickListener, OnRecyclerViewScrollListener, FeedPoster.FeedObserver {
    public static final String FEED_LIST_TYPE_ALL = "0";        //全部
    public static final String FEED_LIST_TYPE_NEWS = "1";       //新鲜事
    public static final String FEED_LIST_TYPE_DEMAND = "2";     //要资源
    public static final String FEED_LIST_TYPE_RECRUIT = "4";    //活动招募
    public static final String FEED_LIST_TYPE_SERVICE = "5";    //服务
    public static final String FEED_LIST_TYPE_LOST = "6";       //失物招领

    /**
     * Filter codes; FILTER_ID only holds ALL and RELEVANT, so FEED_LIST_FILTER_FOLLOW is never
     * sent from this screen.
     */
    public static final String FEED_LIST_FILTER_ALL = "1";      //全部更新
    public static final String FEED_LIST_FILTER_FOLLOW = "2";   //我关注的
    public static final String FEED_LIST_FILTER_RELEVANT = "3"; //与我相关的
    public static final String FEED_LIST_TYPE_ASK = "8";        //问答

    /**
     * Indexed by mFilterSeltected in the same order as mFilterViews, so index 0 sends "1" and
     * index 1 sends "3".
     */
    private static final String[] FILTER_ID = {FEED_LIST_FILTER_ALL, FEED_LIST_FILTER_RELEVANT};
    /**
     * Indexed by mTypeSeltected from the "type" argument, e.g. type 2 picks index 2 and sends "1"
     * (news), and type 5 sends "8" (ask).
     */
    private static final String[] TYPE_ID = {FEED_LIST_TYPE_ALL, FEED_LIST_TYPE_DEMAND, FEED_LIST_TYPE_NEWS, FEED_LIST_TYPE_RECRUIT, FEED_LIST_TYPE_SERVICE, FEED_LIST_TYPE_ASK};

    /**
     * Read in onStart and left null when no user is stored; showView and toPerfect read it.
     */
    private UserVo userVo;
    private FeedListAdapter mAdapter;

    private TextView mTvFeedListPost;

    private LoadListView mInfoFlowView;
    private View mFlFeedListCate;

    /**
     * Header view from the adapter; its top edge decides when the floating category bar shows.
     */
    private View mCateTargetView;
    /**
     * 75dp in pixels, the distance the header must scroll past before the category bar appears.
     */
    private int mCateViewOffset;
    /**
     * 60dp in pixels, how far the post button slides down when hidden.
     */
    private float mFloatBtnOffset;

    /**
     * Both animators move mTvFeedListPost on translationY and are built in onFirstCreate; showUp
     * and showDown skip the animation while either one is running.
     */
    private ObjectAnimator downAnimator;
    private ObjectAnimator upAnimator;
    private ArrayList<TextView> mFilterViews;
    /**
     * Index shared by mFilterViews and FILTER_ID.
     */
    private int mFilterSeltected = 0;
    private PopupWindow mFilterPop;

    private ArrayList<TextView> mTypeViews;
    /**
     * Index into TYPE_ID; getTypeTitle uses it on mTypeViews only when that list is non-null and
     * long enough.
     */
    private int mTypeSeltected = 0;
    private PopupWindow mTypePop;
    private LinearLayout mFeedCompleteAndEnterLayout;
    private LinearLayout mFeedEnterLayout;
    private LinearLayout mFeedCompleteLayout;
    private TextView mFeedToPerfect;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and removed in onDestroyView, so feedPost, feedUpdate and feedDelete
        // only reach a live view.
        FeedPoster.getInstance().addObserver(this);
        View root = inflater.inflate(LayoutRes2.layout_feed_list_fragment, container, false);
        RefreshLoadListView refreshLoadListView = (RefreshLoadListView) root.findViewById(IdRes.refreshLoadListView);
        // The inner list is what the base class gets from getLoadListView, and its scroll events
        // come back to onScrolled.
        mInfoFlowView = refreshLoadListView.getLoadListView();
        mInfoFlowView.setOnRecyclerViewScrollListener(this);

        mTvFeedListPost = (TextView) root.findViewById(IdRes.tv_feed_list_post);
        initFloatCate(root);

        mFeedCompleteAndEnterLayout = (LinearLayout) root.findViewById(IdRes.feed_complete_and_enter_layout);
        mFeedEnterLayout = (LinearLayout) root.findViewById(IdRes.feed_enter_layout);
        mFeedCompleteLayout = (LinearLayout) root.findViewById(IdRes.feed_complete_layout);
        mFeedToPerfect = (TextView) root.findViewById(IdRes.feed_to_perfect);

        return root;
    }

    private void initFloatCate(View root) {
        mCateViewOffset = DensityUtils.dip2px(getActivity(), 75);

        mFlFeedListCate = root.findViewById(IdRes.fl_feed_list_cate);
        mFlFeedListCate.findViewById(IdRes.ll_feed_list_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v);
            }
        });
    }

    @Override
    protected void doAlways() {
        super.doAlways();
        onFirstCreate();
    }

    @Override
    public void onFirstCreate() {
        super.onFirstCreate();
        // Missing arguments or a missing "type" key fall back to 0, the "all" type.
        mTypeSeltected = getArguments() != null ? getArguments().getInt("type", 0) : 0;
        mFloatBtnOffset = DensityUtils.dip2px(getActivity(), 60);
        // Up goes from the hidden offset back to 0 with an overshoot; down goes from 0 to the
        // offset.
        upAnimator = ObjectAnimator.ofFloat(mTvFeedListPost, "translationY", mFloatBtnOffset, 0F);
        upAnimator.setInterpolator(new OvershootInterpolator());
        downAnimator = ObjectAnimator.ofFloat(mTvFeedListPost, "translationY", 0, mFloatBtnOffset);


        mTvFeedListPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFeedTypeDialog();
            }
        });
        mFeedToPerfect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPerfect();
            }
        });

        // The popup and mFilterViews are built before the first load so getFilterTitle can read
        // them.
        initFilterPopWin();
        reloadData();

        FeedPoster.getInstance().postNext();
    }

    /**
     * Go to the data completion
     */
    private void toPerfect() {
        Intent intent = new Intent();
        intent.putExtra("UserVo", userVo);
        intent.putExtra("isBack", isBack);
        // Passes the current user and isBack to the "PerfectInfo" page with request code 531.
        JBInterceptor.getInstance().nativeImpWithSchema(getParentActivity(), "PerfectInfo", intent, 531);
    }

    private void showFeedTypeDialog() {
        showFeedPostPage();
    }

    private void showFeedPostPage() {
        // Started from the parent activity with request code 201, so the result goes to that
        // activity, not this fragment.
        Intent intent = new Intent(getParentActivity(), FeedPostActivity.class);
        intent.putExtra("feed_type", 1);
        Bundle bundle = intent.getExtras();
        intent.putExtras(bundle);
        getParentActivity().startActivityForResult(intent, 201);
    }

    private void initFilterPopWin() {
        View contentView = LayoutInflater.from(getContext())
                .inflate(LayoutRes2.pop_feed_list_filter, null);
        // Focusable popup; the background drawable is set so a touch outside can dismiss it.
        mFilterPop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mFilterPop.setTouchable(true);
        mFilterPop.setBackgroundDrawable(new BitmapDrawable());

        mFilterViews = new ArrayList<>();

        // This order must match FILTER_ID: all first, relevant second.
        mFilterViews.add((TextView) contentView.findViewById(IdRes.feed_list_filter_all));
        mFilterViews.add((TextView) contentView.findViewById(IdRes.feed_list_filter_relevant));

        mFilterViews.get(mFilterSeltected).setTextColor(getResources().getColor(ColorRes.uw_text_color_confirm));

        for (int i = 0; i < mFilterViews.size(); i++) {
            final int position = i;
            mFilterViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the old choice, moves the index, shows the new label in the bar and
                    // reloads, e.g. tapping relevant sets index 1 and the next request sends "3".
                    mFilterViews.get(mFilterSeltected).getPaint().setFakeBoldText(false);
                    mFilterViews.get(mFilterSeltected).setSelected(false);
                    mFilterViews.get(mFilterSeltected).setTextColor(getResources().getColor(ColorRes.uw_text_color_blank));
                    mFilterSeltected = position;
                    mFilterViews.get(mFilterSeltected).setTextColor(getResources().getColor(ColorRes.uw_text_color_confirm));
                    TextView title = ((TextView) mFlFeedListCate.findViewById(IdRes.tv_feed_list_filter));
                    title.setText(getFilterTitle());

                    reloadData();
                    mFilterPop.dismiss();
                }
            });
        }
    }

    @Override
    protected LoadListView<FeedVo> getLoadListView() {
        return mInfoFlowView;
    }

    @Override
    protected InfoFlowAdapter<FeedVo> createInfoFlowAdapter() {
        mAdapter = new FeedListAdapter();
        mAdapter.setOnFeedListCallback(this);
        mAdapter.setOnFeedCallback(this);
        return mAdapter;
    }

    @Override
    public void toDetailPage(int topInfoCount, FeedVo feedListVo, int requestCode) {
        // Feeds with a negative id open no detail page.
        if (feedListVo.getId() < 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
        intent.putExtra("id", feedListVo.getId());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onLoadData(int pageNo, final INewHttpResponse response) {
        // The first page loads the recommended people first; newReport then loads the page.
        if (pageNo == 1) {
            newReport(response);
        } else {
            // Later pages skip the report users and load only the news list.
            snsNews(pageNo, response);
        }
    }

    private void newReport(final INewHttpResponse response) {
        // On error page 1 still loads and true is returned, so a failed report fetch never blocks
        // the feed; the adapter keeps its old report users.
        getParentActivity().http(FeedApi.getInstance().getReportList(), new TypeToken<ArrayList<UserVo>>() {}.getType(), new INewHttpResponse<ArrayList<UserVo>>() {
            @Override
            public void onResponse(ArrayList<UserVo> response1) {
                mAdapter.setReportUsers(response1);
                snsNews(1, response);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                snsNews(1, response);
                return true;
            }
        });
    }

    private void snsNews(final int pageNo, final INewHttpResponse response) {
        // Ten items per page; filter and type codes are looked up now, not when the callback was
        // made.
        getParentActivity().http(FeedApi.getInstance().getNewsList(FILTER_ID[mFilterSeltected], TYPE_ID[mTypeSeltected], pageNo, 10), new TypeToken<UWResultList<ArrayList<FeedVo>>>() {}.getType(), false, new INewHttpResponse<UWResultList<ArrayList<FeedVo>>>() {
            @Override
            public void onResponse(UWResultList<ArrayList<FeedVo>> data) {
                // Unsent local feeds are shown on top of the first page
                if (pageNo == 1) {
                    ArrayList<FeedVo> savedFeeds = FeedPoster.getInstance().loadSavedFeeds();
                    if (null != savedFeeds && savedFeeds.size() > 0) {
                        if (null == data) {
                            // A null server result is replaced so saved feeds still show on an
                            // empty page.
                            data = new UWResultList<>();
                        }
                        // Copied before reversing so FeedPoster's list keeps its order; saved [A,
                        // B] with server [C, D] gives [B, A, C, D].
                        ArrayList<FeedVo> feedVos = new ArrayList<>(savedFeeds);
                        Collections.reverse(feedVos);
                        if (null != data.getResult()) {
                            feedVos.addAll(data.getResult());
                        }
                        data.setResult(feedVos);
                    }
                }
                response.onResponse(data);
            }

            @Override
            public boolean onErrorr(ApiResult response1) {
                // Errors go straight to the base handler, and its return value is passed back.
                return response.onErrorr(response1);
            }
        });
    }

    @Override
    public void onHeaderCreated(View v) {
        mCateTargetView = v;
    }

    @Override
    public void onHeaderClick() {
        showFeedTypeDialog();
    }

    @Override
    public void onFilterClick(View v) {
        // Marks the current choice bold and selected before showing; the click handler clears that
        // mark from the old index.
        mFilterViews.get(mFilterSeltected).getPaint().setFakeBoldText(true);
        mFilterViews.get(mFilterSeltected).setSelected(true);
        mFilterPop.showAsDropDown(v);
    }

    @Override
    public void onTypeClick(View v) {
    }

    @Override
    public String getFilterTitle() {
        String title = getString(StringResourceIds.feed_list_filter);
        // Index 0 keeps the default resource title; only a later choice takes its label, e.g.
        // index 1 shows the relevant label.
        if (mFilterSeltected > 0 && mFilterViews != null && mFilterViews.size() > mFilterSeltected) {
            title = mFilterViews.get(mFilterSeltected).getText().toString();
        }
        return title;
    }

    @Override
    public String getTypeTitle() {
        // Also writes the title into the category bar's type label on every call.
        String title = getString(StringResourceIds.feed_type_all);
        if (mTypeViews != null && mTypeViews.size() > mTypeSeltected) {
            title = mTypeViews.get(mTypeSeltected).getText().toString();
        }
        TextView titleTV = ((TextView) mFlFeedListCate.findViewById(IdRes.tv_feed_list_type));
        titleTV.setText(title);
        return title;
    }

    @Override
    public void onLikeClick(TextView tv_like, final FeedVo feedVo, final int isLiked, final int topInfoCount) {
        // isLiked is sent as the like type, and snsLike treats "-1" as an unlike.
        snsLike(String.valueOf(isLiked), String.valueOf(feedVo.getId()), topInfoCount);
    }

    private void snsLike(final String likeType, String id, final int topInfoCount) {
        getParentActivity().http(FeedApi.getInstance().likePost(id, likeType), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                // topInfoCount is an adapter position; headers are subtracted and the rest mapped
                // to a data index, e.g. one header and position 4 map from 3. notifyItemChanged
                // still uses the adapter position.
                int position = mAdapter.getRealItemPosition(topInfoCount - mAdapter.mHeaderCount);
                FeedVo info = mAdapter.getItem(position);
                // "-1" clears the flag and lowers the count by one; any other type sets it and
                // adds one. With no error handler, a failed request leaves the item as it was.
                if (likeType.equalsIgnoreCase("-1")) {
                    info.setIsLiked(0);
                    info.setLikedCnt(info.getLikedCnt() - 1);
                } else {
                    info.setIsLiked(1);
                    info.setLikedCnt(info.getLikedCnt() + 1);
                }
                mAdapter.notifyItemChanged(topInfoCount);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A 10 pixel dead zone keeps small moves from toggling the button: dy above 10 hides it,
        // below -10 shows it.
        checkShowCate();
        if (dy > 10) {
            showDown();
        } else if (dy < -10) {
            showUp();
        }
    }

    private void checkShowCate() {
        int top = mCateTargetView == null ? 0 : mCateTargetView.getTop();
        // The bar shows only when the header top is more than the offset above the list, e.g.
        // offset 150 shows at -151 and hides at -150; with no header, top counts as 0 and the bar
        // stays gone.
        int visibility = top < -mCateViewOffset ? View.VISIBLE : View.GONE;
        if (mFlFeedListCate.getVisibility() != visibility) {
            mFlFeedListCate.setVisibility(visibility);
        }
    }

    private void showUp() {
        // Runs only when the button sits within 5 pixels of the fragment bottom, its hidden place,
        // so a shown button is not animated again.
        int showY = (int) mTvFeedListPost.getY();
        int targetY = getView().getBottom();
        if (upAnimator != null && downAnimator != null && !upAnimator.isRunning() && !downAnimator.isRunning() && showY >= (targetY - 5) && showY <= (targetY + 5)) {
            upAnimator.setDuration(300);
            upAnimator.start();
        }
    }

    private void showDown() {
        int showY = (int) mTvFeedListPost.getY();
        // Hidden target is bottom minus the offset, e.g. bottom 1000 and offset 120 need a y from
        // 875 to 885 before sliding down.
        int targetY = (int) (getView().getBottom() - mFloatBtnOffset);
        if (upAnimator != null && downAnimator != null && !upAnimator.isRunning() && !downAnimator.isRunning() && showY >= (targetY - 5) && showY <= (targetY + 5)) {
            downAnimator.setDuration(300);
            downAnimator.start();
        }
    }

    @Override
    public void feedPost(FeedVo feedVo) {
        List<FeedVo> oldData = mAdapter.getData();
        List<FeedVo> newData = new ArrayList<>();
        newData.add(feedVo);
        if (null != oldData) {
            newData.addAll(oldData);
        }
        mAdapter.setData(newData);
    }

    private void showView() {
        // A non-zero complete value hides the whole prompt; zero shows the complete-info part and
        // hides the enter part.
        if (userVo.getComplete() != 0) {
            mFeedCompleteAndEnterLayout.setVisibility(View.GONE);
        } else {
            mFeedCompleteAndEnterLayout.setVisibility(View.VISIBLE);
            mFeedEnterLayout.setVisibility(View.GONE);
            mFeedCompleteLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        userVo = UserVo.get(getActivity());
        // Without a stored user, showView is skipped and the prompt keeps its current visibility.
        if (userVo == null) {
            return;
        }
        showView();
    }

    @Override
    public void feedUpdate(FeedVo feedVo, int position) {
        List<FeedVo> feedVos = mAdapter.getData();
        // Found with equals; the stored feed's id is set to the given position value.
        if (null != feedVos && -1 != feedVos.indexOf(feedVo)) {
            int index = feedVos.indexOf(feedVo);
            feedVos.get(index).setId(position);
            // When the report block is shown, data index 3 and up gain one more row, e.g. one
            // header and index 5 notifies 7, while index 2 notifies 3.
            if (mAdapter.hasReport() && index >= 3) {
                index += (1 + mAdapter.mHeaderCount);
            } else {
                index += mAdapter.mHeaderCount;
            }
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void feedDelete(FeedVo feedVo) {
        // Removes only a feed the adapter holds.
        if (mAdapter.getData().contains(feedVo)) {
            mAdapter.remove(feedVo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FeedPoster.getInstance().removeObserver(this);
    }
}
