/*
 * Shows one post with its replies and likes, and lets the user comment, reply, mention others,
 * like, pin or delete. The activity reports changes back to the caller when it closes. onCreate
 * resolves the post id from the intent, and fetchFeed loads the post into FeedDetailAdapter. The
 * adapter's onDetailContentBind callback hands over the tab row and two fragments, which setupTabs
 * wires once and switchTab toggles. Replies flow through replyTarget and the input box into
 * buildParams and send; likes, pins and deletions update the local feed and set changed or
 * deleted, which finish turns into an activity result.
 */
package com.brarevio.sociality.feed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.span.TextSpan;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.businessbase.widget.AtOrReplyEditText;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.infoflow.holder.OnInfoShouldReplyListener;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.sociality.ColorRes;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.model.FeedLikedVo;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedDetailActivity extends BaseActivity implements FeedHolder.OnLikeClickListener, OnInfoShouldReplyListener<InfoReplyVo>, View.OnClickListener, FeedDetailAdapter.DetailContentListener, OnScrollIdleListener, FeedReplyFragment.DetailUpdateListener {

    /**
     * Tab 0 is replies and tab 1 is likes; setupTabs adds the fragments in the same order, and
     * switchTab relies on index 0 meaning the reply fragment.
     */
    private static final int[] tabTitleRes = {StringResourceIds.info_detail_reply2, StringResourceIds.feed_like};

    protected TextView sendButton;
    protected AtOrReplyEditText inputEdit;
    protected RecyclerView detailList;
    protected ImageView rightImage;

    protected TabLayout tabLayout;
    protected FeedReplyFragment replyFragment;
    protected LikeListActivity.LikeListFragment likeFragment;
    protected ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Null until fetchFeed's response arrives; the menu button stays hidden until then, because
     * only that response calls checkMenu.
     */
    private FeedVo feed;
    /**
     * Post id taken from the intent and used for every request about the post, including posting
     * comments.
     */
    private int feedId;
    /**
     * The reply being answered; null means the comment goes to the post itself, and a successful
     * send resets it to null.
     */
    private InfoReplyVo replyTarget;
    private FeedDetailAdapter adapter;
    /**
     * changed and deleted are read only by finish to pick the result handed back; deleted wins if
     * both are set.
     */
    private boolean changed;
    private boolean deleted;
    /**
     * Range of the "@" just typed, which onActivityResult replaces with the picked user's text.
     */
    private int atStart, atEnd;
    /**
     * Index of the shown tab, 0 or 1 after switchTab's modulo; only tab 0 loads more on reaching
     * the bottom.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_feed_detail);

        // Later keys overwrite earlier ones, so companyCommentId wins over feedId, which wins over
        // id; with none present feedId stays 0. Each value goes through toString and
        // Integer.valueOf, so a non-numeric extra throws NumberFormatException.
        Intent intent = getIntent();
        if (intent.hasExtra("id")) {
            feedId = Integer.valueOf(intent.getExtras().get("id").toString());
        }

        if (intent.hasExtra("feedId")) {
            feedId = Integer.valueOf(intent.getExtras().get("feedId").toString());
        }

        if (intent.hasExtra("companyCommentId")) {
            feedId = Integer.valueOf(intent.getExtras().get("companyCommentId").toString());
        }
        // initLayout must run first: checkSend reads inputEdit and sendButton, and fetchFeed's
        // response uses the adapter.
        initLayout();
        checkSend();
        loadData();

        setFilterViewByIds(new View[]{findViewById(IdRes.feed_detail_edit_layout)});
    }

    @Override
    public void initLayout() {

        setHeadTitleStr(StringResourceIds.info_detail_title);
        rightImage = (ImageView) findViewById(IdRes.head_right_image);
        rightImage.setImageResource(SocialityDrawables.icon_detail_menu);
        rightImage.setVisibility(View.GONE);
        sendButton = findViewById(IdRes.tv_feed_detail_send);
        inputEdit = findViewById(IdRes.et_feed_detail_input);
        inputEdit.addTextChangedListener(new TextWatcher() {

            // Reacts only to a single inserted "@": typing "hi @" gives start 3 and count 1, so
            // atStart is 3 and atEnd 4, while pasting "@x" has count 2 and is ignored. The user
            // picker opens with request code 100, which onActivityResult matches.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count != 1) {
                    return;
                }
                if (!TextUtils.equals(s.subSequence(start, start + count), "@")) {
                    return;
                }
                atStart = start;
                atEnd = start + count;
                JBInterceptor.getInstance().nativeImpWithSchema(FeedDetailActivity.this, "FindAtUser", null, 100);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            // Re-evaluates the send button on each edit, enabling it only for 1 to 500 characters.
            @Override
            public void afterTextChanged(Editable s) {
                checkSend();
            }
        });

        adapter = createAdapter();
        adapter.setOnInfoShouldReplyListener(this);
        adapter.setOnFeedCallback(this);
        adapter.setOnDetailContentListener(this);
        adapter.setShowDemandType(getIntent().getBooleanExtra("showDemandType", true));
        detailList = findViewById(IdRes.rv_feed_detail);
        detailList.setAdapter(adapter);
        // Returning false lets the list still scroll after the keyboard is hidden.
        detailList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditTextUtils.hideSoftInput(inputEdit, FeedDetailActivity.this);
                return false;
            }
        });

        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.setOrientation(ABaseLinearLayoutManager.VERTICAL);
        layoutManager.bindScrollListener(detailList, this);

        detailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Both views route to onClick; the menu image stays hidden until checkMenu reveals it for
        // an admin, the author or a group manager.
        int[] clickIds = new int[]{
                IdRes.tv_feed_detail_send,
                IdRes.head_right_image,
        };
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Subclasses may return their own adapter; initLayout then registers this activity on it for
     * replies, likes and detail-content binding.
     */
    protected FeedDetailAdapter createAdapter() {
        return new FeedDetailAdapter();
    }

    /**
     * By default only the post itself is fetched here; replies load through the reply fragment
     * once setupTabs calls getInfoDetail.
     */
    protected void loadData() {
        fetchFeed();
    }

    private void fetchFeed() {
        http(FeedApi.getInstance().getPost(feedId), FeedVo.class, new INewHttpResponse<FeedVo>() {
            // Stores the post before the adapter and menu use it; checkMenu reads it through
            // isAdmin, isMyDemand and isGroupManager.
            @Override
            public void onResponse(FeedVo feedVo) {
                feed = feedVo;
                adapter.setFeed(feed);
                FeedDetailActivity.this.checkMenu();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == IdRes.tv_feed_detail_send) {
            send();

        } else if (id == IdRes.head_right_image) {
            // Admins get the pin-and-delete sheet; the author or a group manager, the only other
            // users who see this button, get delete alone.
            if (isAdmin()) {
                showAdminDialog();

            } else {
                showMyDialog();
            }

        }
    }

    /**
     * Called by the adapter when it binds the tab row and possibly again on rebinds, so setupTabs
     * wires things once and switchTab re-applies the current tab.
     */
    @Override
    public void onDetailContentBind(TabLayout tabLayout, FeedReplyFragment replyFragment, LikeListActivity.LikeListFragment likeListFragment, FeedVo data) {
        setupTabs(tabLayout, replyFragment, likeListFragment);
        updateTabTitles(data);
        switchTab(currentTab);
    }

    /**
     * A null vo means replying to the post. A reply written by someone else becomes the target
     * with a named hint and opens the keyboard, while one written by the current user offers
     * deletion instead. replyFragment must already be set by setupTabs.
     */
    @Override
    public void onShouldReply(InfoReplyVo vo) {
        if (vo == null || vo.getReplyUser().getId() != UserVo.get(this).getId()) {
            replyTarget = vo;
            inputEdit.setHint(vo == null ? getString(StringResourceIds.info_reply_write) : getString(StringResourceIds.info_detail_reply_sb, vo.getReplyUser().getRealname()));
            inputEdit.requestFocus();
            EditTextUtils.showSoftInput(inputEdit, this);

            // Hides the keyboard when a touch on the reply list lifts; returning false keeps the
            // list's own touch handling.
            replyFragment.getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        EditTextUtils.hideSoftInput(inputEdit, FeedDetailActivity.this);
                    }
                    return false;
                }
            });
        } else {
            showDeleteComment(vo);
        }
    }

    /**
     * isLiked is the requested state: 1 likes, anything else unlikes. The request uses the passed
     * post's id, but the response edits this activity's feed. On unlike a count of 5 becomes 4 and
     * the first like by the current user is removed; on like the count rises and an entry for the
     * current user is appended, creating the list if it is null.
     */
    @Override
    public void onLikeClick(final TextView text, final FeedVo feed, final int isLiked, int position) {
        http(FeedApi.getInstance().likePostByType(String.valueOf(feed.getId()), String.valueOf(isLiked), 1), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                FeedVo vo = FeedDetailActivity.this.feed;
                if (isLiked != 1) {
                    vo.setIsLiked(0);
                    vo.setLikedCnt(vo.getLikedCnt() - 1);
                    int mId = UserVo.get(FeedDetailActivity.this).getId();
                    int index = -1;
                    List<FeedLikedVo> list = vo.getPostLikeds();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getLikedUser().getId() == mId) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        list.remove(index);
                    }
                } else {
                    vo.setIsLiked(1);
                    vo.setLikedCnt(vo.getLikedCnt() + 1);
                    FeedLikedVo feedLikedVo = new FeedLikedVo();
                    feedLikedVo.setLikedUser(UserVo.get(FeedDetailActivity.this));
                    List<FeedLikedVo> list = vo.getPostLikeds();
                    if (list == null) {
                        list = new ArrayList<>();
                        vo.setPostLikeds(list);
                    }
                    list.add(feedLikedVo);
                }
                adapter.notifyDataSetChanged();
                changed = true;
            }

            @Override
            public boolean onErrorr(final ApiResult apiResult) {
                // Rebinds row 0 from the unchanged model, so the like control shows the state from
                // before the tap.
                adapter.notifyItemChanged(0);
                return super.onErrorr(apiResult);
            }
        });
    }

    @Override
    public void onOfficialListLoaded(ArrayList<UserVo> officialList) {
        // The reply list keeps the official accounts for its own menus; the post's menu doesn't use them.
    }

    @Override
    public void onDetailChanged() {
        // The reply list changed the post's counts (a like, a deleted reply): the header shows them.
        changed = true;
        adapter.setFeed(feed);
    }

    @Override
    public void onTopWhenScrollIdle(RecyclerView recyclerView) {

    }

    @Override
    public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
        // Only the replies tab pages from the bottom of the list; the likes tab gets its whole
        // list from the post.
        if (currentTab != 0) return;
        if (replyFragment != null) {
            replyFragment.loadNextPage();
        }
    }


    /**
     * Does nothing until setupTabs has stored tabLayout; each title becomes the label, a space and
     * the count, so 12 replies give the label plus " 12".
     */
    private void updateTabTitles(FeedVo data) {
        if (tabLayout == null) return;
        tabLayout.getTabAt(0).setText(getString(tabTitleRes[0]) + " " + data.getReplyCnt());
        tabLayout.getTabAt(1).setText(getString(tabTitleRes[1]) + " " + data.getLikedCnt());
    }

    /**
     * The first call stores the tab row and fragments. It gives the reply fragment the intent
     * extras, listeners and post, starts its load, and adds both fragments in tab order. Later
     * calls, once likeFragment is set, only refresh the liked users, so no tab or fragment is
     * added twice.
     */
    private void setupTabs(TabLayout tabLayout, FeedReplyFragment replyFragment, LikeListActivity.LikeListFragment likeFragment) {
        if (this.likeFragment != null) {
            this.likeFragment.setData(buildLikedUsers());
            return;
        }
        this.tabLayout = tabLayout;

        this.replyFragment = replyFragment;
        this.replyFragment.setArguments(getIntent().getExtras());
        this.replyFragment.setOnInfoShouldReplyListener(this);
        this.replyFragment.setOnDetailUpdateListener(this);
        this.replyFragment.setInfoData(feed);
        this.replyFragment.getInfoDetail();
        fragments.add(this.replyFragment);

        this.likeFragment = likeFragment;
        this.likeFragment.setData(buildLikedUsers());
        fragments.add(this.likeFragment);

        this.tabLayout.setTabMode(0); //设置tab模式
        for (int i = 0; i < tabTitleRes.length; i++) {  //添加tab选项卡

            TabLayout tabh = this.tabLayout;
            TabLayout.Tab tab = tabh.newTab();
            tab.setText(getString(tabTitleRes[i]));
            // The tag holds the tab's index, which the selection listener reads back to pick the
            // fragment.
            tab.setTag(i);
            tabh.addTab(tab);
        }
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#B7241D"));//设置下划线  
        tabLayout.setTabTextColors(getResources().getColor(ColorRes.base_text_color_gray), getResources().getColor(ColorRes.uw_text_color_blank));
        // Both tabs get custom views because setTabBold looks up android.R.id.text1 inside them.
        tabLayout.getTabAt(0).setCustomView(LayoutInflater.from(this).inflate(LayoutRes2.feed_tab_item, null));
        tabLayout.getTabAt(1).setCustomView(LayoutInflater.from(this).inflate(LayoutRes2.feed_tab_item, null));

        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {  //选定时方法  
                int position = (int) t.getTag();
                FeedDetailActivity.this.onTabSelected(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * Maps the post's likes to their users in the same order; feed and its like list must be
     * non-null, since the loop dereferences both.
     */
    private ArrayList<UserVo> buildLikedUsers() {
        ArrayList<UserVo> userlist = new ArrayList<>();
        for (FeedLikedVo feedLikedVo : feed.getPostLikeds()) {
            userlist.add(feedLikedVo.getLikedUser());
        }
        return userlist;
    }


    private void onTabSelected(int position) {
        switchTab(position);
    }

    /**
     * Wraps the index by the fragment count: with two fragments, 0 and 1 stay as they are and 2
     * becomes 0, and an empty list gives 0. commitAllowingStateLoss lets the transaction go
     * through even after the activity's state has been saved. The old tab's bold is cleared before
     * currentTab moves, so only one tab is bold.
     */
    private void switchTab(int position) {
        int realPosition;
        if (fragments == null || fragments.isEmpty()) {
            realPosition = 0;
        } else {
            realPosition = position % fragments.size();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (realPosition == 0) {
            ft.show(replyFragment);
            ft.hide(likeFragment);
        } else {
            ft.show(likeFragment);
            ft.hide(replyFragment);
        }
        ft.commitAllowingStateLoss();

        setTabBold(currentTab, false);
        currentTab = realPosition;
        setTabBold(currentTab, true);
    }

    /**
     * Sets fake bold on the paint of the text1 view inside the tab's custom view.
     */
    private void setTabBold(int position, boolean bold) {
        TextView tv = (TextView) this.tabLayout.getTabAt(position).getCustomView().findViewById(android.R.id.text1);
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(bold);
    }

    private void showAdminDialog() {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        uwDownDialog.getCancel().setText(StringResourceIds.back);
        // The first entry reads pin or unpin from the post's top flag, where 0 means not pinned;
        // positions 0 and 1 map to topFeed and deleteSnsNews below.
        uwDownDialog.setStrs(new String[]{getString(feed.getTop() == 0 ? StringResourceIds.info_top : StringResourceIds.info_top_cancel),
                getString(StringResourceIds.info_detail_delete)});
        uwDownDialog.getRed().add(0);
        uwDownDialog.getRed().add(1);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    topFeed();
                } else if (position == 1) {
                    deleteSnsNews();
                }

                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }

    /**
     * Sheet for the author or a group manager; its single entry deletes the post.
     */
    private void showMyDialog() {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        uwDownDialog.getCancel().setText(StringResourceIds.back);
        uwDownDialog.setStrs(new String[]{getString(StringResourceIds.info_detail_delete)});
        uwDownDialog.getRed().add(0);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    deleteSnsNews();
                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }

    /**
     * Shown for the current user's own reply; its single entry deletes that reply.
     */
    private void showDeleteComment(final InfoReplyVo vo) {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        uwDownDialog.getCancel().setText(StringResourceIds.back);
        uwDownDialog.setStrs(new String[]{getString(StringResourceIds.info_detail_delete)});
        uwDownDialog.getRed().add(0);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    deleteSnsComment(vo);
                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }




    private void checkMenu() {
        // Visible if any of the three roles holds; isGroupManager runs only when the first two are
        // false.
        findViewById(IdRes.head_right_image).setVisibility(isAdmin() || isMyDemand() || isGroupManager() ? View.VISIBLE : View.GONE);
    }

    private boolean isAdmin() {
        UserVo userVo = UserVo.get(this);
        // Admin means the user's manager field equals "sns"; false while the post is not loaded.
        return feed != null && userVo != null && TextUtils.equals(userVo.getManager(), "sns");
    }

    private boolean isMyDemand() {
        UserVo userVo = UserVo.get(this);
        return feed != null && feed.getPostUser() != null && userVo != null && feed.getPostUser().getId() == userVo.getId();
    }

    /**
     * Reads feed without a null check; it is reached only through checkMenu, which runs after
     * fetchFeed has stored the post.
     */
    private boolean isGroupManager() {
        return feed.getIsGroupManager() == 1;
    }

    private void checkSend() {
        // Counts raw characters, so 500 enables and 501 disables. Whitespace-only text enables the
        // button, but buildContentString trims it to empty and send then does nothing.
        if (inputEdit.getText().length() != 0 && inputEdit.getText().length() <= 500) {
            sendButton.setTextColor(getResources().getColor(ColorRes.uw_new_theme_color));
            sendButton.setEnabled(true);
        } else {
            sendButton.setTextColor(getResources().getColor(ColorRes.uw_text_color_gray_light));
            sendButton.setEnabled(false);
        }
    }

    /**
     * Sends nothing when buildParams returns null. On success the input, reply target and hint are
     * reset, the replies tab is shown, and the reply fragment and header refresh.
     */
    private void send() {
        Map<String, String> paramsMap = buildParams();
        if (paramsMap == null) return;
        http(FeedApi.getInstance().postComment(buildParams()), String.class, sendButton, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
                EditTextUtils.hideSoftInput(inputEdit, FeedDetailActivity.this);
                ToastUtils.showToastResource(FeedDetailActivity.this, StringResourceIds.info_detail_reply_success);
                replyTarget = null;
                inputEdit.setHint(StringResourceIds.info_reply_write);
                inputEdit.setText("");
                checkSend();
                changed = true;
                // onTabSelected(0) is also called directly, so the reply fragment is shown and the
                // bold moves whether or not selectTab fires the listener.
                tabLayout.selectTab(tabLayout.getTabAt(0));
                onTabSelected(0);
                replyFragment.onReplySuccess();
                adapter.setFeed(feed);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                ToastUtils.showToastResource(FeedDetailActivity.this, StringResourceIds.info_detail_reply_fail);
                // Returns true after showing its own failure toast.
                return true;
            }
        });
    }

    private void topFeed() {
        // 1 - top flips between 0 and 1: an unpinned post (0) is sent 1 and a pinned one 0, and
        // the local flag is flipped the same way only after success.
        http(FeedApi.getInstance().setPostTop(feedId, 1 - feed.getTop()), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                feed.setTop(1 - feed.getTop());
                replyFragment.setInfoData(feed);
                changed = true;
                ToastUtils.showToast(FeedDetailActivity.this, feed.getTop() == 1 ? "已置顶" : "已取消置顶");
            }
        });
    }


    private void deleteSnsNews() {
        http(FeedApi.getInstance().deletePost(feedId), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                // deleted makes finish return editType 101.
                FeedDetailActivity.this.deleted = true;
                FeedDetailActivity.this.finish();
            }
        });
    }


    /**
     * Sends the reply's id, its post id and its author's id, plus replyId only when the reply
     * itself answers another one (non-zero). On success the reply fragment and header refresh.
     */
    private void deleteSnsComment(final InfoReplyVo vo) {
        Map<String, String> paramsMap = HttpParamsBuilder.defaultParams();
        paramsMap.put("id", String.valueOf(vo.getId()));
        paramsMap.put("postId", String.valueOf(vo.getPostId()));
        paramsMap.put("userId", String.valueOf(vo.getReplyUser().getId()));
        if (vo.getReplyId() != 0) {
            paramsMap.put("replyId", String.valueOf(vo.getReplyId()));
        }
        http(FeedApi.getInstance().deleteComment(paramsMap), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                FeedDetailActivity.this.changed = true;
                FeedDetailActivity.this.replyFragment.onReplyDelete();
                adapter.setFeed(feed);
            }
        });

    }

    /**
     * Returns null for empty or blank text, which stops send. Otherwise the map carries feedId as
     * postId, the content, the reply fields when replyTarget is set, and the ids of mentioned
     * users.
     */
    private Map<String, String> buildParams() {
        String content = buildContentString();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<String, String> parametersPost = HttpParamsBuilder.defaultParams();
        parametersPost.put("postId", String.valueOf(feedId));
        parametersPost.put("content", content);
        addReplyParams(parametersPost);
        addUserIdParams(parametersPost);
        return parametersPost;
    }

    private void addUserIdParams(Map<String, String> parametersPost) {
        // Each TextSpan in the input is a mentioned user; their ids are joined by commas, as in
        // "12,40", and the key is left out when there are none.
        TextSpan[] spans = inputEdit.getText().getSpans(0, inputEdit.length(), TextSpan.class);
        if (spans == null || spans.length == 0) return;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < spans.length; i++) {
            stringBuilder.append(spans[i].getTextSpanVo().getUserVo().getId());
            if (i != spans.length - 1) stringBuilder.append(",");
        }
        parametersPost.put("userids", stringBuilder.toString());
    }

    /**
     * Adds the target reply's id and its author's id and display name; adds nothing when
     * commenting on the post itself.
     */
    private void addReplyParams(Map<String, String> parametersPost) {
        if (replyTarget == null) return;
        parametersPost.put("replyId", String.valueOf(replyTarget.getId()));
        parametersPost.put("replyToUserId", String.valueOf(replyTarget.getReplyUser().getId()));
        parametersPost.put("replyToUserName", TextUtil.getUserName(replyTarget.getReplyUser()));
    }

    /**
     * When replying, the content gets a prefix built from the interceptor schema between "|||"
     * markers. For user 7 and text "ok" this gives "|||" + schema +
     * "replyUser?userId=7&userName=<name>|||ok".
     */
    private String buildContentString() {
        String content = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) return null;
        if (replyTarget == null) return content;
        return "|||" + JBInterceptor.getInstance().getSchema() +
                "replyUser?userId=" + replyTarget.getReplyUser().getId() +
                "&userName=" + TextUtil.getUserName(replyTarget.getReplyUser()) +
                "|||" + content;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the user picker opened on typing "@"; the returned "user" text replaces the
        // "@" range saved then, and an empty result leaves the input unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String str = data.getStringExtra("user");
            if (!TextUtils.isEmpty(str)) {
                inputEdit.getEditableText().replace(atStart, atEnd, str);
            }
        }
    }

    /**
     * Every way of closing reports here. Deletion gives editType 101; otherwise a change with a
     * loaded reply fragment gives 102 plus that fragment's post data. With neither, no result is
     * set here.
     */
    @Override
    public void finish() {
        if (deleted) {
            Intent intent = new Intent();
            intent.putExtra("editType", 101);
            setResult(RESULT_OK, intent);

        } else if (changed && replyFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("editType", 102);
            intent.putExtra("Info_detail_value", replyFragment.getInfoData());
            setResult(RESULT_OK, intent);
        }

        super.finish();
    }
}
