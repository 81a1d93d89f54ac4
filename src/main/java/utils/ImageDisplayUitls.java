package utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sellerex.R;

/**
 * Loads images into ImageViews with Glide. The placeholder drawable shows while loading and stays
 * when the url is null or fails; without one, R.drawable.ic_place_holder is used.
 */
public class ImageDisplayUitls {

    public static void displayImage(String url, Context context, ImageView imageView) {
        load(Glide.with(context), url, imageView, R.drawable.ic_place_holder);
    }

    public static void displayImage(int drawableRes, Context context, ImageView imageView) {
        Glide.with(context).load(drawableRes).into(imageView);
    }

    /**
     * Loads with the ImageView's own context.
     */
    public static void displayImage(String url, ImageView imageView, int placeholderRes) {
        load(Glide.with(imageView), url, imageView, placeholderRes);
    }

    public static void displayImage(String url, Context context, ImageView imageView, int placeholderRes) {
        load(Glide.with(context), url, imageView, placeholderRes);
    }

    /**
     * Same as displayImage, for callers that hand an application context so the load is not tied
     * to a screen's lifecycle.
     */
    public static void displayImageWithContext(String url, Context context, ImageView imageView) {
        load(Glide.with(context), url, imageView, R.drawable.ic_place_holder);
    }

    public static void displayImageWithContext(String url, Context context, ImageView imageView, int placeholderRes) {
        load(Glide.with(context), url, imageView, placeholderRes);
    }

    private static void load(RequestManager requestManager, String url, ImageView imageView, int placeholderRes) {
        requestManager.load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
