/*
 * Builds a binding for a web login layout that holds a progress bar and a WebView inside a
 * FrameLayout root. inflate creates the views from the layout, looks up both children by id and
 * passes them to the constructor. If either child is absent it throws instead of returning a
 * partial binding. The root frame is stored twice, as rootLayout and as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.freedownloadvideo.R;

public final class WebLoginBinding implements ViewBinding {
  @NonNull public final FrameLayout rootLayout;

  @NonNull public final FrameLayout container;

  @NonNull public final ProgressBar progressWebView;

  @NonNull public final WebView webView;

  public WebLoginBinding(
      @NonNull FrameLayout rootLayout,
      @NonNull FrameLayout container,
      @NonNull ProgressBar progressWebView,
      @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.progressWebView = progressWebView;
    this.webView = webView;
  }

  @NonNull
  public static WebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes from the
    // XML are not applied until the caller attaches the view.
    View rootView = inflater.inflate(R.layout.activity_login_instagram, null, false);
    // The cast assumes the layout's root element is a FrameLayout; any other root type throws
    // ClassCastException here.
    FrameLayout rootLayout = (FrameLayout) rootView;

    // viewId always holds the id looked up last, so on failure it names the missing view:
    // progressWebView if the first lookup fails, or webView if only the second does.
    int viewId;
    viewId = R.id.progressWebView;
    ProgressBar progressWebView =
        (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressWebView);
    if (progressWebView != null) {
      viewId = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView != null) {
        // rootLayout is passed for both the root and the container parameters, so both fields
        // refer to the same FrameLayout.
        return new WebLoginBinding(rootLayout, rootLayout, progressWebView, webView);
      }
    }

    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // exception message points at the view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
