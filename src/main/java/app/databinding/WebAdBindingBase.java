package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

/**
 * Base for a layout that pairs a WebView with ad and message views.
 */
public abstract class WebAdBindingBase extends ViewDataBinding {

    public final AdView adView;
    public final LinearLayout contentLayout;
    public final LinearLayout headerLayout;
    public final CardView cardContainer;
    public final LinearLayout footerLayout;
    public final ProgressBar loadingBar;
    public final FrameLayout adFrame;
    /**
     * adTemplate is a nested binding of type ToolbarBinding, not a view. Its views are reached
     * through that binding's own fields.
     */
    public final ToolbarBinding adTemplate;
    public final TextView messageText;
    public final WebView webView;

    /**
     * Subclasses must pass views in exactly this order. Several arguments are LinearLayouts, so a
     * swap would not be caught by a cast.
     */
    protected WebAdBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AdView adView
            , LinearLayout contentLayout
            , LinearLayout headerLayout
            , CardView cardContainer
            , LinearLayout footerLayout
            , ProgressBar loadingBar
            , FrameLayout adFrame
            , ToolbarBinding adTemplate
            , TextView messageText
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.cardContainer = cardContainer;
        this.footerLayout = footerLayout;
        this.loadingBar = loadingBar;
        this.adFrame = adFrame;
        this.adTemplate = adTemplate;
        this.messageText = messageText;
        this.webView = webView;
    }
}
