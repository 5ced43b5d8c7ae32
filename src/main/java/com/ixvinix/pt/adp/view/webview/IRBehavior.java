package com.ixvinix.pt.adp.view.webview;

/**
 * What a JSWebView's page may ask of its host through the script bridge.
 */
public interface IRBehavior {
    void closeWebView(String url);

    void disableCloseButton();
}
