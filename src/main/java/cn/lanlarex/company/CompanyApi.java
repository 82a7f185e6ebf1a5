/*
 * A single shared CompanyApi turns company requests into Retrofit calls on the nested
 * CompanyService and returns the resulting rx Observable without subscribing. Most methods start
 * from HttpParamsBuilder.defaultParams(), add their own fields as strings, and pass the map to the
 * matching service method. The exceptions are createCompany and updateCompany, which send the
 * caller's map, and getCompanyTypes, which sends no parameters. Every service method takes its
 * parameters through @QueryMap, @Query or @Path, so even the POST endpoints carry their data in
 * the URL. Nothing goes over the network until the caller subscribes to the returned Observable.
 */
package cn.lanlarex.company;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public class CompanyApi {

    private String TAG = CompanyApi.class.getSimpleName();


    private CompanyService service;
    /**
     * volatile makes the write in getInstance visible to other threads, so a thread that passes
     * the unlocked null check never sees a half-built instance.
     */
    private static volatile CompanyApi instance = null;

    private CompanyApi() {
        // The service is built once from the shared primary Retrofit, and every request from this
        // singleton goes through it.
        service = RetrofitManager.getInstance().primaryRetrofit.create(CompanyService.class);
    }

    public static CompanyApi getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from both constructing one.
        if(instance == null) {
            synchronized (CompanyApi.class) {
                if(instance == null){
                    instance = new CompanyApi();
                }
            }
        }
        return instance;
    }

    /**
     * companyChannel is written into the caller's own map, so that map must be mutable and keeps
     * the entry after the call; no default params are added here.
     */
    public Observable createCompany(Map<String, String> map)
    {
        // 创建渠道固定为 3
        map.put("companyChannel", "3");
        return service.createCompany(map);
    }

    public Observable markNoticeRead(int id)
    {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("noticeId",  String.valueOf(id));
        return service.markNoticeRead(map);
    }

    /**
     * The caller's map is sent unchanged, so any default params must already be in it.
     */
    public Observable updateCompany(Map<String, String> map)
    {
        return service.updateCompany(map);
    }

    public Observable getCompanyDetail(int id)
    {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        return service.getCompanyDetail(id, map);
    }

    /**
     * Uses the same detail endpoint as getCompanyDetail; the only difference is the extra noticeId
     * query parameter.
     */
    public Observable getCompanyDetailForNotice(int id, int noticeId)
    {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("noticeId",  String.valueOf(noticeId));
        return service.getCompanyDetail(id, map);
    }

    public Observable getCompanyList()
    {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        return service.listCompanies(map);
    }

    public Observable getCompanyTypes()
    {
        return service.getCompanyTypes();
    }

    /**
     * Each argument goes into the map under its own key, ints converted with String.valueOf,
     * strings as given; note that createUser and createUserName are sent as userId and userName.
     */
    public Observable claimCompany(int createUser, String createUserName, String identityCode, String mobile,
                                   String identityImage, String cardImage, int companyId,
                                   String companyName, String department, String position, int claimChannel,int identityType)
    {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("userId",  String.valueOf(createUser));
        map.put("userName",  createUserName);
        map.put("identityCode", identityCode);
        map.put("mobile",  mobile);
        map.put("identityImage", identityImage);
        map.put("cardImage", cardImage);
        map.put("companyId",  String.valueOf(companyId));
        map.put("companyName",  companyName);
        map.put("department",  department);
        map.put("position", position);
        map.put("claimChannel", String.valueOf(claimChannel));
        map.put("identityType", String.valueOf(identityType));
        return service.claimApply(map);
    }

    /**
     * identityType is sent as flag and applyChannel is always 3.
     */
    public Observable applyCompany(int createUser, int companyId, int identityType, String identityNo)
    {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("createUser",  String.valueOf(createUser));
        map.put("companyId",  String.valueOf(companyId));
        map.put("applyChannel",  String.valueOf(3));
        map.put("flag", String.valueOf(identityType));
        // When identityNo is null the aliyunAccount key is left out of the request entirely rather
        // than sent with a null value.
        if(identityNo != null) {
            map.put("aliyunAccount", identityNo);
        }
        return service.applyAuthentication(map);
    }

    /**
     * companyId fills the path segment of the URL while page goes in the query as currentPageNo.
     */
    public Observable getCompanyUsers(int page, int companyId)
    {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("currentPageNo",  String.valueOf(page));
        return service.listCompanyUsers(companyId, map);
    }

    public Observable updateCompanyUser(int approveUser, int user, int flag)
    {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // The value passed as approveUser is what goes out under the companyId key.
        map.put("companyId",  String.valueOf(approveUser));
        // acceptUserId
        map.put("acceptUserId",  String.valueOf(user));
        map.put("flag", String.valueOf(flag));

        return service.updateCompanyUserRole(map);
    }

    public Observable quitCompany(int approveUser)
    {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // The approveUser argument is sent as the companyId query value.
        map.put("companyId", String.valueOf(approveUser));

        return service.quitCompany(map);
    }

    /**
     * 企业审批的列表
     *
     * @param position
     * @param companyId
     * @return
     */
    public Observable<String> getApplyList(int position, int companyId) {

        Map<String, String> params = HttpParamsBuilder.defaultParams();

        params.put("companyId", String.valueOf(companyId));
        params.put("currentPageNo", String.valueOf(position));

        return service.listApplies(params);
    }

    /**
     * 管理员给用户加入企业
     *
     * @param applyId
     * @param userId
     * @param flag
     * @return
     */
    public Observable<String> addCompanyUser(int applyId,
                                             int userId, int flag) {

        Map<String, String> params = HttpParamsBuilder
                .defaultParams();
        // applyId is what the server receives as companyId.
        params.put("companyId", String.valueOf(applyId));
        params.put("userId", String.valueOf(userId));
        params.put("flag", String.valueOf(flag));

        return service.addCompanyUserByAdmin(params);
    }

    /**
     * 按企业名称搜索企业
     *
     * @param pageNo
     * @param companyName
     * @return
     */
    public Observable<String> filterCompany(int pageNo, String companyName) {
        Map<String, String> params = HttpParamsBuilder
                .defaultParams();
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("companyName", companyName);
        return service.filterCompanyUsers(params);
    }


    /**
     * 用户主动加入某个企业
     *
     * @param applyId
     * @param flag
     * @return
     */
    public Observable<String> addCompanyByUser(int applyId, int flag) {
        Map<String, String> params = HttpParamsBuilder
                .defaultParams();
        // As in addCompanyUser, applyId is sent under the companyId key.
        params.put("companyId", String.valueOf(applyId));
        params.put("flag", String.valueOf(flag));

        return service.addCompanyByUser(params);
    }

    // 获取 省份/城市列表
    public Observable<String> getProvinceCity() {

        Map<String, String> params = HttpParamsBuilder
                .defaultParams();

        return service.getProvinceCity(params);
    }

    /**
     * The member ids are joined into one comma-separated userIds value; a null or empty list sends
     * an empty userIds.
     */
    public Observable<String> addMembers(int companyId, List<String> params)
    {
        String userIds = joinMemberIds(params);

        // 参数
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("companyId",  String.valueOf(companyId));
        map.put("userIds",  userIds);

        return service.addCompanyUsers(map);
    }

    /**
     * Appends each id followed by a comma, then drops the final comma, so ["7","9"] becomes "7,9";
     * a null or empty list returns "".
     */
    private String joinMemberIds(List<String> params) {
        String userIds = "";
        if(params != null && !params.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String param : params) {
                builder.append(param).append(",");

            }
            // The last comma in the builder is always the one appended after the final element,
            // even when an id itself contains commas.
            builder.deleteCharAt(builder.lastIndexOf(","));
            userIds = builder.toString();
        }

        return userIds;

    }

    // 按指定企业筛选用户
    public Observable<String> filterUserInCompany(int[] inCompanyIds, String realName, int page, int isInCompany) {

        Map<String, String> params = HttpParamsBuilder
                .defaultParams();
        params.put("currentPageNo", String.valueOf(page));
        params.put("realname", realName);
        params.put("isInCompany", String.valueOf(isInCompany));

        // The int array is bound to the companyIds_is query name; Retrofit repeats that parameter
        // once per array element.
        return service.filterUserInCompany(inCompanyIds, params);
    }

    public Observable<String> applyJoinCompany(int companyId) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("companyId", String.valueOf(companyId));

        return service.applyJoinCompanyByUser(params);
    }

    interface CompanyService {

        // 获取企业主页信息
        @GET("company/companyDetail/{companyId}")
        Observable<String> getCompanyDetail(@Path("companyId") int id, @QueryMap Map<String, String> params);

        // 企业列表接口
        @GET("company/companyList")
        Observable<String> listCompanies(@QueryMap Map<String, String> params);

        // 企业身份认证接口申请认证
        @GET("company/authenticationApply")
        Observable<String> applyAuthentication(@QueryMap Map<String, String> params);

        // 企业创建
        @POST("company/companyCreate")
        Observable<String> createCompany(@QueryMap Map<String, String> params);

        // 获取公司类型
        @GET("company/type")
        Observable<String> getCompanyTypes();

        // 企业用户列表
        @GET("company/companyUserList/{companyId}")
        Observable<String> listCompanyUsers(@Path("companyId") int id, @QueryMap Map<String, String> params);

        // 更新企业用户身份
        @GET("company/updateCompanyUser")
        Observable<String> updateCompanyUserRole(@QueryMap Map<String, String> params);

        // 企业用户认领
        @GET("company/claimApply")
        Observable<String> claimApply(@QueryMap Map<String, String> params);

        // 企业信息修改
        @POST("company/companyUpdate")
        Observable<String> updateCompany(@QueryMap Map<String, String> params);

        // 普通用户退出企业
        @GET("company/quitCompany")
        Observable<String> quitCompany(@QueryMap Map<String, String> params);

        // 获取企业用户申请列表
        @GET("company/companyApplyList")
        Observable<String> listApplies(@QueryMap Map<String, String> params);

        // 管理员添加用户加入企业
        @GET("company/addCompanyUser")
        Observable<String> addCompanyUserByAdmin(@QueryMap Map<String, String> params);

        // 普通用户搜索要加的企业
        @POST("user/filterCompany")
        Observable<String> filterCompanyUsers(@QueryMap Map<String, String> params);

        // 普通用户加自己进某个企业
        @GET("company/addCompanyByUser")
        Observable<String> addCompanyByUser(@QueryMap Map<String, String> params);

        // 获取 省份/城市列表
        @GET("company/provinceCity")
        Observable<String> getProvinceCity(@QueryMap Map<String, String> params);

        //企业成员添加
        @GET("company/addCompanyUserList")
        Observable<String> addCompanyUsers(@QueryMap Map<String, String> params);

        // 按指定企业筛选用户
        @GET("user/filterUserInCompany")
        Observable<String> filterUserInCompany(@Query("companyIds_is") int[] inCompanyIds, @QueryMap Map<String, String> params);

        //申请加入企业
        @GET("company/applyJoinCompanyByUser")
        Observable<String> applyJoinCompanyByUser(@QueryMap Map<String, String> params);

        //更改公告已阅读
        @GET("sns/notice/read")
        Observable<String> markNoticeRead(@QueryMap Map<String, String> params);
    }
}
