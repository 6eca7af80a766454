/*
 * Declares the Retrofit GET that fetches one category's ringtone list, sent as the "slug" query
 * number.
 */
package com.example.ganeshringtone.util.Ads_Utils.AdsApi;

import com.example.ganeshringtone.data.Model.RingtoneModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("category")
    Call<RingtoneModel> getCategoryData(@Query("slug") int slug);
}
