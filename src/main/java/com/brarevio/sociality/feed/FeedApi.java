/*
 * Singleton client for the feed, comment, company and report endpoints. Each public method adds
 * its own fields to the shared default parameters from HttpParamsBuilder and hands them to the
 * Retrofit-generated FeedService. It returns the unsubscribed Observable, so no request is sent
 * until the caller subscribes. The map-taking methods (postNews, getComments, postComment,
 * deleteComment) forward the caller's map untouched, so the caller must merge in the default
 * parameters itself.
 */
package com.brarevio.sociality.feed;

import android.text.TextUtils;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public class FeedApi {

    /**
     * Volatile so a thread that skips the lock never sees a half-built instance during
     * double-checked locking.
     */
    private static volatile FeedApi instance = null;

    private FeedApi() {}

    /**
     * Checks once without the lock for speed, then again inside it, so two racing threads still
     * create only one FeedApi.
     */
    public static FeedApi getInstance() {
        if (instance == null) {
            synchronized (FeedApi.class) {
                if (instance == null) {
                    instance = new FeedApi();
                }
            }
        }
        return instance;
    }

    /**
     * Field initializer, so the Retrofit proxy is built the first time getInstance constructs the
     * singleton. Relative paths in FeedService resolve against primaryRetrofit's base URL.
     */
    private FeedService service = RetrofitManager.getInstance().primaryRetrofit.create(FeedService.class);

    public Observable<String> postNews(Map<String, String> params) {
        return service.postNews(params);
    }

    /**
     * Raw Observable, although the service emits String; callers get untyped items.
     */
    public Observable getNewsList(String type, String infoType, int currentPageNo, int pageSize) {
        Map<String, String> getParameters = HttpParamsBuilder.defaultParams();
        getParameters.put("type", type);
        // An empty or "0" infoType means no filter, so the key is left out entirely. For example,
        // type "1", infoType "0", page 2, size 20 sends only type, currentPageNo=2 and pageSize=20
        // on top of the defaults.
        if (!TextUtils.isEmpty(infoType) && !infoType.equals("0")) {
            getParameters.put("infoType", infoType);
        }
        getParameters.put("currentPageNo", String.valueOf(currentPageNo));
        getParameters.put("pageSize", String.valueOf(pageSize));
        return service.listNews(getParameters);
    }


    /**
     * Shorthand for likeType 1.
     */
    public Observable likePost(String id, String like) {
        return likePostByType(id, like, 1);
    }

    /**
     * The post id and like flag go into the URL path sns/like/{postId}/{isLike}; only likeType
     * travels in the query string.
     */
    public Observable likePostByType(String id, String like, int type) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("likeType", String.valueOf(type));
        return service.likePost(id, like,params);
    }

    public Observable getPost(int postId) {
        Map<String, String> getParameters = HttpParamsBuilder.defaultParams();
        return service.getNews(postId, getParameters);
    }

    public Observable getComments(Map<String, String> getParameters) {
        return service.getComments(getParameters);
    }

    public Observable postComment(Map<String, String> getParameters) {
        return service.postComment(getParameters);
    }

    /**
     * Sent as query parameters on a POST, not as form fields; see topNews.
     */
    public Observable setPostTop(int id, int top) {
        Map<String, String> getParameters = HttpParamsBuilder.defaultParams();
        getParameters.put("id", String.valueOf(id));
        getParameters.put("top", String.valueOf(top));
        return service.topNews(getParameters);
    }

    /**
     * The id is sent as a query parameter on the DELETE, not as a path segment.
     */
    public Observable deletePost(int id) {
        Map<String, String> getParameters = HttpParamsBuilder.defaultParams();
        getParameters.put("id", String.valueOf(id));
        return service.deleteNews(getParameters);
    }

    public Observable<String> getOfficialList() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        return service.getOfficialList(params);
    }


    public Observable deleteComment(Map<String, String> getParameters) {
        return service.deleteComment(getParameters);
    }

    public   Observable getCompanyList(){
        Map<String,String> map=HttpParamsBuilder.defaultParams();
        return service.fetchCompanyList(map);
    }

    public   Observable getReportList(){
        Map<String,String> map=HttpParamsBuilder.defaultParams();
        return service.getNewsReport(map);
    }






    /**
     * Retrofit endpoint definitions; every call returns the raw response body as a String.
     */
    interface FeedService {

        @GET("sns/news")
        Observable<String> listNews(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST("sns/news")
        Observable<String> postNews(@FieldMap Map<String, String> params);

        @DELETE("sns/news")
        Observable<String> deleteNews(@QueryMap Map<String, String> params);

        /**
         * 置顶
         */
        @POST("sns/news/top")
        Observable<String> topNews(@QueryMap Map<String, String> params);

        /**
         * 赞或者取消赞
         */
        @POST("sns/like/{postId}/{isLike}")
        Observable<String> likePost(@Path("postId") String postId, @Path("isLike") String isLike,@QueryMap Map<String, String> params);


        /**
         * The post id is a path segment here, unlike deleteNews and topNews, which take it as a
         * query parameter.
         */
        @GET("sns/news/{postId}")
        Observable<String> getNews(@Path("postId") int postId, @QueryMap Map<String, String> params);

        @GET("sns/comment")
        Observable<String> getComments(@QueryMap Map<String, String> params);

        @GET("sns/getMyOfficialList")
        Observable<String> getOfficialList(@QueryMap Map<String, String> params);


        /**
         * Form-encoded body like postNews, while deleteComment below sends its map in the query
         * string.
         */
        @FormUrlEncoded
        @POST("sns/comment")
        Observable<String> postComment(@FieldMap Map<String, String> params);


        @DELETE("sns/comment")
        Observable<String> deleteComment(@QueryMap Map<String, String> params);

        @GET("company/companyList")
        Observable<String> fetchCompanyList(@QueryMap Map<String, String> params);

        @GET("sns/newReport")
        Observable<String> getNewsReport(@QueryMap Map<String, String> params);
    }
}
