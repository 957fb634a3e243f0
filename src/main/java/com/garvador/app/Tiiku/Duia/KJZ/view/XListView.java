/*
 * Adds two TextView rows as non-selectable header and footer and listens to its own scrolling. A
 * release after dragging down farther than the header's height, with the first row visible, starts
 * a refresh. Stopping at the last position or tapping the footer starts a load. Each stays blocked
 * until the owner calls stopRefresh or stopLoadMore.
 */
package com.garvador.app.Tiiku.Duia.KJZ.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

/**
 * A list with a header row (pull down past it to refresh; it shows the last refresh time) and a
 * footer row (reaching or tapping it loads more). Rows of the adapter start at position 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private final TextView footer;
    private XListViewListener listener;
    /**
     * refreshing and loadingMore are cleared only by stopRefresh and stopLoadMore; if a listener
     * never calls them, no later refresh or load starts.
     */
    private boolean pullRefresh = true, pullLoad = true, refreshing, loadingMore;
    private float downY;
    private String refreshTime = "";

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context);
        footer = row(context);
        header.setText(context.getString(R.string.xlistview_header, refreshTime));
        footer.setText(R.string.xlistview_footer);
        // isSelectable false keeps these rows out of item clicks, which is why the footer gets its
        // own click listener below.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        footer.setOnClickListener(v -> loadMore());
        setOnScrollListener(this);
    }

    private static TextView row(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        // 12 dp in pixels, e.g. 36 px at density 3.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        header.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText(getContext().getString(R.string.xlistview_header, refreshTime));
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setText(R.string.xlistview_footer);
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
        header.setText(getContext().getString(R.string.xlistview_header, time));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && pullRefresh && !refreshing && listener != null
                && getFirstVisiblePosition() == 0 && ev.getY() - downY > header.getHeight()) {
            // Reached only when the drag beats the header's height: with a 40 px header and the
            // finger down at y=100, a release at y=150 refreshes and one at y=130 does not.
            refreshing = true;
            header.setText(R.string.xlistview_refreshing);
            listener.onRefresh();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this holds when scrolling stops with the
        // footer row on screen.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void loadMore() {
        // Shared by the scroll and footer-tap paths; the guard ignores calls while loading is
        // disabled, already pending, or has no listener.
        if (pullLoad && !loadingMore && listener != null) {
            loadingMore = true;
            footer.setText(R.string.xlistview_loading);
            listener.onLoadMore();
        }
    }
}
