/*
 * Opens CommActivity pages by action name through openPage and checks that each shows its fixed
 * text. The product page compares the points stored in SettingsStore with the product's points
 * extra. With 250 stored, a 300-point product disables the lottery and a 200-point one enables it.
 * Drawing starts the animation and leaves the stored points at 250.
 */
package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;

/**
 * The pages CommActivity opens by action alone (nothing starts them): each shows its page, and the
 * product page offers the lottery only while the stored points cover the product.
 */
public class PagesTest extends AppTest {

	@Test
	public void orphanPagesShowAndProductNeedsEnoughPoints() throws Exception {
		// Each pair is an action name and a text its page must show.
		String[][] pages = { { "version", "版本介绍" }, { "low", "服务条款" }, { "history", "未中奖" },
				{ "circle", "积分规则" } };
		for (String[] page : pages)
			assertTrue(page[0], shownTexts(root(openPage(page[0]))).contains(page[1]));

		// Set before either product page opens, so both read 250 stored points.
		SettingsStore.getInstance().setJifen(250);
		Activity dear = openPage("shangpinxq", "shangpintitle", "电影票", "shangpinname", "双人", "shangpinjifen", "300");
		TextView lottery = (TextView) dear.findViewById(R.id.tv_canyuchoujiang);
		assertEquals("积分不足", lottery.getText().toString());
		assertFalse(lottery.isEnabled());

		Activity cheap = openPage("shangpinxq", "shangpintitle", "电影票", "shangpinname", "单人", "shangpinjifen", "200");
		// The title joins the shangpintitle and shangpinname extras with no separator.
		assertEquals("电影票单人", ((TextView) cheap.findViewById(R.id.xiangqingye_jifen_title)).getText().toString());
		TextView draw = (TextView) cheap.findViewById(R.id.tv_canyuchoujiang);
		assertEquals("立即抽奖", draw.getText().toString());
		draw.performClick();
		assertTrue(cheap.findViewById(R.id.re_anmi_show).getVisibility() == View.VISIBLE);
		assertNotNull(cheap.findViewById(R.id.iv_anmi_show).getAnimation());
		// The stored points are still 250 after the click, so drawing does not change them.
		assertEquals(250, SettingsStore.getInstance().getJifen());
	}
}
