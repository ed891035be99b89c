/*
 * Shows messages through one cached Toast, so a new message replaces the text of the one on screen
 * instead of queuing another. getToast creates it once from the given context and records its
 * default vertical offset. Every later show reuses that offset with bottom gravity.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtil {
	public static final int DURATION = 2000;
	public static final int DURATION_LONG = 3500;
	private static Toast toast;
	private static long expireTime;
	private static int yOffset;
	
	private static Toast getToast(Context context) {
		// Rejects a null context before touching the cache.
		if (context == null) throw new IllegalArgumentException("Context should not be null!!!");
		if (toast == null) {
			toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
			yOffset = toast.getYOffset();
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, yOffset);
		float horizontalMargin = 0;
		float verticalMargin = 0;
		toast.setMargin(horizontalMargin, verticalMargin);
		return toast;
	}

	public static void show(Context context, String msg, int duration) {
		long now = System.currentTimeMillis();
		if (toast == null) {
			toast = getToast(context.getApplicationContext());
		}
		toast.setText(msg);
		toast.setDuration(duration);
		toast.setGravity(Gravity.BOTTOM, 0, yOffset);
		// LENGTH_LONG maps to 3500 ms and any other duration to 2000 ms.
		expireTime = now + (duration == Toast.LENGTH_LONG ? DURATION_LONG : DURATION);
		toast.show();
	}
}
