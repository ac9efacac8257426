// Stand-in for the channel SDK's share service: it keeps the listener that the SDK would answer.
package com.sy.framework.share;

import android.util.Log;

import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;

public class SYSDKShare {

	private static SYSDKShare instance;
	private SYSDKListener listener;

	public synchronized static SYSDKShare getInstance() {
		if (instance == null) {
			instance = new SYSDKShare();
		}
		return instance;
	}

	public void setListener(SYSDKListener listener) {
		Log.i(SYSDK.TAG, "share setListener");
		this.listener = listener;
	}

	public SYSDKListener getListener() {
		return listener;
	}
}
