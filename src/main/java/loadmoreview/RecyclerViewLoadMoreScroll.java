package loadmoreview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Triggers loading more while scrolling downward, when the last visible row comes near the end of
 * the list.
 */
public class RecyclerViewLoadMoreScroll extends RecyclerView.OnScrollListener {
	private int visibleThreshold = 5;
	private boolean isLoading;
	private LinearLayoutManager mLayoutManager;
	private OnLoadMoreListener mOnLoadMoreListener;

	public RecyclerViewLoadMoreScroll(LinearLayoutManager layoutManager) {
		this.mLayoutManager = layoutManager;
	}

	/**
	 * Must be called after each load finishes, otherwise onLoadMore never fires again.
	 */
	public void setLoaded() {
		this.isLoading = false;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
		this.mOnLoadMoreListener = mOnLoadMoreListener;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Only downward scrolls (positive dy) are considered.
		if (dy <= 0) {
			return;
		}

		int totalItemCount = mLayoutManager.getItemCount();
		int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
		if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
			if (mOnLoadMoreListener != null) {
				mOnLoadMoreListener.onLoadMore();
			}
			// Stays set until setLoaded, so the listener fires once per load.
			isLoading = true;
		}
	}
}
