/*
 * Logs the page name with the callback name each time GHView fires its OnAdWillLoad callback.
 */
package com.drameria.xiaohua24h.cache;

import com.mirerio.sdk.GHView;

final class AdLoadListener implements GHView.OnAdWillLoadListener {

    private final String pageName;

    AdLoadListener(String page) {
        pageName = page;
    }

   public final void OnAdWillLoad(GHView mirerioViewGroup) {
        Logger2.logInfo(pageName + " : OnAdWillLoad()");
    }
}
