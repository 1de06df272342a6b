/*
 * Runs a support screen backed by the Zendesk SDK, with buttons to open the help center, list
 * earlier requests, start a new request, change the email address, or close. The shared field
 * emailAddress holds the user's address: onCreate loads it from the "general" preferences and sets
 * it as the anonymous Zendesk identity. The view and contact buttons ask for an address first when
 * it is empty. The getEmail dialog hands a confirmed address to newEmailAddress, which saves it,
 * updates the label and resets the identity before any follow-up screen opens. New requests carry
 * two custom fields: an app version string and an OS string, both built once in onCreate.
 */
package com.artifex.sonui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.app.resources.Res;
import com.artifex.solib.VersionInfo;
import com.artifex.sonui.editor.BaseActivity;
import com.artifex.sonui.editor.SOEditText;
import com.artifex.sonui.editor.SOTextView;
import com.artifex.sonui.editor.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import zendesk.commonui.UiConfig;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.CustomField;
import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.HelpCenterUiConfig;
import zendesk.support.request.RequestActivity;
import zendesk.support.requestlist.RequestListActivity;

public class DoSupportActivity extends BaseActivity
{
    /**
     * Key under which the address is stored in the "general" preferences object.
     */
    private static final String EMAIL_KEY = "zen_email_address";
    /**
     * An empty string means no address is known, and the view and contact buttons check for this
     * to decide whether to prompt.
     */
    String emailAddress = "";

