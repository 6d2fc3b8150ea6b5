/*
 * Application that runs the base GameApplication setup, then initializes and starts the ad
 * manager, in that order.
 */
package com.sj1.cutelink;

import com.lezzd.lib.GameApplication;

import com.kkkkk.AdManager;

public class MyApp extends GameApplication
{
	@Override
	public void onCreate()
	{

		super.onCreate();
		AdManager.init(this);

		AdManager.start(getApplicationContext(),"YOUR_APP_ID");


	}

}
