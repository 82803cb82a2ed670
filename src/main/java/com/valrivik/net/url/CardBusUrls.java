/*
 * Static address builders for card, payment, messaging and campus-service endpoints. Most methods
 * append the access token, unencoded, as the final query value. Several first insert extra
 * arguments as path segments, so argument order fixes segment order. smsVerificationUrl is the
 * only method with a side effect: it creates a random code and stores it in SettingsStore before
 * returning.
 */
package com.valrivik.net.url;

import com.valrivik.config.SettingsStore;
import com.valrivik.util.helper.ActivityHelper;

/**
 * 卡务相关接口地址
 */
public class CardBusUrls extends BaseUrls
{
	/**
	 * 发送手机验证码信息
	 * 
	 * @param mobile
	 *            手机号
	 */
	public static String smsVerificationUrl(String mobile)
	{
		// Math.random() is in [0, 1), so the scaled value lies in [1000, 9999) and rounding gives
		// 1000 to 9999; for example, 0.5 gives 5499.5, which rounds to 5500.
		int random = (int) Math.round(Math.random() * 8999.0 + 1000.0);
		// The prefix from ActivityHelper.getCodePrefix comes first, through String.valueOf,
		// followed directly by the four digits.
		String random2 = String.valueOf(ActivityHelper.getCodePrefix()) + random;
		// Every call overwrites the stored value, so only the code in the most recently built URL
		// is kept.
		SettingsStore.getInstance().setRandom(random2);
		// Both the mobile number and the generated code are path segments.
		String url = "http://203.0.113.10/cardbus/smsverificationcode/" + mobile + "/" + random2;
		return url;
	}

	/**
	 * 钱包登录
	 */
	public static String cardLoginUrl()
	{
		// Neither login address carries a token or any other argument.
		String url = "http://203.0.113.10/cardbus/cardbus1_40/login2";
		return url;
	}
	
	/**
	 * 登录
	 */
	public static String loginUrl()
	{
		String url = "http://203.0.113.10/cardbus1_40/login2";
		return url;
	}

	/**
	 * 学校列表，token 为 "null" 时传空
	 */
	public static String collegesUrl(String access_token)
	{
		// A token spelled null in any letter case, such as NULL, becomes the empty string, so the
		// query ends with an empty token; equalsIgnoreCase(null) is false by the String contract,
		// so only the text test changes anything.
		if (access_token.equalsIgnoreCase("null") || access_token.equalsIgnoreCase(null))
			access_token = "";
		String url = "http://203.0.113.10/cardbus1_40/colleges?access_token=" + access_token;
		return url;
	}

