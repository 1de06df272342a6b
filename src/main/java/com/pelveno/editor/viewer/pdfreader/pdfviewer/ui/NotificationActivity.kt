/*
 * Routes a launch that comes from a notification. A recent-files launch starts a Remote Config
 * fetch and hands the result to RemoteConfigFetchListener. Every other launch, including one with
 * no marker extra, forwards to SplashActivity and closes this activity.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui

import android.content.Intent
import android.net.Uri
import com.google.firebase.firestore.core.RemoteConfigFetchListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityNotificationBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper

class NotificationActivity :
    BaseActivity<ActivityNotificationBinding>(R.layout.activity_notification) {
    var intentData: Uri? = null

    /**
     * PreferencesHelper gets its preferences before anything here reads settings, and the saved
     * language is applied before any text is shown.
     */
    override fun initView() {
        PreferencesHelper.preferences = getSharedPreferences("MyPref", MODE_PRIVATE)
        AppUtils.applySavedLanguage(this)
        val action = intent.getStringExtra(INTENT_OPEN_NOTIFICATION_FROM)
        if (action != null) {
            if (action == OPEN_NOTIFICATION_FROM_RECENT) {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                // apply runs its block at once on the returned task, so the settings and the fetch
                // start without waiting for the defaults to be stored.
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).apply {
                    // Fetches time out after 30 seconds, and fetched values are reused for up to
                    // 3600 seconds, one hour, before a new fetch reaches the server.
                    val configSettings = FirebaseRemoteConfigSettings.Builder()
                        .setFetchTimeoutInSeconds(30)
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build()
                    remoteConfig.setConfigSettingsAsync(configSettings)
                    remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener(2, remoteConfig, this@NotificationActivity))
                }
            } else {
                openSplash()
            }
        } else {
            openSplash()
        }
    }


    /**
     * Passes this activity's data URI and marker extra on unchanged, then finishes so Back does
     * not return here.
     */
    fun openSplash() {
        intentData = intent.data
        // This local intent shadows the activity's intent, which is why the extra below is read
        // through getIntent().
        val intent = Intent(this, SplashActivity::class.java)
        intent.data = intentData
        intent.putExtra(
            INTENT_OPEN_NOTIFICATION_FROM,
            getIntent().getStringExtra(INTENT_OPEN_NOTIFICATION_FROM)
        )
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Intent extra key; the constants below are its values, and each one equals its own name.
         */
        const val INTENT_OPEN_NOTIFICATION_FROM = "INTENT_OPEN_NOTIFICATION_FROM"
        const val OPEN_NOTIFICATION_FROM_OPEN_PDF = "OPEN_NOTIFICATION_FROM_OPEN_PDF"
        const val OPEN_NOTIFICATION_FROM_OPEN_SCREENSHOT = "OPEN_NOTIFICATION_FROM_OPEN_SCREENSHOT"
        const val OPEN_NOTIFICATION_FROM_RECENT = "OPEN_NOTIFICATION_FROM_RECENT"
    }
}
