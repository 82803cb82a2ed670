/*
 * Click listener for the phone book's back button; it forwards the click to the fragment's
 * activity as a back press.
 */
package com.valrivik.phonebook;

import android.view.View;

class PhoneBookBackListener implements View.OnClickListener
{
	final PhoneBookFragment fragment;
	PhoneBookBackListener(PhoneBookFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v)
	{
		fragment.activity.onBackPressed();
	}
}
