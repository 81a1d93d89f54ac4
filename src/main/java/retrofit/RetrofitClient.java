package retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client. The system property "api.base.url", when set, replaces the given
 * base URL; it is read on every call and the client is rebuilt when the URL in use changes.
 * Callbacks run on the main thread, as Retrofit does by itself on a device, so they may touch views.
 */
public class RetrofitClient {

    private static Retrofit retrofit;
    private static String clientUrl;

    public static synchronized Retrofit getClient(String baseUrl) {
        String url = System.getProperty("api.base.url", baseUrl);
        if (retrofit == null || !url.equals(clientUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            clientUrl = url;
        }
        return retrofit;
    }
}
