/*
 * A string-typed HTTP response callback bound to an OrderPayNowActivity kept in this$0; its
 * onResponse does nothing with the response.
 */
package cn.calriro.iCOOL.ui.activitys;

import cn.lanlarex.businessbase.http.resp.INewHttpResponse;

class OrderPayNowActivity$6 extends INewHttpResponse<String> {
  final OrderPayNowActivity this$0;

  OrderPayNowActivity$6(OrderPayNowActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onResponse(String response) {
  }
}
