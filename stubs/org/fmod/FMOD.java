// Stand-in for the FMOD sound engine's Java side: there is nothing to play here.
package org.fmod;

import android.content.Context;

public class FMOD {

	public static void init(Context context) {
	}

	public static void close() {
	}
}
