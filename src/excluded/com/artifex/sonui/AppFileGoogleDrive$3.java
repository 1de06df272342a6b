/*
 * Holds two lookup tables, one for MediaHttpUploader.UploadState and one for
 * MediaHttpDownloader.DownloadState. Each is sized to its enum's constant count, so any ordinal
 * indexes in range, and a slot left at 0 has no mapped case.
 */
package com.artifex.sonui;

import com.ping.abis.client.googleapis.media.MediaHttpDownloader;
import com.ping.abis.client.googleapis.media.MediaHttpUploader;

 class AppFileGoogleDrive$3 {
    static final int[] $SwitchMap$com$ping$abis$client$googleapis$media$MediaHttpUploader$UploadState = new int[MediaHttpUploader.UploadState.values().length];
    static final int[] $SwitchMap$com$ping$abis$client$googleapis$media$MediaHttpDownloader$DownloadState;

    static {
        try {
            // Ordinal 3 maps to case 1 and ordinal 4 to case 2; every other upload state stays 0.
            AppFileGoogleDrive$3.$SwitchMap$com$ping$abis$client$googleapis$media$MediaHttpUploader$UploadState[3] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            AppFileGoogleDrive$3.$SwitchMap$com$ping$abis$client$googleapis$media$MediaHttpUploader$UploadState[4] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        $SwitchMap$com$ping$abis$client$googleapis$media$MediaHttpDownloader$DownloadState = new int[MediaHttpDownloader.DownloadState.values().length];
        try {
            // Only download ordinal 2 gets a case, number 1; all others stay 0.
            AppFileGoogleDrive$3.$SwitchMap$com$ping$abis$client$googleapis$media$MediaHttpDownloader$DownloadState[2] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
    }
}
