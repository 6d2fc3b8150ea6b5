// Stand-in for the MRAID ad SDK (com.adprovider.sdk.AdCallbackListener): the callbacks of its MRAID ads.
package com.adprovider.sdk;

public interface AdCallbackListener {
    interface MraidCallbackListener {
        void noAdAvailableListener();

        void onAdClickListener();

        void onAdExpandedListner();

        void onAdLoadedListener();

        void onAdLoadingListener();

        void onCloseListener();

        void onErrorListener(String errorMessage);
    }
}