    /**
     * Shows a dialog filled in with the current address. OK dismisses it, stores the typed text
     * and then runs onConfirm. Cancel runs only onCancel. Either callback may be null. The text is
     * taken as typed, so an empty entry stores an empty address and the next view or contact tap
     * prompts again.
     */
    final void getEmail(final Runnable onConfirm, final Runnable onCancel)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, Res.styleId("sodk_editor_alert_dialog_style")));
        final SOEditText emailInput = new SOEditText(this);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        builder.setMessage(getString(Res.stringId("sodk_support_email_body")));
        builder.setTitle(getString(Res.stringId("sodk_support_email_title")));
        builder.setView(emailInput);

        emailInput.setText(emailAddress);

        builder.setPositiveButton(getString(Res.stringId("sodk_editor_OK")), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Stored before onConfirm runs, so the screen it opens already sees the new
                // identity.
                newEmailAddress(emailInput.getText().toString());
                if (onConfirm != null)
                    onConfirm.run();
            }
        });
        builder.setNegativeButton(getString(Res.stringId("sodk_editor_cancel")), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (onCancel != null)
                    onCancel.run();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sets the field, updates the label, persists the address, and reapplies it as the Zendesk
     * identity.
     */
    private void newEmailAddress(String address)
    {
        emailAddress = address;

        ((SOTextView)findViewById(Res.viewId("email_text"))).setText("your email: " + emailAddress);

        // The wrapper may have been hidden in onCreate because no address was saved, so it is
        // shown again here.
        findViewById(Res.viewId("email_wrapper")).setVisibility(View.VISIBLE);

        Object settingsObj = Utilities.getPreferencesObject(this, "general");
        Utilities.setStringPreference(settingsObj, EMAIL_KEY, emailAddress);
        setIdentity(emailAddress);
    }

    /**
     * Uses the same address as both the email and the name identifier. In onCreate this may be an
     * empty string when nothing is saved.
     */
    private void setIdentity(String address)
    {
        AnonymousIdentity.Builder builder = new AnonymousIdentity.Builder();
        builder.withEmailIdentifier(address);
        builder.withNameIdentifier(address);
        Zendesk.INSTANCE.setIdentity(builder.build());
    }

    public DoSupportActivity()
    {
        super();
    }

    /**
     * Starts this screen on top of the given activity.
     */
    public static void show(Activity parentActivity)
    {
        Intent intent = new Intent(parentActivity, com.artifex.sonui.DoSupportActivity.class);
        parentActivity.startActivity(intent);

    }

    /**
     * Asks for the soft keyboard to stay hidden as the screen closes, as onResume does.
     */
    @Override
    public void finish()
    {
        super.finish();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Res.layoutId("sodk_support"));

        // initialize zendesk
        Zendesk.INSTANCE.b(this);

        // set up email address
        Object settingsObj = Utilities.getPreferencesObject(this, "general");
        // Falls back to an empty string when no address has been stored.
        String email = Utilities.getStringPreference(settingsObj, EMAIL_KEY, "");
        emailAddress = email;
        setIdentity(email);

        //Initialize SDK modules
        Support.a(Zendesk.INSTANCE);

        // we need app name, version and platform
        String buildNumber = "";
        // The second entry of the version strings is used as the build number. A null array leaves
        // the build number empty.
        String[] versionStrings = VersionInfo.getVersionStrings(this);
        if (versionStrings != null)
            buildNumber = versionStrings[1];

        ApplicationInfo applicationInfo = getApplicationInfo();
        String versionName = "";
        // If the package lookup fails, the trace is printed and versionName stays empty, so that
        // part is left out of the version text.
        try
        {
            PackageInfo packageInfo =
                    getPackageManager().getPackageInfo(applicationInfo.packageName, 0);
            versionName = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        String name = getApplicationContext().getString(Res.stringId("sodk_app_name"));
        // Empty parts are skipped. Example: name "App", a title resource reading "Version",
        // versionName "1.2" and build "345" give "App Version 1.2 (345)". With no build number the
        // result is "App Version 1.2".
        String version = name;

        if (!versionName.isEmpty())
        {
            version += " " + getApplicationContext().getString(Res.stringId("sodk_editor_version_title")) + " " + versionName;
        }

        if (!buildNumber.isEmpty())
        {
            version += " (" + buildNumber + ")";
        }

        // Example: release "13" with SDK 33 gives "Android 13, Version 33". Locale.US keeps the
        // digits ASCII.
        String osString = String.format(Locale.US, "Android %s, Version %d", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
        // Both fields are final so the listeners below can capture them. The contact button
        // attaches them to every new request.
        final CustomField appField = new CustomField(80110747L, version);
        final CustomField platformField = new CustomField(80110767L, osString);

        ((Button) findViewById(Res.viewId("done_button"))).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                finish();
            }
        });

        // Kept for the listeners, because inside them this refers to the listener, not the
        // activity.
        final Activity activity = this;
        ((Button) findViewById(Res.viewId("faq_button"))).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Several builder fields are assigned and then reassigned below, so only the last
                // assignment of each counts.
                HelpCenterUiConfig.Builder builder = new HelpCenterUiConfig.Builder();
                builder.a = Collections.emptyList();
                builder.e = Collections.emptyList();
                builder.d = new String[0];
                builder.c = true;
                builder.b = false;
                builder.f = true;
                builder.g = new ArrayList<>();
                builder.c = false;
                builder.f = false;
                // configs is an empty list, so the loop below finds nothing and the builder keeps
                // the values set above.
                List<UiConfig> configs = Arrays.asList(new UiConfig[0]);
                builder.g = configs;

                // take over the settings of a help center config among the supplied ones
                HelpCenterUiConfig config = null;
                // Takes the first HelpCenterUiConfig found and copies its settings over the
                // builder's.
                for (UiConfig candidate : configs)
                {
                    if (HelpCenterUiConfig.class.isInstance(candidate))
                    {
                        config = (HelpCenterUiConfig) candidate;
                        break;
                    }
                }
                if (config != null)
                {
                    builder.c = config.c;
                    builder.a = config.a;
                    builder.e = config.e;
                    builder.b = config.b;
                    builder.d = config.d;
                    builder.f = config.f;
                }

                Intent intent = new Intent(activity, HelpCenterActivity.class);
                // The built config travels to HelpCenterActivity under the "ZENDESK_UI_CONFIG"
                // extra.
                intent.putExtra("ZENDESK_UI_CONFIG", new HelpCenterUiConfig(builder));
                activity.startActivity(intent);
            }
        });

        ((Button) findViewById(Res.viewId("view_button"))).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // With no address, the request list opens only after the user confirms one. Cancel
                // does nothing because onCancel is null.
                if (emailAddress.isEmpty())
                {
                    getEmail(new Runnable()
                    {
                        @Override
                        public void run() {
                            RequestListActivity.builder().show(activity);
                        }
                    }, null);
                }
                else
                {
                    RequestListActivity.builder().show(activity);
                }
            }
        });

        ((Button) findViewById(Res.viewId("contact_button"))).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Same prompt-first rule as the view button. Either way, the new request gets the
                // app and platform fields.
                if (emailAddress.isEmpty())
                {
                    getEmail(new Runnable()
                    {
                        @Override
                        public void run() {
                            RequestActivity.builder()
                                    .withCustomFields(Arrays.asList(new CustomField[] {appField, platformField}))
                                    .show(activity);
                        }
                    }, null);
                }
                else
                {
                    RequestActivity.builder()
                            .withCustomFields(Arrays.asList(new CustomField[] {appField, platformField}))
                            .show(activity);
                }
            }

        });


        ((SOTextView)findViewById(Res.viewId("version_text"))).setText(version);

        ((SOTextView)findViewById(Res.viewId("email_text"))).setText(emailAddress + "");

        // The wrapper stays hidden until newEmailAddress shows it.
        if (emailAddress.isEmpty())
            findViewById(Res.viewId("email_wrapper")).setVisibility(View.GONE);

        ((Button) findViewById(Res.viewId("email_button"))).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // No follow-up action, but confirming still saves the address and updates the
                // identity.
                getEmail(null, null);
            }

        });

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen comes back to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
