/*
 * Wraps a BroadcastReceiver that listens for screen-on, screen-off and user-present broadcasts and
 * forwards only screen-off to an optional listener. The owner calls register before events can
 * arrive and unregister afterwards on the same context. Both calls do nothing when the context is
 * null.
 */
package com.bravevia.eth.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.orhanobut.logger.Logger;

public class ScreenStateReceiver {
	private Context context;
	private String tag = ScreenStateReceiver.class.getSimpleName();
	private IntentFilter filter = null;
	public OnScreenOffListener listener = null;
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			String action = intent.getAction();  
	        if (Intent.ACTION_SCREEN_ON.equals(action)) {
	        	Logger.d(tag, "ACTION_SCREEN_ON");
	            if(listener!=null){
	            	// nothing is done when the screen turns on
	            }
	        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
	        	Logger.d(tag, "ACTION_SCREEN_OFF");
	        	if(listener!=null){
	        		listener.onScreenOff();
	        	}
	        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
	        }
		}
	  };
	
	/**
	 * The filter is built once here and reused by every register call.
	 */
	public ScreenStateReceiver(Context context) {
		this.context = context;
		this.filter = new IntentFilter();
		this.filter.addAction(Intent.ACTION_SCREEN_ON);
		this.filter.addAction(Intent.ACTION_SCREEN_OFF);
		this.filter.addAction(Intent.ACTION_USER_PRESENT);
	}
	
	public final void register(){
		if(context!=null){
			context.registerReceiver(receiver, filter);
		}
	}
	
	public final void unregister(){
		if(context!=null){
			// Android throws IllegalArgumentException if this receiver is not currently registered
			// with the context.
			context.unregisterReceiver(receiver);
		}
	}
	
	public interface OnScreenOffListener {
		void onScreenOff();
	}
}