	/**
	 * 账户余额查询
	 */
	public static String balanceUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/balance?access_token=" + access_token;
		return url;
	}

	/**
	 * 网络费详情查询
	 */
	public static String netDetailsUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/netdetails?access_token=" + access_token;
		return url;
	}

	/**
	 * 网络缴费
	 */
	public static String netPaymentUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/netpayment?access_token=" + access_token;
		return url;
	}

	/**
	 * 财务缴费项目
	 */
	public static String financialPaymentTermsUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/financialpaymentterms?access_token=" + access_token;
		return url;
	}

	/**
	 * 账户信息
	 */
	public static String accountUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/account?access_token=" + access_token;
		return url;
	}

	/**
	 * 卡详情
	 */
	public static String cardDetailsUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/carddetails?access_token=" + access_token;
		return url;
	}

	/**
	 * 上下网模式修改
	 */
	public static String netModeUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/netmode?access_token=" + access_token;
		return url;
	}

	/**
	 * 挂失
	 */
	public static String loseCardUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/losecard?access_token=" + access_token;
		return url;
	}

	/**
	 * 修改密码
	 */
	public static String cardPwdUpdateUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/cardpwdupdate?access_token=" + access_token;
		return url;
	}

	/**
	 * 财务缴费
	 */
	public static String financialPaymentUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/financialpayment?access_token=" + access_token;
		return url;
	}
    /**
     * 宿舍缴费
     */
	public static String housePaymentUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/housepayment?access_token=" + access_token;
		return url;
	}
	/**
	 * 获取宿舍信息
	 */
	public static String houseUrl(String access_token)
	{
		// clientid and checksum are always sent with empty values ahead of the token.
		String url = "http://203.0.113.10/cardbus/house?clientid=&checksum="
				+ "&access_token=" + access_token;
		return url;
	}

	/**
	 * 学校功能开关信息
	 */
	public static String functionSwitchUrl(String access_token, String functionSwitch)
	{
		// functionSwitch becomes a path segment placed before the token query.
		String url = "http://203.0.113.10/cardbus1_40/functionswitch/" + functionSwitch + "?access_token=" + access_token;
		return url;
	}

	/**
	 * 充值
	 */
	public static String chargeCardUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/chargecard?access_token=" + access_token;
		return url;
	}

	/**
	 * 流水账，消费明细
	 * 
	 * @param pageSize
	 *            pageCode 分页参数
	 */
	public static String billUrl(String access_token, String pageSize, String pageCode)
	{
		// Page size comes before page code, so arguments 20 and 1 give the segments 20 then 1.
		String url = "http://203.0.113.10/cardbus/bill/" + pageSize + "/" + pageCode + "?access_token=" + access_token;
		return url;
	}

	/**
	 * Ping++ 支付接口
	 */
	public static String pingPpUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/pingpp?access_token=" + access_token;
		return url;
	}

	/**
	 * 还款
	 */
	public static String repaymentUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/repayment?access_token=" + access_token;
		return url;
	}

	/**
	 * 白条信息查询
	 */
	public static String blankNoteUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/blanknote?access_token=" + access_token;
		return url;
	}

	/**
	 * 卡转账
	 */
	public static String cardTransferUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/cardtransfer?access_token=" + access_token;
		return url;
	}

	/**
	 * 同意协议
	 */
	public static String agreeUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/agree?access_token=" + access_token;
		return url;
	}

	/**
	 * 额度查询
	 */
	public static String quotaUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/quota?access_token=" + access_token;
		return url;
	}

	/**
	 * 协议信息查询
	 */
	public static String agreementUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/agreement?access_token=" + access_token;
		return url;
	}

	/** 消息推送相关 **/
	/**
	 * 上报消息推送 token
	 */
	public static String sendMessageTokenUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/sendMessageToken?access_token=" + access_token;
		return url;
	}

	/**
	 * 消息列表
	 */
	public static String messageListUrl(String access_token)
	{
		// The message endpoints sit under a different path root than the cardbus ones.
		String url = "http://203.0.113.10/message/messageList?access_token=" + access_token;
		return url;
	}

	/**
	 * 查询消息详情
	 */
	public static String messageContentUrl(String access_token)
	{
		String url = "http://203.0.113.10/message/messageContent?access_token=" + access_token;
		return url;
	}

	/** 修改卡密码相关 **/
	/**
	 * 身份证校验
	 */
	public static String validateIdCardUrl()
	{
		// Takes no token; nothing is appended to the fixed string.
		String url = "http://203.0.113.10/cardbus/vilidateIdCard";
		return url;
	}

	/**
	 * 注销卡绑定的设备
	 */
	public static String logoutEquipmentUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/logoutEquipmentNumber?access_token=" + access_token;
		return url;
	}

	/**
	 * 修改默认密码
	 */
	public static String changeDefaultPwdUrl()
	{
		// Like validateIdCardUrl, this returns a fixed string with no token.
		String url = "http://203.0.113.10/cardbus/changeDefaultPwd";
		return url;
	}

	/**
	 * 银行余额查询
	 */
	public static String bankBalanceUrl(String access_token)
	{
		String url = "http://203.0.113.10/cardbus/bankBalance?access_token=" + access_token;
		return url;
	}

	/**
	 * 服务列表
	 */
	public static String serviceListUrl(String access_token, String serviceList)
	{
		// serviceList is inserted as a path segment before the token.
		String url = "http://203.0.113.10/campusService/serviceList/" + serviceList + "?access_token=" + access_token;
		return url;
	}

	/**
	 * 招聘会信息
	 * 
	 * @param access_token
	 *            jobfair，地址具体内容 页数 页大小
	 */
	public static String jobfairUrl(String access_token, String jobfair, String currentPage, String pageSize)
	{
		// Segments are jobfair, then currentPage, then pageSize, the reverse of billUrl's
		// size-then-page order; for example, page 2 with size 10 gives 2 then 10.
		String url = "http://203.0.113.10/campusService/jobfair/" + jobfair + "/" + currentPage + "/" + pageSize + "?access_token=" + access_token;
		return url;
	}

	/**
	 * 招聘会详情
	 */
	public static String jobfairDetailUrl(String access_token)
	{
		String url = "http://203.0.113.10/campusService/jobfairDetail?access_token=" + access_token;
		return url;
	}

	/**
	 * 招聘会信息列表
	 * 
	 * @param access_token
	 *            jobfair，地址具体内容 页数 页大小
	 */
	public static String jobfairInfoListUrl(String access_token, String jobfair_URL, String currentPage, String pageSize)
	{
		// Same segment order as jobfairUrl: path value, page, then size.
		String url = "http://203.0.113.10/campusService/jobfairInfoList/" + jobfair_URL + "/" + currentPage + "/"
				+ pageSize + "?access_token=" + access_token;
		return url;
	}

	/**
	 * 招聘会详情
	 */
	public static String jobfairDetailLink(String access_token)
	{
		// Builds exactly the same string as jobfairDetailUrl.
		String url = "http://203.0.113.10/campusService/jobfairDetail?access_token=" + access_token;
		return url;
	}

	/**
	 * 常用电话
	 */
	public static String campusCommonTelephoneUrl(String access_token, String telephoneType)
	{
		// telephoneType becomes the last path segment before the token.
		String url = "http://203.0.113.10/campusService/campusCommonTelephone/" + telephoneType + "?access_token=" + access_token;
		return url;
	}
	
	/**
	 * 成绩平台
	 */
	public static String scorePlatformListUrl(String access_token, String scorePlatform)
	{
		// scorePlatform becomes the last path segment before the token.
		String url = "http://203.0.113.10/campusService/scorePlatformList/" + scorePlatform + "?access_token=" + access_token;
		return url;
	}
}
