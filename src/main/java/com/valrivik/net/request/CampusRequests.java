/*
 * Builds the requests for a campus card service and turns each JSON reply into a typed data
 * object. Each public method wraps the caller's Handler and extra object in a RequestCallback and
 * attaches it to a PadMessage tagged with a command number. It then passes a CardBusUrls URL to
 * the inherited requestManager, with this object as the response handler; the requestWithBody
 * calls also send a UTF-8 body built by ParamEncoder. parseResponse receives a command number back
 * and picks the parser whose result goes into rd.data. That number is the only link between a
 * request method and its parser, so a new request needs both a fresh command and a matching case.
 */
package com.valrivik.net.request;

import android.os.Handler;
import android.text.TextUtils;

import com.valrivik.app.baseActivity.BaseActivity;
import com.valrivik.baseData.list.SchNameList;
import com.valrivik.config.SettingsStore;
import com.valrivik.data.CampusPhoneListData;
import com.valrivik.data.CampusServiceListData;
import com.valrivik.data.ExaminationListData;
import com.valrivik.data.JobFairListData;
import com.valrivik.data.JobFairListInfoData;
import com.valrivik.data.JobFairListInfoDetailData;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.util.json.ParamEncoder;
import com.valrivik.util.json.ResultParser;
import com.valrivik.main.data.BankBalanceData;
import com.valrivik.main.data.BanlanceData;
import com.valrivik.main.data.CardInfoListData;
import com.valrivik.main.data.CetRechargeData;
import com.valrivik.main.data.CustomerDetailListData;
import com.valrivik.main.data.DormItemListData;
import com.valrivik.main.data.HousePayment;
import com.valrivik.main.data.LoginData;
import com.valrivik.main.data.MainUpdateList;
import com.valrivik.main.data.MyCetNameItemList;
import com.valrivik.main.data.NetRechargeData;
import com.valrivik.main.data.NetRechargeListData;
import com.valrivik.main.data.OptionNetTypeData;
import com.valrivik.main.data.BooleanFlagData;
import com.valrivik.main.data.TripleStringHolder;
import com.valrivik.main.data.UserData;
import com.valrivik.main.data.UserDebtListData;
import com.valrivik.main.data.message.MessageCenterItemList;
import com.valrivik.main.data.message.MessageInfoData;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.model.NetPayload;
import com.valrivik.net.url.CardBusUrls;

/**
 * Holds no state of its own. Every request method builds a new PadMessage and RequestCallback per
 * call, so calls do not share callback objects.
 */
public class CampusRequests extends ResponseHandler {
	/**
	 * The activity goes to ResponseHandler. getOptionNetType later reads the response cache
	 * through the activity field that this class uses but does not declare.
	 */
	public CampusRequests(BaseActivity activity) {
		super(activity);
	}

