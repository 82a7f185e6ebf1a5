/*
 * Wraps the approval HTTP endpoints. A lazily created singleton holds one ApprovalService proxy
 * built from the shared primary Retrofit instance. Each public method starts from
 * HttpParamsBuilder's default parameters, adds its own keys and passes the map to the matching
 * service call. Read calls go out as GET query parameters, while add and update post form fields
 * built from an ApprovalDetailVo, with its content list sent as a JSON string. Every method
 * returns the service's Observable without subscribing, so the caller decides when the request
 * runs and handles the raw String response.
 */
package cn.calriro.iCOOL.ui.approval;

import cn.calriro.iCOOL.ui.approval.model.ApprovalDetailVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public class ApprovalApi {
    public static ApprovalApi instance;
    private String moduleName = "HomeManager";
    private ApprovalService service = null;

    /**
     * Retrofit generates the ApprovalService proxy here, so every call shares primaryRetrofit's
     * base URL and client settings.
     */
    private ApprovalApi() {
        service = RetrofitManager.getInstance().primaryRetrofit.create(ApprovalService.class);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApprovalApi getInstance() {
        if (instance == null) {
            instance = new ApprovalApi();
        }
        return instance;
    }

    public Observable getApprovalNameList(String workstageId) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        // A null workstageId leaves the key out rather than sending an empty value; the id-based
        // getters below follow the same rule.
        if (workstageId != null){
            params.put("workstageId", workstageId);
        }
        return service.getApprovalNameList(params);
    }

    public Observable getApprovalItemDetail(String id) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        if (id != null) {
            params.put("id", id);
        }
        return service.getApprovalItemDetail(params);
    }

    public Observable getApprovalFormDetail(String id) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        if (id != null) {
            params.put("id", id);
        }
        return service.getApprovalFormDetail(params);
    }

    public Observable getApprovalStatus(){
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        return service.getApprovalStatus(params);
    }

    public Observable updateApprovalForm(ApprovalDetailVo detailVo) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        if (detailVo != null) {
            // When detailVo is given, getItem() must be non-null because its fields are read
            // without a check. The four numeric ids are always sent, while the three names are
            // sent only when present.
            params.put("id", String.valueOf(detailVo.getItem().getId()));
            params.put("itemId", String.valueOf(detailVo.getItem().getItemId()));
            params.put("spaceId", String.valueOf(detailVo.getItem().getSpaceId()));
            params.put("workstageId", String.valueOf(detailVo.getItem().getWorkstageId()));
            if (detailVo.getItem().getItemName() != null)
                params.put("itemName", String.valueOf(detailVo.getItem().getItemName()));
            if (detailVo.getItem().getWorkstageName() != null)
                params.put("workstageName", String.valueOf(detailVo.getItem().getWorkstageName()));
            if (detailVo.getItem().getSpaceName() != null)
                params.put("spaceName", String.valueOf(detailVo.getItem().getSpaceName()));
            if (detailVo.getContent() != null) {
                Gson gson = new Gson();
                try {
                    // The content list goes through Gson to JSON text and is reparsed as an
                    // org.json array so each element's textList key can be removed, then sent as
                    // one string field. For example, {"title":"A","value":"x","textList":[...]}
                    // leaves as content [{"title":"A","value":"x"}].
                    JSONArray jsonArray = new JSONArray(gson.toJson(detailVo.getContent()));

                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        json.remove("textList");
                    }
                    params.put("content", jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return service.updateApprovalForm(params);
    }

    public Observable addApprovalForm(ApprovalDetailVo detailVo) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        if (detailVo != null) {
            // No id key is sent here, and itemId is filled from the item's getId() rather than
            // getItemId().
            params.put("itemId", String.valueOf(detailVo.getItem().getId()));
            params.put("spaceId", String.valueOf(detailVo.getItem().getSpaceId()));
            params.put("workstageId", String.valueOf(detailVo.getItem().getWorkstageId()));
            if (detailVo.getItem().getItemName() != null)
                params.put("itemName", String.valueOf(detailVo.getItem().getItemName()));
            if (detailVo.getItem().getWorkstageName() != null)
                params.put("workstageName", String.valueOf(detailVo.getItem().getWorkstageName()));
            if (detailVo.getItem().getSpaceName() != null)
                params.put("spaceName", String.valueOf(detailVo.getItem().getSpaceName()));
            if (detailVo.getContent() != null) {
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = new JSONArray(gson.toJson(detailVo.getContent()));

                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        json.remove("textList");
                    }
                    params.put("content", jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return service.addApprovalForm(params);
    }

    public interface ApprovalService {
        @GET("approval/getStatus")
        Observable<String>getApprovalStatus(@QueryMap Map<String, String> map);

        @GET("approval/getApprovalItemDetail")
        Observable<String> getApprovalItemDetail(@QueryMap Map<String, String> map);

        @FormUrlEncoded
        @POST("approval/updApprovalForm.do")
        Observable<String> updateApprovalForm(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("approval/addApprovalForm.do")
        Observable<String> addApprovalForm(@FieldMap Map<String, String> params);

        @GET("approval/getApprovalFormDetail")
        Observable<String> getApprovalFormDetail(@QueryMap Map<String, String> map);

        @GET("approval/approvalNameList")
        Observable<String> getApprovalNameList(@QueryMap Map<String, String> map);
    }

}
