/*
 * Extends AppNUIActivity with a banner ad and an overlay prompt inviting the user to make this app
 * the default reader. onCreate sets up the banner from stored preferences and ad consent, switches
 * to immersive full screen and fills in the prompt text. When the activity is launched with a data
 * URI and a KEY_SELECTED_FILE_URI path, it colors the status bar by extension and asks the package
 * manager which app opens that MIME type by default. If that is another app, every other such
 * launch shows the prompt, whose setting button passes the path to DispatchClickListener to hide
 * the prompt and open the file externally.
 */
package com.example.documenpro.activities;

import app.clicklistener.DispatchingClickListener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.artifex.sonui.AppNUIActivity;
import com.example.documenpro.utils.ConstAllFile;
import com.example.documenpro.utils.FileUtility;
import com.example.documenpro.utils.PreferencesUtils;
import com.nlbn.ads.banner.BannerPlugin;
import com.nlbn.ads.util.Admob;
import com.nlbn.ads.util.ConsentHelper;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

import java.io.File;

public class ViewOfficeActivity extends AppNUIActivity {

    /**
     * The kind value passed to both listeners; DispatchClickListener treats 0 as the open-file
     * action.
     */
    public static final int OPEN_ACTION = 0;
    /**
     * The default-reader prompt overlay; DispatchClickListener hides it again before it launches
     * the file.
     */
    public RelativeLayout dialogLayout;
    public TextView closeButton;
    public TextView settingButton;

    /**
     * The extension including its leading dot, e.g. ".docx"; applyStatusBarColor switches on it
     * and throws NullPointerException if it is called while this is still null.
     */
    public String fileExtension;
    public TextView titleView;
    public TextView messageView;


    /**
     * Maps the text after the last dot of the file name, ignoring case, to a MIME type; e.g.
     * "/x/Report.DOCX" gives "docx" and the Word OOXML type. A name with no dot, a name like
     * ".pdf" whose only dot is first, or one ending in a dot leaves an empty extension and falls
     * to application/octet-stream.
     */
    public static String getMimeType(String filePath) {
        File file = new File(filePath);
        String extension = "";

        int lastDotIndex = file.getName().lastIndexOf('.');
        if (lastDotIndex > 0) {
            extension = file.getName().substring(lastDotIndex + 1);
        }
        switch (extension.toLowerCase()) {
            case "pdf":
                return "application/pdf";
            case "ppt":
                return "application/vnd.ms-powerpoint";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            default:
                return "application/octet-stream";
        }
    }

