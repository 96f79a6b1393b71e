/*
 * Binds ItemChannel entries to RecyclerView rows that show a title and thumbnail, plus an optional
 * play marker, favourite toggle and share button. The constructors fix the row style up front.
 * isfullscreen picks the layout in onCreateViewHolder, and ItemRowHolder also reads it to decide
 * whether to look up a share view, so the two always agree. Favourite state is read from
 * DatabaseHelper on every bind and every tap, so the heart icon follows the stored table rather
 * than an in-memory flag. Tapping a row opens YouTubePlayActivity for video lists or
 * PlayListActivity otherwise.
 */
package com.example.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.db.DatabaseHelper;
import com.example.item.ItemChannel;
import com.caldelia.dancefitness.PlayListActivity;
import com.caldelia.dancefitness.R;
import com.caldelia.dancefitness.YouTubePlayActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ItemRowHolder> {
    private ArrayList<ItemChannel> dataList;
    private Context mContext;
    /**
     * When true, rows show the favourite toggle; when false it is hidden and bind makes no
     * database lookup.
     */
    private boolean isVisible;
    /**
     * Switches rows to video behaviour: a visible play icon, share wiring, and YouTubePlayActivity
     * on tap instead of PlayListActivity.
     */
    private boolean isvideo;
    /**
     * Layout mode: 2 is the small row, 3 the full row, 4 the transparent full row, and any other
     * value (1 by default) falls through to the full row.
     */
    private int isfullscreen;
    DatabaseHelper databaseHelper;
    /**
     * Defaults to a playlist list (isvideo false) with layout mode 1, which inflates
     * row_item_full.
     */
    public ChannelAdapter(Context context, ArrayList<ItemChannel> dataList, boolean isVisible) {
        this.dataList = dataList;
        this.mContext = context;
        this.isVisible = isVisible;
        this.isfullscreen=1;
        this.isvideo=false;
         databaseHelper = new DatabaseHelper(mContext);
    }
    /**
     * The layout mode stays 1, so the row is row_item_full whether or not isvideo is set.
     */
    public ChannelAdapter(Context context, ArrayList<ItemChannel> dataList, boolean isVisible,boolean isvideo) {
        this.dataList = dataList;
        this.mContext = context;
        this.isVisible = isVisible;
        this.isvideo=isvideo;
        this.isfullscreen=1;
        databaseHelper = new DatabaseHelper(mContext);
    }
    /**
     * Only this constructor sets a layout mode; HomeFragment passes 2 or 3.
     */
    public ChannelAdapter(Context context, ArrayList<ItemChannel> dataList, boolean isVisible,boolean isVideo,int isfull) {
        this.dataList = dataList;
        this.mContext = context;
        this.isVisible = isVisible;
        this.isfullscreen=isfull;
        this.isvideo=isVideo;
        databaseHelper = new DatabaseHelper(mContext);
    }
    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Modes 2 to 4 are checked before isvideo, so isvideo never changes the layout when one of
        // them is set; every other case inflates row_item_full.
        if (isfullscreen == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_small, parent, false);
            return new ItemRowHolder(v);
        } else if (isfullscreen == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_full, parent, false);
            return new ItemRowHolder(v);
        }else if (isfullscreen == 4) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_full_transperent, parent, false);
            return new ItemRowHolder(v);
        }else if (isvideo) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_full, parent, false);
            return new ItemRowHolder(v);
        }
        else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_full, parent, false);
            return new ItemRowHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, int position) {
        final ItemChannel singleItem = dataList.get(position);
        Log.i("titile","-"+singleItem.getPlayListName());
        holder.text.setText(singleItem.getPlayListName());
        if(singleItem.getImage().equals("")){
            String imgUrl = "https://img.youtube.com/vi/" + singleItem.getPlayListUrl() + "/0.jpg";
            Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.placeholder).into(holder.image);
        }else {
            Picasso.with(mContext).load(singleItem.getImage()).placeholder(R.drawable.placeholder).into(holder.image);
        }
        if (isfullscreen==3 &&holder.share!=null){
            holder.share.setTag(singleItem.getPlayListName()+"\n" +"https://www.youtube.com/watch?v="+singleItem.getPlayListUrl());
            holder.share.setOnClickListener(shareClickListener);
        }
        // Video lists also wire share in any mode whose holder found a share view. Holders are
        // recycled, so play visibility is set in both branches.
        if(isvideo){
            holder.play.setVisibility(View.VISIBLE);
            if (holder.share!=null) {
                holder.share.setTag(singleItem.getPlayListName() + "\n" + "https://www.youtube.com/watch?v=" + singleItem.getPlayListUrl());
                holder.share.setOnClickListener(shareClickListener);
            }
        }
        else {
            holder.play.setVisibility(View.GONE);
        }
        if (isVisible) {
            holder.imageFavourite.setVisibility(View.VISIBLE);
            // The favourite table is looked up by the playlist URL value, the same value written
            // to the playlist column on add.
            if(databaseHelper.getFavouriteById(String.valueOf(singleItem.getPlayListUrl()))){
                holder.imageFavourite.setImageResource(R.drawable.ic_favourite_hover);
            }
            else {
                holder.imageFavourite.setImageResource(R.drawable.ic_favourite_1);
            }
            holder.imageFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContentValues fav = new ContentValues();
                    // State is re-read at tap time, so repeated taps alternate between remove and
                    // add even though the row was bound earlier.
                    if(databaseHelper.getFavouriteById(String.valueOf(singleItem.getPlayListUrl()))){
                        databaseHelper.removeFavouriteById(String.valueOf(singleItem.getPlayListUrl()));
                        holder.imageFavourite.setImageResource(R.drawable.ic_favourite_1);
                        Toast.makeText(mContext, mContext.getString(R.string.favourite_remove), Toast.LENGTH_SHORT).show();
                    } else {
                        fav.put("title", singleItem.getPlayListName());
                        fav.put("image", singleItem.getImage());
                        fav.put("playlist", singleItem.getPlayListUrl());
                        databaseHelper.addFavourite("favourite", fav,null);
                        holder.imageFavourite.setImageResource(R.drawable.ic_favourite_hover);
                        Toast.makeText(mContext, mContext.getString(R.string.favourite_add), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            holder.imageFavourite.setVisibility(View.GONE);
        }
        // Video rows pass the playlist URL value as PId with position -1; playlist rows pass it as
        // Id together with the name.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isvideo){
                    Intent intent =new Intent(mContext, YouTubePlayActivity.class);
                    intent.putExtra("PId",singleItem.getPlayListUrl());
                    intent.putExtra("position",-1);
                    mContext.startActivity(intent);
                }else {
                    Intent intent =new Intent(mContext, PlayListActivity.class);
                    intent.putExtra("Id",singleItem.getPlayListUrl());
                    intent.putExtra("name",singleItem.getPlayListName());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * One listener is shared by all rows and sends whatever String is stored as the clicked view's
     * tag, so a row must set the tag before attaching it.
     */
    View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v1) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Subject Here";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, (String) v1.getTag());
            v1.getContext().startActivity(Intent.createChooser(sharingIntent, "Share"));
        }
    };

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * It is non-static so its constructor can read the adapter's isfullscreen when deciding
     * whether to look up share, which means share can be null and callers check it first.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        public ImageView image,play,imageFavourite,share;
        public TextView text;
        public LinearLayout lyt_parent;
        public ItemRowHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.play = (ImageView) itemView.findViewById(R.id.play);
            this.imageFavourite = (ImageView) itemView.findViewById(R.id.imageFavourite);
            this.text = (TextView) itemView.findViewById(R.id.text);
            this.lyt_parent = (LinearLayout) itemView.findViewById(R.id.rootLayout);
            // the small and transparent layouts have no share button
            if (isfullscreen!=4 && isfullscreen!=2) {
                this.share = (ImageView) itemView.findViewById(R.id.imageShare);
            }
        }
    }
}
