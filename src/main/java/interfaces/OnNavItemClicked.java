/*
 * Navigation click callback, overloaded for a flat position with bean or a group and child
 * position with string.
 */
package interfaces;

public interface OnNavItemClicked<T> {

   public void onItemClicked(int position, T bean);

   public void onItemClicked(int groupPosition,int childPosition,String position);

}
