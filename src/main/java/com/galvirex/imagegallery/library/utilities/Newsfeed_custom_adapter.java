/*
 * Binds a list of app entries to RecyclerView rows. Each row shows a title, a description cut to
 * 70 characters and an icon loaded by Picasso. Tapping the row area or its button opens the
 * entry's link. The list is held by reference, so a caller that fills it later and calls
 * notifyDataSetChanged sees the new rows, and rows slide in the first time a position past the
 * furthest one bound so far appears.
 */
package com.galvirex.imagegallery.library.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvirex.imagegallery.library.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Newsfeed_custom_adapter extends RecyclerView.Adapter<Newsfeed_custom_adapter.ViewHolder> {

    ArrayList<MoreAppModel> list;
    Context ctx;
    /**
     * Highest position animated so far; it starts at -1 so position 0 animates on its first bind.
     */
    private int lastPosition = -1;
    Activity act;

    public Newsfeed_custom_adapter(Context ctx, ArrayList<MoreAppModel> list) {
        System.out.println("ctx::" + ctx);
        this.list = list;
        this.ctx = ctx;
        // The context must be an Activity, because this cast throws ClassCastException otherwise.
        act = (Activity) ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moreapp_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MoreAppModel item = list.get(position);
        holder.appname.setText(item.getTitle());

        // A description of 70 or more characters is cut to its first 70, HTML-escaped so its own
        // markup shows as text, then followed by a coloured Read More. For example, one of 120
        // characters shows 70 plus the suffix, and one of exactly 70 also gets the suffix.
        if (item.getDescription().length() >= 70) {
            String description = TextUtils.htmlEncode(item.getDescription().substring(0, 70)) + "... <font color='#3F51B5'> Read More</font>";
            holder.appdesc.setText(Html.fromHtml(description));
        } else {
            holder.appdesc.setText(item.getDescription());
        }

        // The noimage drawable shows while the icon loads and if the URL fails; fit scales the
        // image to the ImageView's size.
        Picasso.with(ctx)
                .load(item.getAppicon())
                .placeholder(R.drawable.noimage)
                .fit()
                .error(R.drawable.noimage)
                .into(holder.appicon);

        holder.realative_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The link is parsed as a URI and the system picks whichever activity handles it.
                i.setData(Uri.parse(item.getLink()));
                ctx.startActivity(i);
            }
        });

        holder.getappbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Link::" + item.getLink());
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(item.getLink()));
                ctx.startActivity(i);
            }
        });
        setAnimation(holder.itemView, position);

    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout realative_more;
        TextView appname, appdesc;
        ImageView appicon;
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
        public void onClick(View view) {
        }
    }
}
