/*
 * Callback with one method for the logout choice and one for cancelling.
 */
package interfaces;

public interface OnLogoutBtnClick {
    void onLogoutClick();
    void onCalcnleClick();
}
