/*
 * Bridges an AdMob AdListener to an RxJava SingleEmitter: it overrides only load failure, which
 * ends the Single with an error whose message is the LoadAdError text.
 */
package com.nlbn.ads.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import io.reactivex.rxjava3.core.SingleEmitter;

class AdmobImpl$10 extends AdListener {
    public final SingleEmitter val$emitter;

    public AdmobImpl$10(SingleEmitter singleEmitter) {
        this.val$emitter = singleEmitter;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A disposed emitter has no subscriber left, so the error is dropped rather than pushed
        // into a finished Single.
        if (this.val$emitter.isDisposed()) {
            return;
        }
        this.val$emitter.onError(new Exception(loadAdError.toString()));
    }
}
