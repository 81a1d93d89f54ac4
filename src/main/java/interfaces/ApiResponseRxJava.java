/*
 * Typed result callback with failure and auth-failure status, plus an argument-free completion
 * signal.
 */
package interfaces;

public interface ApiResponseRxJava<T> {
    void onCompleted();
    void onSuccess(T response);

    void onFailure(String message);

    void onAuthFail(int status);
}
