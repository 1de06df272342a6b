/*
 * Carries the enclosing object and a list, both fixed at construction. It offers a progress
 * callback that takes a MediaHttpUploader and reads a lookup table from AppFileGoogleDrive$3.
 */
package com.artifex.sonui;

import com.ping.abis.client.googleapis.media.MediaHttpUploader;

import java.io.IOException;
import java.util.ArrayList;

class AppFileGoogleDrive$8$2$1 {
    final AppFileGoogleDrive$8$2 outer;
    final ArrayList val$list;

    public void progressChanged(
                                MediaHttpUploader uploader) throws IOException {
        int[] states = AppFileGoogleDrive$3.$SwitchMap$com$ping$abis$client$googleapis$media$MediaHttpDownloader$DownloadState;
        throw null;
    }

    public AppFileGoogleDrive$8$2$1(

                             AppFileGoogleDrive$8$2 appFileGoogleDrive8$2, ArrayList arrayList) {
        this.outer = appFileGoogleDrive8$2;
        this.val$list = arrayList;
    }
}
