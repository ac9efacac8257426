package com.mu77.aam;

import com.mu77.aam.CGame.CGamesdkWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Bridge from the game's native calls, which arrive on the GL thread, to CGamesdkWrapper, which
 * drives the SDK on the UI thread of the activity from setContext.
 */
public class JNIHelper {

	private static JNIHelper instance;

	private Cocos2dxActivity mActivity;

	public synchronized static JNIHelper getInstance() {
		if (instance == null) {
			instance = new JNIHelper();
		}

		return instance;
	}

	public void setContext(Cocos2dxActivity contextIn) {
		this.mActivity = contextIn;
	}

	public void signIn(int accountPlat) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CGamesdkWrapper.getInstance().OnLogin();
			}
		});
	}

	public void signOut(int accountPlat) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CGamesdkWrapper.getInstance().OnLogout();
			}
		});
	}

	/**
	 * Returns true: the platform's exit takes over.
	 */
	public boolean exit(int accountPlat) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CGamesdkWrapper.getInstance().ExitGame();
			}
		});
		return true;
	}

	/**
	 * submitGameInfo posts to the UI thread itself.
	 */
	public void setUserInfo(String roleInfo) {
		CGamesdkWrapper.getInstance().submitGameInfo(roleInfo);
	}

	public void pay(int payPlat, final String param) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CGamesdkWrapper.getInstance().Pay(param);
			}
		});
	}
}
