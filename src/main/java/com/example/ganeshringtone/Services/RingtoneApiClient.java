/*
 * Fetches ringtone lists over the network and hands them to screens through static shared lists.
 * loadCategory shows a modal wait dialog, enqueues a Retrofit call for one category number,
 * converts the reply into CategorySoundModel, refills latest_items and then reports through
 * ringtoneCallBack before dismissing the dialog. makeJsonRequest is a separate path that sends
 * plain Volley GET requests on one lazily created queue and returns the body as text through
 * ApiCallback.
 */
package com.example.ganeshringtone.Services;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.ganeshringtone.R;
import com.example.ganeshringtone.data.Model.CategorySoundModel;
import com.example.ganeshringtone.data.Model.RingtoneModel;
import com.example.ganeshringtone.util.Ads_Utils.AdsApi.ApiClient;
import com.example.ganeshringtone.util.Ads_Utils.AdsApi.ApiInterface;
import com.example.ganeshringtone.util.commonFunction;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RingtoneApiClient {

    /**
     * Holds the dialog from the latest alertDialog call on this instance; alertDialogDismiss acts
     * on that one.
     */
    AlertDialog dialog;
    public CategorySoundModel categorySoundModel;
    /**
     * Static, so every screen sees one list; each usable reply replaces its whole contents with
     * the latest category.
     */
    public static List<CategorySoundModel.Datum> latest_items = new ArrayList<>();
    /**
     * Filled by CategoryScreen.getLikedItems and shown by FavoriteScreen.
     */
    public static List<CategorySoundModel.Datum> favorite_items = new ArrayList<>();

    /**
     * The result arrives later: true after any reply, since Retrofit calls onResponse for non-2xx
     * statuses too, and false on transport failure or when building the call throws. On Android,
     * Retrofit runs these callbacks on the main thread, where the dialog can be dismissed.
     */
    public void loadCategory(Context context, int slug, ringtoneCallBack ringtoneCallBack) {
        try {
            // Shown before the call is built, so the catch below can still dismiss it if setup
            // fails.
            alertDialog(context);

            Call<RingtoneModel> call = ApiClient.getClient().create(ApiInterface.class).getCategoryData(slug);
            call.enqueue(new Callback<RingtoneModel>() {
                @Override
                public void onResponse(Call<RingtoneModel> call, Response<RingtoneModel> response) {


                    Gson gson = new Gson();
                    // Round-trips the Retrofit body through JSON so fields map by name into
                    // CategorySoundModel. A null body becomes "null", which parses back to null;
                    // that, or a reply without data, leaves latest_items untouched.
                    String json = gson.toJson(response.body());
                    categorySoundModel = gson.fromJson(json, CategorySoundModel.class);

                    if (categorySoundModel != null && categorySoundModel.getData() != null) {
                        // Clearing and refilling keeps the same list object, so holders of a
                        // reference see the new entries.
                        latest_items.clear();
                        latest_items.addAll(categorySoundModel.getData());
                    }
                    // Runs after latest_items is filled and before the dialog closes, so the
                    // receiver can read the new list at once; its boolean return is ignored.
                    ringtoneCallBack.callBack(true);
                    alertDialogDismiss();
                    Log.e("======>", "onResponse");
                    commonFunction.printLog("onResponse ", "api call");

                }

                @Override
                public void onFailure(Call<RingtoneModel> call, Throwable t) {
                    commonFunction.catchLog("Error in RingtoneApiClient onFailure ", t.getMessage());
                    ringtoneCallBack.callBack(false);
                    alertDialogDismiss();

                }
            });
        } catch (Exception e) {
            commonFunction.catchLog("Error in RingtoneApiClient Can not load ads response ", e.getMessage());
            ringtoneCallBack.callBack(false);
            alertDialogDismiss();

        }
    }

    /**
     * Non-cancelable wait dialog on a transparent window background, so only the inflated layout
     * shows; a null context skips it and any failure is only logged, so the load still proceeds.
     */
    private void alertDialog(Context context) {
        if (context != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View alertLayoutExit = inflater.inflate(R.layout.please_wait_dialog, null);
                builder.setView(alertLayoutExit);
                builder.setCancelable(false);
                TextView txt = alertLayoutExit.findViewById(R.id.textView2);
                txt.setText("Please wait...");

                dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } catch (Exception e) {
                commonFunction.catchLog("Error in RingtoneApiClient alertDialog ", e.getMessage());
            }
        }
    }

    public void alertDialogDismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            commonFunction.catchLog("Error in RingtoneApiClient Loading dialog not show ", e.getMessage());
        }
    }


    private static RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        try {
            if (requestQueue == null) {
                // The application context keeps the cached queue from holding on to an activity.
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        } catch (Exception e) {
            commonFunction.catchLog("Error in RingtoneApiClient getRequestQueue function ", e.getMessage());
        }
        return requestQueue;
    }

    /**
     * The parsed JSON object is turned back into text for onSuccess; any Volley error, HTTP status
     * or parse failure alike, reaches onError as its toString text, on the main thread.
     */
    public static void makeJsonRequest(Context context, String url, final ApiCallback callback) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response.toString());
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.toString());
                    }
                });
        getRequestQueue(context).add(request);
    }


    public interface ApiCallback {
        void onSuccess(String response);

        void onError(String error);
    }


}
