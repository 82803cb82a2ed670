package com.valrivik.net.request;

import android.os.Handler;
import android.util.Log;

import com.card.bind.data.model.BindCardResult;
import com.service.api.college.model.StepResponseData;
import com.valrivik.app.baseActivity.BaseActivity;
import com.valrivik.main.data.BanlanceData;
import com.valrivik.main.data.CustomerDetailListData;
import com.valrivik.main.data.UserData;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.model.NetPayload;
import com.valrivik.net.url.AppUrls;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.util.json.ParamEncoder;

public class CardRequest extends ResponseHandler
{
	private boolean debug = false;

	public CardRequest(BaseActivity paramActivity)
	{
		super(paramActivity);
	}

	public NetPayload sendSmsCode(String paramString, Handler paramHandler, Object paramObject)
	{
		PadMessage localPadMessage = new PadMessage(153);
		ResponseHandler.RequestCallback localRequestCallback = new ResponseHandler.RequestCallback();
		localRequestCallback.handler = paramHandler;
		localRequestCallback.extra = paramObject;
		localPadMessage.obj = localRequestCallback;
		return this.requestManager.request(AppUrls.smsVerificationUrl(paramString), this, localPadMessage);
	}

	public NetPayload loadColleges(String campusCode, String mobile, String telephoneInfo, String telephoneModel, Handler paramHandler, Object paramObject)
	{
		byte[] arrayOfByte = null;
		try
		{
			arrayOfByte = ParamEncoder.encode(new String[] { "campusCode", "mobile", "telephoneInfo", "telephoneModel"}, new String[] { campusCode, mobile, telephoneInfo, telephoneModel }).getBytes("UTF-8");
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		PadMessage localPadMessage = new PadMessage(149);
		ResponseHandler.RequestCallback localRequestCallback = new ResponseHandler.RequestCallback();
		localRequestCallback.handler = paramHandler;
		localRequestCallback.extra = paramObject;
		localPadMessage.obj = localRequestCallback;
		return this.requestManager.requestWithBody(AppUrls.chooseSchoolUrl(), this, arrayOfByte, localPadMessage);
	}

	public NetPayload bindCard(String telephoneInfo, String telephoneModel, String campusCode, String captcha, String mobile, String password, String stuNo, String validatePassword, String name, Handler paramHandler, Object paramObject)
	{
		byte[] arrayOfByte = null;
		try
		{
			if (debug)
				Log.v("TAG", ParamEncoder.encode(new String[] { "telephoneInfo", "telephoneModel", "campusCode", "captcha", "mobile", "password", "stuNo", "validatePassword", "name"}, new String[] { telephoneInfo, telephoneModel, campusCode, captcha, mobile, password, stuNo, validatePassword, name }));
			arrayOfByte = ParamEncoder.encode(new String[] { "telephoneInfo", "telephoneModel", "campusCode", "captcha", "mobile", "password", "stuNo", "validatePassword", "name"}, new String[] { telephoneInfo, telephoneModel, campusCode, captcha, mobile, password, stuNo, validatePassword, name }).getBytes("UTF-8");
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		PadMessage localPadMessage = new PadMessage(150);
		ResponseHandler.RequestCallback localRequestCallback = new ResponseHandler.RequestCallback();
		localRequestCallback.handler = paramHandler;
		localRequestCallback.extra = paramObject;
		localPadMessage.obj = localRequestCallback;
		return this.requestManager.requestWithBody(AppUrls.bindCardUrl(), this, arrayOfByte, localPadMessage);
	}

	public NetPayload queryBalance(String telephoneInfo, String telephoneModel, String campusCode, String accessToken, Handler paramHandler, Object paramObject)
	{
		byte[] arrayOfByte = null;
		try
		{
			arrayOfByte = ParamEncoder.encode(new String[] { "telephoneInfo", "telephoneModel", "campusCode" }, new String[] { telephoneInfo, telephoneModel, campusCode }).getBytes("UTF-8");
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		PadMessage localPadMessage = new PadMessage(151);
		ResponseHandler.RequestCallback localRequestCallback = new ResponseHandler.RequestCallback();
		localRequestCallback.handler = paramHandler;
		localRequestCallback.extra = paramObject;
		localPadMessage.obj = localRequestCallback;
		return this.requestManager.requestWithBody(AppUrls.searchBalanceUrl(accessToken), this, arrayOfByte, localPadMessage);
	}

	public NetPayload queryBills(String accessToken, String telephoneInfo, String telephoneModel, String campusCode, Integer pageSize, Integer currentPage, Handler paramHandler, Object paramObject)
	{
		byte[] arrayOfByte = null;
		try
		{
			ApiResponse value = new ApiResponse();
			ApiResponse data = new ApiResponse();
			data.put("telephoneInfo", telephoneInfo);
			data.put("telephoneModel", telephoneModel);
			data.put("campusCode", campusCode);
			data.put("pageSize", pageSize.intValue());
			data.put("currentPage", currentPage.intValue());
			value.put("data", data);
			arrayOfByte = value.toJsonString().getBytes("UTF-8");
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		PadMessage localPadMessage = new PadMessage(152);
		ResponseHandler.RequestCallback localRequestCallback = new ResponseHandler.RequestCallback();
		localRequestCallback.handler = paramHandler;
		localRequestCallback.extra = paramObject;
		localPadMessage.obj = localRequestCallback;
		return this.requestManager.requestWithBody(AppUrls.billUrl(accessToken), this, arrayOfByte, localPadMessage);
	}

	public NetPayload changePassword(String accessToken, String telephoneInfo, String telephoneModel, String newPwd, String oldPwd, Handler paramHandler, Object paramObject)
	{
		byte[] arrayOfByte = null;
		try
		{
			String temp = ParamEncoder.encode(new String[] { "telephoneInfo", "telephoneModel", "newPwd", "oldPwd" }, new String[] { telephoneInfo, telephoneModel, newPwd, oldPwd });
			if (debug)
				Log.v("TAG", temp);
			arrayOfByte = temp.getBytes("UTF-8");
		}
		catch (Exception localException)
		{
			if (debug)
				Log.v("TAG", "修改密码try");
			localException.printStackTrace();
		}
		PadMessage localPadMessage = new PadMessage(154);
		ResponseHandler.RequestCallback localRequestCallback = new ResponseHandler.RequestCallback();
		localRequestCallback.handler = paramHandler;
		localRequestCallback.extra = paramObject;
		localPadMessage.obj = localRequestCallback;
		return this.requestManager.requestWithBody(AppUrls.updateCardPwdUrl(accessToken), this, arrayOfByte, localPadMessage);
	}

	public NetPayload queryAccount(String accessToken, Handler paramHandler, Object paramObject)
	{
		PadMessage localPadMessage = new PadMessage(155);
		ResponseHandler.RequestCallback localRequestCallback = new ResponseHandler.RequestCallback();
		localRequestCallback.handler = paramHandler;
		localRequestCallback.extra = paramObject;
		localPadMessage.obj = localRequestCallback;
		return this.requestManager.request(AppUrls.accountUrl(accessToken), this, localPadMessage);
	}

	@Override
	protected void parseResponse(ApiResponse response, ResponseHandler.ResponseData data, int paramInt)
	{
		if (debug)
			Log.v("TAG", response.toJsonString());
		switch (paramInt)
		{
		case 149:
			data.data = StepResponseData.parse(response);
			break;
		case 150:
			data.data = BindCardResult.parse(response);
			break;
		case 151:
			data.data = BanlanceData.parse(response);
			break;
		case 152:
			data.data = CustomerDetailListData.parse(response);
			break;
		case 153:
			data.data = response;
			break;
		case 154:
			data.data = response;
			break;
		case 155:
			data.data = UserData.parse(response);
			break;
		default:
			break;
		}
	}
}
