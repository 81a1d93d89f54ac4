package loadmoreview;

/**
 * Called once when the list nears its loading edge.
 */
public interface OnLoadMoreListener {
	public abstract void onLoadMore();
}
