/*
 * Builds a single Retrofit client for the app's API and hands out the ApiService made from it. The
 * constructor wires three things together: an OkHttp client with a logging interceptor, a Gson
 * converter with fixed naming and parsing rules, and the base URL. getInstance builds this on its
 * first call and returns the same object afterwards, so every setting here is fixed once the first
 * caller has asked for it.
 */
package com.dalvirio.ebncash.retrofit;

import android.util.Log;

import com.dalvirio.ebncash.api.EndPoint;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    private static HttpManager instance;
    /**
     * Retrofit resolves relative paths such as api/profil.php against a base URL that ends in a
     * slash, so one is appended. The field is read only when the constructor runs, so changing it
     * later has no effect on the built client.
     */
    public static String serverApi = EndPoint.BASE_URL + "/";
    private ApiService service;

    private HttpManager() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, including the query maps and uploaded
        // parts, so it is on only where this tag is made loggable at DEBUG, never by default.
        interceptor.setLevel(Log.isLoggable("HttpManager", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);


        // UPPER_CAMEL_CASE maps a Java field such as userName to the JSON key "UserName".
        // setVersion(1.0) drops members marked @Since above 1.0. setLenient lets malformed JSON
        // through where strict parsing would reject it.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setDateFormat(DateFormat.MEDIUM)
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setLenient()
                .setVersion(1.0)
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverApi)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();

        service = retrofit.create(ApiService.class);
    }

    /**
     * The first call runs the constructor, which builds the whole Retrofit stack; every later call
     * returns that same object and its service.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }

}
