/*
 * Sends the card-service requests and turns their replies into model objects. Each request method
 * wraps the caller's Handler and extra in a RequestCallback and stores it as obj of a PadMessage
 * whose what is a command number. It then passes the URL, an optional body and that message to
 * requestManager, with this object as listener. When the reply comes back,
 * ResponseHandler.updataMessage and handleResponse validate it and call parseResponse here with
 * the same command number, so each number used in a request method must match a case in the
 * switch. Results reach the caller as a Message on its Handler, not through the returned
 * NetPayload.
 */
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
	/**
	 * When true, encoded request parameters and each raw response are written to Log.v under the
	 * tag TAG.
	 */
	private boolean debug = false;

	public CardRequest(BaseActivity activity)
	{
		super(activity);
	}

	public NetPayload sendSmsCode(String mobile, Handler handler, Object extra)
	{
		// Command 153 comes back as the reply's what; parseResponse stores its bizData unparsed.
		PadMessage padMessage = new PadMessage(153);
		ResponseHandler.RequestCallback callBack = new ResponseHandler.RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		// No body is sent; the mobile number is part of the URL path.
		return this.requestManager.request(AppUrls.smsVerificationUrl(mobile), this, padMessage);
	}

	public NetPayload chooseSchool(String campusCode, String mobile, String telephoneInfo, String telephoneModel, Handler handler, Object extra)
	{
		// If encoding throws, the exception is only printed and the request is still sent with
		// body null.
		byte[] body = null;
		try
		{
			// ParamEncoder pairs keys and values by array position, so a new field must be added
			// to both arrays at the same index.
			body = ParamEncoder.encode(new String[] { "campusCode", "mobile", "telephoneInfo", "telephoneModel"}, new String[] { campusCode, mobile, telephoneInfo, telephoneModel }).getBytes("UTF-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(149);
		ResponseHandler.RequestCallback callBack = new ResponseHandler.RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		return this.requestManager.requestWithBody(AppUrls.chooseSchoolUrl(), this, body, padMessage);
	}

	public NetPayload bindCard(String telephoneInfo, String telephoneModel, String campusCode, String captcha, String mobile, String password, String stuNo, String validatePassword, String name, Handler handler, Object extra)
	{
		byte[] body = null;
		try
		{
			// The debug branch encodes the same arrays a second time only to log the result.
			if (debug)
				Log.v("TAG", ParamEncoder.encode(new String[] { "telephoneInfo", "telephoneModel", "campusCode", "captcha", "mobile", "password", "stuNo", "validatePassword", "name"}, new String[] { telephoneInfo, telephoneModel, campusCode, captcha, mobile, password, stuNo, validatePassword, name }));
			body = ParamEncoder.encode(new String[] { "telephoneInfo", "telephoneModel", "campusCode", "captcha", "mobile", "password", "stuNo", "validatePassword", "name"}, new String[] { telephoneInfo, telephoneModel, campusCode, captcha, mobile, password, stuNo, validatePassword, name }).getBytes("UTF-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(150);
		ResponseHandler.RequestCallback callBack = new ResponseHandler.RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		return this.requestManager.requestWithBody(AppUrls.bindCardUrl(), this, body, padMessage);
	}

	public NetPayload queryBalance(String telephoneInfo, String telephoneModel, String campusCode, String accessToken, Handler handler, Object extra)
	{
		byte[] body = null;
		try
		{
			// The access token goes into the URL query, not into this body.
			body = ParamEncoder.encode(new String[] { "telephoneInfo", "telephoneModel", "campusCode" }, new String[] { telephoneInfo, telephoneModel, campusCode }).getBytes("UTF-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(151);
		ResponseHandler.RequestCallback callBack = new ResponseHandler.RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		return this.requestManager.requestWithBody(AppUrls.searchBalanceUrl(accessToken), this, body, padMessage);
	}

	public NetPayload queryBills(String accessToken, String telephoneInfo, String telephoneModel, String campusCode, Integer pageSize, Integer currentPage, Handler handler, Object extra)
	{
		byte[] body = null;
		try
		{
			// Unlike the other methods, this body is nested JSON built with ApiResponse: an outer
			// object whose data key holds the five fields, for example pageSize 20 and currentPage
			// 1 as numbers.
			ApiResponse value = new ApiResponse();
			ApiResponse data = new ApiResponse();
			data.put("telephoneInfo", telephoneInfo);
			data.put("telephoneModel", telephoneModel);
			data.put("campusCode", campusCode);
			// intValue() throws NullPointerException for a null Integer; the catch below handles
			// it and leaves body null.
			data.put("pageSize", pageSize.intValue());
			data.put("currentPage", currentPage.intValue());
			value.put("data", data);
			body = value.toJsonString().getBytes("UTF-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(152);
		ResponseHandler.RequestCallback callBack = new ResponseHandler.RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		return this.requestManager.requestWithBody(AppUrls.billUrl(accessToken), this, body, padMessage);
	}

	public NetPayload changePassword(String accessToken, String telephoneInfo, String telephoneModel, String newPwd, String oldPwd, Handler handler, Object extra)
	{
		byte[] body = null;
		try
		{
			// The encoded string is kept in temp so the debug log and the body use the same text.
			String temp = ParamEncoder.encode(new String[] { "telephoneInfo", "telephoneModel", "newPwd", "oldPwd" }, new String[] { telephoneInfo, telephoneModel, newPwd, oldPwd });
			if (debug)
				Log.v("TAG", temp);
			body = temp.getBytes("UTF-8");
		}
		catch (Exception e)
		{
			if (debug)
				Log.v("TAG", "修改密码try");
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(154);
		ResponseHandler.RequestCallback callBack = new ResponseHandler.RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		return this.requestManager.requestWithBody(AppUrls.updateCardPwdUrl(accessToken), this, body, padMessage);
	}

	public NetPayload queryAccount(String accessToken, Handler handler, Object extra)
	{
		PadMessage padMessage = new PadMessage(155);
		ResponseHandler.RequestCallback callBack = new ResponseHandler.RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		// Sent without a body; the token in the URL is the only input.
		return this.requestManager.request(AppUrls.accountUrl(accessToken), this, padMessage);
	}

	@Override
	protected void parseResponse(ApiResponse response, ResponseHandler.ResponseData data, int command)
	{
		if (debug)
			Log.v("TAG", response.toJsonString());
		switch (command)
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
		// Commands 153 and 154 hand the bizData ApiResponse to the caller as is.
		case 153:
			data.data = response;
			break;
		case 154:
			data.data = response;
			break;
		case 155:
			data.data = UserData.parse(response);
			break;
		// An unknown command leaves data.data null, yet handleResponse still sends the success
		// reply.
		default:
			break;
		}
	}
}
