package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fragments.FragLoadWebView;

/**
 * Static helpers shared by the screens: toasts, connectivity, dialogs, text and date formatting.
 */
public class AppUtils {

    // Formats the server sends: itinerary dates, activity schedules and notification dates.
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SERVER_SCHEDULE = "hh:mmaa";
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Connectivity check only; shows nothing.
     */
    public static boolean hasInternet(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    /**
     * The device's ANDROID_ID, sent as "deviceid" at login and logout.
     */
    public static String getSecureId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Shows the url in FragLoadWebView over the given activity, which must be a FragmentActivity.
     */
    public static void openWebViewActivity(Activity activity, String title, String url) {
        FragLoadWebView fragLoadWebView = new FragLoadWebView();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragLoadWebView.setArguments(bundle);
        fragLoadWebView.show(((FragmentActivity) activity).getSupportFragmentManager(), FragLoadWebView.class.getSimpleName());
    }

    /**
     * Shows a message with two buttons; either button closes the dialog after its listener (which
     * may be null) runs.
     */
    public static void createAlertDialog(Context context, String message, String positiveText, String negativeText,
                                         DialogInterface.OnClickListener onPositive,
                                         DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .show();
    }

    /**
     * Plain text of an HTML string; null gives "".
     */
    public static String removeHtml(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * "2021-06-07" gives "07 Jun 2021"; null or unparsable gives "".
     */
    public static String getCustomDateString(String date) {
        Date parsed = parse(date, SERVER_DATE);
        return parsed == null ? "" : format(parsed, "dd MMM yyyy");
    }

    /**
     * "2021-06-07" and "04:00PM" give "07 Jun 2021, 04:00 PM"; an unparsable schedule leaves the
     * date alone, an unparsable date gives "".
     */
    public static String getCustomDateString(String date, String schedule) {
        String strDate = getCustomDateString(date);
        Date time = parse(schedule, SERVER_SCHEDULE);
        if (strDate.isEmpty() || time == null) {
            return strDate;
        }
        return strDate + ", " + format(time, "hh:mm aa");
    }

    /**
     * "2021-06-07" gives " - Mon, 07 Jun", with its own leading separator since it is appended
     * straight after the day label; null or unparsable gives "".
     */
    public static String getCustomDateStringWithDay(String date) {
        Date parsed = parse(date, SERVER_DATE);
        return parsed == null ? "" : " - " + format(parsed, "EEE, dd MMM");
    }

    /**
     * "2021-06-07 09:00:00" gives "07 Jun"; null or unparsable gives "".
     */
    public static String getCustomNotificationDate(String dateTime) {
        Date parsed = parse(dateTime, SERVER_DATE_TIME);
        return parsed == null ? "" : format(parsed, "dd MMM");
    }

    /**
     * "2021-06-07 09:00:00" gives "09:00 AM"; null or unparsable gives "".
     */
    public static String getCustomNotificationTime(String dateTime) {
        Date parsed = parse(dateTime, SERVER_DATE_TIME);
        return parsed == null ? "" : format(parsed, "hh:mm aa");
    }

    private static Date parse(String value, String pattern) {
        if (value == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens a maps app with a pin at the given coordinates.
     */
    public static void openMapApp(Context context, String latitude, String longitude) {
        String point = latitude + "," + longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
