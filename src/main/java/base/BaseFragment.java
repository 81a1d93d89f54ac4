package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.ActivityLogin;
import com.sellerex.R;
import com.google.android.material.snackbar.Snackbar;

import utils.ActivityUtils;
import utils.NetworkUtils;
import utils.Prefs;

/**
 * Base tab or page: binds the layout, loads prefs, and hands progress and snackbar calls to the
 * host BaseActivity.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    private T mViewDataBinding;
    protected Prefs pref;
    // Kept after detach, so a response that arrives later can still close the host's progress
    // dialog.
    private BaseActivity<?> baseActivity;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity<?>) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pref = Prefs.getInstance();
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mViewDataBinding.getRoot();
    }

    public T getViewDataBinding() {
        return mViewDataBinding;
    }

    /**
     * Shows the no-internet snackbar when there is no connection.
     */
    public boolean hasInternet(Context context) {
        boolean hasInternet = NetworkUtils.isNetworkConnected(context);
        if (!hasInternet) {
            showSnakBar(context.getResources().getString(R.string.no_internet));
        }
        return hasInternet;
    }

    public void showProgressDialog() {
        if (baseActivity != null) {
            baseActivity.showProgressDialog();
        }
    }

    public void showProgressDialog(boolean isShow) {
        if (baseActivity != null) {
            baseActivity.showProgressDialog(isShow);
        }
    }

    public void hideProgressDialog() {
        if (baseActivity != null) {
            baseActivity.hideProgressDialog();
        }
    }

    /**
     * Does nothing once the fragment has left its activity.
     */
    public void showSnakBar(String msg) {
        if (getActivity() != null) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The server refused the session: clears all prefs and opens login with the back stack
     * cleared.
     */
    public void logoutAuthFail() {
        pref.clearAll();
        ActivityUtils.launchActivityWithClearBackStack(App.getAppContext(), ActivityLogin.class);
    }

    public void setRecyclerViewLaypoutParms(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    protected void setRecycledViewPool(RecyclerView mRecyclerView) {
        mRecyclerView.getRecycledViewPool().clear();
    }
}
