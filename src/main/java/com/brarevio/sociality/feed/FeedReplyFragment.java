/*
 * Shows one feed post's detail together with its paged reply list, building on InfoDetailFragment,
 * which supplies mInfo, mAdapter, mPostId and the paging hooks this class overrides. getInfoDetail
 * starts reply loading and a one-time fetch of official accounts, and getInfoReplyList requests
 * comments ten at a time while switching the empty view. The adapter sends post likes, reply likes
 * and reply taps back here. Like toggles change the model only after the server answers, then
 * refresh the adapter. Tapping a reply opens a bottom dialog whose options depend on authorship,
 * the user's manager value and myOfficialList, and successful deletes adjust the reply count and
 * notify any DetailUpdateListener.
 */
package com.brarevio.sociality.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.infoflow.adapter.InfoDetailAdapter;
import com.brarevio.infoflow.fragment.InfoDetailFragment;
import com.brarevio.infoflow.holder.OnInfoShouldReplyListener;
import com.brarevio.infoflow.widget.LoadListView;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.holder.FeedReplyHolder;
import com.brarevio.sociality.feed.model.FeedReplyVo;
import com.brarevio.sociality.feed.model.FeedVo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

public class FeedReplyFragment extends InfoDetailFragment<FeedVo, FeedReplyVo> implements BaseRecyclerAdapter.OnRecyclerViewListener, FeedHolder.OnLikeClickListener, FeedReplyHolder.OnReplyLikeListener {
    private LoadListView<FeedReplyVo> mInfoFlowView;
    private View mEmpty;
    /**
     * Set to true only inside a successful official-list response, after which getMyOfficialList
     * returns at once, so later detail reloads skip the request.
     */
    private boolean hasLoadOffical = false;
    /**
     * Accounts whose replies the current user may delete; replyItemOther checks membership with
     * contains, so it depends on how UserVo compares for equality.
     */
    public ArrayList<UserVo> myOfficialList = new ArrayList<>();

    /**
     * Lets the host react when the official list arrives and when the post's like or reply counts
     * change here.
     */
    public interface DetailUpdateListener{
        void onOfficialListLoaded(ArrayList<UserVo> officialList);
        void onDetailChanged();
    }
    private DetailUpdateListener mOnDetailUpdateListener;

    public void setOnDetailUpdateListener(DetailUpdateListener onDetailUpdateListener) {
        mOnDetailUpdateListener = onDetailUpdateListener;
    }

