/*
 * Callback that receives the Android Animator whose animation has just ended.
 */
package interfaces;

import android.animation.Animator;

public interface OnAnimationListner {
    void onAnimationEnd(Animator animation);
}
