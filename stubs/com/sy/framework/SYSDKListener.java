// Stand-in for the channel SDK's callback type.
package com.sy.framework;

import java.util.Map;

public interface SYSDKListener {
	void onCallBack(int code, Map<String, String> result);
}
