/*
 * Static address builders for the card requests sent by CardRequest. Each method returns a fixed
 * string, appending either the access token as the last query value or, for smsVerificationUrl,
 * the mobile number as the last path segment; neither value is URL-encoded.
 */
package com.valrivik.net.url;

public class AppUrls extends BaseUrls
{
	/**
	 * 发送手机验证码信息
	 * 
	 * @param mobile
	 *            手机号
	 */
	public static String smsVerificationUrl(String mobile)
	{
		return "http://203.0.113.10/app1_40/smsverificationcode/" + mobile;
	}
	
	/**
	 * 修改卡密码
	 */
	public static String updateCardPwdUrl(String access_token)
	{
		// String concatenation turns a null token into the text null in the query.
		return "http://203.0.113.10/app1_40/updateCardPwd?access_token=" + access_token;
	}
	
	/**
	 * 消费历史
	 */
	public static String billUrl(String access_token)
	{
		return "http://203.0.113.10/app1_40/bill?access_token=" + access_token;
	}
	/**
	 * 查询卡号余额
	 */
	public static String searchBalanceUrl(String access_token)
	{
		return "http://203.0.113.10/app1_40/searchBalance?access_token=" + access_token;
	}
	
	/**
	 * 绑定卡号
	 */
	public static String bindCardUrl()
	{
		return "http://203.0.113.10/app1_40/bindCard";
	}
	
	/**
	 * 选择学校
	 */
	public static String chooseSchoolUrl()
	{
		return "http://203.0.113.10/cardbus1_40/chooseSchool";
	}
	
	/**
	 * 账号信息
	 */
	public static String accountUrl(String access_token)
	{
		return "http://203.0.113.10/app1_40/account?access_token=" + access_token;
	}
}
