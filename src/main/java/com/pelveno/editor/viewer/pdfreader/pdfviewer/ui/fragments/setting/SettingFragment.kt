/*
 * Builds the settings screen: rows for the privacy policy, sharing, rating and language, and a
 * label naming the chosen language. All row clicks are wired in initView; the rate row opens a
 * RatingDialog whose callbacks either record a rating directly or, when the rating changes,
 * request a Play review flow and pass the result to ReviewCompleteListener with this fragment as
 * host. The "rated" boolean in the "data" preferences file is checked in both initView and
 * onResume, so the rate row stays hidden once the flag is true. The code casts its host to
 * HomeActivity, so it must live inside one.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentSettingBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language.LanguageActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.rate.RatingDialog
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils

class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {

    override fun initData() {
    }

    override fun initView() {
        RatingDialog(requireContext())

        setOnClick(binding.llPolicy){
            // The host activity must be a HomeActivity
            // Runs before each external launch here, both the browser and the share sheet.
            (activity as HomeActivity).excludeFromAppOpen()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy")
                )
            )
        }

        // Hides the banner before the share chooser opens; onResume shows it again when this
        // fragment returns to the front.
        setOnClick(binding.llShare){
            // The host activity must be a HomeActivity
            (activity as HomeActivity).excludeFromAppOpen()
            (activity as HomeActivity).hideBanner()
            // The shared text is the app name, a line break and the store page link, with the app
            // name also used as the subject.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            intent.putExtra(
                Intent.EXTRA_TEXT, getString(R.string.app_name) + " \n https://play.google.com/store/apps/details?id=com.pelveno.editor.viewer.pdfreader.pdfviewer"
            )
            startActivity(Intent.createChooser(intent, getString(R.string.share_to)))
        }

        setOnClick(binding.llRate){
            // Each click makes a new dialog, so each one gets its own listener and dismiss handler
            // that capture it.
            val dialog = RatingDialog(requireActivity())
            requireContext()
            dialog.setListener(object : RatingDialog.OnPress{
                override fun onLater() {
                    dialog.dismiss()
                }

                override fun onRate() {
                    // Rating marks the app as rated and hides the row, so it does not come back;
                    // onLater only dismisses.
                    SharePrefUtils.setRated(requireContext())
                    dialog.dismiss()
                    Toast.makeText(requireContext(), getString(R.string.thank_you), Toast.LENGTH_SHORT).show()
                    hide(binding.llRate)
                }

                // Runs a fresh review request on each rating change and leaves dismissing to
                // ReviewCompleteListener. Leaving branch at its default of 0 sends the result down
                // its SettingFragment path, which casts this@SettingFragment back.
                override fun onRatingChanged() {
                    val manager: ReviewManager = ReviewManagerFactory.create(requireContext())
                    val request = manager.requestReviewFlow()
                    val shouldRate = false
                    request.addOnCompleteListener(
                        ReviewCompleteListener(
                            manager,
                            this@SettingFragment,
                            dialog,
                            shouldRate
                        )
                    )
                }

            })
            // show() throws BadTokenException when the activity's window is gone; the trace is
            // printed and, since the lines after show() are skipped, the banner and navigation
            // stay visible.
            try {
                dialog.show()
                val bannerContainer: FrameLayout? = activity?.findViewById(R.id.ln_banner)
                val bottomNavigation: BottomNavigationView? =
                    activity?.findViewById(R.id.bottomNavView)
                if (bannerContainer != null) {
                    bannerContainer.visibility = View.GONE
                    bottomNavigation?.visibility = View.GONE
                    // The banner and bottom navigation come back only through this listener, and
                    // it is set only when bannerContainer exists; without bannerContainer neither view is
                    // hidden.
                    dialog.setOnDismissListener {
                        bannerContainer.visibility = View.VISIBLE
                        bottomNavigation?.visibility = View.VISIBLE
                    }
                }
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }

        setOnClick(binding.llLanguage){
            startActivity(Intent(activity, LanguageActivity::class.java).putExtras(Bundle()))
        }

        // A missing key reads as false, so the row shows until the flag is saved.
        val rated = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("rated", false)
        if (rated){
            hide(binding.llRate)
        }

        // Maps the stored code to a display name; region codes use the resource qualifier form,
        // such as "pt-rBR", and null or any unlisted code falls back to English.
        binding.titleText.text = PreferencesHelper.getLanguage()?.let {
            when(it){
                "pt-rBR" -> requireContext().getString(R.string.language_pt_BR)
                "zh-rCN" -> requireContext().getString(R.string.language_zh_CN)
                "zh-rTW" -> requireContext().getString(R.string.language_zh_TW)
                "ar" -> {
                    requireContext().getString(R.string.language_ar)
                }
                "bn" -> requireContext().getString(R.string.language_bn)
                "de" -> requireContext().getString(R.string.language_de)
                "es" -> requireContext().getString(R.string.language_es)
                "fr" -> requireContext().getString(R.string.language_fr)
                "hi" -> requireContext().getString(R.string.language_hi)
                "id" -> requireContext().getString(R.string.language_id)
                "ja" -> requireContext().getString(R.string.language_ja)
                "ko" -> requireContext().getString(R.string.language_ko)
                "pt" -> requireContext().getString(R.string.language_pt)
                "ru" -> requireContext().getString(R.string.language_ru)
                "tr" -> requireContext().getString(R.string.language_tr)
                else -> requireContext().getString(R.string.language_en)
            }
        } ?: requireContext().getString(R.string.language_en)
    }

    /**
     * Runs on every return to this screen: shows the banner again, undoing the share action's
     * hideBanner, and re-reads the flag, since the review flow's success callback may save it
     * after initView ran.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).showBanner()
        val rated = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("rated", false)
        if (rated) {
            hide(binding.llRate)
        }
    }

    companion object{
        /**
         * Holds 0, the same value as ReviewCompleteListener's default branch.
         */
        const val defaultCode = 0
    }

}
