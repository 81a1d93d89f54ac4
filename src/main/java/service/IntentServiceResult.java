/*
 * Event object posted on EventBus carrying whether a badge should be shown.
 */
package service;

public class IntentServiceResult {
    boolean isShowBadge;

    IntentServiceResult(boolean isShowBadge) {
        this.isShowBadge = isShowBadge;
    }

    public boolean isShowBadge() {
        return isShowBadge;
    }
}
