/*
 * Declares the two Retrofit calls to the profile endpoint, both relative to the client's base URL
 * and both decoded into a ServerResponse: a multipart POST that carries a file and a "foto" part,
 * and a GET that sends only the query options.
 */
package com.dalvirio.ebncash.retrofit;

import com.dalvirio.ebncash.model.ServerResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ApiService {

    @Multipart
    @POST("api/profil.php")
    Call<ServerResponse> editProfileWithFoto(@QueryMap Map<String, String> options,
                                             @Part MultipartBody.Part file,
                                             @Part("foto") RequestBody foto);

    @GET("api/profil.php")
    Call<ServerResponse> editProfil(@QueryMap Map<String, String> options);
}
