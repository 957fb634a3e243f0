/*
 * Wraps a horizontal RecyclerView that fills the frame, with one SimpleDraweeView per page sized
 * to the list's width. The banner loads no images itself: each bind passes the position and view
 * to the switch listener. Taps go to the click listener. The page count is the size of
 * rvBannerData, whose elements are never read here.
 */
package com.garvador.app.Tiiku.Duia.KJZ.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal banner of images: the owner loads each page's image when it shows
 * (OnSwitchRvBannerListener) and handles the taps (OnRvBannerClickListener).
 */
public class RecyclerViewBanner extends FrameLayout {
    public interface OnSwitchRvBannerListener {
        void switchBanner(int position, SimpleDraweeView view);
    }

    public interface OnRvBannerClickListener {
        void onClick(int position);
    }

    /**
     * Only its size is used; getRvBannerData returns this same object, so edits made through it
     * show only after setRvBannerData calls notifyDataSetChanged.
     */
    private List<Object> rvBannerData = new ArrayList<>();
    private OnSwitchRvBannerListener onSwitchListener;
    private OnRvBannerClickListener onClickListener;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SimpleDraweeView view = new SimpleDraweeView(parent.getContext());
            // Each page takes the RecyclerView's width at creation time, so one page fills the
            // visible area.
            view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (onSwitchListener != null) {
                onSwitchListener.switchBanner(position, (SimpleDraweeView) holder.itemView);
            }
            // Holders are reused, so the listener is set again on every bind; reading
            // getAdapterPosition at tap time keeps the index current, though it can be -1
            // (NO_POSITION) if the item was removed.
            holder.itemView.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return rvBannerData.size();
        }
    };

    public RecyclerViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public List<Object> getRvBannerData() {
        return rvBannerData;
    }

    public void setRvBannerData(List<Object> data) {
        // null becomes an empty list so getItemCount never reads null; the whole list is rebound
        // because which items changed is not known.
        rvBannerData = data == null ? new ArrayList<>() : data;
        adapter.notifyDataSetChanged();
    }

    public void setOnSwitchRvBannerListener(OnSwitchRvBannerListener listener) {
        onSwitchListener = listener;
    }

    public void setOnRvBannerClickListener(OnRvBannerClickListener listener) {
        onClickListener = listener;
    }
}
