/*
 * Receives a successful value of type T, or an ApiResult error.
 */
package cn.lanlarex.urhttp;

import cn.lanlarex.urhttp.bean.ApiResult;

public interface IHttpResponse<T> {
    void onResponse(T t);
    void onError(ApiResult error);

}
