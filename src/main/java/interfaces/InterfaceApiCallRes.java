/*
 * Untyped outcome callback: success without data, an error message, or an auth failure.
 */
package interfaces;

public interface InterfaceApiCallRes {
    void onSuccess();
    void onError(String msg);
    void onAuthFail();
}
