/*
 * Lazy single holder for native-ad LiveData channels and the current NativeAd. getInstance builds
 * it once, gives each channel field its own empty MutableLiveData, and returns the same object on
 * later calls while instance stays set.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdsStorage {

    public MutableLiveData<NativeAd> adReloadState;
    public MutableLiveData<NativeAd> adLoadState;
    public MutableLiveData<NativeAd> adRewardState;
    public MutableLiveData<NativeAd> adShowState;
    public MutableLiveData<NativeAd> adClickState;
    public MutableLiveData<NativeAd> adFailState;
    /**
     * Carries load progress as StateLoadNative values rather than an ad.
     */
    public MutableLiveData<StateLoadNative> adState;
    /**
     * getInstance leaves this null; it holds an ad only once some caller stores one.
     */
    public NativeAd nativeAd;

    public static AdsStorage instance;

        public static AdsStorage getInstance() {
            if (AdsStorage.instance == null) {
                AdsStorage storage = new AdsStorage();
                // Created but not kept in any field.
                new MutableLiveData<>();
                new MutableLiveData<>();
                new MutableLiveData<>();
                new MutableLiveData<>();
                storage.adState = new MutableLiveData<>();
                new MutableLiveData<>();
                new MutableLiveData<>();
                storage.adReloadState = new MutableLiveData<>();
                storage.adLoadState = new MutableLiveData<>();
                storage.adRewardState = new MutableLiveData<>();
                storage.adShowState = new MutableLiveData<>();
                storage.adClickState = new MutableLiveData<>();
                storage.adFailState = new MutableLiveData<>();
                // Published only after every channel field has been filled.
                AdsStorage.instance = storage;
            }
            return AdsStorage.instance;
        }
}
