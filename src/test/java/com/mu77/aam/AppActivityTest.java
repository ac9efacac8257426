/*
 * Launches the manifest's launcher activity before each test, drives it through PlatformSDK's
 * static methods, lifecycle calls or the listeners the stubbed SDK keeps, and then checks two
 * records: ShadowPlatformSDK.calls for what reaches the game, and log lines under SYSDK.TAG for
 * what reaches the SDK. The stubbed SYSDKPlatform singleton keeps its signed-in user and paid flag
 * across tests, so the @After method resets them.
 */
package com.mu77.aam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.mu77.aam.CGame.CGamesdkWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * Each job from the activity that the host starts from the manifest; the game's C++ side calls
 * PlatformSDK and is answered through ShadowPlatformSDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlatformSDK.class)
public class AppActivityTest {

	/**
	 * A complete order in the single-quoted JSON the game sends; the pay test renames bd_num to
	 * make it incomplete.
	 */
	private static final String ORDER = "{goodsid:'g1',productName:'Gems',price:'6',productType:'1',"
			+ "coinName:'gem',coinRate:'10',order_id:'o1',role_id:'7',role_name:'Ann',server_id:'2',"
			+ "server_name:'S2',partyName:'P',role_level:'30',bd_num:'99'}";

	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void launch() {
		// The list is static and outlives each test, so it is emptied before the new activity can
		// report anything.
		ShadowPlatformSDK.calls.clear();
		Application app = RuntimeEnvironment.getApplication();
		// Resolving the launch intent checks that the manifest's launcher entry is AppActivity,
		// instead of naming the class directly.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
		activity = controller.get();
	}

	@After
	public void resetChannel() {
		// Without this reset, one test's signed-in user or paid answer would leak into the next.
		SYSDKPlatform.getInstance().setSignedInUser(null, null);
		SYSDKPlatform.getInstance().setPaid(false);
	}

