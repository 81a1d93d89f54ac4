/*
 * Typed row callback for item click with a canOpen flag, photo click, delete and cancel, each
 * given a position and bean.
 */
package interfaces;

public interface OnClickRecyclerView<T> {

    void onItemClick(int position, T bean, boolean canOpen);

    void onItemClickPhoto(int position, T bean);

    void onItemDelete(int pos, T bean);

    void onItemCancel(int pos, T bean);
}
