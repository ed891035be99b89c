/*
 * Opens an OkHttp WebSocket carrying the stored auth token and logs every text or binary message,
 * close and failure. A Send button click pushes a fixed `activity=11` message when a socket
 * exists. The `socket` field is the shared state: `connectWebSocket` and `onOpen` set it, and
 * close, failure and `onDestroy` clear it. A `DelayTimer` callback reconnects only when `socket`
 * is null and the network is up.
 */
package com.bravevia.eth.auction.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.auction.view.myauction.AuctionChatAdapter;
import com.bravevia.eth.base.fragments.BaseFragment;
import com.bravevia.eth.common.format.DelayTimer;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class PureAuctionYardChatTestFragment extends BaseFragment implements AuctionChatAdapter.AuctionChatListener {	@BindView(R.id.editText)
	EditText editText;	@BindView(R.id.textview)
	TextView textview;	@BindView(R.id.send)
	Button send;	@BindView(R.id.centect)
	Button centect;	@BindView(R.id.layout_auction_history)
	LinearLayout layoutAuctionHistory;	private WebSocket socket;	private String url;	private boolean sendOnOpen;	OkHttpClient client;	long pollInterval;
	@Override
	public final int getLayoutId() {
		return R.layout.fragment_pure_auction_chat_test;
	}	@Override public final void initView(View view) {
		super.initView(view);
		// Connects right away; the timer below only reconnects after the socket has been cleared.
		connectWebSocket();
		// When the timer fires, it does nothing offline. Otherwise it reconnects only if `socket`
		// is null, which happens after a close or failure, so a live socket is never replaced.
		DelayTimer.schedule(pollInterval, new DelayTimer.TimeoutCallback() {
			@Override public void onTimeout() {
				if (!NetworkUtils.isConnected()) {
					return;
				}
				if (socket == null) {
					connectWebSocket();
				}
			}
		});
		// A click while `socket` is null is dropped, not queued.
		send.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				if (socket != null) {
					socket.send("activity=11");
				}
			}
		});
	}	private void connectWebSocket() {
		// Each call builds a new request and a new `OkHttpClient`, so every reconnect gets a fresh
		// client with these timeouts (15 s connect, 30 s read).
		url = "wss://echo.websocket.org";
		// The `Authorization` header value comes from `EthHttpClient.getToken()`.
		Request request = new Request.Builder().url(url).addHeader("Authorization", EthHttpClient.getToken()).build();
		client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
		// In JSSE, `init(null, null, …)` means the platform's default key and trust managers are
		// used. If `getInstance` throws, `sslContext` stays null and the exception is only
		// printed.
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, null, new SecureRandom());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The platform's default `HttpsURLConnection` verifier is fetched here so it can be
		// written into the client below.
		HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();		try {
			// Swap the client's TLS settings through its private fields
			Class<?> mClient = Class.forName("okhttp3.OkHttpClient");
			// This depends on `OkHttpClient`'s private field names. If a field is missing, the
			// exception is caught and printed and the client keeps its own setting. If
			// `sslContext` is null, the failure happens at the socket-factory step, after the
			// verifier has already been replaced.
			Field hostnameVerifierFiled = mClient.getDeclaredField("hostnameVerifier");
			hostnameVerifierFiled.setAccessible(true);
			hostnameVerifierFiled.set(client, hostnameVerifier);
			Field sslSocketFactoryFiled = mClient.getDeclaredField("sslSocketFactory");
			sslSocketFactoryFiled.setAccessible(true);
			sslSocketFactoryFiled.set(client, sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}		socket = client.newWebSocket(request, new WebSocketListener() {
			@Override
			public void onOpen(WebSocket webSocket, Response response) {
				// OkHttp delivers listener callbacks on its own thread; this stores the opened
				// socket so the Send button and the timer see it.
				PureAuctionYardChatTestFragment.this.socket = webSocket;
				if (sendOnOpen) {
					webSocket.send("activity=11");
				}
			}			@Override
			public void onMessage(WebSocket webSocket, String text) {
				com.orhanobut.logger.Logger.d("onMessage: " + String.valueOf(text));
			}			@Override
			public void onMessage(WebSocket webSocket, ByteString bytes) {
				com.orhanobut.logger.Logger.d("onMessage byteString: " + String.valueOf(bytes));
			}			@Override
			public void onClosing(WebSocket webSocket, int code, String reason) {
				// Replies to the peer's close with normal closure code 1000, completing the
				// handshake so `onClosed` follows.
				webSocket.close(1000, null);
				com.orhanobut.logger.Logger.d("onClosing: " + code + "/" + reason);
			}			@Override
			public void onClosed(WebSocket webSocket, int code, String reason) {
				com.orhanobut.logger.Logger.d("onClosed: " + code + "/" + reason);
				// Clearing the field lets the next timer tick reconnect.
				PureAuctionYardChatTestFragment.this.socket = null;
			}			@Override
			public void onFailure(WebSocket webSocket, Throwable t, Response response) {
				com.orhanobut.logger.Logger.d("onFailure: " + t.getMessage());
				// On failure the socket is also cleared, so the same timer path retries.
				PureAuctionYardChatTestFragment.this.socket = null;
			}
		});
	}	@Override public void onDestroy() {
		super.onDestroy();
		// The timer is cancelled before the socket is closed and cleared; in the other order, a
		// tick in between could see null and reconnect.
		DelayTimer.cancel();
		if (socket != null) {
			// Closes with normal closure code 1000 and drops the reference so nothing sends on it
			// afterwards.
			socket.close(1000, null);
			socket = null;
		}
	}
}
