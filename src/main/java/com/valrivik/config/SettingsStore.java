/*
 * Process-wide key/value settings for the app, kept in one private SharedPreferences file and
 * reached through a singleton created on first use. Each public getter and setter calls a private
 * typed helper, so a read and a write use the same key literal. Writes go through apply, which
 * updates the in-memory values at once and saves to disk in the background, so a read right after
 * a set sees the new value. Defaults differ per key: most strings read as empty text and most ints
 * as 0, but some keys have their own defaults, noted where they are read.
 */
package com.valrivik.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrivik.app.baseStruct.MyApplication;

/**
 * 应用设置, 保存在 SharedPreferences 中. The key of each value is its getter/setter stem. Strings
 * default to "", so readers can call equals on them.
 */
public class SettingsStore {

	/**
	 * Set once by getInstance and kept for the life of the process.
	 */
	private static SettingsStore instance;

	private final SharedPreferences prefs;

	/**
	 * Private, so every caller goes through getInstance and shares one preferences handle.
	 */
	private SettingsStore(Context context) {
		// Every instance opens the same file name, so values survive process restarts until
		// clearAll runs or the app data is cleared.
		prefs = context.getSharedPreferences("valrivik_settings", Context.MODE_PRIVATE);
	}

	/**
	 * synchronized, so concurrent first calls create only one instance; it relies on
	 * MyApplication.getInstance() giving a usable Context on the first call.
	 */
	public static synchronized SettingsStore getInstance() {
		if (instance == null) {
			instance = new SettingsStore(MyApplication.getInstance());
		}
		return instance;
	}

	/**
	 * 清空所有设置
	 */
	public void clearAll() {
		// Removes every key, so afterwards each getter returns its default: empty strings,
		// mainState "0", defMoney 100, mainUpdate 1, strCardNum and type -1, pingPulsPlusShow
		// true.
		prefs.edit().clear().apply();
	}

	private String getString(String key) {
		// An empty default instead of null means a missing key and a stored empty string read the
		// same.
		return prefs.getString(key, "");
	}

	private void putString(String key, String value) {
		// apply reports no failure, and readers see the new value at once. Storing null removes
		// the key, so the next read gives the default.
		prefs.edit().putString(key, value).apply();
	}

