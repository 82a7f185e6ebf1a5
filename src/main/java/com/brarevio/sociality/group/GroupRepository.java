/*
 * Turns typed group operations into string parameter maps and passes them to a GroupApi created
 * from the shared primary Retrofit instance. Nearly every method starts from
 * HttpParamsBuilder.defaultParams(), adds its own keys with numbers converted to strings, and
 * returns the GroupApi Observable, which with Retrofit's Rx adapter sends the request only when
 * subscribed. Lists of member ids are sent as one comma-joined string. postNews and filterUsers
 * forward the caller's map unchanged, without default params.
 */
package com.brarevio.sociality.group;

import android.text.TextUtils;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class GroupRepository {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * repository to other threads.
     */
    private static volatile GroupRepository instance = null;
    private GroupApi api;

    private GroupRepository() {
        // The base URL and converters come from primaryRetrofit; the generated GroupApi is built
        // once and reused.
        api = RetrofitManager.getInstance().primaryRetrofit.create(GroupApi.class);
    }

    public static GroupRepository getInstance() {
        if (instance == null) {
            synchronized (GroupRepository.class) {
                if (instance == null) {
                    instance = new GroupRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Appends a comma after every id, then removes the last one; for example, ["3", "7"] builds
     * "3,7," and returns "3,7". A null or empty list returns "".
     */
    private String joinMemberIds(List<String> selectedMembers) {
        String memberIds = "";
        if (selectedMembers == null || selectedMembers.isEmpty()) {
            return memberIds;
        }
        StringBuilder builder = new StringBuilder();
        for (String id : selectedMembers) {
            builder.append(id);
            builder.append(",");
        }
        builder.deleteCharAt(builder.lastIndexOf(","));
        return builder.toString();
    }

    /**
     * memberIds is always sent, as an empty string when no members are chosen, and isVisible as
     * its decimal text.
     */
    public Observable<String> createGroup(String groupName, int isVisible, List<String> selectedMembers) {
        String memberIds = joinMemberIds(selectedMembers);
        Map<String, String> postParams = HttpParamsBuilder.defaultParams();
        postParams.put("groupName", groupName);
        postParams.put("isVisible", String.valueOf(isVisible));
        postParams.put("memberIds", memberIds);
        return api.createGroup(postParams);
    }

    /**
     * The group id is always sent; name, image and summary are added only when non-null and
     * non-empty.
     */
    public Observable<String> updateGroupInfo(int groupId, String groupName, String image, String desc) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("id", String.valueOf(groupId));
        if (!TextUtils.isEmpty(groupName))
            params.put("groupName", groupName);
        if (!TextUtils.isEmpty(image))
            params.put("groupImage", image);
        if (!TextUtils.isEmpty(desc))
            params.put("groupSummary", desc);
        return api.updateGroup(params);
    }

    public Observable<String> deleteGroup(int groupId) {
        Map<String, String> deleteGroupParameters = HttpParamsBuilder.defaultParams();
        deleteGroupParameters.put("groupId", String.valueOf(groupId));
        return api.deleteGroup(deleteGroupParameters);
    }

    public Observable<String> getGroupList(int currentPage) {
        Map<String, String> groupDetailParameters = HttpParamsBuilder.defaultParams();
        groupDetailParameters.put("currentPageNo", String.valueOf(currentPage));
        return api.getGroupList(groupDetailParameters);
    }

    public Observable<String> getMyGroupList(int currentPage) {
        Map<String, String> groupDetailParameters = HttpParamsBuilder.defaultParams();
        groupDetailParameters.put("currentPageNo", String.valueOf(currentPage));
        return api.getMyGroupList(groupDetailParameters);
    }

    /**
     * The member id is sent under memberId and the accept value under flag.
     */
    public Observable<String> addMembersByMass(int groupId, int acceptId, int accept) {
        Map<String, String> acceptParameters = HttpParamsBuilder.defaultParams();
        acceptParameters.put("groupId", String.valueOf(groupId));
        acceptParameters.put("memberId", String.valueOf(acceptId));
        acceptParameters.put("flag", String.valueOf(accept));
        return api.addMembersByMass(acceptParameters);
    }

    public Observable<String> addMemberByUser(int groupId, int accept) {
        Map<String, String> acceptParameters = HttpParamsBuilder.defaultParams();
        acceptParameters.put("groupId", String.valueOf(groupId));
        acceptParameters.put("flag", String.valueOf(accept));
        return api.addMemberByUser(acceptParameters);
    }


    /**
     * Unlike addMembersByMass, this call sends the member id under acceptUserId.
     */
    public Observable<String> updateMemberStatus(int groupId, int acceptId, int acceptStatus) {
        Map<String, String> updateStatusParameters = HttpParamsBuilder.defaultParams();
        updateStatusParameters.put("groupId", String.valueOf(groupId));
        updateStatusParameters.put("acceptUserId", String.valueOf(acceptId));
        updateStatusParameters.put("flag", String.valueOf(acceptStatus));
        return api.updateGroupMembers(updateStatusParameters);
    }

    public Observable<String> getGroupMembers(int currentPageNo, int groupId) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("currentPageNo", String.valueOf(currentPageNo));
        map.put("groupId", String.valueOf(groupId));
        return api.getGroupMembers(map);
    }

    public Observable<String> getGroupFans(int currentPageNo, int groupId) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("currentPageNo", String.valueOf(currentPageNo));
        map.put("groupId", String.valueOf(groupId));
        return api.getGroupFans(map);
    }


    public Observable<String> getGroupApplyMembers(int currentPageNo, int groupId) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("currentPageNo", String.valueOf(currentPageNo));
        map.put("groupId", String.valueOf(groupId));
        return api.getGroupApplyMembers(map);
    }


    public Observable<String> quitGroup(int groupId) {
        Map<String, String> quitParameters = HttpParamsBuilder.defaultParams();
        quitParameters.put("groupId", String.valueOf(groupId));
        return api.quitGroup(quitParameters);
    }

    public Observable<String> addMemberList(int groupId, List<String> selectedMembers) {
        String memberIds = joinMemberIds(selectedMembers);
        Map<String, String> addMemberParameters = HttpParamsBuilder.defaultParams();
        addMemberParameters.put("groupId", String.valueOf(groupId));
        addMemberParameters.put("memberIds", memberIds);
        return api.addMemberList(addMemberParameters);
    }

    public Observable<String> getGroupDetail(int groupId) {
        Map<String, String> groupDetailParameters = HttpParamsBuilder.defaultParams();
        groupDetailParameters.put("groupId", String.valueOf(groupId));
        return api.getGroupDetail(groupDetailParameters);
    }

    public Observable<String> applyJoinGroup(int groupId) {
        Map<String, String> initiatorParameters = HttpParamsBuilder.defaultParams();
        initiatorParameters.put("groupId", String.valueOf(groupId));
        return api.applyJoinGroup(initiatorParameters);
    }

    public Observable<String> getGroupNews(int groupId, int currentPage) {
        Map<String, String> newsParameters = HttpParamsBuilder.defaultParams();
        newsParameters.put("groupId", String.valueOf(groupId));
        newsParameters.put("currentPageNo", String.valueOf(currentPage));
        return api.getGroupNews(newsParameters);
    }

    /**
     * The name filter is sent under the lowercase key realname, together with the group, page and
     * isInGroup values.
     */
    public Observable<String> filterGroupUsers(int groupId, int isInGroup, String realName, int currentPageNo) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("groupId", String.valueOf(groupId));
        params.put("currentPageNo", String.valueOf(currentPageNo));
        params.put("isInGroup", String.valueOf(isInGroup));
        params.put("realname", realName);
        return api.filterGroupUsers(params);
    }

    /**
     * The object id and like flag go into the URL path, and likeType goes into the query string;
     * the result is a raw Observable.
     */
    public Observable likePost(String objectId, String isLike, int likeType) {
        Map<String, String> postParameters = HttpParamsBuilder.defaultParams();
        postParameters.put("likeType", String.valueOf(likeType));
        return api.likePost(objectId, isLike, postParameters);
    }

    /**
     * Uses likeType 1.
     */
    public Observable likePost(String objectId, String isLike) {
        return likePost(objectId, isLike, 1);
    }

    /**
     * The map is sent as form fields exactly as given; no default params are added here.
     */
    public Observable<String> postNews(Map<String, String> paramenters) {
        return api.postNews(paramenters);
    }

    public Observable filterUsers(Map<String, String> postMap) {
        return api.filterUsers(postMap);
    }

    /**
     * topicId is sent as groupId and isFocus as flag.
     */
    public Observable followGroup(int topicId, int isFocus) {
        Map<String, String> postParameters = HttpParamsBuilder.defaultParams();
        postParameters.put("groupId", String.valueOf(topicId));
        postParameters.put("flag", String.valueOf(isFocus));
        return api.followGroup(postParameters);
    }
}
