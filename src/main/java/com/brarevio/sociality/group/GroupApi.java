/*
 * Declares the group and user endpoints as a Retrofit interface, each method bound to a relative
 * path on the Retrofit instance that creates it. Most calls send their parameters as a query
 * string through QueryMap, even the POST endpoints. postNews sends a form-encoded body, and
 * likePost also places the post id and like flag into path segments. Every response comes back as
 * a raw String Observable, left to the caller to parse.
 */
package com.brarevio.sociality.group;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Package-private, so only code in this package, such as GroupRepository, can reach it.
 */
interface GroupApi {

    @GET(value = "sns/addMemberListByMass")
    Observable<String> addMemberList(@QueryMap Map<String, String> map);

    @GET(value = "sns/quitGroupByMember")
    Observable<String> quitGroup(@QueryMap Map<String, String> map);

    @GET(value = "sns/getPostGroupDetail")
    Observable<String> getGroupDetail(@QueryMap Map<String, String> map);

    @GET(value = "sns/updGroup")
    Observable<String> updateGroup(@QueryMap Map<String, String> map);

    @GET(value = "sns/groupList")
    Observable<String> getGroupList(@QueryMap Map<String, String> map);

    @GET(value = "sns/myGroupList")
    Observable<String> getMyGroupList(@QueryMap Map<String, String> map);

    /**
     * postId and isLike fill the path template, and the remaining parameters go in the query
     * string.
     */
    @POST(value = "sns/like/{postId}/{isLike}")
    Observable<String> likePost(@Path("postId") String postId, @Path("isLike") String isLike, @QueryMap Map<String, String> map);

    @GET(value = "sns/addPostGroup")
    Observable<String> createGroup(@QueryMap Map<String, String> map);

    @GET(value = "sns/addMemberByMass")
    Observable<String> addMembersByMass(@QueryMap Map<String, String> map);

    @GET(value = "sns/addMemberByUser")
    Observable<String> addMemberByUser(@QueryMap Map<String, String> map);

    @GET(value = "sns/applyJoinGroupByMember")
    Observable<String> applyJoinGroup(@QueryMap Map<String, String> map);

    @GET(value = "sns/updMemberByGroupMass")
    Observable<String> updateGroupMembers(@QueryMap Map<String, String> map);

    @GET(value = "sns/getGroupMemberList")
    Observable<String> getGroupMembers(@QueryMap Map<String, String> map);

    @GET(value = "sns/groupApplyMemberList")
    Observable<String> getGroupApplyMembers(@QueryMap Map<String, String> map);

    @GET(value = "sns/delGroup")
    Observable<String> deleteGroup(@QueryMap Map<String, String> map);

    @GET(value = "sns/news/group")
    Observable<String> getGroupNews(@QueryMap Map<String, String> map);

    /**
     * A POST whose parameters all travel in the query string, with no body fields.
     */
    @POST(value = "sns/followed")
    Observable<String> followGroup(@QueryMap Map<String, String> map);

    @GET(value = "sns/getGroupFansList")
    Observable<String> getGroupFans(@QueryMap Map<String, String> map);

    /**
     * FormUrlEncoded is required for FieldMap: each map entry becomes a form field in the request
     * body.
     */
    @FormUrlEncoded
    @POST(value = "sns/news")
    Observable<String> postNews(@FieldMap Map<String, String> paramenters);

    //    查询小组下成员
    @GET(value = "user/filterUserInGroupNew")
    Observable<String> filterGroupUsers(@QueryMap Map<String, String> map);

    //    查询全部用户
    @GET(value = "user/filterUser")
    Observable<String> filterUsers(@QueryMap Map<String, String> map);
}
