/**
 * Part of the stand-in for the app's backend, which cannot be had (see StubServer): its in-memory
 * store, the seed data file's JSON tree, which the requests change, plus what the server remembers
 * between requests (SMS codes per phone, login tokens, the net type last asked about per user).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class Store {
	final JsonObject root;
	/** phone -> last SMS code sent to it */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	/** phone -> random suffix of the last /cardbus/smsverificationcode URL */
	final Map<String, String> smsRandoms = new HashMap<String, String>();
	/** token -> user */
	final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
	/** user id -> net type id last queried with netdetails; netpayment tops up that type */
	final Map<String, String> lastNetType = new HashMap<String, String>();
	final SecureRandom random = new SecureRandom();
	int nextId = 1000;

	Store(String dataFile) throws Exception {
		Path path = Paths.get(dataFile);
		Reader reader;
		if (Files.exists(path)) {
			reader = Files.newBufferedReader(path, StandardCharsets.UTF_8);
		} else {
			// stubs is a source root: the file may also come from the class path
			InputStream in = Store.class.getResourceAsStream("/backend/data.json");
			if (in == null)
				throw new IllegalArgumentException("data file not found: " + dataFile);
			reader = new InputStreamReader(in, StandardCharsets.UTF_8);
		}
		try {
			root = JsonParser.parseReader(reader).getAsJsonObject();
		} finally {
			reader.close();
		}
	}

	// ---- look-ups ----

	JsonObject school(String code) {
		if (code == null)
			return null;
		return find(root.getAsJsonArray("schools"), "code", clean(code));
	}

	JsonObject userByPhone(String phone) {
		if (phone == null || phone.isEmpty())
			return null;
		return find(root.getAsJsonArray("users"), "phone", phone);
	}

	/** A user by card number (main card or any of its cards), within the school when one is given. */
	JsonObject userByCard(String schoolCode, String cardNo) {
		cardNo = clean(cardNo);
		schoolCode = clean(schoolCode);
		for (JsonElement e : root.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject();
			if (!schoolCode.isEmpty() && !schoolCode.equals(str(u, "school")))
				continue;
			if (cardNo.equals(str(u, "cardNo")) || card(u, cardNo) != null)
				return u;
		}
		return null;
	}

	JsonObject card(JsonObject user, String cardId) {
		return find(user.getAsJsonArray("cards"), "cardID", clean(cardId));
	}

	String issueToken(JsonObject user) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		tokens.put(token, user);
		return token;
	}

	/** A new six-digit code for the phone, remembered until the next one. */
	String newSmsCode(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		smsCodes.put(phone, code);
		return code;
	}

	int newId() {
		return ++nextId;
	}

	// ---- money and bills ----

	static BigDecimal money(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsBigDecimal() : BigDecimal.ZERO;
	}

	/** The amount a user typed, or null when it is no positive number. */
	static BigDecimal amount(String text) {
		try {
			BigDecimal v = new BigDecimal(clean(text).trim());
			return v.signum() > 0 ? v : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	static String text(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** Whole amounts as integers (the app reads some amounts with getLong), others as decimals. */
	static Number number(BigDecimal v) {
		if (v.signum() == 0 || v.stripTrailingZeros().scale() <= 0)
			return v.longValue();
		return v.doubleValue();
	}

	/** Adds a row at the top of the user's bill list; amount is signed (payments negative). */
	void addBill(JsonObject user, String branch, String type, BigDecimal amount) {
		JsonObject row = new JsonObject();
		row.addProperty("tradebranchname", branch);
		row.addProperty("consumeamount", text(amount));
		row.addProperty("generaloperatetypename", type);
		row.addProperty("consumetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		row.addProperty("clientno", "APP");
		row.addProperty("area", "手机");
		JsonArray bills = new JsonArray();
		bills.add(row);
		bills.addAll(user.getAsJsonArray("bills"));
		user.add("bills", bills);
	}

	/** One page (1-based) of rows with the paging keys total (pages), records and page. */
	static JsonObject page(JsonArray all, int page, int size) {
		if (page < 1)
			page = 1;
		if (size < 1)
			size = 10;
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * size; i < all.size() && i < page * size; i++)
			rows.add(all.get(i));
		JsonObject o = new JsonObject();
		o.addProperty("total", (all.size() + size - 1) / size);
		o.addProperty("records", all.size());
		o.addProperty("page", page);
		o.add("rows", rows);
		return o;
	}

	// ---- small helpers ----

	static JsonObject find(JsonArray list, String key, String value) {
		if (list == null)
			return null;
		for (JsonElement e : list) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value))
				return o;
		}
		return null;
	}

	static String str(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	/** Stored values may carry single quotes (the app strips them in places): compare without. */
	static String clean(String s) {
		return s == null ? "" : s.replace("'", "").trim();
	}

	static int toInt(String s, int def) {
		try {
			return Integer.parseInt(clean(s));
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
