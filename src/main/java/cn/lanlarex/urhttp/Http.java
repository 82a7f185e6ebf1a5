/*
 * Runs Rx requests that emit a response body string, with the work on the io scheduler and the
 * callbacks on the Android main thread. request records each Subscription for cancelAll and parses
 * the body as a JSON envelope into an HttpResult. dispatchError and createError report a non-zero
 * retCode; otherwise handleResponse converts data for onResponse. convertThrowable maps exceptions
 * to an ApiResult with a localised message read through the held Context, which detachContext
 * clears.
 */
package cn.lanlarex.urhttp;

import android.content.Context;
import android.net.ParseException;
import android.support.annotation.NonNull;

import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.CreditTask;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.Logger;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class Http {
    private static final String TAG = Http.class.getSimpleName();

    public Http(Context context) {
        this.context = context;
    }


    /**
     * Unsubscribes each tracked request that is still live, then empties the list so it can be
     * filled again.
     */
    public void cancelAll() {
        for (Subscription s : subscriptions) {
            if (!s.isUnsubscribed()) {
                s.unsubscribe();
            }
        }
        subscriptions.clear();
    }

    /**
     * Grows with every request call and is emptied only by cancelAll.
     */
    private ArrayList<Subscription> subscriptions = new ArrayList<>();

    private void addSubscription(Subscription s) {
        subscriptions.add(s);
    }


    public interface HttpCallback<T> {
        void onPreLoad();//load data before request.

        boolean onPreExcute();//load data before nofiy UI.return true,go on;else not

        void onError(ApiResult error);

        void onResponse(T t);


    }

    public interface TaskHttpCallback<T> extends HttpCallback<T> {
        void onTaskResponse(CreditTask t);
    }

    /**
     * onPreExcute returns true so processing continues; subclasses need only implement onResponse.
     */
    public abstract static class HttpRequestCallback<T> implements HttpCallback<T> {

        @Override
        public void onPreLoad() {

        }

        @Override
        public boolean onPreExcute() {
            return true;
        }

        @Override
        public void onError(ApiResult error) {
        }
    }

    private Context context;

    /**
     * onPreLoad runs on the calling thread before subscribing, so it precedes every other
     * callback.
     */
    public <T> Subscription request(@NonNull Observable<String> observable, final Type clazz, final HttpCallback callback) {

        if (null != callback) {
            callback.onPreLoad();
        }

        Subscription subscription = observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, e);
                        if (null == callback) return;

                        // Its return value is ignored here, so errors are reported even when it
                        // returns false.
                        callback.onPreExcute();
                        callback.onError(convertThrowable(e));
                    }

                    @Override
                    public void onNext(String responseBody) {
                        Logger.d(TAG, responseBody);

                        if (null == callback) return;

                        if (!callback.onPreExcute()) return;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseBody);
                        } catch (JSONException e) {
                            // A body that is not a JSON object becomes a data-format error through
                            // convertThrowable.
                            callback.onError(convertThrowable(e));
                            return;
                        }
                        HttpResult result = new HttpResult();
                        // The opt getters never throw: a missing retCode reads as 0, which
                        // createError treats as success.
                        result.setRetCode(jsonObject.optInt("retCode"));
                        result.setRetMsg(jsonObject.optString("retMsg"));
                        result.setData(jsonObject.optString("data"));
                        result.setTask(jsonObject.optString("task"));
                        if (!dispatchError(result, callback)) {
                            handleResponse(result, clazz, callback);
                        }
                    }
                });

        addSubscription(subscription);
        return subscription;
    }


    private void handleResponse(HttpResult result, Type clazz, HttpCallback callback) {
        if (clazz.equals(String.class)) {
            callback.onResponse(result.getData());
        } else {
            // Data spelled null in any letter case becomes a Java null before Gson parsing.
            if ("null".equalsIgnoreCase(result.getData())) {
                result.setData(null);
            }
            callback.onResponse(GsonUtils.getGson().fromJson(result.getData(), clazz));
        }
        // Task callbacks also get the task field, parsed as CreditTask, after onResponse.
        if (callback instanceof TaskHttpCallback) {
            ((TaskHttpCallback) callback).onTaskResponse(GsonUtils.getGson().fromJson(result.getTask(), CreditTask.class));
        }
    }

    /**
     * true if has error to dispatch -->callback.onError()
     */
    private boolean dispatchError(HttpResult result, HttpCallback callback) {
        ApiResult error = createError(result);
        if (error == null) return false;
        callback.onError(error);
        return true;
    }

    private ApiResult createError(HttpResult result) {
        if (result.getRetCode() == 0) return null;
        // A retCode of -2 with message m becomes ApiResult(257, m) without data; other non-zero
        // codes keep their code, message and data.
        if (result.getRetCode() == -2) {
            return new ApiResult(257, result.getRetMsg());
        }
        return new ApiResult(result.getRetCode(), result.getRetMsg(), result.getData());
    }

    public ApiResult convertThrowable(Throwable e) {
        ApiResult error;


        //沿 cause 链向下查找异常
        Throwable throwable = e;
        // After the loop e is the exception directly above the deepest cause: for A caused by B
        // caused by C, e ends as B, and an exception without a cause stays as it is.
        while (throwable.getCause() != null) {
            e = throwable;
            throwable = throwable.getCause();
        }

        if (e instanceof HttpException) {     //HTTP错误

            HttpException httpException = (HttpException) e;
            error = new ApiResult(httpException.code(), e.getMessage());
            // 404, 500, 502 and 503 get the server-unreachable text, and 408 and 504 get the
            // no-network text; other codes keep the exception message. The HTTP status stays the
            // code in every case.
            switch (httpException.code()) {
                case 500:   //服务器内部错误
                case 502:
                case 503:   //服务不可用
                case 404:
                    error.setMessage(context.getString(StringIds.UWErrorServerNotReachable));
                    break;
                case 408:

                case 504:
                    error.setMessage(context.getString(StringIds.UWErrorNotNetWorkReachable));
                    break;
                default:
                    break;
            }

        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException || e instanceof ClassCastException) {
            // Parsing and cast failures, timeouts and ConnectException all use code 0.
            error = new ApiResult(0, context.getString(StringIds.UWErrorDataFormat));
        } else if (e instanceof SocketTimeoutException) {
            error = new ApiResult(0, context.getString(StringIds.UWErrorServerTimeout));
        } else if (e instanceof ConnectException) {
            error = new ApiResult(0, context.getString(StringIds.UWErrorNotNetWorkReachable));
        } else {
            error = new ApiResult(0, e.getMessage());
        }
        return error;
    }

    /**
     * convertThrowable reads this context for most messages, so after this call only HTTP codes
     * outside its switch and unrecognised exceptions avoid it.
     */
    public void detachContext() {
        context = null;
    }
}
