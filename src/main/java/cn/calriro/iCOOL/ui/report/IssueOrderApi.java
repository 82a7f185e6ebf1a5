/*
 * Exposes two issue-order requests on the primary Retrofit instance: one fetches workstages and
 * one submits a new issue order. Both start from HttpParamsBuilder's default parameters. The
 * client is created on first use of getInstance and then reused. Each method returns the
 * Observable of the raw response string, and the caller parses it.
 */
package cn.calriro.iCOOL.ui.report;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public class IssueOrderApi {
    private IssueOrderService service;
    private String serviceName = "HomeManager";
    public static IssueOrderApi instance;
    private IssueOrderApi(){
        // Uses RetrofitManager's primaryRetrofit directly, so these endpoints resolve against that
        // instance's base URL.
        service = RetrofitManager.getInstance().primaryRetrofit.create(IssueOrderService.class);
    }
    public static IssueOrderApi getInstance(){
        if(instance == null) instance = new IssueOrderApi();
        return instance;
    }
    public interface IssueOrderService{
        @GET("issueorder/getWorkstages.do") Observable<String> getWorkstages(@QueryMap Map<String, String> map);
        /**
         * FormUrlEncoded makes Retrofit send the map as form fields in the POST body instead of
         * the query string.
         */
        @FormUrlEncoded @POST("issueorder/add.do") Observable<String> addOrder(@FieldMap Map<String, String> map);
    }

    public Observable getWorkstages(){
        // The cast requires defaultParams to return a HashMap.
        HashMap<String,String> map = (HashMap<String,String>) HttpParamsBuilder.defaultParams();
        return service.getWorkstages(map);
    }
    /**
     * The int arguments are always sent as decimal strings, while null strings are left out
     * entirely. For example, (1, 2, null, null, 5, "A") sends ioType=1, ioDegree=2, workstageId=5
     * and workstageName=A plus the defaults.
     */
    public Observable addIssueOrder(int ioType,int ioDegree,String ioContent,String ioImages,int workstageId,String workstageName){
        HashMap<String,String> map = (HashMap<String,String>) HttpParamsBuilder.defaultParams();
        map.put("ioType",String.valueOf(ioType));
        map.put("ioDegree",String.valueOf(ioDegree));
        if(ioContent != null)map.put("ioContent",ioContent);
        if(ioImages != null) map.put("ioImages",ioImages);
        map.put("workstageId",String.valueOf(workstageId));
        if(workstageName != null)map.put("workstageName", workstageName);
        return service.addOrder(map);
    }
}