	/**
	 * Callers pass the key's own default. If a value of another type is stored under the key,
	 * getInt throws ClassCastException.
	 */
	private int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}

	private void putInt(String key, int value) {
		// Same apply behavior as putString: a later getInt sees the value right away.
		prefs.edit().putInt(key, value).apply();
	}

	private void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	/**
	 * Key names match the accessor stems exactly, spellings included; renaming a key loses any
	 * value already stored under the old name.
	 */
	public String getToken() { return getString("token"); }
	public void setToken(String value) { putString("token", value); }
	public String getCollagecode() { return getString("collagecode"); }
	public void setCollagecode(String value) { putString("collagecode", value); }
	public String getBalance() { return getString("balance"); }
	public void setBalance(String value) { putString("balance", value); }
	public String getBuilding() { return getString("building"); }
	public void setBuilding(String value) { putString("building", value); }
	public String getBuildingId() { return getString("buildingId"); }
	public void setBuildingId(String value) { putString("buildingId", value); }
	public String getFloor() { return getString("floor"); }
	public void setFloor(String value) { putString("floor", value); }
	public String getFloorId() { return getString("floorId"); }
	public void setFloorId(String value) { putString("floorId", value); }
	public String getRoom() { return getString("room"); }
	public void setRoom(String value) { putString("room", value); }
	public String getRoomId() { return getString("roomId"); }
	public void setRoomId(String value) { putString("roomId", value); }
	public String getSchoolCampus() { return getString("schoolCampus"); }
	public void setSchoolCampus(String value) { putString("schoolCampus", value); }
	public String getSchoolCampusId() { return getString("schoolCampusId"); }
	public void setSchoolCampusId(String value) { putString("schoolCampusId", value); }
	public String getCardNo() { return getString("cardNo"); }
	public void setCardNo(String value) { putString("cardNo", value); }
	public String getCardNoSingle() { return getString("cardNoSingle"); }
	public void setCardNoSingle(String value) { putString("cardNoSingle", value); }
	public String getCheckCode() { return getString("checkCode"); }
	public void setCheckCode(String value) { putString("checkCode", value); }
	public String getHead() { return getString("head"); }
	public void setHead(String value) { putString("head", value); }
	public String getJsonString() { return getString("jsonString"); }
	public void setJsonString(String value) { putString("jsonString", value); }
	/** "0" until the home grid states arrive, then their comma separated list. */
	public String getMainState() { return prefs.getString("mainState", "0"); }
	public void setMainState(String value) { putString("mainState", value); }
	public String getNetBalance() { return getString("netBalance"); }
	public void setNetBalance(String value) { putString("netBalance", value); }
	public String getNetType() { return getString("netType"); }
	public void setNetType(String value) { putString("netType", value); }
	public String getNetTypeId() { return getString("netTypeId"); }
	public void setNetTypeId(String value) { putString("netTypeId", value); }
	public String getNetPuchaseNum() { return getString("netPuchaseNum"); }
	public void setNetPuchaseNum(String value) { putString("netPuchaseNum", value); }
	public String getElctricPuchaseNum() { return getString("elctricPuchaseNum"); }
	public void setElctricPuchaseNum(String value) { putString("elctricPuchaseNum", value); }
	public String getPhone() { return getString("phone"); }
	public void setPhone(String value) { putString("phone", value); }
	public String getPwd() { return getString("pwd"); }
	public String getRandom() { return getString("random"); }
	public void setRandom(String value) { putString("random", value); }
	public String getSchoolName() { return getString("schoolName"); }
	public void setSchoolName(String value) { putString("schoolName", value); }
	public String getStrCardAndState() { return getString("strCardAndState"); }
	public void setStrCardAndState(String value) { putString("strCardAndState", value); }
	public String getTempCode() { return getString("tempCode"); }
	public void setTempCode(String value) { putString("tempCode", value); }
	public String getUserInSch() { return getString("userInSch"); }
	public void setUserInSch(String value) { putString("userInSch", value); }
	/** The user's display name; the phone number is kept under phone. */
	public String getUsername() { return getString("username"); }
	public void setUsername(String value) { putString("username", value); }

	/**
	 * Int keys use getInt with the default given in each getter; for example, on a fresh install
	 * getCurrentSystem returns 0 and getMainUpdate returns 1.
	 */
	public int getCurrentSystem() { return getInt("currentSystem", 0); }
	public void setCurrentSystem(int value) { putInt("currentSystem", value); }
	/** 100 until a preset is chosen: the preset the amount popup marks by default. */
	public int getDefMoney() { return getInt("defMoney", 100); }
	public void setDefMoney(int value) { putInt("defMoney", value); }
	public int getIShowNote() { return getInt("iShowNote", 0); }
	public void setIShowNote(int value) { putInt("iShowNote", value); }
	public int getIsFromAbout() { return getInt("isFromAbout", 0); }
	public void setIsFromAbout(int value) { putInt("isFromAbout", value); }
	public int getIsFromNet() { return getInt("isFromNet", 0); }
	public void setIsFromNet(int value) { putInt("isFromNet", value); }
	public int getIsOneArgee() { return getInt("isOneArgee", 0); }
	public void setIsOneArgee(int value) { putInt("isOneArgee", value); }
	public int getJifen() { return getInt("jifen", 0); }
	public void setJifen(int value) { putInt("jifen", value); }
	/** 1 until the home page has fetched, so the first visit loads. */
	public int getMainUpdate() { return getInt("mainUpdate", 1); }
	/**
	 * Any int may be stored; 1 comes back only when the key is missing.
	 */
	public void setMainUpdate(int value) { putInt("mainUpdate", value); }
	public int getParamMe() { return getInt("paramMe", 0); }
	public void setParamMe(int value) { putInt("paramMe", value); }
	public int getParamService() { return getInt("paramService", 0); }
	public void setParamService(int value) { putInt("paramService", value); }
	public int getRepaymentState() { return getInt("repaymentState", 0); }
	public void setRepaymentState(int value) { putInt("repaymentState", value); }
	public int getReportFlag() { return getInt("reportFlag", 0); }
	public void setReportFlag(int value) { putInt("reportFlag", value); }
	public int getRoomState() { return getInt("roomState", 0); }
	public void setRoomState(int value) { putInt("roomState", value); }
	/** -1 while no card is chosen. */
	public int getStrCardNum() { return getInt("strCardNum", -1); }
	/**
	 * Writing -1 brings back the no-card reading, since it equals the missing-key default.
	 */
	public void setStrCardNum(int value) { putInt("strCardNum", value); }
	/** -1 while no pay type is stored. */
	public int getType() { return getInt("type", -1); }
	public void setType(int value) { putInt("type", value); }
	public int getWhereFrom() { return getInt("whereFrom", 0); }
	public void setWhereFrom(int value) { putInt("whereFrom", value); }

	/**
	 * Boolean keys are read straight from prefs with their default, because there is no private
	 * getBoolean helper.
	 */
	public boolean getBankBalanceSwitch() { return prefs.getBoolean("bankBalanceSwitch", false); }
	public void setBankBalanceSwitch(boolean value) { putBoolean("bankBalanceSwitch", value); }
	public boolean getHasNewMsg() { return prefs.getBoolean("hasNewMsg", false); }
	public void setHasNewMsg(boolean value) { putBoolean("hasNewMsg", value); }
	/** true until the "don't show again" box is ticked: the fee confirm page is shown. */
	public boolean getPingPulsPlusShow() { return prefs.getBoolean("pingPulsPlusShow", true); }
	/**
	 * Storing false is the only way to change the reading; clearAll brings back true.
	 */
	public void setPingPulsPlusShow(boolean value) { putBoolean("pingPulsPlusShow", value); }

	// 只写的设置
	public void setCardId(String value) { putString("cardId", value); }
	/**
	 * Key types must match whatever reads these keys: cunrrentSystemStep is stored as a String,
	 * while currentSystemFormType is stored as an int.
	 */
	public void setCunrrentSystemStep(String value) { putString("cunrrentSystemStep", value); }
	public void setCurrentSystemFormType(int value) { putInt("currentSystemFormType", value); }
	public void setIStart(int value) { putInt("iStart", value); }
	public void setInGuide(int value) { putInt("inGuide", value); }
	public void setIsAnimation(int value) { putInt("isAnimation", value); }
	public void setIsFromDebt(int value) { putInt("isFromDebt", value); }
	public void setMainListLoaded(int value) { putInt("mainListLoaded", value); }
	public void setPushToken(String value) { putString("pushToken", value); }
	public void setSelectCostNum(String value) { putString("selectCostNum", value); }
	public void setUserInNum(String value) { putString("userInNum", value); }
}
