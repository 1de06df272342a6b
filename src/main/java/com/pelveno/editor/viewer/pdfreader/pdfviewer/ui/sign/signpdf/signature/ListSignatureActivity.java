/*
 * Shows the signature image files saved in the app's private "SignNCC" folder as a two-column
 * grid, newest first. Tapping one returns its path to the caller, and a second adapter callback
 * asks through a dialog whether to delete it. The add button opens DrawSignatureActivity.
 * createDataSource rebuilds the list from disk at start, after a drawing screen returns OK with
 * data, and after a delete. currentPos carries the chosen index from the dialog to removeData.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.nlbn.ads.banner.BannerPlugin;
import com.nlbn.ads.util.Admob;
import com.nlbn.ads.util.ConsentHelper;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivitySignatureBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogDeleteSign;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.adapter.SignAdapter;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.ContextExtensionKt;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class ListSignatureActivity extends BaseActivity<ActivitySignatureBinding> {
    private DialogDeleteSign dialogDeleteSign;
    private SignAdapter adapter;
    /**
     * Reassigned on every rebuild, so its indices match the adapter's current positions.
     */
    List<File> items = null;
    /**
     * Set when the delete dialog opens and read by removeData when deletion is confirmed.
     */
    private int currentPos = 0;

    public ListSignatureActivity() {
        super(R.layout.activity_signature);
    }

    @Override
    public void initView() {
        binding.btnAdd.setOnClickListener(v -> openDrawSignature(v));
        binding.btnBack.setOnClickListener(v -> closeScreen(v));
        initRecycleViewer();
        loadBanner();
    }

    /**
     * Rereads the folder instead of patching the list, so the screen always matches what is on
     * disk; the folder is created first so a fresh install lists an empty folder.
     */
    private void createDataSource() {
        items = new ArrayList<>();
        File folder = new File(getFilesDir() + "/" + "SignNCC");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File[] listOfFiles = folder.listFiles();
        Arrays.sort(listOfFiles, ListSignatureActivity::compareByLastModified);
        Collections.addAll(items, listOfFiles);
        // With no files, the empty-state layout replaces the grid.
        if (items.size() == 0) {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
        }
        adapter.setData(items);
    }


    private void initRecycleViewer() {
        // The adapter must exist before createDataSource runs, because that method pushes the list
        // into it.
        adapter = new SignAdapter(ListSignatureActivity.this, this::returnSelectedFile, this::showDeleteDialog);
        binding.rvSign.setLayoutManager(new GridLayoutManager(this, 2));
        createDataSource();
        binding.rvSign.setAdapter(adapter);
    }

    // newest first
    public static int compareByLastModified(File o1, File o2) {
        // The sign of the long difference is returned rather than casting it to int, which could
        // truncate. Example: o1 at 1000 and o2 at 2000 give diff 1000, so the result is 1 and o1
        // sorts after the newer o2.
        long diff = o2.lastModified() - o1.lastModified();
        return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
    }

    /**
     * Returns Unit to satisfy the adapter's Kotlin function type, and returns null as the value.
     */
    private Unit returnSelectedFile(View view, File file, Integer position) {
        Intent intent = new Intent();
        // return the chosen signature path to the caller
        intent.putExtra("FileName", file.getPath());
        setResult(RESULT_OK, intent);
        this.finish();
        return null;
    }

    private Unit showDeleteDialog(View view, File file, Integer position) {
        currentPos = position;
        // The dialog is built once and reused; its callback reads currentPos at confirm time, so
        // it acts on the latest tapped item.
        if (dialogDeleteSign == null) {
            dialogDeleteSign = new DialogDeleteSign(this, () -> removeCurrentData());
        }
        dialogDeleteSign.show();
        return null;
    }

    private Unit removeCurrentData() {
        removeData();
        return null;
    }

    private void openDrawSignature(View view) {
        Intent intent = new Intent(ListSignatureActivity.this, DrawSignatureActivity.class);
        launchCreateSign.launch(intent);
    }

    private void closeScreen(View view) {
        this.finish();
    }

    /**
     * Registered during field initialisation, before the activity starts, as the Activity Result
     * API requires.
     */
    private final ActivityResultLauncher<Intent> launchCreateSign = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleCreateResult);

    public void handleCreateResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            // The list is reloaded only when the result carries an Intent.
            if (data != null) {
                createDataSource();
                adapter.notifyItemInserted(items.size() - 1);
            }
        }
    }

    private void loadBanner() {
        // The banner loads only with a network connection and ad consent; otherwise its container
        // is hidden.
        if (ContextExtensionKt.hasNetworkConnection(this) && ConsentHelper.getInstance(this).canRequestAds()) {
            BannerPlugin.Config config = new BannerPlugin.Config();
            config.setDefaultAdUnitId(getString(R.string.banner_all));
            config.setDefaultBannerType(BannerPlugin.BannerType.Adaptive);
            config.setDefaultRefreshRateSec(PreferencesHelper.getFetchInterval());
            Admob.getInstance().loadBannerPlugin(this, findViewById(R.id.ln_banner), findViewById(R.id.banner), config);
        } else {
            binding.layoutBanner.setVisibility(View.GONE);
        }
    }

    private void removeData() {
        // Indexes the list as it was when the dialog opened; the rebuild afterwards refreshes both
        // the list and the adapter.
        File file = items.get(currentPos);
        if (file.exists()) {
            file.delete();
        }
        createDataSource();
    }

}
