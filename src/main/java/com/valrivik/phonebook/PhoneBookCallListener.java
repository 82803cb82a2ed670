/*
 * Click listener for a row's call button. It reads the number that PhoneBookAdapter stored in the
 * view's tag and passes it to ActivityHelper.dial, so the tag must be a String.
 */
package com.valrivik.phonebook;

import android.view.View;

import com.valrivik.util.helper.ActivityHelper;

class PhoneBookCallListener implements View.OnClickListener
{
	final PhoneBookAdapter adapter;
	PhoneBookCallListener(PhoneBookAdapter phoneBookAdapter)
	{
		this.adapter=phoneBookAdapter;
	}
	@Override
	public void onClick(View view) {
		ActivityHelper.dial((String)view.getTag());
	}	
}
