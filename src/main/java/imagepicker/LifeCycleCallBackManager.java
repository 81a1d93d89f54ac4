package imagepicker;

import android.content.Intent;

/**
 * What the host activity forwards to the image picker: permission answers and activity results.
 */
public interface LifeCycleCallBackManager {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