	/**
	 * The phone number goes only into the URL and there is no body. Command 100 has no case in
	 * parseResponse, so this class never sets rd.data for the reply.
	 */
	public NetPayload requestSmsCode(String phone, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(100);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.smsVerificationUrl(phone),
				this, padMessage);
		return netPayload;
	}


	/**
	 * id is used only to build the URL. The reply for command 102 is parsed by SchNameList into
	 * rd.data.
	 */
	public NetPayload getColleges(String id, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(102);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.collegesUrl(id),
				this, padMessage);
		return netPayload;
	}

    /**
     * Same shape as getColleges: id picks the URL and there is no body. Command 108 is parsed by
     * BanlanceData, spelled as the class stands.
     */
    public NetPayload getBalance(String id,Handler handler, Object extra) {
        PadMessage padMessage = new PadMessage(108);
        RequestCallback callBack = new RequestCallback();
        callBack.handler = handler;
        callBack.extra = extra;
        padMessage.obj = callBack;
        NetPayload netPayload = requestManager.request(CardBusUrls.balanceUrl(id), this,
                padMessage);
        return netPayload;
    }

	/**
	 * requestUrl is handed to bankBalanceUrl rather than sent as is. Command 141 is parsed by
	 * BankBalanceData.
	 */
	public NetPayload getBankBalance(String requestUrl,Handler handler,Object extra){
		PadMessage padMessage = new PadMessage(141);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.bankBalanceUrl(requestUrl), this,
                padMessage);
		return netPayload;
	}

	/**
	 * Command 116 is parsed by MyCetNameItemList. The reply for the matching submit call,
	 * submitFinancialPayment, comes back under command 117.
	 */
	public NetPayload getFinancialPaymentTerms(String id, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(116);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.financialPaymentTermsUrl(id), this,
				padMessage);
		return netPayload;
	}



	/**
	 * page and pageSize stay strings and go straight into the URL, so no range check happens here.
	 * Reply 118 parses as CustomerDetailListData.
	 */
	public NetPayload getBills(String token, String page, String pageSize, Handler handler, Object extra) {
	    PadMessage padMessage = new PadMessage(118);
	    RequestCallback callBack = new RequestCallback();
	    callBack.handler = handler;
	    callBack.extra = extra;
	    // saveSession is set to true here and in getOptionNetType only; the job fair list calls
	    // set it to false, and every other method leaves it unset on the callback.
	    callBack.saveSession = true;
	    padMessage.obj = callBack;
	    NetPayload netPayload = requestManager.request(CardBusUrls.billUrl(token, page,pageSize), this, padMessage);
	    return netPayload;
	}

    /**
     * The argument order already matches jobfairUrl's parameter order. Reply 146 parses as
     * JobFairListData.
     */
    public NetPayload getJobFairs(String token, String page, String pageSize,String collegeCode, Handler handler, Object extra) {
        PadMessage padMessage = new PadMessage(146);
        RequestCallback callBack = new RequestCallback();
        callBack.handler = handler;
        callBack.extra = extra;
        callBack.saveSession = false;
        padMessage.obj = callBack;
        NetPayload netPayload = requestManager.request(CardBusUrls.jobfairUrl(token, page, pageSize,collegeCode), this, padMessage);
        return netPayload;
    }

    /**
     * saveSession is explicitly false, as in getJobFairs. Reply 144 parses as JobFairListInfoData.
     */
    public NetPayload getJobFairInfoList(String token, String page, String collegeCode, String pageSize, Handler handler, Object extra) {
        PadMessage padMessage = new PadMessage(144);
        RequestCallback callBack = new RequestCallback();
        callBack.handler = handler;
        callBack.extra = extra;
        callBack.saveSession = false;
        padMessage.obj = callBack;
        // pageSize is passed ahead of collegeCode. The order must follow jobfairInfoListUrl's
        // parameter list, not the order of this method's arguments.
        NetPayload netPayload = requestManager.request(CardBusUrls.jobfairInfoListUrl(token, page, pageSize,collegeCode), this, padMessage);
        return netPayload;
    }

	/**
	 * token is the only input and it goes into the URL. Reply 119 parses as UserData.
	 */
	public NetPayload getAccount(String token,  Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(119);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.accountUrl(token), this, padMessage);
		return netPayload;
	}


	/**
	 * Reply 104 parses as CardInfoListData.
	 */
	public NetPayload getCardDetails(String id, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(104);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.cardDetailsUrl(id), this, padMessage);
		return netPayload;
	}

	/**
	 * Both token and collegeCode go into the URL. Reply 121 parses as MainUpdateList.
	 */
	public NetPayload getFunctionSwitches(String token, String collegeCode, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(121);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.functionSwitchUrl(token, collegeCode), this, padMessage);
		return netPayload;
	}

	/**
	 * Reply 129 has no parser: parseResponse stores apiResponse.getData() directly, so the caller
	 * gets whatever that call returns.
	 */
	public NetPayload getQuota(String id, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(129);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.quotaUrl(id), this, padMessage);
		return netPayload;
	}

	/**
	 * Like getQuota, command 130 stores the raw getData() result rather than a parsed object.
	 */
	public NetPayload submitAgreement(String id, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(130);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.agreeUrl(id), this, padMessage);
		return netPayload;
	}

	/**
	 * Reply 147 parses as CampusServiceListData.
	 */
	public NetPayload getServiceList(String token, String collegeCode, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(147);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.serviceListUrl(token, collegeCode), this, padMessage);
		return netPayload;
	}

	/**
	 * Reply 148 parses as ExaminationListData.
	 */
	public NetPayload getScorePlatformList(String token, String collegeCode, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(148);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.scorePlatformListUrl(token, collegeCode), this, padMessage);
		return netPayload;
	}

	/**
	 * Reply 142 parses as CampusPhoneListData.
	 */
	public NetPayload getCampusTelephones(String token, String collegeCode, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(142);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.request(CardBusUrls.campusCommonTelephoneUrl(token, collegeCode), this, padMessage);
		return netPayload;
	}



    /**
     * No token is taken. The user's identity travels only in the POST body, and reply 101 parses
     * as LoginData.
     */
    public NetPayload submitCardLogin(String phone, String userPwd, String checkcode, String cardNo, String collegeCode, Handler handler, Object extra) {

        // Whatever SettingsStore holds at call time is sent, so the value must be stored before
        // this runs for the login to carry it.
        String sRandom = SettingsStore.getInstance().getRandom();
        byte[] data = null;
        try {
            // Keys and values pair by position, not by argument name. Both arrays must keep the
            // same length and order. The stored random goes out as "random", next to the
            // checkcode argument.
            data = ParamEncoder.encode(new String[]{"phone", "userpwd", "random", "checkcode", "cardno", "collagecode"}, new String[]{phone, userPwd, sRandom,checkcode,cardNo,collegeCode}).getBytes("UTF-8");
        } catch (Exception e) {
            // If encoding or getBytes throws, the stack trace is printed and data stays null. The
            // request below is still sent, with a null body. Every catch block in this class
            // behaves this way.
            e.printStackTrace();
        }
        PadMessage padMessage = new PadMessage(101);
        RequestCallback callBack = new RequestCallback();
        callBack.handler = handler;
        callBack.extra = extra;
        padMessage.obj = callBack;
        // cardLoginUrl takes no arguments, so the URL is the same for every user.
        NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.cardLoginUrl(), this, data, padMessage);
        return netPayload;
    }

    /**
     * Builds the same body as submitCardLogin but posts it to loginUrl under command 138. Both
     * commands parse as LoginData, so callers can handle either reply the same way.
     */
    public NetPayload submitLogin(String phone, String userPwd, String checkcode, String cardNo,String collegeCode, Handler handler, Object extra) {

        String sRandom = SettingsStore.getInstance().getRandom();
        byte[] data = null;
        try {
            // The keys match submitCardLogin.
            data = ParamEncoder.encode(new String[]{"phone", "userpwd", "random", "checkcode", "cardno", "collagecode"}, new String[]{phone, userPwd, sRandom,checkcode,cardNo,collegeCode}).getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        PadMessage padMessage = new PadMessage(138);
        RequestCallback callBack = new RequestCallback();
        callBack.handler = handler;
        callBack.extra = extra;
        padMessage.obj = callBack;
        NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.loginUrl(), this, data, padMessage);
        return netPayload;
    }

    /**
     * The key strings, including their spelling, are what goes out in the body, so renaming one
     * changes the request itself. Reply 136 parses as LoginData.
     */
    public NetPayload submitCardPwdReset(String phone, String newPwd, String confirmPwd, String cardNo, String collegeCode, Handler handler, Object extra) {

        byte[] data = null;
        try {
            // The five values map by position onto the five keys. Unlike the two methods above, no
            // stored random is added.
            data = ParamEncoder.encode(new String[]{"phone", "newPwd", "comfirmPwd", "cardNo", "collagecode"}, new String[]{phone, newPwd, confirmPwd,cardNo,collegeCode}).getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        PadMessage padMessage = new PadMessage(136);
        RequestCallback callBack = new RequestCallback();
        callBack.handler = handler;
        callBack.extra = extra;
        padMessage.obj = callBack;
        NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.changeDefaultPwdUrl(), this, data, padMessage);
        return netPayload;
    }

	/**
	 * Reply 105 parses as BooleanFlagData.
	 */
	public NetPayload reportCardLoss(String token, String cardNo, Handler handler, Object extra) {

		byte[] data = null;
		try {
			// The card number is encoded with encodeRawParam, not encodeParam as in the
			// single-value bodies below. token only picks the URL.
			data = ParamEncoder.encodeRawParam(cardNo).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(105);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.loseCardUrl(token), this, data, padMessage);
		return netPayload;
	}

	/**
	 * The message id is the whole body, encoded through encodeParam. token only picks the URL, and
	 * reply 140 parses as MessageInfoData.
	 */
	public NetPayload getMessageContent(String token, String messageId, Handler handler, Object extra) {
		byte[] data = null;
		try {
			data = ParamEncoder.encodeParam(messageId).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(140);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.messageContentUrl(token), this, data, padMessage);
		return netPayload;
	}

	/**
	 * Sends the same single-value body as getJobFairDetail but posts to jobfairDetailLink under
	 * command 143. Both commands use JobFairListInfoDetailData.fromJson.
	 */
	public NetPayload getJobFairInfoDetail(String token, String jobFairId, Handler handler, Object extra) {
		byte[] data = null;
		try {
			data = ParamEncoder.encodeParam(jobFairId).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		PadMessage padMessage = new PadMessage(143);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.jobfairDetailLink(token), this, data, padMessage);
		return netPayload;
	}

    /**
     * Posts to jobfairDetailUrl under command 145. Only the URL and the command number differ from
     * getJobFairInfoDetail.
     */
    public NetPayload getJobFairDetail(String token, String jobFairId, Handler handler, Object extra) {
        byte[] data = null;
        try {

            data = ParamEncoder.encodeParam(jobFairId).getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        PadMessage padMessage = new PadMessage(145);
        RequestCallback callBack = new RequestCallback();
        callBack.handler = handler;
        callBack.extra = extra;
        padMessage.obj = callBack;
        NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.jobfairDetailUrl(token), this, data, padMessage);
        return netPayload;
    }

	public NetPayload submitPushToken(String token, String pushToken, Handler handler, Object extra) {
		byte[] data = null;
		try {
			// token only picks the URL, and pushToken goes out under "pushToken". Command 132
			// has no case in parseResponse.
			data = ParamEncoder.encode(new String[]{"pushToken"}, new String[]{pushToken}).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(132);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.sendMessageTokenUrl(token), this, data, padMessage);
		return netPayload;
	}

	/**
	 * id picks the URL. The old password goes under "cardOldPwd" and the new one under "cardpwd".
	 * Reply 106 stores the whole ApiResponse, not just its data part.
	 */
	public NetPayload submitOldPwdChange(String id, String oldPwd, String cardPwd, Handler handler, Object extra) {
		byte[] data = null;
		try {
			data = ParamEncoder.encode(new String[]{"cardOldPwd", "cardpwd"}, new String[]{oldPwd, cardPwd}).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(106);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.cardPwdUpdateUrl(id), this, data, padMessage);
		return netPayload;
	}

	/**
	 * 充值
	 */
	public NetPayload submitFinancialPayment(String id, String money, String paymentid, String paytype, Handler handler, Object extra) {
		// money, paymentid and paytype map by position onto the three keys, and id picks the URL.
		// Reply 117 parses as CetRechargeData.
		byte[] data = null;
		try {
			data = ParamEncoder.encode(new String[]{"money", "paymentid", "paytype"}, new String[]{money, paymentid, paytype}).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(117);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.financialPaymentUrl(id), this, data, padMessage);
		return netPayload;
	}

	/**
	 * 宿舍缴费
	 */
	public NetPayload submitHousePayment(String id, String detailtmode, String buildingId, String dormId, String floorId, String roomNo, String payMoney, Handler handler, Object extra) {
		byte[] data = null;
		try {
			// The five caller values map by position onto the first five keys. paytype is always
			// the literal "2", whatever the caller passes. Reply 113 parses as HousePayment.
			data = ParamEncoder.encode(new String[]{"buildingid", "dormid", "floorid", "roomno", "paymoney", "paytype"}, new String[]{buildingId, dormId, floorId, roomNo, payMoney, "2"}).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		PadMessage padMessage = new PadMessage(113);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.housePaymentUrl(id), this, data, padMessage);
		return netPayload;
	}

	/**
	 * The four house queries below all post to houseUrl(id) and differ only in body keys and
	 * command (109 to 112). All four parse as DormItemListData. This first one sends only
	 * querytype and does not strip quotes.
	 */
	public NetPayload getQueryByType(String id,String requestType, Handler handler, Object extra) {
	    byte[] data = null;
	    try {
	        data = ParamEncoder.encode(new String[]{"querytype"}, new String[]{requestType}).getBytes("UTF-8");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    PadMessage padMessage = new PadMessage(109);
	    RequestCallback callBack = new RequestCallback();
	    callBack.handler = handler;
	    callBack.extra = extra;
	    padMessage.obj = callBack;
	    NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.houseUrl(id), this, data, padMessage);
	    return netPayload;
	}

    public NetPayload getQueryByDorm(String id,String dormId,String requestType, Handler handler, Object extra) {
        byte[] data = null;
        try {
            // replaceAll runs on the encoded text, so every single quote is removed before the
            // UTF-8 conversion, whether ParamEncoder added it or a value held it. For example,
            // x'y' becomes xy.
            data = ParamEncoder.encode(new String[]{"querytype", "dormid"}, new String[]{requestType,dormId}).replaceAll("'", "").getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        PadMessage padMessage = new PadMessage(110);
        RequestCallback callBack = new RequestCallback();
        callBack.handler = handler;
        callBack.extra = extra;
        padMessage.obj = callBack;
        NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.houseUrl(id), this, data, padMessage);
        return netPayload;
    }

    /**
     * The arguments arrive as buildingId, requestType, dormId, but the values array follows the
     * key order querytype, dormid, buildingid. Positions must match the keys, not the signature.
     */
    public NetPayload getQueryByBuilding(String id,String buildingId,String requestType,String dormId, Handler handler, Object extra) {
        byte[] data = null;
        try {
            data = ParamEncoder.encode(new String[]{"querytype", "dormid", "buildingid"}, new String[]{requestType,dormId,buildingId}).replaceAll("'", "").getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        PadMessage padMessage = new PadMessage(111);
        RequestCallback callBack = new RequestCallback();
        callBack.handler = handler;
        callBack.extra = extra;
        padMessage.obj = callBack;
        NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.houseUrl(id), this, data, padMessage);
        return netPayload;
    }



    /**
     * Adds floorid to the building query's three keys; the argument floodId is what goes out under
     * "floorid". Quotes are stripped as in the two methods above.
     */
    public NetPayload getQueryByFloor(String id,String buildingId,String requestType,String dormId,String floodId, Handler handler, Object extra) {
        byte[] data = null;
        try {
            data = ParamEncoder.encode(new String[]{"querytype", "dormid", "buildingid", "floorid"}, new String[]{requestType,dormId,buildingId,floodId}).replaceAll("'","").getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        PadMessage padMessage = new PadMessage(112);
        RequestCallback callBack = new RequestCallback();
        callBack.handler = handler;
        callBack.extra = extra;
        padMessage.obj = callBack;
        NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.houseUrl(id), this, data, padMessage);
        return netPayload;
    }

	/**
	 * 充值
	 */
	public NetPayload submitPayment(String id, String money,String url, String paytype, Handler handler, Object extra) {
		// Only money and paytype go in the body, and id picks chargeCardUrl. Reply 103 stores the
		// whole ApiResponse, as 106 does.
		byte[] data = null;
		try {
			data = ParamEncoder.encode(new String[]{"money", "paytype"}, new String[]{money, paytype}).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(103);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.chargeCardUrl(id), this, data, padMessage);
		return netPayload;
	}

	/**
	 * Sends the same three keys as submitNetRecharge but posts to netDetailsUrl under command 114.
	 * The reply parses as NetRechargeListData instead of NetRechargeData.
	 */
	public NetPayload getNetDetails(String payMoney, String payType, String useMode, String token, Handler handler, Object extra) {
		byte[] data = null;

		try {
			// token only picks the URL.
			data = ParamEncoder.encode(new String[]{"paymoney", "paytype", "usemode"}, new String[]{payMoney, payType, useMode}).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(114);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.netDetailsUrl(token), this, data, padMessage);
		return netPayload;
	}

	/**
	 * Takes no token and uses a fixed URL. stepNo is sent exactly as given, and reply 135 uses the
	 * LoginData parser that the login calls also use.
	 */
	public NetPayload validateIdCard(String idCard, String phone, String stepNo, String cardNo, String collegeCode, Handler handler, Object extra) {
		byte[] data = null;

		try {
			data = ParamEncoder.encode(new String[]{"idCard", "phone", "stepNo", "cardNo", "collagecode"}, new String[]{idCard, phone, stepNo, cardNo, collegeCode}).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		PadMessage padMessage = new PadMessage(135);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.validateIdCardUrl(), this, data, padMessage);
		return netPayload;
	}

	/**
	 * Reply 115 parses as NetRechargeData.
	 */
	public NetPayload submitNetRecharge(String payMoney, String payType, String useMode, String token, Handler handler, Object extra) {
		byte[] data = null;
		try {
			// token only picks the URL path.
			data = ParamEncoder.encode(new String[]{"paymoney", "paytype", "usemode"}, new String[]{payMoney, payType, useMode}).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(115);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.netPaymentUrl(token), this, data, padMessage);
		return netPayload;
	}

	/**
	 * 充值操作
	 */
	public NetPayload submitAmountPayment(String amount, String channel, String payAmount, String poundage, String token, Handler handler, Object extra) {
		byte[] data = null;
		try {
			// token only picks the URL.
			data = ParamEncoder.encode(new String[]{"amount", "channel", "payAmount", "poundage"}, new String[]{amount, channel, payAmount, poundage}).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Command 126 is also used by submitRepayment. parseResponse cannot tell the two replies
		// apart, and both come back as the raw getData() result.
		PadMessage padMessage = new PadMessage(126);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.pingPpUrl(token), this, data, padMessage);
		return netPayload;

	}

	/**
	 * repayIds is sent as one value under the key "id". amount and channel use the same keys as
	 * submitAmountPayment, but the request goes to repaymentUrl.
	 */
	public NetPayload submitRepayment(String amount, String channel, String repayIds, String token, Handler handler, Object extra) {
		byte[] data = null;
		try {
			// token only picks the repayment URL.
			data = ParamEncoder.encode(new String[]{"amount", "channel", "id"}, new String[]{amount, channel, repayIds}).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		PadMessage padMessage = new PadMessage(126);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.repaymentUrl(token), this, data, padMessage);
		return netPayload;

	}

	/**
	 * The body is named datavalue because the parameter data already holds the TripleStringHolder,
	 * which encodePaged receives along with the curPage and num pairs. Reply 128 parses as
	 * UserDebtListData.
	 */
	public NetPayload getBlankNotes(String page, String size, TripleStringHolder data,String token, Handler handler, Object extra) {
		byte[] datavalue = null;
		try {
			datavalue = ParamEncoder.encodePaged(new String[]{"curPage", "num"}, new String[]{page, size}, data).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PadMessage padMessage = new PadMessage(128);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.blankNoteUrl(token), this, datavalue, padMessage);
		return netPayload;
	}

	public NetPayload getPagedMessages(String pageNum, String pageSize, TripleStringHolder data, String id, Handler handler, Object extra) {
		byte[] datavalue = null;
		try {
			// This builds the same body shape as getBlankNotes. Only the URL and command 133
			// differ, and 133 parses as MessageCenterItemList.
			datavalue = ParamEncoder.encodePaged(new String[]{"curPage", "num"}, new String[]{pageNum, pageSize}, data).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		PadMessage padMessage = new PadMessage(133);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		// id, not a token, selects messageListUrl.
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.messageListUrl(id), this, datavalue, padMessage);
		return netPayload;
	}

	public NetPayload submitCardTransfer(String topUpMoney, String token, Handler handler, Object extra) {
		byte[] data = null;
		try {
			// topUpMoney is the only body value. token only picks the URL.
			data = ParamEncoder.encodeParam(topUpMoney).getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reply 127 has no parser and stores apiResponse.getData() directly.
		PadMessage padMessage = new PadMessage(127);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.cardTransferUrl(token), this, data, padMessage);
		return netPayload;
	}

	/**
	 * A cached response for the same URL, if any, is delivered right after the request is started.
	 */
	public NetPayload getOptionNetType(String token, Handler handler, Object extra) {

		PadMessage padMessage = new PadMessage(107);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		callBack.saveSession = true;
		padMessage.obj = callBack;
		// The cache is only read here, keyed by the same netModeUrl(token) that the request uses.
		// Nothing in this method writes to it.
		String cacheStr = activity.getAppServices().getResponseCache().load(CardBusUrls.netModeUrl(token));
		// This sends a null body, as logoutEquipment does.
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.netModeUrl(token), this, null, padMessage);

		// TextUtils.isEmpty treats null and "" alike, so a missing entry just skips the cached
		// delivery and leaves only the network request.
		if (!TextUtils.isEmpty(cacheStr)) {
			ApiResponse apiResponse = (ApiResponse) ResultParser.parse(cacheStr);
			// handleResponse gets the same padMessage and netPayload that went to requestWithBody,
			// so the cached result reaches the caller's Handler through the same callback. Command
			// 107 parses as OptionNetTypeData.
			handleResponse(apiResponse, padMessage, netPayload, CardBusUrls.netModeUrl(token));
		}
		return netPayload;
	}


	/**
	 * Posts a null body to logoutEquipmentUrl(token). Command 137 has no case in parseResponse, so
	 * rd.data is not set for this reply.
	 */
	public NetPayload logoutEquipment(String token, Handler handler, Object extra) {
		PadMessage padMessage = new PadMessage(137);
		RequestCallback callBack = new RequestCallback();
		callBack.handler = handler;
		callBack.extra = extra;
		padMessage.obj = callBack;
		NetPayload netPayload = requestManager.requestWithBody(CardBusUrls.logoutEquipmentUrl(token), this, null, padMessage);
		return netPayload;
	}

	/**
	 * Each case writes only rd.data, chosen by command number alone. Case order does not matter,
	 * but a command number shared by two request methods, as 126 is, forces both onto one parser.
	 */
	@Override
	protected void parseResponse(ApiResponse apiResponse, ResponseData rd, int command) {

		switch (command) {
			case 102:
				rd.data = SchNameList.parse(apiResponse);
				break;
			case 108:
				rd.data = BanlanceData.parse(apiResponse);
				break;
			case 141:
				rd.data = BankBalanceData.parse(apiResponse);
				break;
			case 116:
				rd.data = MyCetNameItemList.parse(apiResponse);
				break;
			case 104:
				rd.data = CardInfoListData.parse(apiResponse);
				break;
			case 118:
				rd.data = CustomerDetailListData.parse(apiResponse);
				break;
			case 119:
				rd.data = UserData.parse(apiResponse);
				break;
			case 117:
				rd.data = CetRechargeData.parse(apiResponse);
				break;
			case 114:
				rd.data = NetRechargeListData.parse(apiResponse);
				break;
			case 148:
				rd.data = ExaminationListData.parse(apiResponse);
				break;
			case 147:
				rd.data = CampusServiceListData.parse(apiResponse);
				break;
			case 142:
				rd.data = CampusPhoneListData.parse(apiResponse);
				break;
			// 129 and 130 keep the raw getData() value, with no typed parser.
			case 129:
				rd.data = apiResponse.getData();
				break;
			case 130:
				rd.data = apiResponse.getData();
				break;
			// The four house query commands, 109 to 112, share one parser because their replies
			// are treated as the same list shape.
			case 109:
				rd.data = DormItemListData.parse(apiResponse);
				break;
			case 110:
				rd.data = DormItemListData.parse(apiResponse);
				break;
			case 111:
				rd.data = DormItemListData.parse(apiResponse);
				break;
			case 112:
				rd.data = DormItemListData.parse(apiResponse);
				break;
			case 113:
				rd.data = HousePayment.parse(apiResponse);
				break;
			case 121:
				rd.data = MainUpdateList.parse(apiResponse);
				break;
			// 126 covers both submitAmountPayment and submitRepayment.
			case 126:
				rd.data = apiResponse.getData();
				break;
			case 128:
				rd.data = UserDebtListData.parse(apiResponse);
				break;
			case 127:
				rd.data = apiResponse.getData();
				break;
			// 136, 135, 138 and 101 all parse as LoginData, so the password reset, ID check and
			// both logins hand back the same type.
			case 136:
				rd.data = LoginData.parse(apiResponse);
				break;
			case 135:
				rd.data = LoginData.parse(apiResponse);
				break;
			case 138:
				rd.data = LoginData.parse(apiResponse);
				break;
			case 107:
				rd.data = OptionNetTypeData.parse(apiResponse);
				break;
			case 133:
				rd.data = MessageCenterItemList.parse(apiResponse);
				break;
			// 106 and 103 store the whole ApiResponse instead of a parsed object, so the caller
			// gets the full response rather than just its data part.
			case 106:
				rd.data = apiResponse;
				break;
			case 103:
				rd.data = apiResponse;
				break;
			// 145 and 143 both go through JobFairListInfoDetailData.fromJson rather than a parse
			// method.
			case 145:
				rd.data = JobFairListInfoDetailData.fromJson(apiResponse);
				break;
			case 101:
				rd.data = LoginData.parse(apiResponse);
				break;
			case 105:
				rd.data = BooleanFlagData.parse(apiResponse);
				break;
			case 115:
				rd.data = NetRechargeData.parse(apiResponse);
				break;
			case 140:
				rd.data = MessageInfoData.parse(apiResponse);
				break;
			case 146:
				rd.data = JobFairListData.parse(apiResponse);
				break;
			case 143:
				rd.data = JobFairListInfoDetailData.fromJson(apiResponse);
				break;
			case 144:
				rd.data = JobFairListInfoData.parse(apiResponse);
				break;
			// Commands 100, 132 and 137 land here, and rd.data keeps whatever value it had on
			// entry.
			default:
				break;
		}
	}
}
