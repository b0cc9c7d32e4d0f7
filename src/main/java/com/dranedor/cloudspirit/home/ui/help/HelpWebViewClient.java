/*
 * Keeps every link the WebView follows inside that same view instead of handing it to a browser.
 */
package com.dranedor.cloudspirit.home.ui.help;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class HelpWebViewClient extends WebViewClient {
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    //使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
    view.loadUrl(url);
    //相应完成返回true
    return true;
  }
}
