/*
 * Makes one attempt to publish a single FeedVo. If the feed holds image paths, it first uploads
 * them with QiniuTools and rewrites the feed's image fields from the result, then sends the post
 * request built from the feed's fields. Control runs from start, through uploadImagesThenSubmit
 * when there are images, to submitFeed, and ends in a PostListener callback. The posting flag
 * blocks a second start while a run is in flight. The cancelled flag, set by cancel and never
 * cleared, stops every later stage, suppresses the listener, and makes the cell unusable from then
 * on.
 */
package com.brarevio.sociality.feed.utils;

import android.text.TextUtils;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.QiniuTools;
import cn.lanlarex.urhttp.bean.ApiResult;

import com.brarevio.sociality.feed.FeedApi;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.feed.model.ShowCouponVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import rx.Subscription;

public class FeedPostCell {
    private BaseActivity context;
    private FeedVo feed;

    private PostListener listener;
    private QiniuTools uploader;
    /**
     * True from start until a response, an error or cancel; FeedPoster reads it through isPosting
     * to decide whether a new cell may begin.
     */
    private boolean posting = false;
    private boolean cancelled = false;
    /**
     * Holds the in-flight request so that cancel can unsubscribe it; both response paths clear it.
     */
    private Subscription subscription;

    public FeedPostCell(BaseActivity $context, FeedVo $feed) {
        context = $context;
        feed = $feed;
    }

    public void setListener(PostListener $listener) {
        listener = $listener;
    }


    private void uploadImagesThenSubmit() {
        if (cancelled) return;
        uploader = new QiniuTools(context, new QiniuTools.QiniuCallback() {
            @Override
            public void onQiniuSuccess(String qiniuUrl) {
                // The upload result is a comma-separated string; without a comma it becomes a
                // one-element array. For example, "a.jpg,b.jpg" yields two entries, each prefixed
                // with HttpConstant.imgUrl.
                String[] ss = null;
                if (qiniuUrl.contains(",")) {
                    ss = qiniuUrl.split(",");
                } else {
                    ss = new String[]{qiniuUrl};
                }
                ArrayList<String> files = new ArrayList<>(ss.length);
                for (String s : ss) {
                    files.add(HttpConstant.imgUrl + s);
                }

                // Both image string fields receive the raw comma-joined result, and the prefixed
                // list replaces the list that was passed to upload, so buildParams then sends the
                // uploaded keys.
                feed.setImgUrl(qiniuUrl);
                feed.setImgUrls(qiniuUrl);
                feed.setImgUrlList(files);

                // Submission starts only after a successful upload, and posting stays true across
                // the two stages.
                submitFeed();
            }

            @Override
            public void onQiniuFail() {
                // posting is cleared before the cancelled check so the cell reports idle even when
                // a cancelled run fails. The failure is reported with a freshly built ApiResult
                // rather than a server error.
                posting = false;
                if (cancelled) return;
                if (null != listener) {
                    listener.onPostFailure(feed,new ApiResult());
                }
            }
        });
        // The uploader is kept in a field so that cancel can stop an upload in progress.
        uploader.upload(feed.getImgUrlList());
    }


    private void submitFeed() {
        if (cancelled) return;
        Map<String, String> map = buildParams(feed);
        subscription=context.http(FeedApi.getInstance().postNews(map), ShowCouponVo.class, false, new INewHttpResponse<ShowCouponVo>() {
            @Override
            public void onResponse(ShowCouponVo resp) {
                posting = false;
                // State is reset before the cancelled check, so a response that arrives after
                // cancel leaves the cell idle but notifies nobody.
                subscription = null;

                if (cancelled) return;
                // On success, createAt is overwritten with the client's current time before the
                // listener sees the feed.
                feed.setCreateAt(new Date());
                if (null != listener) {
                    listener.onPostSuccess(feed,resp);
                }
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                posting = false;
                subscription = null;

                if (cancelled) return true;
                if (null != listener) {
                    listener.onPostFailure(feed,error);
                }
                return true;
            }
        });

    }



    public void start() {
        // A null feed, a run already in progress or an earlier cancel each make start a no-op.
        if (cancelled || posting || null == feed) return;
        posting = true;
        // A non-empty imgUrlList means images must be uploaded first; a null or empty list goes
        // straight to submission.
        if (null != feed.getImgUrlList() && feed.getImgUrlList().size() > 0) {
            uploadImagesThenSubmit();
        } else {
            submitFeed();
        }
    }

    public void cancel() {
        // Clearing posting here lets FeedPoster.postNext start a new cell right away.
        cancelled = true;
        posting = false;
        if (null != uploader) {
            uploader.cancel();
        }
        if (null != this.subscription) {
            this.subscription.unsubscribe();
        }
        this.subscription=null;
    }

    public boolean isPosting() {
        return posting;
    }


    /**
     * Starts from the default parameters and adds the common post fields, then the recruitment
     * fields that are set.
     */
    private Map<String, String> buildParams(FeedVo feed) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("infoType", String.valueOf(feed.getInfoType()));
        params.put("title", feed.getTitle());//标题
        params.put("groupId", String.valueOf(feed.getGroupId()));
        params.put("groupName", feed.getGroupName());
        params.put("content", feed.getContent());
        // For "a,b", imgUrl becomes "a" and imgUrls "a,b". The else branch covers a string made
        // only of commas, for which split returns an empty array.
        if (!TextUtils.isEmpty(feed.getImgUrl())) {
            String[] split = feed.getImgUrl().split(",");
            if (split != null && split.length > 0) {
                params.put("imgUrl", split[0]);
            } else {
                params.put("imgUrl", feed.getImgUrl());
            }
            params.put("imgUrls", feed.getImgUrl());
        }
        //招聘贴参数
        if (feed.getPostCompanyLabels() != null && !feed.getPostCompanyLabels().isEmpty()) {
            // Sent only when the label list has at least one entry. Only the first label's id
            // is sent.
            params.put("postCompanyLabels[0].id", String.valueOf(feed.getPostCompanyLabels().get(0).getId()));
        }
        // A non-null but empty user list still sends "userids" with an empty value.
        if (feed.getUseIds() != null) {
            params.put("userids", joinUserIds(feed.getUseIds()));
        }
        // salaryType is sent only when positive, and budget is sent together with budgetUnit only
        // when the unit is positive.
        if (feed.getSalaryType() > 0) {
            params.put("salaryType", String.valueOf(feed.getSalaryType()));
        }
        if (feed.getBudgetUnit() > 0) {
            params.put("budgetUnit", String.valueOf(feed.getBudgetUnit()));
            params.put("budget", String.valueOf(feed.getBudget()));
        }
        // Any non-zero company id, negative ones included, sends both the id and the name.
        if (feed.getPostCompanyId() != 0) {
            params.put("postCompanyId", String.valueOf(feed.getPostCompanyId()));
            params.put("postCompanyName", feed.getPostCompanyName());
        }

        return params;
    }

    /**
     * Joins the user ids with commas and no trailing separator; ids 3, 7 and 9 give "3,7,9", and
     * an empty list gives "".
     */
    private String joinUserIds(ArrayList<UserVo> userVoList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userVoList.size(); i++) {
            sb.append(userVoList.get(i).getId());
            if (i != userVoList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * A run ends in at most one of these callbacks, and in none once the cell has been cancelled.
     */
    public interface PostListener {
        void onPostSuccess(FeedVo feed, ShowCouponVo couponVo);

        void onPostFailure(FeedVo feed,ApiResult error);
    }
}
