package com.q1.sdk;

import com.q1.sdk.share.server.callback.ShareCallback;

/** Stand-in for the Q1 SDK's Facebook share: a url is shared, an empty one fails. */
public class SDKShareApi {
    public static SDKShareApi getInstance() {
        return SDKApi.getInstance().share;
    }

    public void facebookShareUrL(String url) {
        share("facebookShareUrL", url);
    }

    public void facebookShareImage(String url) {
        share("facebookShareImage", url);
    }

    private void share(String kind, String url) {
        SDKApi.record(kind, url);
        ShareCallback callback = SDKApi.getInstance().shareCallback;
        if (callback == null) {
            return;
        }
        SDKApi.answer(() -> {
            if (url == null || url.isEmpty()) {
                callback.onFailed("nothing to share: the url is empty");
            } else {
                callback.onSuccess();
            }
        });
    }
}
