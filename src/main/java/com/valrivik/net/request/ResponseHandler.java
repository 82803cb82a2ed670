/*
 * Base class for request senders; it receives finished requests as a MessageListener and reports
 * the outcome to the caller's Handler. updataMessage unpacks the transport result and the original
 * PadMessage. A non-success status goes to sendError unless the cache fallback applies; otherwise
 * handleResponse runs. handleResponse validates the reply with ResponseChecker, optionally caches
 * it, passes bizData to the subclass's parseResponse and posts a Message whose what is the command
 * and whose arg2 is 998. Errors are posted the same way, with arg2 set to 997 or 999 and the error
 * text in ResponseData.data.
 */
package com.valrivik.net.request;

import android.os.Handler;
import android.os.Message;

import com.valrivik.app.baseActivity.BaseActivity;
import com.valrivik.app.baseStruct.MyApplication;
import com.valrivik.net.callback_interface.MessageListener;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.entity.ImageResponse;
import com.valrivik.net.model.NetPayload;
import com.valrivik.net.request2.RequestHandler;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.util.json.ResultParser;
import com.valrivik.util.log.LogUtil;

public abstract class ResponseHandler implements MessageListener
{
  public final String tag = "com.moduleLogin.Register.NetResponse";
  protected BaseActivity activity;
  protected RequestHandler requestManager;

  /**
   * A null activity falls back to the application's top activity; if that is also null, activity
   * and requestManager stay null.
   */
  public ResponseHandler(BaseActivity activity)
  {
    if (activity == null)
    {
      activity = (BaseActivity)MyApplication.getInstance().getTopActivity();
      if (activity == null)
        return;
    }
    this.requestManager = activity.getAppServices().getRequestHandler();
    this.activity = activity;
  }

  @Override
  public void updataMessage(PadMessage message)
  {
    NetPayload payload;
    ImageResponse response = RequestHandler.getResponse(message);
    PadMessage requestMessage = RequestHandler.getRequestMessage(message);
    payload = response.payload;
    // This reply is only used by the sendError path; handleResponse builds its own.
    Message reply = Message.obtain();
    reply.what = requestMessage.what;
    ResponseHandler.RequestCallback callback = (ResponseHandler.RequestCallback)requestMessage.obj;
    Handler handler = callback.handler;
    Object extra = callback.extra;
    // Status 3 goes straight to parsing. CardRequest never sets saveSession, so for its requests
    // every other status is reported through sendError.
    if (response.status != 3)
    {
      if ((!callback.saveSession) || (this.activity == null))
      {
        sendError(response.status, (String)response.data, handler, extra, reply);
        return;
      }
      // status other than 3: fall back to the cached response
      response.data = ResultParser.parse(this.activity.getAppServices().getResponseCache().load(response.cacheKey));
    }
    ApiResponse apiResult = null;
    // Data of any other type is treated as null, which ResponseChecker reports as an error.
    if ((response.data != null) && ((response.data instanceof ApiResponse)))
      apiResult = (ApiResponse)response.data;
    handleResponse(apiResult, requestMessage, payload, response.cacheKey);
  }

  protected void handleResponse(ApiResponse apiResult, PadMessage requestMessage, NetPayload payload, String cacheKey)
  {
    Message reply = Message.obtain();
    reply.what = requestMessage.what;
    ResponseHandler.RequestCallback callback = (ResponseHandler.RequestCallback)requestMessage.obj;
    Handler handler = callback.handler;
    String json = null;
    // The JSON is captured before validation but saved only after checkResponse passes, so a
    // rejected reply never overwrites the cache.
    if ((callback.saveSession) && (apiResult != null))
      json = apiResult.toJsonString();
    if (apiResult != null)
      LogUtil.debug("xyz", "==" + requestMessage.what + "=/n" + apiResult.toJsonString());
    Object extra = callback.extra;
    String error = ResponseChecker.checkResponse(apiResult, this.activity, requestMessage, this, payload, this.requestManager);
    if (error != null)
    {
      // Status 8 is not 6, so sendError marks this reply 999.
      sendError(8, error, handler, extra, reply);
      return;
    }
    if ((callback.saveSession) && (this.activity != null))
      this.activity.getAppServices().getResponseCache().save(json, cacheKey);
    // When the manager reports cancellation, no message at all reaches the handler.
    if (!this.requestManager.isCancelled())
    {
      ResponseHandler.ResponseData responseData = new ResponseHandler.ResponseData();
      responseData.extra = extra;
      reply.obj = responseData;
      // apiResult is non-null here, because a null reply has already returned as an error; a
      // missing bizData leaves responseData.data null but still reports 998.
      ApiResponse data = apiResult.getObject("bizData");
      if (data != null)
        parseResponse(data, responseData, requestMessage.what);
      if (handler != null)
      {
        // 998: success
        reply.arg2 = 998;
        handler.sendMessage(reply);
      }
    }
  }

  protected abstract void parseResponse(ApiResponse bizData, ResponseHandler.ResponseData responseData, int command);

  protected void sendError(int status, String text, Handler handler, Object extra, Message reply)
  {
    int i = 0;
    switch (status)
    {
    case 6:
      i = 1;
      break;
    default:
      break;
    }
    // With no handler the error is dropped without notice.
    if (handler != null)
    {
      // 997 for status 6, 999 for any other error
      reply.arg2 = i != 0 ? 997 : 999;
      ResponseHandler.ResponseData responseData = new ResponseHandler.ResponseData();
      responseData.extra = extra;
      responseData.data = text;
      reply.obj = responseData;
      handler.sendMessage(reply);
    }
  }

  public static class RequestCallback
  {
    public Handler handler;
    public Object extra;
    /**
     * Defaults to false; when true, good replies are cached under their cacheKey and replayed when
     * a later request fails.
     */
    public boolean saveSession;
  }

  public static class ResponseData
  {
    public Object data;
    public Object extra;
  }
}
