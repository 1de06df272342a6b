/*
 * Carries the enclosing object, a file entry and a destination path, all fixed at construction. It
 * offers a progress callback that takes a MediaHttpDownloader and reads the download-state lookup
 * table from AppFileGoogleDrive$3.
 */
package com.artifex.sonui;

import com.ping.abis.client.googleapis.media.MediaHttpDownloader;

import java.io.IOException;

class AppFileGoogleDrive$7$2$2 {
    final AppFileGoogleDrive$7$2 outer;
    final AppFile.FileEntry val$entry;
    final String val$toPath;

    public void progressChanged(
                                MediaHttpDownloader downloader) throws IOException {
        int[] states = AppFileGoogleDrive$3.$SwitchMap$com$ping$abis$client$googleapis$media$MediaHttpDownloader$DownloadState;
        throw null;
    }

    public AppFileGoogleDrive$7$2$2(
                             AppFileGoogleDrive$7$2 outer, AppFile.FileEntry entry, String toPath) {
        this.outer = outer;
        this.val$entry = entry;
        this.val$toPath = toPath;
    }
}
