/*
 * Hosts the Cocos2d-x game as an Android activity and wires the audio engine and the platform SDK
 * into its lifecycle. onCreate starts FMOD, hands this activity to PlatformSDK and to the
 * CGamesdkWrapper singleton, then runs the wrapper's Init. Lifecycle events, activity results and
 * new intents go to the wrapper before the superclass call; configuration, focus and saved-state
 * events go to SPluginWrapper after it. The back key is taken over to start the platform exit
 * flow.
 */
package com.mu77.aam;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.mu77.aam.CGame.CGamesdkWrapper;
import com.sy.framework.SPluginWrapper;
import com.sy.framework.platform.SYSDKPlatform;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.fmod.FMOD;

public class AppActivity extends Cocos2dxActivity {
	private String TAG = "cgameSDK";
	static {
		// Runs once when the class loads, so the fmod library is in place before any activity
		// instance exists.
		System.loadLibrary("fmod");
	}
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);

    	FMOD.init(this);
    	
    	// Stores this activity in PlatformSDK's static field; changeLeaderName depends on it.
    	PlatformSDK.init(this);
    	
    	Log.w(TAG, "  -------onCreate>>>>> ");
    	
    	// setContext must come before Init, because Init passes the stored activity to SYSDK.init;
    	// in the reverse order the SDK would receive null.
    	CGamesdkWrapper.getInstance().setContext(this);
    	
    	CGamesdkWrapper.getInstance().Init();
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		CGamesdkWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		// Audio and SDK resources are released here, before the superclass tears down the
		// activity.
		FMOD.close();
		PlatformSDK.close();
		CGamesdkWrapper.getInstance().onDestroy();	
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		CGamesdkWrapper.getInstance().onResume();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		CGamesdkWrapper.getInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onStart() {
		CGamesdkWrapper.getInstance().onStart();
		super.onStart();
	}

	@Override
	protected void onStop() {
		CGamesdkWrapper.getInstance().onStop();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		CGamesdkWrapper.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		CGamesdkWrapper.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		
		Log.w(TAG, "  -------onBackPressed>>>>> ");
		CGamesdkWrapper.getInstance().onBackPressed();
		super.onBackPressed();
	}
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		return super.onCreateView();
	}
	/**
	 * Consumes the back key by returning true, so the superclass never sees it. The platform's
	 * exit flow then reports back through the listener codes that CGamesdkWrapper registered.
	 * Every other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result = false;
		
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Log.w(TAG, "  -------CancelLogin>>>>> ");
			
			SYSDKPlatform.getInstance().doExit();
			
			result = true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Unlike the lifecycle methods above, the plugin is notified after the superclass has
		// handled the event.
		SPluginWrapper.onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SPluginWrapper.onWindowFocusChanged(hasFocus);
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SPluginWrapper.onSaveInstanceState(outState);
	}
	
}
