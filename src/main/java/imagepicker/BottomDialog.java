package imagepicker;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A dialog that slides up from the bottom of the screen, holding the photo source choices.
 */
public class BottomDialog extends BottomSheetDialog {

    public BottomDialog(Context context) {
        super(context);
    }
}
