/*
 * Each @Implementation replaces one PlatformSDK method with a line of its name and arguments,
 * added to one shared list, so a test can compare the exact order and values of callbacks.
 */
package com.mu77.aam;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the game's C++ side: records what reaches PlatformSDK's native methods.
 */
@Implements(PlatformSDK.class)
public class ShadowPlatformSDK {

	/**
	 * Static, so it outlives each test; AppActivityTest clears it before each launch.
	 */
	static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void onSignOutResult(int signOutCode) {
		calls.add("onSignOutResult " + signOutCode);
	}

	@Implementation
	protected static void onSignInResult(int signInCode, String userId, String token) {
		calls.add("onSignInResult " + signInCode + " " + userId + " " + token);
	}

	@Implementation
	protected static void messageReceive() {
		calls.add("messageReceive");
	}

	@Implementation
	protected static void onPayResult(int result, String orderID) {
		calls.add("onPayResult " + result + " " + orderID);
	}
}
