/*
 * Builds the home screen: three horizontal RecyclerViews filled from one JSON request, plus
 * heading buttons that open MoreActivity and links to the store listing and a Facebook page.
 * onCreateView sets up the views and empty lists, then starts the Home task if the network is
 * available. Home's onPreExecute hides the content behind a progress bar, doInBackground fetches
 * the text, and onPostExecute parses three arrays into the lists. setResult then sets the headings
 * and attaches one ChannelAdapter per list, so the adapters only exist after the lists are filled.
 * setResult and showToast return early when the activity is gone or finishing.
 */
package com.example.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.ChannelAdapter;
import com.example.item.ItemChannel;
import com.example.util.Constant;
import com.example.util.ItemOffsetDecoration;
import com.example.util.JsonUtils;
import com.example.util.PopUpAds;
import com.caldelia.dancefitness.MoreActivity;
import com.caldelia.dancefitness.MyApplication;
import com.caldelia.dancefitness.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * The ...text fields hold the section headings that setResult rewrites and that the More
     * buttons pass on as titles.
     */
    TextView txtLatest,txtNewRelease,txtFeatured,txtLatesttext, txtFeaturedtext, txtNewReleasetext;
    ImageButton btnFacebook, btnGooglePlay;
    Button btnFeatured, btnNewRelease, btnLatest;
    RecyclerView mLatestView,mFeaturedView,mNewReleaseView;
    ChannelAdapter mLatestAdapter,mFeaturedAdapter;
    ChannelAdapter mNewReleaseAdapter;
    ArrayList<ItemChannel> mFeaturedList;
    ArrayList<ItemChannel> mLatestList;
    ArrayList<ItemChannel> mNewReleaseListArray;
    ProgressBar mProgressBar;
    ScrollView mScrollView;
    /**
     * True between onStop and the next onResume.
     */
    private boolean isStateStopped = false;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mScrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        btnLatest = (Button) rootView.findViewById(R.id.btn_latest);
        btnFeatured = (Button) rootView.findViewById(R.id.btn_featured);
        btnNewRelease = (Button) rootView.findViewById(R.id.btn_release);
        btnGooglePlay = (ImageButton) rootView.findViewById(R.id.btn_googleplay);
        btnFacebook = (ImageButton) rootView.findViewById(R.id.btn_facebook);
        txtLatest = (TextView) rootView.findViewById(R.id.txt_latest_home_size);
        txtNewRelease = (TextView) rootView.findViewById(R.id.txt_release_size);
        txtFeatured= (TextView) rootView.findViewById(R.id.txt_featured_home_size);
        txtLatesttext= (TextView) rootView.findViewById(R.id.txt_latest_home);
        txtFeaturedtext= (TextView) rootView.findViewById(R.id.txt_featured_home);
        txtNewReleasetext= (TextView) rootView.findViewById(R.id.txt_release_home);
        mLatestView = (RecyclerView) rootView.findViewById(R.id.rv_latest);
        mFeaturedView = (RecyclerView) rootView.findViewById(R.id.rv_featured);
        mNewReleaseView = (RecyclerView) rootView.findViewById(R.id.rv_newrelease);
        // The lists are created fresh on every onCreateView, so a recreated view does not append
        // to items from an earlier load.
        mLatestList = new ArrayList<>();
        mFeaturedList = new ArrayList<>();
        mNewReleaseListArray = new ArrayList<>();
        fragmentManager = getActivity().getSupportFragmentManager();
        // Nested scrolling is turned off so these lists do not take part in nested scrolling with
        // the enclosing ScrollView.
        mLatestView.setHasFixedSize(false);
        mLatestView.setNestedScrollingEnabled(false);
        mLatestView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // One decoration instance is shared by all three lists, so they all get the same
        // R.dimen.item_offset spacing.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        mLatestView.addItemDecoration(itemDecoration);
        mNewReleaseView.setHasFixedSize(false);
        mNewReleaseView.setNestedScrollingEnabled(false);
        mNewReleaseView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mNewReleaseView.addItemDecoration(itemDecoration);
        mFeaturedView.setHasFixedSize(false);
        mFeaturedView.setNestedScrollingEnabled(false);
        mFeaturedView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mFeaturedView.addItemDecoration(itemDecoration);
        // Without a connection no request is made, so the lists stay empty and no adapters are
        // attached.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            new Home().execute(Constant.HOME_URL);
        } else {
            showToast(getString(R.string.connection_msg1));
        }

        // Each More button passes a which code to MoreActivity (0 for latest, 1 for featured, 2
        // for new releases) and the current heading as the title, then asks PopUpAds to show an
        // interstitial.
        btnLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inback = new Intent(getActivity(), MoreActivity.class);
                inback.putExtra("which", "0");
                // Before setResult runs, this is whatever text the layout defines.
                inback.putExtra("title",txtLatesttext.getText().toString());
                startActivity(inback);
                PopUpAds.getInstance().ShowInterstitialAds(getContext());
            }
        });
        btnNewRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inback = new Intent(getActivity(), MoreActivity.class);
                inback.putExtra("which", "2");
                inback.putExtra("title", txtNewReleasetext.getText().toString());
                startActivity(inback);
                PopUpAds.getInstance().ShowInterstitialAds(getContext());
            }
        });
        btnFeatured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inpop = new Intent(getActivity(), MoreActivity.class);
                inpop.putExtra("which", "1");
                inpop.putExtra("title", txtFeaturedtext.getText().toString());
                startActivity(inpop);
                PopUpAds.getInstance().ShowInterstitialAds(getContext());
            }
        });

        btnGooglePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appName = getActivity().getPackageName();//application package name
                // The market: scheme targets the store app. If no activity handles it, the web
                // store page is opened instead, and a failure there is not caught.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id="
                                    + appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + appName)));
                }
            }
        });

        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page name comes from a string resource appended to the facebook.com address.
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/"
                        + getString(R.string.menu_facebook_page_name)));
                startActivity(facebookIntent);
                PopUpAds.getInstance().ShowInterstitialAds(getContext());
            }
        });
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStateStopped = true;
    }

    /**
     * Runs only after a response was parsed. It returns early if the activity is gone or
     * finishing, because the task can complete after the user has left the screen.
     */
    private void setResult() {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        // Headings use the plural only for more than one item, so an empty or single-item list
        // gets the singular. For example, one new release gives New Release and two give New
        // Releases.
        if(mLatestList.size()  > 1) {
            txtLatesttext.setText("Featured Dance Exercises");
        } else {
            txtLatesttext.setText("Featured Dance Exercise");
        }
        if(mNewReleaseListArray.size() > 1) {
            txtNewReleasetext.setText("New Releases");
        } else {
            txtNewReleasetext.setText("New Release");
        }
        if(mFeaturedList.size() > 1) {
            txtFeaturedtext.setText("Featured Playlists");
        } else {
            txtFeaturedtext.setText("Featured Playlist");
        }
        // Latest has the favourite toggle on, video rows and mode 3 (full rows with share). New
        // releases use video rows in small mode 2 without favourites. Featured uses playlist rows
        // in small mode 2, so its taps open PlayListActivity.
        mLatestAdapter = new ChannelAdapter(getActivity(), mLatestList, true, true,3);
        mLatestView.setAdapter(mLatestAdapter);
        mNewReleaseAdapter = new ChannelAdapter(getActivity(), mNewReleaseListArray, false,true,2);
        mNewReleaseView.setAdapter(mNewReleaseAdapter);
        mFeaturedAdapter = new ChannelAdapter(getActivity(), mFeaturedList, false,false,2);
        mFeaturedView.setAdapter(mFeaturedAdapter);
    }

    /**
     * Drops the message once the activity is gone or finishing, so late callbacks show nothing for
     * a closing screen.
     */
    public void showToast(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Runs the home request once per onCreateView. The fetched String passes from doInBackground
     * to onPostExecute, which runs on the main thread.
     */
    private class Home extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressBar.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... args) {
            // Only the first argument, the URL, is used; the network read happens here, off the
            // main thread.
            return JsonUtils.getJSONString(args[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Any exception in this block, including ones from setResult or from getString on a
            // detached fragment, is caught and ignored, so hiding the progress bar may be the last
            // visible change.
            try{
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);

            // A null or empty body shows the no-data toast and skips setResult, so no adapters are
            // attached.
            if (null == result || result.length() == 0 || result.isEmpty()) {
                showToast(getString(R.string.nodata));
            } else {
                try {
                    int i;
                    // Expects a top-level object whose Constant.ARRAY_NAME member is an object
                    // holding three arrays, where each entry has id, title, image and url fields.
                    JSONObject mainJson = new JSONObject(result);
                    JSONObject jsonObject = mainJson.getJSONObject(Constant.ARRAY_NAME);
                    JSONArray jsonArray = jsonObject.getJSONArray(Constant.HOME_LATEST_ARRAY);
                    // Items are appended in server order. getInt and getString throw if a field is
                    // missing, which ends all parsing at that entry.
                    for (i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJson.getInt(Constant.CHANNEL_ID));
                        objItem.setPlayListName(objJson.getString(Constant.CHANNEL_TITLE));
                        objItem.setImage(objJson.getString(Constant.CHANNEL_IMAGE));
                        objItem.setPlayListUrl(objJson.getString(Constant.CHANNEL_URL));
                        mLatestList.add(objItem);
                    }
                    JSONArray jsonArrayNewRelease = jsonObject.getJSONArray(Constant.HOME_NEWRELEASE_ARRAY);
                    for (i = 0; i < jsonArrayNewRelease.length(); i++) {
                        JSONObject objJsonNewRelease = jsonArrayNewRelease.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJsonNewRelease.getInt(Constant.CHANNEL_ID));
                        objItem.setPlayListName(objJsonNewRelease.getString(Constant.CHANNEL_TITLE));
                        objItem.setImage(objJsonNewRelease.getString(Constant.CHANNEL_IMAGE));
                        objItem.setPlayListUrl(objJsonNewRelease.getString(Constant.CHANNEL_URL));
                        mNewReleaseListArray.add(objItem);
                    }
                    JSONArray jsonArrayFeatured = jsonObject.getJSONArray(Constant.HOME_FEATURED_ARRAY);
                    for (i = 0; i < jsonArrayFeatured.length(); i++) {
                        JSONObject objJsonFeature = jsonArrayFeatured.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJsonFeature.getInt(Constant.CHANNEL_ID));
                        objItem.setPlayListName(objJsonFeature.getString(Constant.CHANNEL_TITLE));
                        objItem.setImage(objJsonFeature.getString(Constant.CHANNEL_IMAGE));
                        objItem.setPlayListUrl(objJsonFeature.getString(Constant.CHANNEL_URL));
                        mFeaturedList.add(objItem);
                    }
                } catch (JSONException e) {
                    // Only a stack trace is printed; the user sees no message for a malformed
                    // response.
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                }
                // Also runs after a parse error, so entries added before the failure are still
                // displayed.
                setResult();
            }
            }catch(Exception e){

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view named Home Fragment through MyApplication's tracker on each
        // resume.
        MyApplication.getInstance().trackScreenView("Home Fragment");
        isStateStopped = false;
    }
}
