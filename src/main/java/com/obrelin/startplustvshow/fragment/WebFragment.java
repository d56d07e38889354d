/*
 * Creates a WebView when the view is made and loads BASE_URL joined with the given path, so the
 * path must start with "/".
 */
package com.obrelin.startplustvshow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.obrelin.startplustvshow.app.Projectx;

/**
 * Shows one page of the content server, such as "/api/page/12", in a WebView.
 */
public class WebFragment extends Fragment {

    private final String path;

    public WebFragment(String path) {
        this.path = path;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Projectx.BASE_URL + path);
        return webView;
    }
}
