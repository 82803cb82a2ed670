/*
 * Tops up a net account from home cell 2. The net type is picked on its own page, the page then
 * loads that type's balance, and payFromCard pays from the card. With a type balance of ¥12.00 and
 * a card balance of 86.50, paying 20 shows 32.00 on the result page and 66.50 at home.
 */
package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.widget.Button;
import android.widget.EditText;

import com.thinkjoy.valrivik.R;
import com.valrivik.main.common.CommActivity;

/** Net recharge (home cell 2): choose the net type, see its balance, pay from the card. */
public class NetRechargeTest extends PayTest {

	@Test
	public void topsUpTheChosenNetTypeFromTheCard() throws Exception {
		CommActivity page = openHomeCell(2);
		tap(page, R.id.fm_edit_nettype_back);
		CommActivity types = next();
		pick(types, "校园网");
		assertTrue(types.isFinishing());
		comeBack(page);
		// The type's balance loads only after the page resumes with the chosen type.
		waitFor(() -> shown(page).contains("¥12.00"));
		CommActivity done = payFromCard(page, R.id.edit_netcharge_setnum, R.id.bn_netrecharge_finish, "20", "66.50");
		assertEquals("32.00", text(done, R.id.text_banlance_num_show));
	}

	@Test
	public void anAmountAboveTheBalanceIsNotPaid() throws Exception {
		CommActivity page = openHomeCell(2);
		tap(page, R.id.fm_edit_nettype_back);
		CommActivity types = next();
		pick(types, "宽带");
		comeBack(page);
		((EditText) view(page, R.id.edit_netcharge_setnum)).setText("90");
		Button pay = (Button) view(page, R.id.bn_netrecharge_finish);
		// 90 is above the card balance of 86.50, so the button is disabled and relabelled as soon
		// as the amount is set.
		assertFalse(pay.isEnabled());
		assertEquals(str(R.string.xml_str_not_balance), pay.getText().toString());
	}
}
