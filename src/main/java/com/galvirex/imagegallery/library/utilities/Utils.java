/*
 * Shows a dialog listing apps fetched from a server. openMoreAppDialog shows a non-cancellable
 * spinner, builds the dialog and posts a JSON request. The response handler parses each entry of
 * the data array into a model, appends it to a list shared with the adapter, and attaches the
 * adapter and hides the spinner once any rows exist. The close icon dismisses both the dialog and
 * the spinner, and calling openMoreAppDialog again clears the list and builds a fresh dialog and
 * adapter.
 */
package com.galvirex.imagegallery.library.utilities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvirex.imagegallery.library.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils extends AppCompatActivity {

    public static final String TAG = "Util";
    Dialog dialog;
    Context context;
    ArrayList<MoreAppModel> applist_array = new ArrayList<MoreAppModel>();
    private Newsfeed_custom_adapter adapter;
    private RecyclerView rc_more_app;
    AsyncHttpClient client;
    StringEntity entity = null;
    ProgressDialog progressDialog;

    public Utils(Context context) {
        this.context = context;
        // The spinner cannot be cancelled by the user. Only hideProgressDialog dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching data..");
    }

    /**
     * The isShowing check lets callers show and hide freely without tracking whether the spinner
     * is already up.
     */
    public void showProgressDialog() {
        if (!isFinishing() && !progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgressDialog() {
        if (!isFinishing() && progressDialog.isShowing())
            progressDialog.dismiss();
    }


    public void openMoreAppDialog() {

        showProgressDialog();
        // Cleared before the adapter is built, so rows from an earlier call do not reappear.
        applist_array.clear();

        dialog = new Dialog(context, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_appslist);
        // Full width, with height following the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither back nor an outside tap closes the dialog; in this code the close icon is the
        // only way to dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        final LinearLayout ll = dialog.findViewById(R.id.layout_more);
        ll.setVisibility(View.VISIBLE);

        // The adapter holds applist_array itself, so rows appended in onSuccess appear after
        // notifyDataSetChanged.
        adapter = new Newsfeed_custom_adapter(context, applist_array);
        rc_more_app = dialog.findViewById(R.id.rc_MoreApps);
        rc_more_app.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_more_app.setLayoutManager(layoutManager);

        ImageView img_close = dialog.findViewById(R.id.img_close);

        JSONObject object = new JSONObject();
        try {
            object.put(Global.eventName, Global.eventgetMoreAppList);
            // The request body becomes {eventName: getMoreApplicationList, acc_type: "1", limit:
            // "200"}, with both numbers sent as strings.
            object.put(Global.eventAccType, "1");
            object.put(Global.eventLimit, "200");
        } catch (JSONException e) {
            e.printStackTrace();

        }

        try {
            entity = new StringEntity(object.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("param feeds", object.toString() + " - ");
        client = new AsyncHttpClient();
        // 30 * 1000 = 30000 ms, so each request times out after 30 seconds.
        client.setTimeout(30 * 1000);
        client.setMaxConnections(6);

        client.post(this, Global.Base_url, entity, "application/json", new TextHttpResponseHandler() {
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Status 0 or a missing body is treated as no connection. Only the message
                // changes, and the spinner stays up until the close icon hides it.
                if ((responseString == null) || (statusCode == 0)) {
                    progressDialog.setMessage("Please Check Internet Connection...");
                }
            }

            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if ((statusCode == 200) && (responseString != null)) {
                    try {
                        JSONObject response = new JSONObject(responseString);

                        // The status must equal Success exactly after trimming, or the list stays
                        // empty. A missing status key throws into the catch below.
                        if (response.getString(Global.status).trim().equals(Global.statusvalsuccess)) {
                            JSONArray feedarray = response.getJSONArray("data");
                            for (int j = 0; j < feedarray.length(); j++) {

                                JSONObject jsonfeeds = feedarray.getJSONObject(j);

                                MoreAppModel model = new MoreAppModel();
                                // A missing key throws JSONException and ends the loop. Rows added
                                // before that stay in the list and are shown.
                                model.setTitle(jsonfeeds.getString(Global.Tag_App_title).trim());
                                model.setDescription(jsonfeeds.getString(Global.Tag_App_description).trim());
                                model.setAppicon(jsonfeeds.getString(Global.Tag_App_image).trim());
                                model.setLink(jsonfeeds.getString(Global.Tag_App_link).trim());
                                applist_array.add(model);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With no rows the adapter is not attached and the spinner stays up, leaving
                    // the close icon as the way out.
                    if (applist_array.size() > 0) {
                        rc_more_app.setAdapter(adapter);
                        hideProgressDialog();
                    }
                    // This runs even after a JSONException, so any rows parsed before the error
                    // are displayed.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                hideProgressDialog();

            }
        });

        // The dialog is shown right away; the request completes asynchronously and fills the list
        // later.
        dialog.show();
    }
}
