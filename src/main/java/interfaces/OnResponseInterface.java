/*
 * Typed result callback: data on success, an auth failure without status, or an error message.
 */
package interfaces;

public interface OnResponseInterface<T> {
    void onSuccess(T data);

    void onAuthFail();

    void onError(String msg);
}
