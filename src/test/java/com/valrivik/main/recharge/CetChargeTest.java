package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.thinkjoy.valrivik.R;
import com.valrivik.main.common.CommActivity;

/** CET items (home cell 3): pay an open item, see it under paid; an item above the balance. */
public class CetChargeTest extends PayTest {

	@Test
	public void paysAnOpenItemAndListsItAsPaid() throws Exception {
		CommActivity page = openHomeCell(3);
		waitFor(() -> shown(page).contains("2025年6月英语四级报名费"));
		tap(page, R.id.text_cetfour);
		confirmDialog();
		waitFor(() -> !shown(page).contains("2025年6月英语四级报名费"));
		tap(page, R.id.tv_cetcharge_charge);
		waitFor(() -> shown(page).contains("2025年6月英语四级报名费"));
		assertTrue(shown(page), shown(page).contains("2024年12月英语四级报名费"));
	}

	@Test
	public void anItemAboveTheBalanceCannotBePaid() throws Exception {
		CommActivity page = openHomeCell(3);
		waitFor(() -> shown(page).contains("2026年6月英语六级报名费"));
		assertTrue(shown(page).contains(str(R.string.xml_str_charge_unenough)));
	}
}
