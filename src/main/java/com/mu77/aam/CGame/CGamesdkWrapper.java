/*
 * Keeps one shared bridge between the game and the SY platform SDK. setContext stores the
 * activity, and Init then sets up the SDK and registers two listeners. The platform listener turns
 * SDK callback codes into calls on PlatformSDK's native sign-in, sign-out, pay and exit callbacks;
 * the share listener only logs. Lifecycle methods pass each event on to SPluginWrapper. OnLogin,
 * OnLogout, Pay, submitGameInfo and ExitGame start SDK requests, whose outcome arrives later
 * through the platform listener. The stored activity is shared state: it must be set before Init
 * or submitGameInfo runs.
 */
package com.mu77.aam.CGame;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mu77.aam.PlatformSDK;
import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public class CGamesdkWrapper {

	/**
	 * Created lazily by getInstance and then reused for the life of the process.
	 */
	private static CGamesdkWrapper instance;
	private String TAG = "youguSDK";

	
	/**
	 * JSON keys that Pay reads from the game's order string.
	 */
	private static final String ORDERINFO_CALLBACKURL = "callbackUrl";
	private static final String ORDERINFO_GOODSID = "goodsid";
	private static final String ORDERINFO_EXTRASPARAMS = "extrasParams";
	private static final String ORDERINFO_PRICE = "price";
	private static final String ORDERINFO_ORDERID = "order_id";

	/**
	 * Role keys that Pay also reads from the order JSON.
	 */
	private static final String GAMEROLEINFO_GAMEROLENAME = "role_name";
	private static final String GAMEROLEINFO_SERVERNAME = "server_name";
	private static final String GAMEROLEINFO_SERVERID = "server_id";
	private static final String GAMEROLEINFO_GAMEROLELEVEL = "role_level";
	private static final String GAMEROLEINFO_GAMEROLEID = "role_id";
	private static final String GAMEROLEINFO_VIPLEVER = "vipLever";

	/**
	 * Sign-in status codes, passed as the first argument of PlatformSDK.onSignInResult.
	 */
	public static final int SIGNINCODE_START = 0;
	public static final int SIGNINCODE_SUCCESS = 1;
	public static final int SIGNINCODE_FAILURE = 2;
	public static final int SIGNINCODE_CANCEL = 3;
	public static final int SIGNINCODE_IN_PROGRESS = 4;

	public static final int SIGNOUTCODE_SUCCESS = 0;
	public static final int SIGNOUTCODE_CANCEL = 1;
	
	/**
	 * Purchase codes for PlatformSDK.onPayResult; the platform listener sends PURCHASE_SUCCESS or
	 * PURCHASE_ERROR.
	 */
	public static final int PURCHASE_SUCCESS = 4;
	public static final int PURCHASE_ERROR = 5;
	public static final int PURCHASE_CANCELED = 6;
	public static final int PURCHASE_NOT_AVAILABLE = 0;
	public static final int PURCHASE_RECV_PRODUCT_LIST = 1;
	public static final int PURCHASE_PRODUCT_LIST_EMPTY = 2;
	public static final int PURCHASE_START = 3;
	public static final int PURCHASE_RESTORE = 7;

	

	private Cocos2dxActivity mActivity;

	/**
	 * The cast throws ClassCastException if the activity is not a Cocos2dxActivity.
	 */
	public void setContext(Activity contextIn) {
		this.mActivity=(Cocos2dxActivity)contextIn;
	}

	/**
	 * Synchronized, so two threads calling first at the same moment still share one instance.
	 */
	public synchronized static CGamesdkWrapper getInstance() {
		if (instance == null) {
			instance = new CGamesdkWrapper();
		}

		return instance;
	}

	public void Init(){
		onCreate();
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SPluginWrapper.onActivityResult(requestCode, resultCode, data);
	}

	public void onCreate() {
		Map <String,String> paramMap = new HashMap<String,String>() ;
		paramMap.put("name","冒险与挖矿终极版");
		paramMap.put("shortName","mxywkzjb");
		paramMap.put("direction","1");
		
		
		
		// Debug mode is switched off before init runs.
		SYSDK.getInstance().setDebug(false);

		SYSDK.getInstance().init(mActivity, paramMap);
		Log.w(TAG,"sdk init="  );


		// Codes 3 and 4 report sign-in. A success passes the result's userId and token; a failure
		// passes empty strings. Code 5 reports sign-out, and codes 7 and 8 report payment with an
		// empty order id. Code 9 ends the process at once, and code 10 asks the game to show its
		// own exit dialog. Codes 1, 2, 6, 13 and 14 only set the log text; any other code leaves
		// it null.
		SYSDKPlatform.getInstance().setListener(new SYSDKListener() {
			@Override
			public void onCallBack(int code, Map<String, String> result) {
				String msg = null;
				switch (code) {
					case 1:
						msg = "初始化成功回调";
						
						break;
					case 2:
						msg = "初始化失败回调";
						
						break;
					case 3:
						msg = "登录成功回调";
						
						PlatformSDK.onSignInResult(SIGNINCODE_SUCCESS,result.get("userId"),result.get("token"));

						break;
					case 4:
						msg = "登录失败回调";				
						
						PlatformSDK.onSignInResult(SIGNINCODE_FAILURE,"","");														
						break;
					case 5:
						msg = "账号注销成功回调";
						PlatformSDK.onSignOutResult(SIGNOUTCODE_SUCCESS);
						
						break;
					case 6:
						msg = "帐号切换失败回调";				
						
						
						break;


					case 7:
						msg = "支付成功回调";
						
						PlatformSDK.onPayResult(PURCHASE_SUCCESS ,"");
						
						break;
					case 8:
						msg = "支付失败回调";						
						
						PlatformSDK.onPayResult(PURCHASE_ERROR,"");
						
						break;


					case 9:
						msg = "第三方平台退出，请直接退出游戏";
						Log.i(TAG, msg);
						Cocos2dxHelper.terminateProcess();// 全渠道退出的时候直接结束进程
						break;
					case 10:
						msg = "游戏自己退出，请调起自己的退出框";
						Log.i(TAG, msg);
						PlatformSDK.messageReceive();
						break;
					case 13:
						msg = "防成谜查询成功回调";
						break;
					case 14:
						msg = "防成谜查询失败回调";						
						break;

					
					default:
						break;
				}

				// Every callback is logged, including unhandled codes, which log as msg:null.
				Log.d(TAG, "msg:" + msg + "\t result:"
						+ (result != null ? result.toString() : null));
			}
		});

		SYSDKShare.getInstance().setListener(new SYSDKListener() {
			@Override
			public void onCallBack(int code, Map<String, String> result) {
				switch (code) {
					case 0:
						// Integer.parseInt throws NumberFormatException when socialId is missing
						// or not numeric. Codes other than 0 and 1 are ignored.
						int socialId = Integer.parseInt(result.get("socialId"));
						Log.d(TAG, "分享成功，socialId:" + socialId + "\t" + result.toString());
						break;
					case 1:
						Log.e(TAG, result.toString());
						break;
				}
			}
		});
		
	}

	/**
	 * The outcome is reported asynchronously through platform listener code 3 or 4.
	 */
	public void OnLogin(){
		SYSDKPlatform.getInstance().doLogin();
	}
	
	/**
	 * The SDK's sign-out outcome reaches the game through listener code 5.
	 */
	public void OnLogout(){
		SYSDKPlatform.getInstance().doAccountSwitch();
	}
	
	public void onStart() {
		SPluginWrapper.onStart();
	}

	public void onPause() {
		SPluginWrapper.onPause();
	}

	public void onResume() {
		Log.w(TAG, "CGameSdkWrapper.getInstance()  -------onResume1>>>>> ");
		
		SPluginWrapper.onResume();
		
		Log.w(TAG, "CGameSdkWrapper.getInstance()  -------onResume2>>>>> ");
	}

	public void onNewIntent(Intent newIntent) {
		SPluginWrapper.onNewIntent(newIntent);
	}

	public void onStop() {
		Log.w(TAG, "CGameSdkWrapper.getInstance()  -------onStop1>>>>> ");
		
		SPluginWrapper.onStop();
		
	}

	public void onDestroy() {
		SPluginWrapper.onDestroy();
	}

	public void onRestart() {
		
		SPluginWrapper.onRestart();
	}

	/**
	 * Reports a cancelled sign-in to the native side on every back press, whether or not a login
	 * is in progress.
	 */
	public void onBackPressed() {
		CancelLogin();
		SPluginWrapper.onBackPressed();
	}
	
	/**
	 * Each key read with getString is required. If one is missing, the JSONException is caught and
	 * logged, and doPay is never called. productDesc reuses productName, and extendInfo carries
	 * the game's own order id. For example, {"goodsid":"g1","price":"6","order_id":"o9",...}
	 * becomes productId g1, productPrice 6 and extendInfo o9.
	 */
	public void Pay(final String orderInfo)
	{	
		try{
		
			JSONObject orderInfoJson = new JSONObject(orderInfo);
			
			Map<String, String> product = new HashMap<String, String>();
			product.put("productId", orderInfoJson.getString(ORDERINFO_GOODSID)); // 游戏侧商品ID
			product.put("productName", orderInfoJson.getString("productName"));
			product.put("productDesc", orderInfoJson.getString("productName"));
			product.put("productPrice", orderInfoJson.getString(ORDERINFO_PRICE));
			// Count and VIP level below are fixed values, not read from the JSON.
			product.put("productCount", "1");// 商品数量
			product.put("productType", orderInfoJson.getString("productType"));
			product.put("coinName", orderInfoJson.getString("coinName"));           // 游戏币名称
			product.put("coinRate",  orderInfoJson.getString("coinRate"));
			product.put("extendInfo", orderInfoJson.getString(ORDERINFO_ORDERID));              // 游戏侧订单号
			product.put("roleId", orderInfoJson.getString(GAMEROLEINFO_GAMEROLEID));
			product.put("roleName", orderInfoJson.getString(GAMEROLEINFO_GAMEROLENAME));
			product.put("zoneId", orderInfoJson.getString(GAMEROLEINFO_SERVERID));
			product.put("zoneName", orderInfoJson.getString(GAMEROLEINFO_SERVERNAME));
			product.put("partyName", orderInfoJson.getString("partyName"));
			product.put("roleLevel", orderInfoJson.getString(GAMEROLEINFO_GAMEROLELEVEL));
			product.put("roleVipLevel", "0");
			product.put("balance", orderInfoJson.getString("bd_num"));
			
			Log.w(TAG, "CGameSdkWrapper.getInstance()  -------SEND PAY>>>>> "); 
			SYSDKPlatform.getInstance().doPay(product);
			
		}catch (Exception ex) {
			ex.printStackTrace();
			Log.w(TAG, "CGameSdkWrapper.getInstance()  -------MSG_PAY  Exception>>>>> "); 
		}
		
	}
	
	/**
	 * Parses a query-style string such as "roleId=7&zoneId=2" by splitting each segment at its
	 * first '='. That input gives roleId "7" and zoneId "2", and every key not supplied is put as
	 * null. A repeated key keeps its last value. A segment without '=' makes indexOf return -1,
	 * and the substring call then throws.
	 */
	public void submitGameInfo(final String gameinfo){
		Map<String, String> dictionary = new HashMap<String, String>();
		String[] infos = gameinfo.split("&");
		int nIndex = 0;
		for (String st : infos)
		{
			nIndex = st.indexOf("=");
			dictionary.put(st.substring(0,nIndex), st.substring(nIndex+1,st.length()));
		}
				
		final Map<String, String> param = new HashMap<String, String>();
		param.put("roleId", dictionary.get("roleId"));
		param.put("roleName", dictionary.get("roleName"));
		param.put("zoneId", dictionary.get("zoneId"));
		param.put("zoneName", dictionary.get("zoneName"));
		param.put("partyName", dictionary.get("partyName"));
		param.put("roleLevel", dictionary.get("roleLevel"));
		param.put("roleVipLevel", "0");
		param.put("balance", dictionary.get("balance"));
		// The game's isCreate value is sent under the name isNewRole.
		param.put("isNewRole", dictionary.get("isCreate"));
		
		// setRoleInfo runs on the UI thread; this needs the activity from setContext.
		mActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				SYSDKPlatform.getInstance().setRoleInfo(param);
			}
		});
	}

	/**
	 * The outcome comes back as listener code 9 or 10.
	 */
	public void ExitGame(){
		Log.w(TAG, "CGameSdkWrapper.getInstance()  -------onExit1>>>>> ");
		
		SYSDKPlatform.getInstance().doExit();
	}
	
	public void CancelLogin(){
		PlatformSDK.onSignInResult(SIGNINCODE_CANCEL,"","");
	}
		
}
