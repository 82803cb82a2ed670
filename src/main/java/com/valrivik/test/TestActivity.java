/*
 * A fragment activity whose only setup beyond its superclass is a TestHandler bound to it;
 * onCreate and setupViews add nothing.
 */
package com.valrivik.test;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;

public class TestActivity extends MyFragmentActivity {

	public final String activitySuffix = ".TestActivity";
 
 	
	private Handler handler = new TestHandler(TestActivity.this);  
 	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 	}
 	

	@Override
	public void setupViews() {
 	}
}
