// Stand-in for the effect library's effect list adapter, which is not served: one square item
// per effect name, built in code; a tap reports the effect's position and the taps so far.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the effect names as a list of square text items.
 */
public class o extends RecyclerView.Adapter<o.Holder> {

    /** Told the position of a tapped effect. */
    public interface a_2 {
        void a(int position);
    }

    /** Told the number of effect taps so far. */
    public interface b_2 {
        void a(int count);
    }

    List<String> names;
    a_2 selectListener;
    b_2 countListener;
    int textColorRes;
    int borderColorRes;
    int itemSize;
    int tapCount;

    /**
     * Colours are colour resource ids (text, item border); itemSize is in px. The flag is taken
     * as the callers pass it and changes nothing here.
     */
    public o(List<String> names, a_2 selectListener, int textColorRes, int borderColorRes,
             int itemSize, boolean flag) {
        this.names = names;
        this.selectListener = selectListener;
        this.textColorRes = textColorRes;
        this.borderColorRes = borderColorRes;
        this.itemSize = itemSize;
    }

    /**
     * Sets the listener told the tap count on each tap.
     */
    public void a(b_2 countListener) {
        this.countListener = countListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        view.setTextColor(ContextCompat.getColor(context, textColorRes));
        GradientDrawable back = new GradientDrawable();
        back.setColor(0x66000000);
        back.setStroke(2, ContextCompat.getColor(context, borderColorRes));
        view.setBackground(back);
        Holder holder = new Holder(view);
        view.setOnClickListener(v -> tapped(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.textView.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    // Counts the tap, then tells the effect position and the count.
    void tapped(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        tapCount++;
        selectListener.a(position);
        if (countListener != null) {
            countListener.a(tapCount);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        Holder(TextView view) {
            super(view);
            textView = view;
        }
    }
}
