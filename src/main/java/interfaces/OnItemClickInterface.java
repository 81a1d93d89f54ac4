/*
 * Typed row callback for item click with a canOpen flag, photo click and delete, each given
 * position and bean.
 */
package interfaces;

public interface OnItemClickInterface<T> {

    void onItemClick(int position, T bean, boolean canOpen);

    void onItemClickPhoto(int position,T bean);

    void onItemDelete(int pos,T bean);
}
