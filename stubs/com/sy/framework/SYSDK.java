// Stand-in for the channel SDK's entry point (a sign-in, billing and share service): it logs what
// it was handed under the tag "SYSDK".
package com.sy.framework;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class SYSDK {

	public static final String TAG = "SYSDK";

	private static SYSDK instance;

	public synchronized static SYSDK getInstance() {
		if (instance == null) {
			instance = new SYSDK();
		}
		return instance;
	}

	public void setDebug(boolean debug) {
		Log.i(TAG, "setDebug " + debug);
	}

	public void init(Activity activity, Map<String, String> params) {
		Log.i(TAG, "init " + activity + " " + params);
	}
}
