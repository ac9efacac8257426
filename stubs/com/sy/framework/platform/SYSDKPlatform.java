// Stand-in for the channel SDK's platform service. It answers through the kept listener as the
// channel would: sign-in fails and payments stay unpaid unless a test's own call says otherwise.
package com.sy.framework.platform;

import android.util.Log;

import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;

import java.util.HashMap;
import java.util.Map;

public class SYSDKPlatform {

	private static SYSDKPlatform instance;
	private SYSDKListener listener;
	private String userId;
	private String token;
	private boolean paid;

	public synchronized static SYSDKPlatform getInstance() {
		if (instance == null) {
			instance = new SYSDKPlatform();
		}
		return instance;
	}

	public void setListener(SYSDKListener listener) {
		Log.i(SYSDK.TAG, "platform setListener");
		this.listener = listener;
	}

	public SYSDKListener getListener() {
		return listener;
	}

	/** For tests only: the user that doLogin signs in, or null for none. */
	public void setSignedInUser(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	/** For tests only: whether doPay answers paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void doLogin() {
		Log.i(SYSDK.TAG, "doLogin");
		Map<String, String> result = new HashMap<String, String>();
		if (userId == null) {
			listener.onCallBack(4, result);
			return;
		}
		result.put("userId", userId);
		result.put("token", token);
		listener.onCallBack(3, result);
	}

	public void doAccountSwitch() {
		Log.i(SYSDK.TAG, "doAccountSwitch");
		listener.onCallBack(5, new HashMap<String, String>());
	}

	public void doPay(Map<String, String> product) {
		Log.i(SYSDK.TAG, "doPay " + product);
		listener.onCallBack(paid ? 7 : 8, new HashMap<String, String>());
	}

	public void doExit() {
		Log.i(SYSDK.TAG, "doExit");
		listener.onCallBack(10, new HashMap<String, String>());
	}

	public void setRoleInfo(Map<String, String> roleInfo) {
		Log.i(SYSDK.TAG, "setRoleInfo " + roleInfo);
	}

	public void onRoleNameUpdate(String name) {
		Log.i(SYSDK.TAG, "onRoleNameUpdate " + name);
	}
}
