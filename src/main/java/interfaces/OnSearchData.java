/*
 * Callback that receives each new search text as a plain string.
 */
package interfaces;

public interface OnSearchData {
    void onNext(String text);
}
