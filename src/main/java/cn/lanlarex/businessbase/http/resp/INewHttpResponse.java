/*
 * Base for IHttpResponse handlers, where onError does nothing and onErrorr returns false unless
 * overridden.
 */
package cn.lanlarex.businessbase.http.resp;

import cn.lanlarex.urhttp.IHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;

public abstract class INewHttpResponse<T> implements IHttpResponse<T> {
    @Override
    public void onError(ApiResult error) {
    }
    public boolean onErrorr(ApiResult error) {
        return false;
    }
}
