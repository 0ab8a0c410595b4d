/*
 * Binds a list of message models to RecyclerView rows, each showing the message text with a copy
 * button and a share button. onCreateViewHolder inflates a row, and MyViewHolder looks up its
 * views once. onBindViewHolder fills in the text, wires both buttons to read that text back from
 * the row, and starts a slide-in animation. The lastPosition field is shared across binds, so a
 * row animates only the first time a position lower in the list than any seen before is bound.
 * onViewDetachedFromWindow clears a running animation when a row leaves the screen.
 */
package com.galvirex.imagegallery.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galvirex.imagegallery.AdsService;
import com.galvirex.imagegallery.Model.MsgListModel;
import com.galvirex.imagegallery.R;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MyViewHolder>
{
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    private List<MsgListModel> msgList;
    Context context;

    AdsService adsService = new AdsService();

    public MsgListAdapter(Context c ,List<MsgListModel> msgList) {
        this.msgList = msgList;
        context = c;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final MsgListModel item = msgList.get(position);

        holder.txt_message.setText(item.getDesc());
        // Reads the text from the row's TextView at click time, so it copies exactly what the row
        // shows.
        holder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsService.createInterstitial1(context);
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("copy_text",holder.txt_message.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_SHORT).show();
            }
        });

        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Marks the chosen activity to be cleared from this task when the task is reset.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra(Intent.EXTRA_TEXT,holder.txt_message.getText().toString());
                context.startActivity(Intent.createChooser(intent,"Share Message : "));
            }
        });
        setAnimation(holder.itemView, position);
    }


    /**
     * Example: binding 0, 1 and 2 animates each one; scrolling back to 1 skips it because 1 > 2
     * fails; reaching 3 animates again.
     */
    private void setAnimation(View itemView, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check, so msgList must be non-null.
        return msgList.size();
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        //clear animation if you want to replay the animation on scrolling.
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView txt_message;
        public Button btn_copy,btn_share;

        public MyViewHolder(View view) {
            super(view);
            txt_message = view.findViewById(R.id.title);
            btn_copy = view.findViewById(R.id.btn_copy);
            btn_share = view.findViewById(R.id.btn_share);
        }

        /**
         * Stops a slide-in that is still running on a view that has left the window.
         */
        public void clearAnimation()
        {
            itemView.clearAnimation();
        }
    }
}
