/*
 * Binds the activity_web layout to typed fields for a web page screen. The fields cover a title
 * bar, a pull-to-refresh container, the web view, a loading indicator with its text, and a view
 * stub. inflate builds the tree and calls bind. bind resolves each child by id, uses the
 * RelativeLayout root itself as the container, and throws a NullPointerException naming the first
 * absent id.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.common.widget.webview.FixBugBridgeWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gifLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the ViewStub itself, not whatever it inflates into. After ViewStub.inflate() the stub
   * leaves the hierarchy, so binding that tree again would fail on stub_invite.
   */
  @NonNull
  public final ViewStub stubInvite;

  @NonNull
  public final CommonAppTitle title;

  /**
   * Refers to the same object as rootView; both fields point at the root RelativeLayout.
   */
  @NonNull
  public final RelativeLayout viewContainer;

  @NonNull
  public final TextView viewLoadingTxt;

  @NonNull
  public final FixBugBridgeWebView webview;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout gifLoading,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewStub stubInvite,
      @NonNull CommonAppTitle title, @NonNull RelativeLayout viewContainer,
      @NonNull TextView viewLoadingTxt, @NonNull FixBugBridgeWebView webview) {
    this.rootView = rootView;
    this.gifLoading = gifLoading;
    this.refreshLayout = refreshLayout;
    this.stubInvite = stubInvite;
    this.title = title;
    this.viewContainer = viewContainer;
    this.viewLoadingTxt = viewLoadingTxt;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done separately below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gif_loading;
      LinearLayout gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stub_invite;
      ViewStub stubInvite = ViewBindings.findChildViewById(rootView, id);
      if (stubInvite == null) {
        break missingId;
      }

      // A view of another class under this id causes ClassCastException here instead of a
      // missing-view error.
      id = R.id.title;
      CommonAppTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for among the
      // children, and id is left unchanged. If the root is not a RelativeLayout, the
      // ClassCastException comes here, before the remaining lookups.
      RelativeLayout viewContainer = (RelativeLayout) rootView;

      id = R.id.view_loading_txt;
      TextView viewLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingTxt == null) {
        break missingId;
      }

      id = R.id.webview;
      FixBugBridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebBinding((RelativeLayout) rootView, gifLoading, refreshLayout,
          stubInvite, title, viewContainer, viewLoadingTxt, webview);
    }
    // For example, if webview is missing, id equals R.id.webview, and the message ends with a name
    // of the form package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
