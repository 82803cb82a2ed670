/*
 * Pays dorm electricity from home cell 1. The room is chosen through four picker levels, then
 * payFromCard sends the amount and checks Home. With the seed balance of 86.50, paying 10 leaves
 * 76.50. The second test checks the pay button against that balance as the amount changes.
 */
package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.widget.Button;
import android.widget.EditText;

import com.thinkjoy.valrivik.R;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;

/** Dorm electricity (home cell 1): choose the room, pay from the card; the balance rules. */
public class ElectricityRechargeTest extends PayTest {

	@Test
	public void paysTheChosenRoomsElectricityFromTheCard() throws Exception {
		CommActivity page = openHomeCell(1);
		tap(page, R.id.frm_setdormitorynum);
		CommActivity dorm = next();
		pick(dorm, "东区");
		pick(dorm, "1号楼");
		pick(dorm, "1层");
		pick(dorm, "101室");
		// Picking the last level finishes the picker, and the page shows the full address once it
		// resumes.
		assertTrue(dorm.isFinishing());
		comeBack(page);
		assertTrue(shown(page), shown(page).contains("东区,1号楼,1层,101室"));
		payFromCard(page, R.id.edit_electiccharge_setnum, R.id.bn_finishElctriccharge, "10", "76.50");
	}

	@Test
	public void anAmountNotBelowTheBalanceIsNotPaid() throws Exception {
		SettingsStore store = SettingsStore.getInstance();
		CommActivity page = openHomeCell(1);
		// Setting the room directly skips the picker, so the button depends only on the amount.
		store.setRoomId("101");
		Button pay = (Button) view(page, R.id.bn_finishElctriccharge);
		EditText amount = (EditText) view(page, R.id.edit_electiccharge_setnum);
		// 100 is above the 86.50 balance, so the button is disabled and shows the not-balance
		// label.
		amount.setText("100");
		assertFalse(pay.isEnabled());
		assertEquals(str(R.string.xml_str_not_balance), pay.getText().toString());
		// 86.5 equals the balance and enables the button. After the tap, its label shows the
		// not-balance text again and the recharge text stays shown.
		amount.setText("86.5");
		assertTrue(pay.isEnabled());
		tap(page, R.id.bn_finishElctriccharge);
		assertEquals(str(R.string.xml_str_not_balance), pay.getText().toString());
		assertTrue(view(page, R.id.text_eletric_recharge).isShown());
	}
}
