/*
 * Holds the views of a layout built around a WebView, with a progress bar, a message text, a retry
 * card and its container, a banner ad with its two layouts, and a status bar frame. It also holds
 * a nested ToolbarBinding. Every field is public final and assigned once in the constructor.
 */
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

public abstract class WebAdBindingBase extends ViewDataBinding {

    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final CardView cvTryAgain;
    public final LinearLayout layoutTryAgain;
    public final ProgressBar loadingBar;
    public final FrameLayout statusBar;
    /**
     * toolbar is a nested binding of type ToolbarBinding, not a view. Its views are reached
     * through that binding's own fields.
     */
    public final ToolbarBinding toolbar;
    public final TextView messageText;
    public final WebView webView;

    /**
     * Takes the nested toolbar binding as an argument, so a subclass must build that binding
     * before calling this constructor. Arguments are positional, and adZone, bannerContainer and
     * layoutTryAgain are all LinearLayouts, so their order matters.
     */
    protected WebAdBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AdView adView
            , LinearLayout adZone
            , LinearLayout bannerContainer
            , CardView cvTryAgain
            , LinearLayout layoutTryAgain
            , ProgressBar loadingBar
            , FrameLayout statusBar
            , ToolbarBinding toolbar
            , TextView messageText
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.adZone = adZone;
        this.bannerContainer = bannerContainer;
        this.cvTryAgain = cvTryAgain;
        this.layoutTryAgain = layoutTryAgain;
        this.loadingBar = loadingBar;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.messageText = messageText;
        this.webView = webView;
    }
}
