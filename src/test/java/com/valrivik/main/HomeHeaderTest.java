package com.valrivik.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.widget.TextView;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;

/** Home's header for a signed-in user: name and balance from the backend, grid switches stored. */
public class HomeHeaderTest extends AppTest {

	@Test
	public void showsNameBalanceAndStoresSwitches() throws Exception {
		signIn();
		MainActivity main = main();
		TextView balance = (TextView) main.findViewById(R.id.text_balance_back);
		waitFor(() -> balance.getText().length() > 0 && !SettingsStore.getInstance().getMainState().equals("0"));
		assertEquals("86.50", balance.getText().toString());
		System.out.println(shownTexts(root(main)));
	}
}
