// Stand-in for the old Weibo SDK's IWeiboHandler, with its Response callback.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {

        void onResponse(BaseResponse response);
    }
}
