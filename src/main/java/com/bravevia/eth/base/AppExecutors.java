/*
 * Process-wide helpers kept as static state: a lazily created six-thread background pool, a
 * main-looper handler for posting work to the UI thread, Glide image URLs that carry the login
 * cookie, and a shared Gson with custom deserializers for numbers, strings and image info. Nothing
 * needs initialising first, because each member is created on first use.
 */
package com.bravevia.eth.base;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.bean.MediaContent;
import com.bravevia.eth.base.json.DoubleJsonDeserializer;
import com.bravevia.eth.base.json.FloatJsonDeserializer;
import com.bravevia.eth.base.json.ImageJsonDeserializer;
import com.bravevia.eth.base.json.IntegerJsonDeserializer;
import com.bravevia.eth.base.json.StringJsonDeserializer;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {
    private static ExecutorService executor;
    private static Handler mainHandler;
    private static Gson gson;

    public static Executor getBackgroundExecutor() {
        // Checked twice so the lock is taken only while the pool is still missing, and two first
        // callers cannot create two pools.
        if (null == executor) {
            synchronized (AppExecutors.class) {
                if (null == executor) executor = Executors.newFixedThreadPool(6);
            }
        }
        return executor;
    }

    public static void runOnMainThread(Runnable r) {
        // Created on first use. Posted work runs later on the main thread, never inline, even when
        // this is called from that thread.
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    public static void runInBackground(Runnable r) {
        getBackgroundExecutor().execute(r);
    }

    public static GlideUrl buildGlideUrl(String url) {
        // Requests made while logged out carry no headers.
        if(!AccountManager.isLogin()){
            return new GlideUrl(url);
        }
        // Logged in: send the session cookie along with the image request
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        String cookie = AccountManager.getCookie();
        builder.addHeader("Cookie", cookie);
        LazyHeaders headers = builder.build();
        return new GlideUrl(url, headers);
    }

    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates in the JSON must use this pattern.
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        final IntegerJsonDeserializer intDeserializer = new IntegerJsonDeserializer();
        // Each deserializer is registered for both the primitive and the boxed type, because Gson
        // picks adapters by exact type. An int field and an Integer field therefore each need
        // their own entry.
        gsonBuilder.registerTypeAdapter(int.class, intDeserializer);
        gsonBuilder.registerTypeAdapter(Integer.class, intDeserializer);
        final FloatJsonDeserializer floatDeserializer = new FloatJsonDeserializer();
        gsonBuilder.registerTypeAdapter(float.class, floatDeserializer);
        gsonBuilder.registerTypeAdapter(Float.class, floatDeserializer);
        final DoubleJsonDeserializer doubleDeserializer = new DoubleJsonDeserializer();
        gsonBuilder.registerTypeAdapter(double.class, doubleDeserializer);
        gsonBuilder.registerTypeAdapter(Double.class, doubleDeserializer);
        gsonBuilder.registerTypeAdapter(String.class, new StringJsonDeserializer());
        gsonBuilder.registerTypeAdapter(MediaContent.ImageInfo.class, new ImageJsonDeserializer());
        return gsonBuilder.create();
    }

    /**
     * createGson builds a new instance on every call, whereas this returns one shared instance
     * built on first use.
     */
    public static synchronized Gson getGson() {
        if (gson == null) gson = createGson();
        return gson;
    }
}
