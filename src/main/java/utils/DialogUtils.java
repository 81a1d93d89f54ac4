/*
 * Builds, fills and shows the dialog inside the constructor, so creating an instance is the whole
 * call; the object keeps no reference to the dialog afterwards. The title, message and both button
 * labels come from the arguments and are set before show.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sellerex.R;

/**
 * A two-button confirmation dialog (layout dialog_custom), shown as soon as it is built. Each
 * button hands the dialog to its callback; the callback dismisses it.
 */
public class DialogUtils {

    /**
     * Callers implement both methods; neither button closes the dialog by itself.
     */
    public interface DialogControls {
        void OnCancel(Dialog dialog);

        void OnSuccess(Dialog dialog);
    }

    public DialogUtils(Activity activity, String message, String title, String cancelText, String okText, DialogControls controls) {
        final Dialog dialog = new Dialog(activity);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the default window background so only the layout's own drawing shows around
            // its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(message);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        btnCancel.setText(cancelText);
        btnOk.setText(okText);
        // The listener only forwards the dialog; if OnCancel does not dismiss it, the dialog stays
        // open. controls must not be null, or the tap throws.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controls.OnCancel(dialog);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controls.OnSuccess(dialog);
            }
        });
        dialog.show();
    }
}
