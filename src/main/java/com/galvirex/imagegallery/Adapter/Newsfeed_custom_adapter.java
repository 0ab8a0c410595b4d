/*
 * Shows a list of app entries in a RecyclerView, each with an icon, a name, a shortened
 * description and a button, and opens the entry's link when its area or its button is tapped. The
 * constructor casts the given Context to Activity, so it must be given an Activity.
 * onBindViewHolder cuts long descriptions to 70 characters and adds a styled Read More suffix,
 * then loads the icon with Picasso. Rows slide in under the same lastPosition rule as the message
 * adapter, so each position animates only when it is lower in the list than any position bound
 * before.
 */
package com.galvirex.imagegallery.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvirex.imagegallery.library.utilities.MoreAppModel;
import com.galvirex.imagegallery.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Newsfeed_custom_adapter extends RecyclerView.Adapter<Newsfeed_custom_adapter.ViewHolder> {

    Context ctx;
    Activity act;
    ArrayList<MoreAppModel> list;
    private int lastPosition = -1;

    public Newsfeed_custom_adapter(Context ctx, ArrayList<MoreAppModel> list) {
        System.out.println("ctx::" + ctx);

        this.list = list;
        this.ctx = ctx;
        // Throws ClassCastException unless ctx is an Activity.
        act = (Activity)ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moreapp_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MoreAppModel item = list.get(position);

        holder.appname.setText(item.getTitle());
        // Example: a 100-character description shows its first 70 characters, then "..." and a
        // coloured Read More. A description of exactly 70 characters is also cut, while one of 69
        // is shown whole as plain text. Only the cut branch goes through Html.fromHtml.
        if(item.getDescription().length() >= 70) {
            String descreadmore = item.getDescription().substring(0, 70) + "... <font color='#3F51B5'> Read More</font>";
            holder.appdesc.setText(Html.fromHtml(descreadmore));
        } else {
            holder.appdesc.setText(item.getDescription());
        }

        // Shows noimage while loading and on failure; fit() resizes the image to the ImageView's
        // measured size.
        Picasso.with(ctx).load(item.getAppicon()).
                placeholder(R.drawable.noimage)
                .fit()
                .error(R.drawable.noimage)
                .into(holder.appicon);

        // The row area and the button both open the entry's link with ACTION_VIEW.
        holder.realative_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go = new Intent(Intent.ACTION_VIEW);
                go.setData(Uri.parse(item.getLink()));
                ctx.startActivity(go);
            }
        });

        holder.getappbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Link::" + item.getLink());
                Intent go = new Intent(Intent.ACTION_VIEW);
                go.setData(Uri.parse(item.getLink()));
                ctx.startActivity(go);
            }
        });

        setAnimation(holder.itemView, position);
    }

    private void setAnimation(View itemView, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(itemView.getContext(), android.R.anim.slide_in_left);
            itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return list != null ? list.size() : 0;
    }


    /**
     * Returning the position makes each row its own view type. A holder is then reused only for
     * the same position, and each new position gets a fresh onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView appicon;
        TextView appdesc,appname;
        RelativeLayout realative_more;
        Button getappbutton;

        public ViewHolder(View itemView) {
            super(itemView);

            appicon = itemView.findViewById(R.id.appicon);
            appdesc = itemView.findViewById(R.id.appdesc);
            appname = itemView.findViewById(R.id.appname);
            realative_more = itemView.findViewById(R.id.realative_more);
            getappbutton = itemView.findViewById(R.id.getappbutton);
        }


        @Override
        public void onClick(View v) {


        }
    }
}
