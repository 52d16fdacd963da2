/*
 * RecyclerView adapter for a plain list of strings, used for home tiles, device types and remote
 * keys. Each item inflates item_text and fills tv_name. A tap reports the holder's current adapter
 * position to the listener set with setOnListener, and taps are ignored while no listener is set.
 */
package com.branodor.control.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branodor.control.R;

import java.util.List;

/**
 * 名称网格（热门品牌、设备类型、按键）；点击时把位置交给setOnListener设置的监听
 */
public class RemenSearchAdapter extends RecyclerView.Adapter<RemenSearchAdapter.ViewHolder> {

    private final Context context;
    private final List<String> list;
    /**
     * Optional; it may be set after the adapter is attached, because it is only read at click
     * time.
     */
    private OnListener onListener;

    public interface OnListener {
        void onItemClick(int position);
    }

    public RemenSearchAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position));
        // The click listener is replaced on every bind. It reads the position at click time rather
        // than capturing the bound position, so it stays correct after items move.
        holder.itemView.setOnClickListener(view -> {
            if (onListener != null) {
                onListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches tv_name, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
