/*
 * Inflates the help screen layout and keeps its root and its WebView, found by id, for the
 * fragment to load pages into.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dranedor.cloudspirit.R;

/** View binding of layout fragment_help: a title bar over a web page. */
public final class FragmentHelpBinding {
    public final View rootView;
    public final WebView webView;

    private FragmentHelpBinding(View rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    public static FragmentHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_help, parent, attachToParent);
        // The WebView is searched for under root, which is parent itself when attachToParent is
        // true.
        return new FragmentHelpBinding(root, root.findViewById(R.id.web_view));
    }

    public View getRoot() {
        return rootView;
    }
}
