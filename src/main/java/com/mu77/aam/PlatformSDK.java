/*
 * Static bridge between the game and the platform layer. init must run first: it stores the Cocos
 * activity and hands it to JNIHelper. Sign-in, sign-out, exit, user-info and pay requests are
 * passed on to the JNIHelper singleton. Results travel the other way through the native methods
 * declared here, which CGamesdkWrapper's listener calls.
 */
package com.mu77.aam;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;

import com.sy.framework.platform.SYSDKPlatform;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PlatformSDK {

	protected static final String PREFS_FILE = "aam_device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	
	private static ClipboardManager mClipboard;
	private static Cocos2dxActivity cocosActivity;
	private static Handler handler = new Handler(Looper.getMainLooper());
	
	public static void init(Activity activity) {
        cocosActivity = (Cocos2dxActivity)activity;
        JNIHelper.getInstance().setContext(cocosActivity);
	}
	public static void setChannelInfo(String app_key, String channel) {
	}
	
	/**
	 * Posts the rename to the UI thread; cocosActivity must already be set by init.
	 */
	public static void changeLeaderName(final String name){
		cocosActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SYSDKPlatform.getInstance().onRoleNameUpdate(name);
				
			}
		});
	}
	
	public static void close() {
	}
	
	public static void showFeedback() {
	}
	
	public static void signIn(int accountPlat) {
		JNIHelper.getInstance().signIn(accountPlat);
		
	}
	
	public static void signOut(int accountPlat) {
		JNIHelper.getInstance().signOut(accountPlat);
	}
	
	/**
	 * Returns whatever JNIHelper's exit reports.
	 */
	public static boolean showExit(int accountPlat) {
		return JNIHelper.getInstance().exit(accountPlat);

	}
	
	public static void setUserInfo(String roleInfo){
		
		JNIHelper.getInstance().setUserInfo(roleInfo);
	}

	/**
	 * Returns true for every platform id; hasPayPlatform below returns false for every type.
	 */
	public static boolean hasAccountPlatform(int accountPlat) {
		return true;
	}
	
	/**
	 * Native methods; calling them before their implementation is linked throws
	 * UnsatisfiedLinkError.
	 */
	public static native void onSignOutResult(int signOutCode);
	public static native void onSignInResult(int signInCode, String userId, String token);
	public static native void messageReceive();
	
	public static void pay(int pay_plat, String param) {
		JNIHelper.getInstance().pay(pay_plat, param);	
		
	}
	public static boolean hasPayPlatform(int payType) {
		
		return false;
	}
	
	public static native void onPayResult(int result, String orderID);
}
