/*
 * Shows a web page inside a full-screen dialog, with a back arrow that dismisses it and a progress
 * bar that covers each load. The page address comes from the "url" argument. onViewCreated takes
 * the binding from the base class and then runs initView, which wires the toolbar and calls
 * setupWebView. The binding has to be set first because every later step reads it, including the
 * WebView callbacks. The WebViewClient keeps link navigation inside the same view and answers SSL
 * certificate errors with a dialog that names the problem.
 */
package fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseDialogFragmentNormal;

import com.sellerex.R;
import com.sellerex.databinding.FragmentWebviewBinding;

import utils.AppUtils;

public class FragLoadWebView extends BaseDialogFragmentNormal<FragmentWebviewBinding> {
    /**
     * Assigned in onViewCreated; it is null before then, so nothing may touch it earlier.
     */
    FragmentWebviewBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();
        initView();
    }

    private void initView() {
        if (getActivity() != null) {
            // Hides the soft keyboard before the page shows, and skips this when the fragment has
            // no activity, since getActivity would then return null.
            AppUtils.hideKeyboard(getActivity());
        }
        binding.layoutToolbar.ivBackArrow.setVisibility(View.VISIBLE);
        binding.layoutToolbar.ivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (getArguments() != null) {
            String strTitle = getArguments().getString("title");
            if (strTitle != null && !strTitle.isEmpty())
                ;
        }

        setupWebView();
    }

    private void setupWebView() {
        // The bar stays visible until onPageFinished fires for the first load.
        binding.progrssbarTandc.setVisibility(View.VISIBLE);
        // JavaScript and DOM storage are turned on so pages that rely on scripts or on
        // localStorage can run.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.measure(100, 100);
        // Wide viewport together with overview mode zooms the page out so its full width fits the
        // view when it loads.
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                binding.progrssbarTandc.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also runs for each page opened through shouldOverrideUrlLoading, so each of
                // those loads hides the bar again when done.
                binding.progrssbarTandc.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                String message = "";
                // Set appropriate error message according to SSL error
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                        message = getResources().getString(R.string.thecertificatenotyetvalid);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = getResources().getString(R.string.thecertificateexpired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = getResources().getString(R.string.certificatehostnamemismatch);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = getResources().getString(R.string.certificateautorityisnottrusted);
                        break;
                    default:
                        message = getResources().getString(R.string.sslcertificaterror);
                }
                message = message + " " + getResources().getString(R.string.doyoucontinueanyway);

                builder.setTitle(getResources().getString(R.string.sslcertificateerror));
                builder.setMessage(message);
                builder.setPositiveButton(getResources().getString(R.string.lbl_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.btnCancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Runs after the client is attached, so the first load already goes through the callbacks
        // above. An exception is only printed, and the progress bar then stays visible.
        try {
            if (getArguments() != null) {
                String strLink = getArguments().getString("url");
                binding.webView.loadUrl(strLink);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }
}
