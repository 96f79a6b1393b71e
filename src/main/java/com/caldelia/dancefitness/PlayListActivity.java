/*
 * Shows the videos of one YouTube playlist and opens the player on a tapped one. onCreate takes
 * the title from "name" and the playlist id from "Id", then, when a network is up, runs a PlayList
 * task on a URL joined from Constant.YTPLAYURL, the id, Constant.YTAPIKEY and the youtube_api_key
 * string. The reply's items become ItemChannel rows. A ChannelAdapter subclass gives every row a
 * listener that starts YouTubePlayActivity with the playlist id and the row's position.
 */
package com.caldelia.dancefitness;

import android.app.Activity;
import android.content.Intent;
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
 * The videos of YouTube playlist Id; a tap plays the playlist from that video.
 */
public class PlayListActivity extends Activity {
    RecyclerView mRecyclerView;
    ProgressBar mProgressBar;
    ArrayList<ItemChannel> mList;
    String Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(getIntent().getStringExtra("name"));
        Id = getIntent().getStringExtra("Id");
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        PopUpAds.getInstance().loadFullpageAd(this);
        if (JsonUtils.isNetworkAvailable(this)) {
            // The parts are joined as they stand, so the constants must carry the query separators
            // and parameter names; Id is not URL-encoded.
            new PlayList().execute(Constant.YTPLAYURL + Id + Constant.YTAPIKEY + getString(R.string.youtube_api_key));
        } else {
            Toast.makeText(this, getString(R.string.connection_msg1), Toast.LENGTH_LONG).show();
        }
    }

    private class PlayList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            return JsonUtils.getJSONString(args[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressBar.setVisibility(View.GONE);
            // An HTTP error status, such as a 400 for a refused key, makes openStream throw, so
            // getJSONString yields null and this branch shows nodata.
            if (null == result || result.isEmpty()) {
                Toast.makeText(PlayListActivity.this, getString(R.string.nodata), Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // Follows the Data API playlistItems shape: items[i].snippet with title,
                // thumbnails.default.url and resourceId.videoId. A JSONException keeps the rows
                // parsed before it.
                JSONArray items = new JSONObject(result).getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                    ItemChannel objItem = new ItemChannel();
                    objItem.setPlayListName(snippet.getString("title"));
                    objItem.setImage(snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url"));
                    // playListUrl holds the bare video id here, not an address.
                    objItem.setPlayListUrl(snippet.getJSONObject("resourceId").getString("videoId"));
                    mList.add(objItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mRecyclerView.setAdapter(new ChannelAdapter(PlayListActivity.this, mList, false, true, 4) {
                @Override
                public void onBindViewHolder(ItemRowHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    // setOnClickListener keeps only the last listener, so this replaces any click
                    // handling the base binding put on lyt_parent.
                    holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PlayListActivity.this, YouTubePlayActivity.class);
                            // The player gets the playlist id and the tapped index, not the video
                            // id. Tapping the second row of PLone is expected to play PLone from
                            // item 1.
                            intent.putExtra("PId", Id);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }
}
