/*
 * Sets the app's locale from a language code, formats byte counts for display, and shares files
 * through FileProvider URIs. applySavedLanguage and setLanguage both treat an empty code as a
 * return to the device locale and pass any other code to setAppLanguage. setAppLanguage maps the
 * code to a Locale and applies it to the process default and to the context's resources. Both
 * share methods need a FileProvider whose authority is the package name plus ".provider".
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.text.DecimalFormat
import java.util.Locale

object AppUtils {

        /**
         * Does nothing for null or empty codes. Codes use Android resource-qualifier style, so
         * "pt-rBR" maps to Locale("pt", "BR"), and any unlisted code such as "xx" falls back to
         * English.
         */
        fun setAppLanguage(context: Context, languageCode: String?) {
            if (languageCode != null && languageCode != "") {
                val locale = when (languageCode) {
                    "en" -> Locale.ENGLISH
                    "es" -> Locale("es")
                    "fr" -> Locale.FRENCH
                    "tr" -> Locale("tr")
                    "de" -> Locale.GERMAN
                    "ar" -> Locale("ar")
                    "hi" -> Locale("hi", "IN")
                    "ja" -> Locale.JAPANESE
                    "ko" -> Locale.KOREAN
                    "pt" -> Locale("pt")
                    "ru" -> Locale("ru")
                    "id" -> Locale("id")
                    "zh-rCN" -> Locale.SIMPLIFIED_CHINESE
                    "zh-rTW" -> Locale.TAIWAN
                    "bn" -> Locale("bn")
                    "pt-rBR" -> Locale("pt", "BR")
                    else -> Locale.ENGLISH
                }



                Locale.setDefault(locale)
                // A fresh Configuration is used, so only its locale field is set before it is
                // applied to this context's resources.
                val config = Configuration()
                config.locale = locale
                context.resources.updateConfiguration(config, context.resources.displayMetrics)

        }
    }


        /**
         * Units run from largest to smallest and pair by index with sizeUnitValues, so the first
         * unit not larger than the size is chosen.
         */
        private val sizeUnits = arrayOf("TB", "GB", "MB", "KB", "B")
        private val sizeUnitValues = longArrayOf(
            1024L * 1024 * 1024 * 1024, 1024 * 1024 * 1024,
            1024 * 1024, 1024, 1
        )

        /**
         * Sizes below 1 byte show as "0 KB". For 1536 the loop skips TB, GB and MB and stops at
         * KB, giving 1536 / 1024 = 1.5, shown as "1.5 KB"; a size of 5 gives "5 B".
         */
        fun formatFileSize(fileSize: Long): String {
            if (fileSize < 1) {
                return "0 KB"
            }

            for (i in sizeUnitValues.indices) {
                val unitSize = sizeUnitValues[i]
                if (fileSize < unitSize) continue
                val unit = sizeUnits[i]

                val value = if (unitSize > 1) fileSize.toDouble() / unitSize else fileSize.toDouble()
                // At most one fractional digit is shown, with grouping separators from the default
                // locale.
                return DecimalFormat("#,##0.#").format(value) + " " + unit
            }

            return ""
        }

        /**
         * Targets the Gmail app first. If it is not installed, startActivity throws
         * ActivityNotFoundException and the same file is offered through a system chooser instead.
         */
        fun shareFileViaEmail(context: Context, file: File) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "text/plain"
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            emailIntent.setPackage("com.google.android.gm")

            try {
                context.startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "text/plain"
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                context.startActivity(Intent.createChooser(emailIntent, "Send via Email..."))
            }
        }

        @JvmStatic
        fun applySavedLanguage(context: Context) {
            val resources = context.resources
            // The !! throws NullPointerException if no language value comes back; an empty string
            // is handled below as the device-locale case.
            val savedLang = PreferencesHelper.getLanguage()!!

            // Empty means follow the device, whose locale the system resources keep even after
            // this process has changed its default.
            if (savedLang.isEmpty()) {
                val configuration = Configuration()
                val deviceLocale = Resources.getSystem().configuration.locale
                Locale.setDefault(deviceLocale)
                configuration.locale = deviceLocale
                resources.updateConfiguration(configuration, resources.getDisplayMetrics())
            } else {
                setAppLanguage(context, savedLang)
            }
        }

        /**
         * Uses the same branching as applySavedLanguage, but for a code supplied by the caller
         * rather than one read from preferences.
         */
        fun setLanguage(context: Context, language: String) {
            val resources = context.resources

            if (language.isEmpty()) {
                val configuration = Configuration()
                val deviceLocale = Resources.getSystem().configuration.locale
                Locale.setDefault(deviceLocale)
                configuration.locale = deviceLocale
                resources.updateConfiguration(configuration, resources.getDisplayMetrics())
            } else {
                setAppLanguage(context, language)
            }
        }

        /**
         * Exceptions from startActivity, including the case where no app accepts the intent, are
         * printed and swallowed, so the caller gets no signal of failure.
         */
        fun shareFile(activity: FragmentActivity, file: File) {

            val newPdfFileUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)

            val builder = ShareCompat.IntentBuilder(activity)
            builder.setStream(newPdfFileUri)

            // Builds an ACTION_SEND intent carrying the file as its stream
            val intent = builder.intent
            intent.data = newPdfFileUri
            intent.type = "application/pdf"
            // The flag lets the receiving app read the content URI without holding file
            // permissions itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
