// Stand-in for the channel SDK's lifecycle hooks: each call logs its name under the tag "SYSDK".
package com.sy.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class SPluginWrapper {

	private static void log(String name) {
		Log.i(SYSDK.TAG, name);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult");
	}

	public static void onStart() {
		log("onStart");
	}

	public static void onPause() {
		log("onPause");
	}

	public static void onResume() {
		log("onResume");
	}

	public static void onNewIntent(Intent newIntent) {
		log("onNewIntent");
	}

	public static void onStop() {
		log("onStop");
	}

	public static void onDestroy() {
		log("onDestroy");
	}

	public static void onRestart() {
		log("onRestart");
	}

	public static void onBackPressed() {
		log("onBackPressed");
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		log("onConfigurationChanged");
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		log("onWindowFocusChanged");
	}

	public static void onSaveInstanceState(Bundle outState) {
		log("onSaveInstanceState");
	}
}
