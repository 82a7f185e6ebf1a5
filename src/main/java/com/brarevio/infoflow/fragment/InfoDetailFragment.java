/*
 * Shows one post and its replies. On first creation it reads the post id from the arguments,
 * connects the subclass's adapter to the subclass's paging list, and then fetches the post through
 * the abstract getInfoDetail(int, INewHttpResponse). When the post arrives it is stored in mInfo
 * and passed to the adapter. Depending on mMidEnable, the replies are either taken from the post
 * itself or paged in through onLoadData. Reply success, reply deletion and the mid click each end
 * in a reload of the list.
 */
package com.brarevio.infoflow.fragment;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;

import com.brarevio.infoflow.adapter.InfoDetailAdapter;
import com.brarevio.infoflow.holder.OnInfoShouldReplyListener;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.infoflow.models.InfoVo;
import com.brarevio.infoflow.widget.LoadListView;

public abstract class InfoDetailFragment<Info extends InfoVo<Reply>, Reply extends InfoReplyVo>
        extends BaseFragment implements LoadListView.LoadDataListener, InfoDetailAdapter.MidClickListener {

    /**
     * Id of the shown post, or 0 when the arguments carry none. setInfoData overwrites it, so
     * later reply pages are fetched for the new post.
     */
    protected int mPostId;
    protected Info mInfo;

    protected InfoDetailAdapter<Info, Reply> mAdapter;
    protected LoadListView<Reply> mLoadListView;
    protected OnInfoReadyListener<Info> mOnInfoReadyListener;
    protected OnInfoShouldReplyListener<Reply> mOnInfoShouldReplyListener;
    /**
     * When true, replies come embedded in the post and are shown at once. When false, they are
     * paged in through the list. Defaults to true.
     */
    protected boolean mMidEnable = true;

    @Override
    public void onFirstCreate() {
        // The id is read and the adapter is built before the fetch, because the fetch callback
        // writes to mAdapter.
        mPostId = parsePostId();
        initLayout();
        getInfoDetail();
    }

    private int parsePostId() {
        if (getArguments() == null) {
            return 0;
        }
        Bundle intent = getArguments();
        // "id" takes priority over "feedId" when both are present. The value's text must parse as
        // an int, or Integer.valueOf throws NumberFormatException.
        if (intent.containsKey("id")) {
            return Integer.valueOf(intent.get("id").toString());
        } else if (intent.containsKey("feedId")) {
            return Integer.valueOf(intent.get("feedId").toString());
        }
        return 0;
    }

    @Override
    public void initLayout() {
        mAdapter = createInfoDetailAdapter();
        mAdapter.setOnMidClickListener(this);
        // Applies a listener that was set before layout. Listeners set later are forwarded by
        // setOnInfoShouldReplyListener.
        mAdapter.setOnInfoShouldReplyListener(mOnInfoShouldReplyListener);
        mLoadListView = getLoadListView();
        mLoadListView.setAdapter(mAdapter);
        mLoadListView.setOnLoadDataListener(this);
    }

    @Override
    public void onLoadData(int pageNo, INewHttpResponse response) {
        // Called by the list for each page after reload(). It fetches that page of replies for the
        // current mPostId.
        getInfoReplyList(mPostId, pageNo, response);
    }

    public void getInfoDetail() {
        getInfoDetail(mPostId, new INewHttpResponse<Info>() {
            @Override
            public void onResponse(Info info) {
                mInfo = info;
                mAdapter.setInfo(info);
                if (isMidEnable()) {
                    mAdapter.setData(info.getPostReplies());
                } else {
                    getInfoReplyList();
                }
                if (mOnInfoReadyListener != null) {
                    mOnInfoReadyListener.onInfoReady(info);
                }
            }
        });
    }

    protected abstract void getInfoDetail(int id, INewHttpResponse response);


    public void getInfoReplyList(){
        mLoadListView.reload();
    }

    protected abstract void getInfoReplyList(int infoId, int pageNo, INewHttpResponse response);

    protected abstract InfoDetailAdapter<Info, Reply> createInfoDetailAdapter();

    protected abstract LoadListView<Reply> getLoadListView();

    public boolean isMidEnable() {
        return mMidEnable;
    }

    public void setMidEnable(boolean midEnable) {
        mMidEnable = midEnable;
    }

    public void setOnInfoReadyListener(OnInfoReadyListener onInfoReadyListener) {
        mOnInfoReadyListener = onInfoReadyListener;
    }

    public void setOnInfoShouldReplyListener(OnInfoShouldReplyListener onInfoShouldReplyListener) {
        mOnInfoShouldReplyListener = onInfoShouldReplyListener;
        if (mAdapter!=null){
            mAdapter.setOnInfoShouldReplyListener(mOnInfoShouldReplyListener);
        }
    }

    public void onReplySuccess() {
        Info info = mInfo;
        // Changes the shown count by one locally instead of refetching the post, then reloads the
        // replies. mInfo must already have been set by a detail response or by setInfoData.
        info.setReplyCnt(info.getReplyCnt() + 1);
        mAdapter.setInfo(mInfo);
        getInfoReplyList();
    }

    public void onReplyDelete() {
        Info info = mInfo;
        info.setReplyCnt(info.getReplyCnt() - 1);
        mAdapter.setInfo(mInfo);
        getInfoReplyList();
    }

    public Info getInfoData() {
        return mInfo;
    }

    public void setInfoData(Info info) {
        mInfo = info;
        mPostId = info.getId();
        if (mAdapter != null) {
            mAdapter.setInfo(info);
        }
    }

    @Override
    public void onMidClick() {
        // A mid click loads replies page by page through the list, whatever mMidEnable is set to.
        getInfoReplyList();
    }

    public interface OnInfoReadyListener<Info extends InfoVo> {
        void onInfoReady(Info demand);
    }
}
