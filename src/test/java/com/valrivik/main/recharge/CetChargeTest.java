/*
 * Drives the CET fee screen reached from home cell 3 against the stub server and checks what it
 * lists. Paying the open item moves it off the unpaid tab and onto the paid tab. A second item
 * cannot be paid because it costs more than the card balance. With the first user's items emptied,
 * both tabs show their empty state.
 */
package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.thinkjoy.valrivik.R;
import com.valrivik.main.common.CommActivity;

/** CET items (home cell 3): pay an open item, see it under paid; an item above the balance; empty tabs. */
public class CetChargeTest extends PayTest {

	/** Home cell 3 for a user with no CET items at all: the seed data without the first user's items. */
	private static CommActivity pageWithoutItems() throws Exception {
		// Reads the seed file fresh and replaces only users[0].cet with an empty array, so every
		// other seed value stays as the other tests see it.
		JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/backend/data.json"))).getAsJsonObject();
		data.getAsJsonArray("users").get(0).getAsJsonObject().add("cet", new JsonArray());
		// This must come before openHomeCell, because Home and the CET page load from whichever
		// server the property names when they open.
		restartServer(data.toString());
		return openHomeCell(3);
	}

	@Test
	public void paysAnOpenItemAndListsItAsPaid() throws Exception {
		CommActivity page = openHomeCell(3);
		waitFor(() -> shown(page).contains("2025年6月英语四级报名费"));
		tap(page, R.id.text_cetfour);
		confirmDialog();
		// Waiting for the title to leave the list shows that the payment reply has arrived and the
		// list has reloaded.
		waitFor(() -> !shown(page).contains("2025年6月英语四级报名费"));
		// After payment, the item still left shows the insufficient-balance text and the pay
		// control is hidden.
		assertTrue(shown(page), shown(page).contains("余额不足") && !view(page, R.id.text_cetfour).isShown());
		// Switches to the paid tab, which lists both the item just paid and one paid earlier in
		// the seed data.
		tap(page, R.id.tv_cetcharge_charge);
		waitFor(() -> shown(page).contains("2025年6月英语四级报名费"));
		assertTrue(shown(page), shown(page).contains("2024年12月英语四级报名费"));
	}

	@Test
	public void anItemAboveTheBalanceCannotBePaid() throws Exception {
		CommActivity page = openHomeCell(3);
		waitFor(() -> shown(page).contains("2026年6月英语六级报名费"));
		assertTrue(shown(page).contains("余额不足"));
	}

	@Test
	public void withNoItemsBothTabsShowTheirEmptyState() throws Exception {
		CommActivity page = pageWithoutItems();
		// The empty unpaid tab shows an error image rather than text, so the test searches for a
		// shown view with that id.
		waitFor(() -> first(root(page), v -> v.getId() == R.id.err_loading_img && v.isShown()) != null);
		tap(page, R.id.tv_cetcharge_charge);
		waitFor(() -> shown(page).contains("暂无缴费记录"));
	}
}
