/*
 * Callback for clicks on a root entry or a photo, each given a position and string.
 */
package interfaces;

public interface onClickDirectory {
    void onClickonRoot(int pos, String bean);

    void onClickonPhoto(int position, String bean);
}
