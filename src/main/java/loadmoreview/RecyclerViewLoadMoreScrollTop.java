/*
 * Scroll listener that requests more items while the user scrolls up and the last visible position
 * comes within a threshold of the item count. Constructors fix the layout manager and threshold;
 * isLoading then blocks further requests until setLoaded clears it.
 */
package loadmoreview;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewLoadMoreScrollTop extends RecyclerView.OnScrollListener {
	/**
	 * Five rows for a linear layout; grid constructors multiply by span count, so 3 spans give 15.
	 */
	private int visibleThreshold = 5;
	private int lastVisibleItem, totalItemCount;
	private boolean isLoading;
	private RecyclerView.LayoutManager mLayoutManager;

	public RecyclerViewLoadMoreScrollTop(GridLayoutManager layoutManager) {
		this.mLayoutManager = layoutManager;
		visibleThreshold = 5 * layoutManager.getSpanCount();
	}

	public RecyclerViewLoadMoreScrollTop(LinearLayoutManager layoutManager) {
		this.mLayoutManager = layoutManager;
	}

	public RecyclerViewLoadMoreScrollTop(StaggeredGridLayoutManager mLayoutManager) {
		this.mLayoutManager = mLayoutManager;
		visibleThreshold = 5 * mLayoutManager.getSpanCount();
	}

	public void setLoaded() {
		this.isLoading = false;
	}

	/**
	 * Returns the loading flag itself, so true means a request is still pending.
	 */
	public boolean getLoaded() {
		return isLoading;
	}

	private OnLoadMoreListener mOnLoadMoreListener;

	public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
		this.mOnLoadMoreListener = mOnLoadMoreListener;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Only upward scrolls, where dy is negative, are checked; downward scrolls and dy of zero
		// return at once.
		if (dy >= 0) {
			return;
		}

		totalItemCount = mLayoutManager.getItemCount();
		if (mLayoutManager instanceof StaggeredGridLayoutManager) {
			lastVisibleItem = getLastVisibleItem(((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null));
		} else if (mLayoutManager instanceof GridLayoutManager) {
			lastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
		} else if (mLayoutManager instanceof LinearLayoutManager) {
			lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
		}

		Log.d("LastVisible", "" + lastVisibleItem);
		// Example: 40 items, last visible 35, threshold 5 gives 40 <= 40, so one load fires.
		if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
			// End has been reached
			if (mOnLoadMoreListener != null) {
				mOnLoadMoreListener.onLoadMore();
			}

			// Set even without a listener, so nothing fires again until setLoaded is called.
			isLoading = true;
		}
	}

	/**
	 * Returns the largest per-span position; an empty array yields 0.
	 */
	public int getLastVisibleItem(int[] staggeredGridLayoutManagerPositions) {
		int maxSize = 0;
		for (int i = 0; i < staggeredGridLayoutManagerPositions.length; i++) {
			if (i == 0) {
				maxSize = staggeredGridLayoutManagerPositions[i];
			} else if (staggeredGridLayoutManagerPositions[i] > maxSize) {
				maxSize = staggeredGridLayoutManagerPositions[i];
			}
		}
		return maxSize;
	}
}
