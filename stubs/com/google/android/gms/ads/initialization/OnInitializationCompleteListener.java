// Stand-in for the Google Mobile Ads SDK's type: what the app calls of it, nothing more.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