	private static List<String> sdkLog() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SYSDK.TAG)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static List<String> sdkLogStartingWith(String prefix) {
		List<String> messages = new ArrayList<String>();
		for (String message : sdkLog()) {
			if (message.startsWith(prefix)) {
				messages.add(message);
			}
		}
		return messages;
	}

	/** Calls in from another thread, as the game's GL thread does, then runs what it posted. */
	private static void fromGlThread(Runnable call, String expectedLogPrefix) throws Exception {
		Thread glThread = new Thread(call);
		glThread.start();
		glThread.join();
		// Nothing with the prefix may be logged yet, which shows the call only posted its work to
		// the main thread rather than reaching the SDK on the calling thread.
		assertTrue(sdkLogStartingWith(expectedLogPrefix).isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherActivityResumesAndInitsSdk() {
		assertTrue(activity.isResumed());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		List<String> init = sdkLogStartingWith("init ");
		assertEquals(1, init.size());
		assertTrue(init.get(0).startsWith("init " + activity + " {"));
		assertTrue(init.get(0).contains("direction=1"));
		// HashMap prints its entries as {k=v, k2=v2}, so requiring { or a space before name= makes
		// the key exactly name; a lone appname= key would fail.
		assertTrue(init.get(0).matches(".*[{ ]name=.*"));
		assertTrue(init.get(0).contains("shortName="));
		assertTrue(sdkLog().containsAll(Arrays.asList("platform setListener", "share setListener")));
	}

	@Test
	public void signInReportsSuccessFailureAndCancel() {
		SYSDKPlatform.getInstance().setSignedInUser("u1", "t1");
		// The stub answers this doLogin with code 3 plus u1 and t1, which the test expects as
		// SIGNINCODE_SUCCESS.
		PlatformSDK.signIn(0);
		SYSDKPlatform.getInstance().setSignedInUser(null, null);
		// With no user, the stub answers code 4 with an empty map, which the test expects as
		// SIGNINCODE_FAILURE.
		PlatformSDK.signIn(0);
		// The back press is expected to give the third result, a cancel, without another doLogin,
		// so only two are logged.
		activity.onBackPressed();

		// The double space means userId and token arrive as empty strings; null would print as
		// null.
		assertEquals(Arrays.asList(
				"onSignInResult " + CGamesdkWrapper.SIGNINCODE_SUCCESS + " u1 t1",
				"onSignInResult " + CGamesdkWrapper.SIGNINCODE_FAILURE + "  ",
				"onSignInResult " + CGamesdkWrapper.SIGNINCODE_CANCEL + "  "), ShadowPlatformSDK.calls);
		assertEquals(2, sdkLogStartingWith("doLogin").size());
		assertTrue(sdkLog().contains("onBackPressed"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void signOutSwitchesAccount() {
		PlatformSDK.signOut(0);

		assertTrue(sdkLog().contains("doAccountSwitch"));
		assertEquals(Collections.singletonList("onSignOutResult " + CGamesdkWrapper.SIGNOUTCODE_SUCCESS),
				ShadowPlatformSDK.calls);
	}

	@Test
	public void payReportsUnpaidAndPaidAndDropsAnIncompleteOrder() {
		// Unpaid, the stub answers code 8, expected as PURCHASE_ERROR; paid, it answers 7,
		// expected as PURCHASE_SUCCESS. The order id arrives empty, hence the trailing space.
		PlatformSDK.pay(0, ORDER);
		SYSDKPlatform.getInstance().setPaid(true);
		PlatformSDK.pay(0, ORDER);
		// Without bd_num, the order is expected to be dropped before doPay, so only two doPay
		// lines and two results appear.
		PlatformSDK.pay(0, ORDER.replace("bd_num", "bd"));

		assertEquals(Arrays.asList("onPayResult " + CGamesdkWrapper.PURCHASE_ERROR + " ",
				"onPayResult " + CGamesdkWrapper.PURCHASE_SUCCESS + " "), ShadowPlatformSDK.calls);
		List<String> pays = sdkLogStartingWith("doPay ");
		assertEquals(2, pays.size());
		// The goodsid, order_id and bd_num values must show up as productId, extendInfo and
		// balance, and productCount, which is absent from the order, as 1.
		for (String expected : Arrays.asList("productId=g1", "extendInfo=o1", "balance=99", "productCount=1")) {
			assertTrue(pays.get(0).contains(expected));
		}
	}

	@Test
	public void roleInfoReachesSdkOnUiThread() throws Exception {
		fromGlThread(new Runnable() {
			@Override
			public void run() {
				// balance=a=b checks that each pair splits at its first = only; the missing VIP
				// level is expected as 0, and isCreate=1 as isNewRole=1.
				PlatformSDK.setUserInfo("roleId=7&roleName=Ann&zoneId=2&balance=a=b&isCreate=1");
			}
		}, "setRoleInfo");

		List<String> roles = sdkLogStartingWith("setRoleInfo ");
		assertEquals(1, roles.size());
		for (String expected : Arrays.asList("roleId=7", "roleName=Ann", "zoneId=2", "roleVipLevel=0",
				"isNewRole=1", "balance=a=b")) {
			assertTrue(roles.get(0).contains(expected));
		}
	}

	@Test
	public void leaderRenameReachesSdkOnUiThread() throws Exception {
		fromGlThread(new Runnable() {
			@Override
			public void run() {
				PlatformSDK.changeLeaderName("Bob");
			}
		}, "onRoleNameUpdate");

		assertEquals(Collections.singletonList("onRoleNameUpdate Bob"), sdkLogStartingWith("onRoleNameUpdate"));
	}

	@Test
	public void exitGoesToGameOrEndsProcess() {
		// The exit call and the back key must each return true and trigger doExit, whose stub
		// answer, code 10, reaches the game as messageReceive.
		assertTrue(PlatformSDK.showExit(0));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		assertEquals(2, sdkLogStartingWith("doExit").size());
		assertEquals(Arrays.asList("messageReceive", "messageReceive"), ShadowPlatformSDK.calls);
		// Neither exit path ends the process by itself; only code 9 on the platform listener is
		// expected to kill it.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		SYSDKPlatform.getInstance().getListener().onCallBack(9, new HashMap<String, String>());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void lifecycleAndSystemEventsReachPlugin() {
		// Clearing drops the onStart and onResume lines from launch, so each event checked below
		// must come from the calls that follow.
		ShadowLog.clear();
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

		controller.pause().stop().restart().resume()
				.newIntent(new Intent())
				.windowFocusChanged(false)
				.saveInstanceState(new Bundle())
				.configurationChange(landscape);
		shadowOf(activity).callOnActivityResult(1, 2, new Intent());
		// Getting the same instance back shows that the orientation change went to
		// onConfigurationChanged instead of recreating the activity.
		assertSame(activity, controller.get());
		controller.pause().stop().destroy();

		for (String event : Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume",
				"onNewIntent", "onWindowFocusChanged", "onSaveInstanceState", "onConfigurationChanged",
				"onActivityResult", "onDestroy")) {
			assertTrue(event, sdkLog().contains(event));
		}
	}

	@Test
	public void shareResultIsLogged() {
		Map<String, String> shared = new HashMap<String, String>();
		shared.put("socialId", "42");
		// The share listener's success, code 0, is expected as a DEBUG line holding socialId:42,
		// and its failure, code 1, as an ERROR line holding the result map's text.
		SYSDKShare.getInstance().getListener().onCallBack(0, shared);
		Map<String, String> failed = new HashMap<String, String>();
		failed.put("error", "denied");
		SYSDKShare.getInstance().getListener().onCallBack(1, failed);

		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("youguSDK");
		ShadowLog.LogItem last = items.get(items.size() - 1);
		ShadowLog.LogItem success = items.get(items.size() - 2);
		assertEquals(Log.DEBUG, success.type);
		assertTrue(success.msg.contains("socialId:42"));
		assertEquals(Log.ERROR, last.type);
		assertEquals("{error=denied}", last.msg);
	}
}