    /**
     * Unlike getMimeType, the cases compare the exact dotted text, so ".PDF" or ".DOCX" miss and
     * get the text color, and ".xml" shares the spreadsheet color.
     */
    public final void applyStatusBarColor() {

        switch (fileExtension) {
            case ".pdf":
                getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.color_pdf));
                break;
            case ".doc":
            case ".docx":
                getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.color_word));
                break;
            case ".xml":
            case ".xls":
            case ".xlsx":
                getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.color_excel));
                break;
            case ".ppt":
            case ".pptx":
                getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ppt));
                break;

            case ".txt":
            default:
                getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.color_txt));
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The banner shows only when a banner id is stored, is_load_banner is true (its default)
        // and consent allows ad requests; every other case hides the ln_banner container.
        String id_banner = PreferencesUtils.preferences.getString("banner_id", "");
        boolean isLoadBanner = PreferencesUtils.preferences.getBoolean("is_load_banner", true);
        if (!id_banner.isEmpty() && isLoadBanner) {
            findViewById(R.id.ln_banner).setVisibility(View.VISIBLE);
            if (ConsentHelper.getInstance(ViewOfficeActivity.this).canRequestAds()) {
                BannerPlugin.Config config = new BannerPlugin.Config();
                config.defaultAdUnitId = id_banner;
                config.defaultBannerType = BannerPlugin.BannerType.Adaptive;
                // The refresh interval comes from cb_fetch, with a default of 15 seconds.
                config.setDefaultRefreshRateSec(PreferencesUtils.preferences.getInt("cb_fetch", 15));
                Admob.getInstance().loadBannerPlugin(ViewOfficeActivity.this, (ViewGroup) findViewById(R.id.ln_banner), (ViewGroup) findViewById(R.id.banner), config);
            } else {
                findViewById(R.id.ln_banner).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.ln_banner).setVisibility(View.GONE);
        }
        // All of the setup below shares one try, so a failure at any step is only printed and
        // skips the remaining steps.
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            ImageView img_back_old = findViewById(R.id.img_back);

            dialogLayout = findViewById(R.id.dialogLayout);
            closeButton = findViewById(R.id.ivClose);
            settingButton = findViewById(R.id.btn_setting);
            titleView = findViewById(R.id.title_text);
            messageView = findViewById(R.id.message_text);
            // setSpan needs the name to appear in the formatted text; if a template lacks it,
            // indexOf returns -1, setSpan throws, and setup ends in the catch.
            String appName = "PDF Reader";
            String title = String.format(getString(R.string.title_default_reader), appName);
            // E.g. if the template formats to "Set PDF Reader as default", startIndex is 4 and
            // endIndex is 14, which spans the 10 characters of the name.
            int startIndex = title.indexOf(appName);
            int endIndex = startIndex + appName.length();

            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A30000")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
            String message = String.format(getString(R.string.content_default_reader), appName);
            int msgStartIndex = message.indexOf(appName);
            int msgEndIndex = msgStartIndex + appName.length();

            SpannableString spannableStringMessage = new SpannableString(message);
            spannableStringMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#A30000")), msgStartIndex, msgEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.setText(spannableStringMessage);
            Intent intent = getIntent();
            // Stores the launch flag in shared static state on FileUtility; a missing extra gives
            // false.
            FileUtility.initialized = intent.getBooleanExtra("KEY_START_HOME", false);
            // The prompt needs both a data URI with a non-empty path and the KEY_SELECTED_FILE_URI
            // extra, and the file path used later comes from the extra, not from the URI.
            if (intent.getData() != null && intent.getData().getPath() != null && !intent.getData().getPath().equals("")) {

                final String path = intent.getStringExtra("KEY_SELECTED_FILE_URI");

                if (path != null) {
                    // The shared counter rises once per file opened with a path, before the
                    // default-app check, so launches skipped as default still advance it; counts 1
                    // and 3 show the prompt, 2 does not.
                    ConstAllFile.fileCode++;
                    // The substring keeps the dot, e.g. "/a/b.pdf" gives ".pdf"; a path with no
                    // dot makes lastIndexOf return -1, and substring then throws into the catch.
                    fileExtension = path.substring(path.lastIndexOf("."));
                    applyStatusBarColor();
                    String fileType = getMimeType(path);
                    // This asks which app a VIEW intent for this MIME type resolves to by default
                    // (the system's chooser when none is picked). If it is this app, the prompt is
                    // skipped.
                    Intent checkIntent = new Intent(Intent.ACTION_VIEW);
                    checkIntent.setType(fileType);
                    checkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    ResolveInfo resolveInfo = getPackageManager().resolveActivity(checkIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // A null result, or a null activityInfo, is compared against an empty string,
                    // so it counts as not being the default.
                    if (resolveInfo != null && getPackageName().equals(resolveInfo.activityInfo != null ? resolveInfo.activityInfo.packageName : "")) {
                        // App is set as the default
                        return;
                    }
                    // Show the default-reader prompt on every other opened file
                    if (ConstAllFile.fileCode % 2 != 0) {
                        // A click listener makes the overlay consume taps, so they do not reach
                        // the views underneath.
                        dialogLayout.setOnClickListener(v -> {
                            // Do nothing
                        });

                        // Display the dialog layout
                        dialogLayout.setVisibility(View.VISIBLE);

                        // Open the file when clicking setting button
                        settingButton.setOnClickListener(new DispatchClickListener(OPEN_ACTION, this, path));

                        // The close button is given DispatchingClickListener, a separate class,
                        // with this activity and the same kind value.
                        closeButton.setOnClickListener(new DispatchingClickListener(this,OPEN_ACTION));
                    }
                }

            }
        } catch (Exception e) {
            // Exceptions are only logged; the activity stays open with whatever setup had already
            // finished.
            e.printStackTrace();
        }
    }
}
