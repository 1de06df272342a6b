/*
 * Receives the result of a Play in-app review request and either handles it for the settings
 * screen or hands it to HomeActivity. The host arrives typed as Any and is cast by branch, so
 * branch 0 needs a SettingFragment and any other value a HomeActivity, or the cast throws
 * ClassCastException.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.setting

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity.RatedAppListener.Companion.onReviewFlowResult
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.rate.RatingDialog
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils

class ReviewCompleteListener(
    private val manager: ReviewManager,
    private val context: Any,
    private val ratingDialog: RatingDialog,
    private val shouldRate: Boolean,
    private val branch: Int = 0,
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        when (branch) {
            0 -> {
                val fragment = context as SettingFragment
                // On success the review flow starts, and only when it succeeds is the app marked
                // rated and the dialog closed; the rate row is hidden right away, not after the
                // flow. On failure the dialog is just closed.
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flowTask = manager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
                    flowTask.addOnSuccessListener {
                        SharePrefUtils.setRated(fragment.requireContext())
                        ratingDialog.dismiss()
                    }
                    hide(fragment.binding.llRate)
                } else {
                    ratingDialog.dismiss()
                }
            }
            else -> {
                // shouldRate is passed on as finishAppOnClose.
                onReviewFlowResult(
                    manager = manager,
                    activity = context as HomeActivity,
                    ratingDialog = ratingDialog,
                    finishAppOnClose = shouldRate,
                    task = task,
                )
            }
        }
    }
}
