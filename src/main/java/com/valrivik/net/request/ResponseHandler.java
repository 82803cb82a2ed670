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

  public ResponseHandler(BaseActivity paramActivity)
  {
    if (paramActivity == null)
    {
      paramActivity = (BaseActivity)MyApplication.getInstance().getTopActivity();
      if (paramActivity == null)
        return;
    }
    this.requestManager = paramActivity.getAppServices().getRequestHandler();
    this.activity = paramActivity;
  }

  @Override
  public void updataMessage(PadMessage paramPadMessage)
  {
    NetPayload localNetPayload;
    ImageResponse localResponse = RequestHandler.getResponse(paramPadMessage);
    PadMessage localPadMessage = RequestHandler.getRequestMessage(paramPadMessage);
    localNetPayload = localResponse.payload;
    Message localMessage = Message.obtain();
    localMessage.what = localPadMessage.what;
    ResponseHandler.RequestCallback localRequestCallback = (ResponseHandler.RequestCallback)localPadMessage.obj;
    Handler localHandler = localRequestCallback.handler;
    Object localObject = localRequestCallback.extra;
    if (localResponse.status != 3)
    {
      if ((!localRequestCallback.saveSession) || (this.activity == null))
      {
        sendError(localResponse.status, (String)localResponse.data, localHandler, localObject, localMessage);
        return;
      }
      // status other than 3: fall back to the cached response
      localResponse.data = ResultParser.parse(this.activity.getAppServices().getResponseCache().load(localResponse.cacheKey));
    }
    ApiResponse localApiResponse = null;
    if ((localResponse.data != null) && ((localResponse.data instanceof ApiResponse)))
      localApiResponse = (ApiResponse)localResponse.data;
    handleResponse(localApiResponse, localPadMessage, localNetPayload, localResponse.cacheKey);
  }

  protected void handleResponse(ApiResponse paramApiResult, PadMessage paramPadMessage, NetPayload paramNetPayload, String paramString)
  {
    Message localMessage = Message.obtain();
    localMessage.what = paramPadMessage.what;
    ResponseHandler.RequestCallback localRequestCallback = (ResponseHandler.RequestCallback)paramPadMessage.obj;
    Handler localHandler = localRequestCallback.handler;
    String str = null;
    if ((localRequestCallback.saveSession) && (paramApiResult != null))
      str = paramApiResult.toJsonString();
    if (paramApiResult != null)
      LogUtil.debug("xyz", "==" + paramPadMessage.what + "=/n" + paramApiResult.toJsonString());
    Object localObject2 = localRequestCallback.extra;
    String localString1 = ResponseChecker.checkResponse(paramApiResult, this.activity, paramPadMessage, this, paramNetPayload, this.requestManager);
    if (localString1 != null)
    {
      sendError(8, localString1, localHandler, localObject2, localMessage);
      return;
    }
    if ((localRequestCallback.saveSession) && (this.activity != null))
      this.activity.getAppServices().getResponseCache().save(str, paramString);
    if (!this.requestManager.isCancelled())
    {
      ResponseHandler.ResponseData localResponseData = new ResponseHandler.ResponseData();
      localResponseData.extra = localObject2;
      localMessage.obj = localResponseData;
      ApiResponse data = paramApiResult.getObject("bizData");
      if (data != null)
        parseResponse(data, localResponseData, paramPadMessage.what);
      if (localHandler != null)
      {
        // 998: success
        localMessage.arg2 = 998;
        localHandler.sendMessage(localMessage);
      }
    }
  }

  protected abstract void parseResponse(ApiResponse paramApiResult, ResponseHandler.ResponseData paramResponseData, int paramInt);

  protected void sendError(int paramInt, String paramString, Handler paramHandler, Object paramObject, Message paramMessage)
  {
    int i = 0;
    switch (paramInt)
    {
    case 6:
      i = 1;
      break;
    default:
      break;
    }
    if (paramHandler != null)
    {
      // 997 for status 6, 999 for any other error
      paramMessage.arg2 = i != 0 ? 997 : 999;
      ResponseHandler.ResponseData localResponseData = new ResponseHandler.ResponseData();
      localResponseData.extra = paramObject;
      localResponseData.data = paramString;
      paramMessage.obj = localResponseData;
      paramHandler.sendMessage(paramMessage);
    }
  }

  public static class RequestCallback
  {
    public Handler handler;
    public Object extra;
    public boolean saveSession;
  }

  public static class ResponseData
  {
    public Object data;
    public Object extra;
  }
}
