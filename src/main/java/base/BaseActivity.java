/*
 * Base for data-bound screens: onCreate inflates the subclass layout through data binding, loads
 * Prefs, builds a CallServerApi and colors the status bar by the stored agent. It forwards onStart
 * and onStop to App so the application can count visible screens. It also forwards permission and
 * activity results to the file picker's callback manager, so image picking started here gets its
 * results. The remaining helpers are shared by subclasses: a single progress dialog, keyboard,
 * permissions, connectivity, RecyclerView layout managers, a logout confirmation and a camera or
 * gallery picker sheet.
 */
package base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.ActivityLogin;
import com.sellerex.R;
import com.google.android.material.snackbar.Snackbar;

import imagepicker.BottomDialog;
import imagepicker.FilePickUtils;
import imagepicker.LifeCycleCallBackManager;

import interfaces.ActivityLifecycleCallbacks;
import interfaces.OnLogoutBtnClick;

import java.util.Locale;

import retrofit.CallServerApi;

import utils.ActivityUtils;
import utils.AppUtils;
import utils.Constants;
import utils.DialogUtils;
import utils.NetworkUtils;
import utils.Prefs;
import utils.WrapContentLinearLayoutManager;

/**
 * T is the generated binding class for the layout returned by getLayoutId.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    public Dialog progressDialog;
    private T mViewDataBinding;
    protected Prefs pref;
    protected CallServerApi callServerApi;
    /**
     * Holds the App instance, whose started-activity counter is driven from onStart and onStop.
     */
    private ActivityLifecycleCallbacks lifecycleCallbacks;
    private FilePickUtils filePickUtils;
    /**
     * Callback manager of the most recent FilePickUtils; it is null until an image pick starts,
     * and the result forwarders below check for that.
     */
    private LifeCycleCallBackManager lifeCycleCallBackManager;
    public BottomDialog bottomSheetDialog;
    private WrapContentLinearLayoutManager wrapContentLinearLayoutManager;
    private LinearLayoutManager layoutManager;
    /**
     * Set through initLogoutInterface; the logout dialog's buttons call it without a null check,
     * so it must be set before openLogoutDailog.
     */
    OnLogoutBtnClick setOnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow();
        super.onCreate(savedInstanceState);
        // Must come first because it sets the content view; getViewDataBinding stays null until it
        // runs.
        performDataBinding();
        // Prefs must be loaded before changeColorCurrentScreen reads the agent from it.
        initPref();
        hideKeyboard();
        callServerApi = new CallServerApi(getApplicationContext());
        // The cast requires the application class to be App; any other Application subclass throws
        // ClassCastException here.
        lifecycleCallbacks = (App) getApplication();
        changeColorCurrentScreen();
    }

    private void changeColorCurrentScreen() {
        // Calling equalsIgnoreCase on the constant means a null agent falls through to the primary
        // color. An agent that matches nameA in any letter case gives sky blue.
        if (Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.color.skyBlue);
        } else if (Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.color.red);
        } else {
            changeTopBarColor(R.color.colorPrimary);
        }
    }

    /**
     * Below Lollipop nothing changes, since setStatusBarColor needs API 21; API 23 and up resolve
     * the color against the current theme.
     */
    private void changeTopBarColor(int colorCode) {
        // Change color Status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Do something for marshmallow and above versions
            getWindow().setStatusBarColor(getResources().getColor(colorCode, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // do something for lollipop and above versions but below marshmallow
            getWindow().setStatusBarColor(getResources().getColor(colorCode));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwarded after super.onStart so App counts this screen as started.
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleCallbacks != null) {
            // Paired with onStart so App's started-activity count returns to zero when every
            // screen has stopped.
            lifecycleCallbacks.onActivityStopped(this);
        }
    }


    /**
     * Subclasses return the layout resource that performDataBinding inflates during onCreate.
     */
    public abstract int getLayoutId();

    protected Prefs getPRef() {
        return pref;
    }

    public void initPref() {
        pref = Prefs.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up the framework's status_bar_height dimension by name and returns 0 when the
     * identifier is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Exceptions from showing or hiding are caught and printed rather than propagated to the
     * caller.
     */
    public void showProgressDialog(boolean isShow) {
        try {
            if (isShow) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showProgressDialog() {
        try {
            // Only one dialog exists at a time: while the field is set, further calls return
            // without showing anything.
            if (progressDialog != null) {
                return;
            }
            progressDialog = new Dialog(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View layout = inflater.inflate(R.layout.app_loading_dialog, null, false);
            ImageView mImgProgress = layout.findViewById(R.id.imageView2);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.progress_anim);
            // The loaded animation is forced to 1500 ms per run, whatever duration the resource
            // declares.
            animation.setDuration(1500);
            mImgProgress.startAnimation(animation);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(layout);
            Window window = progressDialog.getWindow();
            // These flags let the dialog show over the lock screen and keep the screen on while it
            // is up.
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (window != null) {
                window.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
            }
            // Back and outside touches cannot cancel it, so only hideProgressDialog closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideProgressDialog() {
        try {
            // Once the activity is destroyed the dialog is not dismissed and the field stays set,
            // so later showProgressDialog calls do nothing.
            if (progressDialog != null && progressDialog.isShowing() && getActivity() != null) {
                // The field is cleared only after a dismiss here. A dialog that is no longer
                // showing also stays assigned, and showProgressDialog then returns early.
                if (!getActivity().isDestroyed()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the view visible and then sets the title; textView must be non-null.
     */
    protected void setTootBartVTitle(String title, TextView textView) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
    }

    /**
     * Changes both the JVM default locale and the given context's resource configuration. A copy
     * of the configuration is edited and then applied, so strings loaded from these resources
     * afterwards use the new language.
     */
    protected void updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration orignalconfigration = new Configuration(res.getConfiguration());
        orignalconfigration.locale = locale;
        res.updateConfiguration(orignalconfigration, res.getDisplayMetrics());
    }

    /**
     * The center, marker and path are all at lat,log; zoom and size are passed through.
     */
    protected String mapUrlFun(String lat, String log, String zoom, String size) {
        // Example: lat 10, log 20, zoom 12 and size 400x300 give center=10,20, zoom=12, a marker
        // and path point at 10,20, and size=400x300. The values are concatenated without URL
        // encoding.
        return "https://maps.google.com/maps/api/staticmap?center=" + lat + "," + log + "&zoom=" + zoom + "&markers=icon:http://www.megaadresse.com/images/icons/google-maps.png|" + lat + "," + log + "&path=color:0x0000FF80|weight:5|" + lat + "," + log + "&size=" + size;
    }

    private void performDataBinding() {
        // Inflates getLayoutId() and installs it as the content view; executePendingBindings
        // applies bound values now instead of on the next frame.
        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mViewDataBinding.executePendingBindings();
    }

    public T getViewDataBinding() {
        return mViewDataBinding;
    }

    /**
     * Returns a new vertical manager on every call; unlike setRecyclerViewLaypoutParms, it is not
     * stored for getLayoutManager.
     */
    protected LinearLayoutManager getLinerlayoutManger() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    public void shotToastMessage(String message) {
        // Empty messages are skipped, but message must not be null, since isEmpty is called on it.
        if (!message.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), message);
        }
    }

    public boolean hasPermission(String permission) {
        // Before Android M, permissions are granted at install, so this returns true there without
        // checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    //  User defined method to hide the keyboard
    public void hideKeyboard() {
        // This will give us the view which is currently focus in this layout
        View view = getCurrentFocus();

        // Find the service and hide the keyboard
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyBoard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is up hides
        // it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // On older versions nothing is requested and no onRequestPermissionsResult callback
        // follows; hasPermission already returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    protected void logoutFromApplication(Activity activity) {
        // Prefs are cleared first, so the login screen opened next does not start from the old
        // user's stored data.
        pref.clearAll();
        ActivityUtils.launchActivityWithClearBackStack(activity, ActivityLogin.class);
    }

    public void setRecyclerViewLaypoutParms(RecyclerView rv) {
        // Stores a fresh vertical, non-reversed manager so that getLayoutManager returns the one
        // attached to this RecyclerView.
        layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
    }

    public void setRecyclerViewLaypoutParms(RecyclerView rv, boolean shouldReverseLayout, boolean isStackFromEnd) {
        // shouldReverseLayout lays items out from the bottom up, and isStackFromEnd anchors the
        // list to the end. The manager is kept for getLayoutManager and replaces any earlier one.
        layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, shouldReverseLayout);
        layoutManager.setStackFromEnd(isStackFromEnd);
        rv.setLayoutManager(layoutManager);
    }

    /**
     * Returns the manager from the last setRecyclerViewLaypoutParms call, or null if none was
     * made.
     */
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    protected void setRecycledViewPool(RecyclerView mRecyclerView){
        try {
            // Dropping the pooled view holders makes the RecyclerView create fresh ones on its
            // next layout.
            mRecyclerView.getRecycledViewPool().clear();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void setWrapperLinearLayoutManager(RecyclerView mRecyclerView) {
        // Kept in its own field, separate from layoutManager, for getWrapperLinearLayoutManager.
        wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
    }

    public WrapContentLinearLayoutManager getWrapperLinearLayoutManager() {
        return wrapContentLinearLayoutManager;
    }

    public boolean isValidEmail(String email) {
        // Null or empty strings are rejected before the platform email pattern is applied.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void showSnakBar(String msg) {
        // Anchored to the window's content root view.
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();

    }

    public boolean hasInternet(Context context) {
        boolean hasInternet = false;
        try {
            final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
            // With no active network, or one that is neither connected nor connecting, the user
            // sees a no-internet snackbar and the method returns false. Any exception also leaves
            // the result false.
            if (ni == null || !ni.isConnectedOrConnecting()) {
                showSnakBar(getResources().getString(R.string.no_internet));
            }
            if (ni != null && ni.isConnectedOrConnecting()) {
                hasInternet = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasInternet;
    }

    public void initLogoutInterface(OnLogoutBtnClick onLogoutBtnClick) {
        this.setOnLogout = onLogoutBtnClick;
    }

    protected void openLogoutDailog() {
        String msgLogout = getResources().getString(R.string.msgLogout);
        String titleLogout = getResources().getString(R.string.nav_logout);
        String cancel = getResources().getString(R.string.cancel);
        String okBtn = getResources().getString(R.string.nav_logout);
        // Cancel reports onCalcnleClick and the confirm button reports onLogoutClick, each after
        // dismissing the dialog; the logout itself is left to the listener.
        new DialogUtils(this, msgLogout, titleLogout, cancel, okBtn, new DialogUtils.DialogControls() {
            @Override
            public void OnCancel(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                setOnLogout.onCalcnleClick();
            }

            @Override
            public void OnSuccess(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                setOnLogout.onLogoutClick();
            }
        });

    }

    public Activity getActivity() {
        // Returns this, so the null check in hideProgressDialog always passes.
        return this;
    }

    public void showImagePickerDialog(FilePickUtils.OnFileChoose onFileChoose) {
        // A new FilePickUtils replaces any earlier one, so only the latest request's callback
        // manager receives the forwarded permission and activity results.
        filePickUtils = new FilePickUtils(this, onFileChoose);
        lifeCycleCallBackManager = filePickUtils.getCallBackManager();

        View contentView = getLayoutInflater().inflate(R.layout.dialog_photo_selector, null);
        bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(contentView);

        TextView tvCamera = contentView.findViewById(R.id.tvCamera);
        TextView tvGallery = contentView.findViewById(R.id.tvGallery);
        // These shared listeners read filePickUtils at click time and request without cropping or
        // a fixed aspect ratio.
        tvCamera.setOnClickListener(onCameraListener);
        tvGallery.setOnClickListener(onGalleryListener);
        bottomSheetDialog.show();

    }

    public void showImagePickerDialog(FilePickUtils.OnFileChoose onFileChoose,
                                      boolean isCropAllow,
                                      boolean fixAspectRatio) {
        filePickUtils = new FilePickUtils(this, onFileChoose);
        lifeCycleCallBackManager = filePickUtils.getCallBackManager();
        View contentView = getLayoutInflater().inflate(R.layout.dialog_photo_selector, null);
        bottomSheetDialog = new BottomDialog(this);
        bottomSheetDialog.setContentView(contentView);
        TextView tvCamera = contentView.findViewById(R.id.tvCamera);
        TextView tvGallery = contentView.findViewById(R.id.tvGallery);
        // The listeners capture isCropAllow and fixAspectRatio and pass them along with the same
        // request codes the shared listeners use.
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissImagePickerDialog();
                filePickUtils.requestImageCamera(112, isCropAllow, fixAspectRatio);
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissImagePickerDialog();
                filePickUtils.requestImageGallery(111, isCropAllow, fixAspectRatio);
            }
        });
        bottomSheetDialog.show();

    }

    public void dismissImagePickerDialog() {
        // bottomSheetDialog is created by showImagePickerDialog, so calling this before either
        // overload has run throws NullPointerException.
        bottomSheetDialog.dismiss();
    }

    private View.OnClickListener onCameraListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissImagePickerDialog();
            filePickUtils.requestImageCamera(112, false, false);
        }
    };

    private View.OnClickListener onGalleryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissImagePickerDialog();
            filePickUtils.requestImageGallery(111, false, false);
        }
    };

    /**
     * Goes straight to the camera without the picker sheet, using the same request code and no
     * cropping.
     */
    public void openCamera(FilePickUtils.OnFileChoose onFileChoose) {
        filePickUtils = new FilePickUtils(this, onFileChoose);
        lifeCycleCallBackManager = filePickUtils.getCallBackManager();
        filePickUtils.requestImageCamera(112, false, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide transition is set right after super handles back, and finish then closes this
        // screen.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results reach FilePickUtils only through this forwarding; before any pick the manager is
        // null and nothing is forwarded.
        if (lifeCycleCallBackManager != null)
            lifeCycleCallBackManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are forwarded the same way, after super so that fragments
        // still get theirs.
        if (lifeCycleCallBackManager != null)
            lifeCycleCallBackManager.onActivityResult(requestCode, resultCode, data);

    }

}
