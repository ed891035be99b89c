/*
 * Builds two lazily created Retrofit clients over OkHttp, one for baseUrl and one for altBaseUrl.
 * Both share the same setup: connection retry, a 60-second connect timeout, a logging interceptor
 * set to print nothing, and an interceptor that stamps headers on every request. The interceptor
 * asks getToken for the session token on each request, so a token change takes effect at once. A
 * base URL is read only when its instance is first built, so later changes to the static fields do
 * not reach an existing instance.
 */
package com.bravevia.eth.api;

import com.google.common.base.Joiner;
import com.bravevia.eth.util.LogUtil;
import com.bravevia.web.session.SessionHolder;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class EthHttpClient {
    /**
     * Built from baseUrl on the first getInstance call and reused after that.
     */
    private static EthHttpClient instance;
    /**
     * Built from altBaseUrl on the first getAltInstance call and kept separate from instance.
     */
    private static EthHttpClient altInstance;
    private Interceptor authInterceptor;
    HttpLoggingInterceptor loggingInterceptor;
    /**
     * Must hold a valid http or https URL whose path ends in a slash before the first getInstance
     * call, or the Retrofit builder throws IllegalArgumentException; the same holds for altBaseUrl
     * and getAltInstance.
     */
    public static String baseUrl = "";
    public static String altBaseUrl = "";
    public Retrofit retrofit;
    OkHttpClient.Builder clientBuilder;

    public static EthHttpClient getInstance() {
        if(instance == null){
            instance = new EthHttpClient();
        }
        return instance;
    }

    public static EthHttpClient getAltInstance() {
        if(altInstance == null){
            altInstance = new EthHttpClient((byte) 0);
        }
        return altInstance;
    }

    public EthHttpClient() {
        initClient(baseUrl);
    }

    /**
     * The byte argument is never read; it only gives this constructor a different signature from
     * the public one so that it can select altBaseUrl.
     */
    private EthHttpClient(byte unused) {
        initClient(altBaseUrl);
    }

    private void initClient(String url) {

        // Runs for every call on this client. Because addHeader appends rather than replaces, a
        // request that already carries User-Agent or Authorization is sent with both values.
        authInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request.Builder builder = request.newBuilder()
                        .addHeader("User-Agent", "");
                // getToken returns an empty string when there is no session provider, and the
                // provider itself may return null. Both cases skip the Authorization header
                // instead of sending an empty one.
                if(getToken() != null && getToken().length() > 0){
                    builder.addHeader("Authorization", getToken());
                }
                return chain.proceed(builder.build());
            }
        };


        // setup gson
        com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
        gson.serializeNulls();
        gson.create();

        loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);


        // Application interceptors run in the order they are added. The logging interceptor
        // therefore sees each request before authInterceptor adds its headers.
        clientBuilder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(authInterceptor);

        OkHttpClient client = clientBuilder.build();



        if("".startsWith("https")){
            SSLContext sslcontext = null;
            try {
                sslcontext = SSLContext.getInstance("SSL");
                sslcontext.init(null, new TrustManager[]{new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException

                    {

                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException

                    {

                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {

                        return null;
                    }
                }}, new SecureRandom());
            } catch (Exception e) {
                e.printStackTrace();
            }

            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };

            try {
                Class<?> sClass = Class.forName("");
                Field hostnameVerifierField = sClass.getDeclaredField("hostnameVerifier");
                hostnameVerifierField.setAccessible(true);
                hostnameVerifierField.set(client, hostnameVerifier);

                Field sslSocketFactoryField = sClass.getDeclaredField("sslSocketFactory");
                sslSocketFactoryField.setAccessible(true);
                sslSocketFactoryField.set(client, sslcontext.getSocketFactory());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The Gson converter decodes JSON bodies, and the RxJava adapter lets service interface
        // methods return Observables. ServiceFactory builds its service proxies from this field.
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }


    /**
     * Reads the token from the session provider again on each call, so the value is never cached
     * here. The result is an empty string when no provider is set, or whatever the provider
     * returns, which may be null.
     */
    public static String getToken() {
        String authorization = "";
        if(SessionHolder.provider != null) {
            authorization = SessionHolder.provider.getToken();
        }

        return authorization;
    }

    /**
     * Joins every Authorization value with ";", so the values "a" and "b" give "a;b". A null
     * header set, or one with no Authorization entry, gives an empty string.
     */
    public static String getAuthorization(Headers headers){
        String authorization = "";
        if(headers != null){
            List<String> values = headers.values("Authorization");
            authorization = Joiner.on(";").join(values);
        }
        // the header value is a credential, so only its presence is logged
        LogUtil.d("EthHttpClient", "Authorization:" + (authorization.length() > 0 ? "<hidden>" : ""));

        return authorization;
    }
}
