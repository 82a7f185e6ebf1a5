/*
 * Runs a group's main page. It builds the GroupMainAdapter and registers itself for the adapter's
 * five callbacks. It turns clicks into follow, apply, like and upload requests or into activities
 * started for result, and it reacts to their results. Every group-detail response goes to the
 * callback set through setUpdataResponse, so a refresh or follow only asks for the detail and
 * leaves the next step to that callback. getDataFall loads feed pages from the shared id and
 * currentPageNo. The flags mHasExit and mHasUpdata collect changes over the page's life, and
 * finish turns them into the result returned to the caller.
 */
package com.brarevio.sociality.viewMode;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.req.UploadReq;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.infoflow.adapter.LoadListAdapter;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.feed.FeedDetailActivity;
import com.brarevio.sociality.feed.FeedListAdapter;
import com.brarevio.sociality.feed.FeedPostActivity;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.feed.utils.FeedPoster;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.activity.GroupInfoActivity;
import com.brarevio.sociality.group.activity.GroupMemberListActivity;
import com.brarevio.sociality.group.activity.GroupSingleMemberListActivity;
import com.brarevio.sociality.group.activity.PreviewUploadPhotoActivity;
import com.brarevio.sociality.group.adapter.GroupMainAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupMainViewModel implements GroupMainAdapter.GroupMainListener, SwipeRefreshLayout.OnRefreshListener, InfoFlowAdapter.OnInfoItemClickListener<FeedVo>, FeedListAdapter.FeedListCallback, FeedHolder.OnLikeClickListener {

    private GroupMainAdapter mAdapter;

    /**
     * These match the flag onFollowClick sends: 2 when isFollow is true, and 1 otherwise.
     */
    public static final int UNFOLLOW = 2;
    public static final int FOLLOWED = 1;

    /**
     * Request codes for startActivityForResult. onActivityResult branches on them.
     */
    public static final int REQUEST_INFO = 10086;
    public static final int REQUEST_INFO_DETAIL = 202;
    public static final int REQUEST_CREATE_NEWS = 201;


    public static final int REQUEST_UPDATE_INFO = 10010;
    public static final int REQUEST_MEMBER_LIST = 10000;
    /**
     * Receives every group-detail response. It is supplied from outside through setUpdataResponse.
     */
    private INewHttpResponse groupInfoResponse;
    private BaseActivity baseActivity;
    /**
     * Set when a reload of page 1 starts, and cleared by stopRefreshUI when a feed page succeeds
     * or fails.
     */
    private boolean isRefresh;
    /**
     * Position of the feed opened in detail, used when the detail screen returns. It is -1 until a
     * feed is opened and is not reset afterwards.
     */
    private int editPosition = -1;
    /**
     * Set when the info screen returns type 4. finish then returns type 4 together with the group.
     */
    private boolean mHasUpdata = false;
    /**
     * Set after a follow change, info type 3, a cover pick or a cover update. In finish it takes
     * priority over mHasUpdata.
     */
    private boolean mHasExit = false;

    /**
     * This class only resets it to 1. getDataFall's response reads it when the answer arrives, not
     * when the request was made.
     */
    public int currentPageNo = 1;
    private int id;
    private GroupMainInterface groupMainInterface;
    private Handler mHandler;

    public GroupMainViewModel() {

    }

    public GroupMainInterface getGroupMainInterface() {
        return groupMainInterface;
    }

    public void setGroupMainInterface(GroupMainInterface groupMainInterface) {
        this.groupMainInterface = groupMainInterface;
    }

    public GroupMainViewModel(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Registers this object for all five adapter callbacks. It has to run before any method that
     * uses mAdapter.
     */
    public LoadListAdapter intAdapter(){
        mAdapter = new GroupMainAdapter(baseActivity);
        mAdapter.onRefreshListener = this;
        mAdapter.setOnInfoItemClickListener(this);
        mAdapter.setOnFeedListCallback(this);
        mAdapter.setListener(this);
        mAdapter.setOnFeedCallback(this);
        return mAdapter;
    }

    /**
     * Example: isVisible 3 with groupType 2 gives 2, while groupType 1 gives 3 for any visibility.
     * A null group counts as category 1.
     */
    public int getGroupType(GroupVo mGroupInfo) {
        if (mGroupInfo == null) {
            return 1;
        }
        if (mGroupInfo.getIsVisible() == 1 && mGroupInfo.getGroupType() == 2) {
            return 1;
        } else if (mGroupInfo.getIsVisible() == 3 && mGroupInfo.getGroupType() == 2) {
            return 2;
        }
        return 3;
    }

    public void followed(final int groupId, final int flag) {
        // On success it sets mHasExit and fetches the detail again. The answer goes to
        // groupInfoResponse.
        baseActivity.http(GroupRepository.getInstance().followGroup(groupId, flag), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String o) {
                mHasExit = true;
                getPostGroupDetail(groupId);

            }
        });
    }

    public void setUpdataResponse(INewHttpResponse iNewHttpResponse) {
        this.groupInfoResponse = iNewHttpResponse;
    }

    public void getPostGroupDetail(int mGroupId) {
        // Uses whatever response was last passed to setUpdataResponse.
        baseActivity.http(GroupRepository.getInstance().getGroupDetail(mGroupId), GroupVo.class, groupInfoResponse);
    }

    @Override
    public void onFollowClick(GroupVo mGroupInfo, boolean isFollow) {
        followed(mGroupInfo.getId(), isFollow ? 2 : 1);
    }

    @Override
    public void onEnterClick(TextView v, int id) {
        // On success the tapped TextView itself switches to the apply text and is disabled. The
        // group is not fetched again.
        baseActivity.http(GroupRepository.getInstance().applyJoinGroup(id), Object.class, false, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.showToastResource(baseActivity, StringResourceIds.group_list_applied);
                v.setText(StringResourceIds.group_list_apply);
                v.setEnabled(false);
            }
        });
    }

    @Override
    public void onHeaderUpdateClick(GroupVo mGroupInfo) {
        // Only isManager 1 opens the cover preview. For anyone else the click does nothing.
        if (mGroupInfo.getIsManager() == 1) {
            Intent intent = new Intent(baseActivity, PreviewUploadPhotoActivity.class);
            intent.putExtra("GroupVo", mGroupInfo);
            intent.putExtra("isShowUpdate", false);
            baseActivity.startActivityForResult(intent, REQUEST_UPDATE_INFO);
        }
    }

    @Override
    public void onFiveClick(GroupVo groupVo, int position) {
        Intent intentMember = new Intent();
        // A category 2 group lists fans. Otherwise isManager 1 gets GroupMemberListActivity and
        // everyone else the single list with the member title. The "groupId" extra carries the
        // whole GroupVo, not an id.
        if (groupVo.getGroupType() == 2 && groupVo.getIsVisible() == 3) {
            intentMember.setClass(baseActivity, GroupSingleMemberListActivity.class);
            intentMember.putExtra("groupId", groupVo);
            intentMember.putExtra("title", baseActivity.getString(StringResourceIds.group_fans_label));
            intentMember.putExtra("isFans", true);
        } else {
            if (groupVo.getIsManager() == 1) {
                intentMember.setClass(baseActivity, GroupMemberListActivity.class);
                intentMember.putExtra("groupId", groupVo);

            } else {
                intentMember.setClass(baseActivity, GroupSingleMemberListActivity.class);
                intentMember.putExtra("groupId", groupVo);
                intentMember.putExtra("title", baseActivity.getString(StringResourceIds.group_member_label));
                intentMember.putExtra("isFans", false);
            }

        }
        baseActivity.startActivityForResult(intentMember, REQUEST_MEMBER_LIST);
    }

    @Override
    public void onInfoItemClick(int position, FeedVo info) {
        // onActivityResult uses the saved position to remove or replace this feed.
        editPosition = position;
        Intent intent = new Intent(baseActivity, FeedDetailActivity.class);
        // The id comes from the adapter item at this position, not from info.
        intent.putExtra("id", mAdapter.getItem(position).getId());
        intent.putExtra("groupCanClick", false);
        baseActivity.startActivityForResult(intent, REQUEST_INFO_DETAIL);
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the group detail, not the feeds directly. It resets to page 1 and puts
        // the footer into the loading state first.
        currentPageNo = 1;
        isRefresh = true;
        mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
        if (groupMainInterface != null)
            groupMainInterface.resetHeader();
        // Uses the id given to setId.
        getPostGroupDetail(id);
    }

    @Override
    public void onLikeClick(TextView text, FeedVo feed, int isLiked, int position) {
        // snsLike treats the string "-1" as an unlike and any other value as a like.
        snsLike(String.valueOf(feed.getId()), String.valueOf(isLiked), position);
    }

    @Override
    public String getFilterTitle() {
        return null;
    }

    @Override
    public void onHeaderCreated(View view) {

    }

    @Override
    public String getTypeTitle() {
        return null;
    }

    @Override
    public void onHeaderClick() {

    }

    @Override
    public void onFilterClick(View v) {

    }

    @Override
    public void onTypeClick(View v) {

    }

    public void onInfoClick(GroupVo mGroupVo) {
        Intent intent = new Intent(baseActivity, GroupInfoActivity.class);
        intent.putExtra("groupVo", mGroupVo);
        baseActivity.startActivityForResult(intent, REQUEST_INFO);
    }

    public void onFloatClick(GroupVo mGroupVo) {
        Intent intent = new Intent(baseActivity, FeedPostActivity.class);
        intent.putExtra("feed_type", 1);
        // feed_type is set before launch extras are copied, so a feed_type among them replaces it.
        // groupVo is set after the copy and always wins.
        intent.putExtras(baseActivity.getIntent());
        intent.putExtra("groupVo", mGroupVo);
        baseActivity.startActivityForResult(intent, REQUEST_CREATE_NEWS);
    }

    public void onFinish() {
        baseActivity.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        // Info result types: 2 returns type 2 with the id and closes this page, 3 sets mHasExit
        // and fetches the detail, and 4 sets mHasUpdata and fetches the detail. Any other value
        // does nothing.
        if (requestCode == REQUEST_INFO && resultCode == RESULT_OK && data != null) {
            int flag = data.getIntExtra("type", 0);
            if (flag == 2) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("type", 2);
                baseActivity.setResult(RESULT_OK, intent);
                baseActivity.finish();
            } else if (flag == 3) {
                mHasExit = true;
                getPostGroupDetail(id);
            } else if (flag == 4) {
                mHasUpdata = true;
                getPostGroupDetail(id);
            }
        } else if (requestCode == REQUEST_CREATE_NEWS && resultCode == RESULT_OK) {
            // After a new post, page 1 of the feeds is reloaded directly instead of the group
            // detail.
            if(groupMainInterface!=null)
                groupMainInterface.resetHeader();
            currentPageNo = 1;
            isRefresh = true;
            mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
            getDataFall();
        } else if (requestCode == REQUEST_INFO_DETAIL && resultCode == RESULT_OK) {
            if (data != null && editPosition != -1) {
                // A missing editType defaults to 102, so only 101 removes the feed. Any other
                // value replaces it with the returned Info_detail_value.
                int editType = data.getIntExtra("editType", 102);
                if (editType == 101) {
                    mAdapter.getData().remove(editPosition);
                    mAdapter.notifyDataSetChanged();

                } else {
                    FeedVo feedVo = data.getParcelableExtra("Info_detail_value");
                    mAdapter.update(feedVo);
                }

            }
        } else if (requestCode == REQUEST_UPDATE_INFO && resultCode == RESULT_OK) {
            mHasExit = true;
            // mHasExit is set before the upload starts, whatever the upload's outcome.
            String path = data.getStringExtra("path");
            upload(path);
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void getDataFall() {
        // Requests page currentPageNo of this group's feeds.
        baseActivity.http(GroupRepository.getInstance().getGroupNews(id, currentPageNo), new
                TypeToken<UWResultList<List<FeedVo>>>() {
                }.getType(), false, new INewHttpResponse<UWResultList<List<FeedVo>>>() {

            @Override
            public void onResponse(UWResultList<List<FeedVo>> result) {
                stopRefreshUI();
                if (currentPageNo == 1) {
                    // put this group's feeds that are still waiting to be posted in front
                    ArrayList<FeedVo> tempPost = FeedPoster.getInstance().loadSavedFeeds();
                    // Saved posts from every group come back. Only this group's are kept, reversed
                    // and put ahead of the server's page 1. A null result gets an empty one so
                    // they still show. Example: saved [A(g5), B(g7), C(g5)] with id 5 gives [C, A]
                    // followed by the server items.
                    if(tempPost!=null && tempPost.size() > 0) {
                        if(result == null) result = new UWResultList<>();
                        ArrayList<FeedVo> datas = new ArrayList<>();
                        for (FeedVo feed : tempPost) {
                            if(feed.getGroupId() == id) {
                                datas.add(feed);
                            }
                        }
                        Collections.reverse(datas);
                        if(result.getResult() != null) datas.addAll(result.getResult());
                        result.setResult(datas);
                    }
                }
                List<FeedVo> data = result == null ? null : result.getResult();
                boolean isEmpty = data == null || data.isEmpty();
                // An empty page removes the footer and changes neither data nor total, so the list
                // keeps what it had, even on page 1.
                if (isEmpty) {
                    mAdapter.removeFootView();
                } else {
                    // mBottomCount 0 means the footer was removed earlier, so it is added back
                    // before data is shown.
                    if (mAdapter.mBottomCount == 0) {
                        mAdapter.addFootView();
                    }
                    if (currentPageNo == 1) {
                        // Page 1 replaces the list, and later pages append to it.
                        mAdapter.setData(result.getResult());
                    } else {
                        mAdapter.addData(result.getResult());
                    }
                    mAdapter.setTotal(result.getTotalRecord());
                    // On the last page the footer switches to the no-more state and isFinished stops
                    // further loading. For example, page 3 of 3 finishes, while page 2 of 3 does
                    // not.
                    if (currentPageNo >= result.getTotalPage()) {
                        mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
                    }
                    mAdapter.isFinished = currentPageNo >= result.getTotalPage();
                }

                mAdapter.notifyDataSetChanged();
                // Cleared after every successful page, empty or not.
                mAdapter.isWaiting = false;
            }
            @Override
            public boolean onErrorr(ApiResult apiResult) {
                stopRefreshUI();
                // Apart from clearing isRefresh, error handling is left to the base response.
                return super.onErrorr(apiResult);

            }
        });
    }

    private void stopRefreshUI() {
        if (isRefresh) {
            isRefresh = false;
        }
    }

    public void finish(GroupVo mGroupVo) {
        // Sets a result but does not finish the activity. mHasExit returns type 3 without the
        // group. Otherwise mHasUpdata returns type 4 with mGroupVo. With neither set, no result is
        // set.
        if (mHasExit) {
            Intent intent = new Intent();
            intent.putExtra("type", 3);
            baseActivity.setResult(RESULT_OK, intent);
        } else if (mHasUpdata) {
            Intent intent = new Intent();
            intent.putExtra("type", 4);
            intent.putExtra("group", mGroupVo);
            baseActivity.setResult(RESULT_OK, intent);
        }
    }

    public void snsLike(final String postId, final String likeType, final int position) {
        baseActivity.http(GroupRepository.getInstance().likePost(postId, likeType), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                // The lookup uses position minus mHeaderCount, while notifyItemChanged gets the
                // unadjusted position. For example, with one header, position 3 reads item 2 and
                // refreshes row 3.
                FeedVo feedVo = mAdapter.getItem(position - mAdapter.mHeaderCount);
                // "-1" (any case) sets isLiked to 0 and lowers the count by one. Any other value
                // sets 1 and raises it by one.
                if (likeType.equalsIgnoreCase("-1")) {
                    feedVo.setIsLiked(0);
                    feedVo.setLikedCnt(feedVo.getLikedCnt() - 1);
                } else {
                    feedVo.setIsLiked(1);
                    feedVo.setLikedCnt(feedVo.getLikedCnt() + 1);
                }
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    public void updateGroup(final UWImageView mMinImageview, final String imagePath,
                            final String path) {
        // Sends imagePath for this group with the other two fields null. On success it sets
        // mHasExit and fetches the detail again.
        baseActivity.http(GroupRepository.getInstance().updateGroupInfo(id, null, imagePath, null), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.showToastResource(baseActivity, StringResourceIds.upload_image_success);
                mHasExit = true;
                getPostGroupDetail(id);
            }
        });
    }

    public void upload(final String path) {
        // Works in two steps. The first request returns a string that is passed with the file to
        // the second upload, which reports through mHandler. If the first step fails, message 527
        // is sent to mHandler and onErrorr returns true.
        baseActivity.http(UploadReq.getInstance().upload(), String.class, true, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                UploadReq.getInstance().upload(new File(path), response, mHandler);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                Message message = new Message();
                message.what = 527;
                mHandler.sendMessage(message);
                return true;
            }
        });
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

}
