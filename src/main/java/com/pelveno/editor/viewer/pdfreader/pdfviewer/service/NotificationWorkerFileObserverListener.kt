/*
 * Filters raw file-system events from the watched tree and turns the creation or arrival of a PDF
 * or screenshot image into a notification plus an analytics event. Only CREATE and MOVED_TO events
 * count, and any path containing pending, tmp or temp is dropped first. A path cannot end in .pdf
 * and also have a png, jpg or jpeg extension, so one event posts at most one notification.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.service

import android.os.Bundle
import android.os.FileObserver
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.extractFileName

class NotificationWorkerFileObserverListener(private val worker: NotificationWorker) :
    RecursiveFileObserver.IOnEvent {
    override fun onEvent(event: Int, path: String?) {
        // The test runs on the whole path and is case-sensitive, so directory names count too:
        // /storage/emulated/0/Download/template.pdf is skipped because it contains temp.
        val isTmpOrPendingFile =
            path?.contains("pending") == true || path?.contains("tmp") == true || path?.contains(
                "temp"
            ) == true
        if (!isTmpOrPendingFile) {
            // endsWith is case-sensitive, so report.PDF does not match.
            if ((event == FileObserver.MOVED_TO || event == FileObserver.CREATE) && path?.endsWith(
                    ".pdf"
                ) == true
            ) {
                NotificationWorker.showNotification(
                    worker,
                    worker.context,
                    worker.context.getString(R.string.You_have_a_new_file_PDF),
                    worker.openPdfCode,
                    path
                )
                FirebaseAnalytics.getInstance(worker.context)
                    .logEvent("show_noti_open_pdf_130", Bundle())
            }
            if (event == FileObserver.MOVED_TO || event == FileObserver.CREATE) {
                // Takes the text after the last dot: Screenshot_01.png gives png. A null path or
                // one with no dot matches none of the extensions below.
                val extension = (path?.lastIndexOf(".") ?: -1).let {
                    if (it != -1) path?.substring(it + 1, path.length) else ""
                }

                // The extension comparison is exact and case-sensitive, so photo.PNG does not
                // qualify.
                if (extension == "png" || extension == "jpg" || extension == "jpeg") {
                    // Lowercasing makes the name check case-insensitive, so Screenshot_01.png and
                    // SCREENSHOT_02.jpg both qualify.
                    if (path?.let { it.extractFileName().lowercase().contains("screenshots") } == true
                        ||
                        path?.let {
                            it.extractFileName().lowercase().contains("screenshot")
                        } == true
                    ) {

                        NotificationWorker.showNotification(
                            worker,
                            worker.context,
                            worker.context.getString(R.string.You_have_a_new_image_screenshot),
                            worker.openScreenshotCode,
                            path
                        )
                        // Logged only after the notification call returns, once per posted
                        // screenshot notification.
                        FirebaseAnalytics.getInstance(worker.context)
                            .logEvent("show_noti_open_screenshot_130", Bundle())
                    }
                }
            }
        }
    }

}