    /**
     * Runs the list's reached-bottom path by hand with a null argument; before onCreateView has
     * set mInfoFlowView it does nothing.
     */
    public void loadNextPage() {
        if (mInfoFlowView != null) {
            mInfoFlowView.onBottomWhenScrollIdle(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mEmpty has to be looked up here before any reply response arrives, because the response
        // callback sets its visibility without a null check.
        View view = initView(inflater, container, LayoutRes2.fragment_feed_reply);
        mInfoFlowView = (LoadListView<FeedReplyVo>) view.findViewById(IdRes.llv_feed_reply);
        mEmpty = view.findViewById(IdRes.tv_feed_reply_come_on);
        return view;
    }


    @Override
    protected LoadListView<FeedReplyVo> getLoadListView() {
        return mInfoFlowView;
    }

    @Override
    protected InfoDetailAdapter<FeedVo, FeedReplyVo> createInfoDetailAdapter() {
        // This fragment registers itself for all three callback kinds the adapter raises: post
        // likes, reply likes and row clicks.
        FeedReplyAdapter adapter = new FeedReplyAdapter();
        adapter.setOnFeedCallback(this);
        adapter.setOnFeedReplyCallback(this);
        adapter.setOnRecyclerViewListener(this);
        return adapter;
    }

    @Override
    protected void getInfoDetail(int postId, INewHttpResponse response) {
        // Loading the detail here means loading the first replies and, once per fragment, the
        // official accounts used by the delete rule in replyItemOther.
        getInfoReplyList();
        getMyOfficialList();
    }

    @Override
    protected void getInfoReplyList(final int postId, final int page, final INewHttpResponse response) {
        // Page size is fixed at 10 and page goes out as currentPageNo, so the list's page counter
        // maps straight onto the request.
        Map<String, String> parametersGet = HttpParamsBuilder.defaultParams();
        parametersGet.put("postid", String.valueOf(postId));
        parametersGet.put("currentPageNo", String.valueOf(page));
        parametersGet.put("pageSize", "10");
        getParentActivity().http(FeedApi.getInstance().getComments(parametersGet), new TypeToken<UWResultList<ArrayList<FeedReplyVo>>>() {
        }.getType(),false, new INewHttpResponse<UWResultList<ArrayList<FeedReplyVo>>>() {
            @Override
            public void onResponse(UWResultList<ArrayList<FeedReplyVo>> info) {
                // A null, missing or empty result on page 1 clears the replies stored on mInfo and
                // shows the empty view. On later pages the result is passed on to response.
                if (info == null || info.getResult() == null || info.getResult().size() <= 0) {
                    if (page == 1){
                        mInfo.setPostReplies(null);
                        mEmpty.setVisibility(View.VISIBLE);
                    } else {
                        response.onResponse(info);
                    }
                    return;
                }
                // Only page 1 replaces the replies kept on mInfo; later pages reach the list only
                // through response, so mInfo keeps just the first page.
                if (page == 1) {
                    mInfo.setPostReplies(info.getResult());
                }
                // Any page that returns items hides the empty view again, including after an
                // earlier empty first page.
                mEmpty.setVisibility(View.GONE);
                response.onResponse(info);
            }
        });
    }


    @Override
    public void onLikeClick(final FeedReplyVo reply) {
        String postId = String.valueOf(reply.getId());
        // The request carries the opposite of the current state: a reply with isLiked 1 sends -1
        // to unlike, any other value sends 1; type 2 on the call marks a reply, where the post
        // like below sends 1.
        final String isLike = String.valueOf(reply.getIsLiked() == 1 ? -1 : 1);
        getParentActivity().http(FeedApi.getInstance().likePostByType(postId, isLike,2), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                // The local flag and count change only after the server succeeds, and each by
                // exactly one, e.g. likedCnt 5 becomes 4 on an unlike.
                if(isLike.equalsIgnoreCase("-1")){
                    reply.setIsLiked(0);
                    reply.setLikedCnt(reply.getLikedCnt()-1);
                }else{
                    reply.setIsLiked(1);
                    reply.setLikedCnt(reply.getLikedCnt() + 1);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLikeClick(TextView text,FeedVo feed, final int isLiked,final int position) {
        // Unlike the reply version, isLiked arrives as the target state chosen by the holder and
        // is sent unchanged.
        getParentActivity().http(FeedApi.getInstance().likePostByType(String.valueOf(feed.getId()), String.valueOf(isLiked),1), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                // The post model itself is updated so that the header and the listener's
                // onDetailChanged both see the new count.
                FeedVo feedVo = mInfo;
                if (isLiked == 1) {
                    feedVo.setIsLiked(1);
                    feedVo.setLikedCnt(feedVo.getLikedCnt() + 1);
                } else {
                    feedVo.setIsLiked(0);
                    feedVo.setLikedCnt(feedVo.getLikedCnt() - 1);
                }
                mAdapter.notifyDataSetChanged();
                if (mOnDetailUpdateListener != null){
                    mOnDetailUpdateListener.onDetailChanged();
                }
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // On failure only adapter position 0 is rebound, from mInfo, which was left
                // unchanged, before the default error handling runs.
                mAdapter.notifyItemChanged(0);
                return super.onErrorr(error);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Adapter positions count header rows, so mHeaderCount is subtracted to index the replies;
        // with one header, position 3 is reply index 2.
        final UserVo userVo = mAdapter.getItem(position - mAdapter.mHeaderCount).getReplyUser();
        final UserVo me = UserVo.get(getContext());
        // Nothing opens when the reply has no user or when no user is signed in.
        if(userVo==null||me==null){
            return;
        }
        if(userVo.getId() == me.getId())
            replyItemMe(mAdapter.getItem(position - mAdapter.mHeaderCount));
        else
            replyItemOther(mAdapter.getItem(position - mAdapter.mHeaderCount));
    }


    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    private void replyItemMe(final FeedReplyVo reply) {
        final UWDownDialog uwDownDialog = new UWDownDialog(getContext());
        // For the user's own reply the dialog has a single delete entry at index 0, and that index
        // is added to the dialog's getRed() set.
        uwDownDialog.getCancel().setText(StringResourceIds.back);
        uwDownDialog.setStrs(new String[]{getString(StringResourceIds.reply_detail_delete)});
        uwDownDialog.getRed().add(0);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        deleteComment(reply);
                        break;
                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }

    private void replyItemOther(final FeedReplyVo reply) {
        final UWDownDialog uwDownDialog = new UWDownDialog(getContext());
        final UserVo user = UserVo.get(getContext());
        uwDownDialog.getCancel().setText(StringResourceIds.back);

        // Deleting someone else's reply is offered only when the signed-in user's manager value
        // equals "sns" or the replier is in myOfficialList; otherwise only the reply entry is
        // shown.
        if (TextUtils.equals(user.getManager(),"sns") || myOfficialList.contains(reply.getReplyUser())) {
            uwDownDialog.setStrs(new String[]{getString(StringResourceIds.reply_detail), getString(StringResourceIds.reply_detail_delete)});
        }else {
            uwDownDialog.setStrs(new String[]{getString(StringResourceIds.reply_detail)});
        }
        // Index 1 is added to getRed() whether or not a second entry exists.
        uwDownDialog.getRed().add(1);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The reply action goes to the host activity only if it implements
                        // OnInfoShouldReplyListener; otherwise the dialog just closes.
                        if (getActivity() instanceof OnInfoShouldReplyListener) {
                            OnInfoShouldReplyListener l = (OnInfoShouldReplyListener) getActivity();
                            l.onShouldReply(reply);
                        }
                        break;
                    case 1:
                        deleteComment(reply);
                        break;
                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }

    private void deleteComment(final FeedReplyVo reply) {
        Map<String, String> parametersPost = HttpParamsBuilder.defaultParams();
        // The post id comes from mPostId, and replyId is sent only when nonzero, so a top-level
        // comment has no replyId key.
        parametersPost.put("postId", String.valueOf(mPostId));
        parametersPost.put("id", String.valueOf(reply.getId()));
        parametersPost.put("userId", String.valueOf(reply.getUserId()));
        if (reply.getReplyId() != 0) {
            parametersPost.put("replyId", String.valueOf(reply.getReplyId()));
        }

        getParentActivity().http(FeedApi.getInstance().deleteComment(parametersPost), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                // After a successful delete the row leaves the adapter and replyCnt on mInfo drops
                // by one before the host is told.
                mAdapter.remove(reply);
                mInfo.setReplyCnt(mInfo.getReplyCnt() - 1);
                if (mOnDetailUpdateListener != null){
                    mOnDetailUpdateListener.onDetailChanged();
                }
                ToastUtils.showToastResource(getContext(), StringResourceIds.delete_success);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // Failure shows a toast and returns true instead of calling the default handler.
                ToastUtils.showToastResource(getContext(), StringResourceIds.delete_failed);
                return true;
            }
        });
    }

    /**
     * Returns early once a load has succeeded, so the addAll below appends to myOfficialList at
     * most once.
     */
    private void getMyOfficialList(){
        if (hasLoadOffical)
            return;
        getParentActivity().http(FeedApi.getInstance().getOfficialList(), new TypeToken<ArrayList<UserVo>>() {
        }.getType(), false, new INewHttpResponse<ArrayList<UserVo>>() {
            @Override
            public void onResponse(ArrayList<UserVo> info) {
                hasLoadOffical = true;
                // A null body still counts as loaded and is still passed to the listener, while
                // myOfficialList stays as it was.
                if (info != null) {
                    myOfficialList.addAll(info);
                }
                if (mOnDetailUpdateListener != null){
                    mOnDetailUpdateListener.onOfficialListLoaded(info);
                }
            }
        });
    }
}
