/*
 * Lists every entry of one home-screen section in full. onCreate reads the title and the section
 * code from the intent, then starts a More task on the home URL if a network is up. On the main
 * thread, onPostExecute picks the JSON array for that code, turns each object into an ItemChannel
 * in mList and hands the list to a ChannelAdapter. With no network, or with a null or empty reply,
 * only a toast appears and the list gets no adapter.
 */
package com.caldelia.dancefitness;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.adapter.ChannelAdapter;
import com.example.item.ItemChannel;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.example.util.PopUpAds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A whole section of the home screen: which is "0" latest, "1" featured or "2" new releases.
 */
public class MoreActivity extends Activity {
    RecyclerView mRecyclerView;
    ProgressBar mProgressBar;
    ArrayList<ItemChannel> mList;
    String which;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(getIntent().getStringExtra("title"));
        // Precondition: the intent must carry "which", because onPostExecute calls which.equals on
        // it.
        which = getIntent().getStringExtra("which");
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        PopUpAds.getInstance().loadFullpageAd(this);
        // No retry follows a failed check, so the list stays empty until the screen is opened
        // again.
        if (JsonUtils.isNetworkAvailable(this)) {
            new More().execute(Constant.HOME_URL);
        } else {
            Toast.makeText(this, getString(R.string.connection_msg1), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches on a background thread and builds rows on the main thread, where views may be
     * touched; mList is written only in onPostExecute.
     */
    private class More extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            // Returns null on an I/O error and an empty string for an empty body; both cases lead
            // to the nodata toast below.
            return JsonUtils.getJSONString(args[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressBar.setVisibility(View.GONE);
            // Returning here leaves the RecyclerView without an adapter.
            if (null == result || result.isEmpty()) {
                Toast.makeText(MoreActivity.this, getString(R.string.nodata), Toast.LENGTH_LONG).show();
                return;
            }
            // Code "1" reads the featured array and "2" the new-release array; any other value,
            // "0" included, reads latest. Example: which "2" gives HOME_NEWRELEASE_ARRAY.
            String array = which.equals("1") ? Constant.HOME_FEATURED_ARRAY
                    : which.equals("2") ? Constant.HOME_NEWRELEASE_ARRAY : Constant.HOME_LATEST_ARRAY;
            try {
                // Expects a top-level object holding Constant.ARRAY_NAME, which in turn holds the
                // section arrays.
                JSONArray jsonArray = new JSONObject(result).getJSONObject(Constant.ARRAY_NAME).getJSONArray(array);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    ItemChannel objItem = new ItemChannel();
                    // Each getter throws JSONException on a missing key, which ends the loop; the
                    // entries added before it stay in mList and are still shown.
                    objItem.setId(objJson.getInt(Constant.CHANNEL_ID));
                    objItem.setPlayListName(objJson.getString(Constant.CHANNEL_TITLE));
                    objItem.setImage(objJson.getString(Constant.CHANNEL_IMAGE));
                    objItem.setPlayListUrl(objJson.getString(Constant.CHANNEL_URL));
                    mList.add(objItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Featured items are playlists; the other sections are videos.
            mRecyclerView.setAdapter(new ChannelAdapter(MoreActivity.this, mList, false, !which.equals("1")));
        }
    }
}
