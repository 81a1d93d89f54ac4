/*
 * Callback for a typed result, a failure message, or an auth-failure status code.
 */
package interfaces;

public interface ApiResponse<T> {
    void onSuccess(T response);

    void onFailure(String message);

    void onAuthFail(int status);
}
