/*
 * Turns a parsed reply into an error text: a null reply gives a fixed message, an rtnCode equal to
 * the success code gives null, and any other code gives the reply's msg field.
 */
package com.valrivik.net.request;

import com.valrivik.app.baseActivity.BaseActivity;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.model.NetPayload;
import com.valrivik.net.request2.RequestHandler;
import com.valrivik.network.json.ApiResponse;

public class ResponseChecker
{
  /**
   * 返回错误信息，成功时返回 null
   */
  public static final String checkResponse(ApiResponse apiResult, BaseActivity activity, PadMessage requestMessage, ResponseHandler responseHandler, NetPayload payload, RequestHandler requestManager)
  {
    if (apiResult == null)
      return "接收到空数据";
    if (apiResult.getString("rtnCode").equals("0000000"))
      return null;
    return apiResult.getString("msg");
  }
}
