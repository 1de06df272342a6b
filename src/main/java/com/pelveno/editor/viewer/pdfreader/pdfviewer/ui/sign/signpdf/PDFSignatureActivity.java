/*
 * Lets the user place signature images on the pages of the PDF named by the "path" extra, then
 * exports the result as a new PDF in Downloads/PDFReader. Signatures picked in
 * ListSignatureActivity come back through an activity-result launcher and are placed centred in
 * the visible area of the focused page. A count of placed signatures decides whether binding.r is
 * enabled. Saving asks for a file name in a dialog and checks it. On an RxJava io thread it
 * renders every page to a bitmap and writes the bitmaps into a new document; on the main thread it
 * then requests a media scan and opens SignSuccessActivity. initView must open document before
 * page counts, the adapter or saving use it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.nlbn.ads.banner.BannerPlugin;
import com.nlbn.ads.util.Admob;
import com.nlbn.ads.util.ConsentHelper;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivitySignaturePdfBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignSuccessActivity;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.PDF.NCCPDFDocument;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.chiennc.FASIPDFLibDoc;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.chiennc.FASPDFLibDocFactory;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document.NCCPageViewer;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.document.NCCViewPager;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.imageviewer.NCCPageAdapter;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.pdfmodel.NCCElement;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.ListSignatureActivity;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.SignatureUtils;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.ContextExtensionKt;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper;

import util.ConfigFlagSaver;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFSignatureActivity extends BaseActivity<ActivitySignaturePdfBinding> implements NCCViewPager.Host {

    public ProgressBar savingProgress;
    NCCPageAdapter imageAdapter;
    /**
     * Read and written only through isFirstTap and setFirstTap; it starts true for each new
     * activity instance.
     */
    private boolean firstTap = true;
    /**
     * Zero means "not yet measured"; getVisibleWindowHeight fills it lazily.
     */
    private int visibleWindowHt = 0;
    /**
     * Stays null until openPdfViewer has opened the file; updatePageNumber and onSavePDF
     * dereference it.
     */
    private NCCPDFDocument document = null;
    private boolean isFromReader = false;
    /**
     * Counts signatures added through the File overload of addElement minus removeSign calls,
     * floored at zero; it gates binding.r through enableSave and disableSave.
     */
    private int totalSign = 0;
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. On RESULT_OK with a "FileName" extra, the image at that path is
     * added at the default sign height, with a width SignatureUtils derives from that height and
     * the file.
     */
    private final ActivityResultLauncher<Intent> launchAddSign = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String path = data.getStringExtra("FileName");
                if (path != null) {
                    File file = new File(path);
                    addElement(NCCElement.PDSElementType.PDSElementTypeSignature, file, SignatureUtils.getSignatureWidth((int) getResources().getDimension(R.dimen.sign_field_default_height), file, this), getResources().getDimension(R.dimen.sign_field_default_height));
                }
            }
        }
    });

    public PDFSignatureActivity() {
        super(R.layout.activity_signature_pdf);
    }

    /**
     * Runs on a background thread from saveFile. Any exception is wrapped in a RuntimeException,
     * so the Rx error callback receives it and shows the save-error toast.
     */
    private String onSavePDF(final String filename) {
        try {

            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFReader");
            if (!directory.exists()) directory.mkdirs();

            // The name was already checked in savePDFDocument, but the check runs again here in
            // case a matching file appeared in the meantime.
            String newfilename = getUniqueFileName(filename, directory);
            final File file = new File(directory.getAbsolutePath() + File.separator + newfilename + ".pdf");
            int numPages;
            float imageHeight;
            float imageWidth;

            // The target file is opened before any page is rendered, so a failure part way through
            // would leave a partial file; the saved flag and finally block below delete it.
            FASIPDFLibDoc newDoc = FASPDFLibDocFactory.createPDFLibDoc();
            newDoc.open(file.getAbsolutePath());
            boolean saved = false;
            try {
            numPages = document.getNumPages();
            for (int i = 0; i < numPages; i++) {

                SizeF dimensions = document.getPage(i).getPageSize();


                float pageHeight = dimensions.getHeight();
                float pageWidth = dimensions.getWidth();

                // The longer side is scaled to 2048 px and the aspect ratio kept. For a 612 x 792
                // portrait page the height becomes 2048 and the width 2048 / 792 * 612 ≈ 1582.5,
                // rounded to 1583. A square page takes the else branch.
                if (pageHeight > pageWidth) {
                    imageHeight = 2048;
                    imageWidth = (imageHeight / pageHeight) * pageWidth;
                } else {
                    imageWidth = 2048;
                    imageHeight = (imageWidth / pageWidth) * pageHeight;
                }

                Bitmap bitmap = Bitmap.createBitmap(Math.round(imageWidth), Math.round(imageHeight), Bitmap.Config.ARGB_8888);
                bitmap.setHasAlpha(false);
                // An opaque white background is set, so areas the page render leaves untouched
                // come out white rather than transparent.
                bitmap.eraseColor(Color.WHITE);

                try {
                    // The page is rendered into the bitmap at its scaled size, and addPage
                    // receives the page's original dimensions together with the bitmap.
                    document.getPage(i).renderPage(this, bitmap, true, true);

                    newDoc.addPage(dimensions, bitmap);
                } finally {
                    // The bitmap must not be used after recycle(). By now addPage has received it
                    // or the page has failed.
                    bitmap.recycle();
                }
            }
            saved = true;
            } finally {
                newDoc.close();
                if (!saved) file.delete();
            }
            // Reached only when every page was added and the document closed without error; the
            // absolute path becomes the Rx success value.
            return file.getAbsolutePath();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void loadBanner() {
        // A banner is requested only when there is a network connection and consent allows ads;
        // otherwise binding.n is hidden.
        if (ContextExtensionKt.hasNetworkConnection(this) && ConsentHelper.getInstance(this).canRequestAds()) {
            BannerPlugin.Config bannerConfig = new BannerPlugin.Config();
            bannerConfig.setDefaultAdUnitId(getString(R.string.banner_all));
            bannerConfig.setDefaultBannerType(BannerPlugin.BannerType.Adaptive);
            bannerConfig.setDefaultRefreshRateSec(PreferencesHelper.getFetchInterval());
            Admob.getInstance().loadBannerPlugin(this, findViewById(R.id.ln_banner), findViewById(R.id.banner), bannerConfig);
        } else {
            binding.n.setVisibility(View.GONE);
        }
    }

    /**
     * Greys out and disables binding.r. initView calls it at the end, and removeSign calls it when
     * the count drops to zero.
     */
    private void disableSave() {
        binding.r.setEnabled(false);
        binding.r.setColorFilter(ContextCompat.getColor(this, R.color.gray));
    }

    private void enableSave() {
        binding.r.setEnabled(true);
        binding.r.setColorFilter(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Returns fileName unchanged if no matching ".pdf" exists. Otherwise it tries fileName(1),
     * fileName(2) and so on, and returns the first name whose ".pdf" file is missing. If "a" and
     * "a(1)" exist, it returns "a(1)" after checking that "a(2)" is missing... no: it returns
     * "a(2)".
     */
    private String getUniqueFileName(String fileName, File directory) {
        if (new File(directory, ConfigFlagSaver.concat(fileName, ".pdf")).exists()) {
            int counter = 1;
            String newFileName;
            while (true) {
                newFileName = fileName + "(" + counter + ")";
                File newFile = new File(directory, ConfigFlagSaver.concat(newFileName, ".pdf"));
                if (!newFile.exists()) {
                    break;
                }
                counter++;
            }
            fileName = newFileName;
        }
        return fileName;
    }

    private void saveFile(String fileName) {
        // onSavePDF is subscribed on Schedulers.io(), and its result is delivered on
        // AndroidSchedulers.mainThread(). Both callbacks touch views.
        ObservableFromCallable<String> callable = new ObservableFromCallable<>(() -> onSavePDF(fileName));
        // The chain is assembled from RxJava's operator classes directly, which is equivalent to
        // fromCallable, then subscribeOn(io), then observeOn(mainThread). The explicit null and
        // buffer-size checks stand in for the ones the fluent operators perform.
        Scheduler subscribeScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        ObservableSubscribeOn<String> subscribeOn = new ObservableSubscribeOn<>(callable, subscribeScheduler);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize();
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        // delayError is false, so an error reaches the main thread without waiting for queued
        // values.
        Observable<String> observable = new ObservableObserveOn<>(subscribeOn, observeScheduler, false, bufferSize);
        // On success the saved file is scanned and the success screen opened; both callbacks hide
        // binding.t, which savePDFDocument made visible before the save started.
        observable.subscribe(new LambdaObserver<String>(savedPath -> {
                    scanFile(savedPath);
                    binding.t.setVisibility(View.GONE);
                },
                error -> {
                    error.printStackTrace();
                    Toast.makeText(this, getString(R.string.error_save_sign), Toast.LENGTH_SHORT).show();
                    binding.t.setVisibility(View.GONE);
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * The broadcast asks the media scanner to index the new file; the saved path is then passed to
     * SignSuccessActivity as the "path" extra.
     */
    private void scanFile(String path) {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        Intent intent = new Intent(PDFSignatureActivity.this, SignSuccessActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    /**
     * The element is centred in the visible rect of the page viewer inside the focused child of
     * binding.x. With a visible rect at left 0, top 100, size 1000 x 800 and a 300 x 100 element:
     * left = 0 + 500 - 150 = 350, top = 100 + 400 - 50 = 450. If no child has focus, nothing
     * happens and totalSign is unchanged.
     */
    public void addElement(NCCElement.PDSElementType elemType, File file, float width, float height) {
        View focusedView = binding.x.getFocusedChild();
        if (focusedView != null) {
            NCCPageViewer viewer = (NCCPageViewer) ((ViewGroup) focusedView).getChildAt(0);
            if (viewer != null) {
                RectF visibleRect = viewer.getVisibleRect();
                float left = visibleRect.left + visibleRect.width() / 2 - width / 2;
                float top = visibleRect.top + visibleRect.height() / 2 - height / 2;
                viewer.getLastFocusedElementViewer();
                viewer.createElement(elemType, file, left, top, width, height);
                // Only this File overload counts toward totalSign; the Bitmap overload adds an
                // element without enabling save.
                totalSign++;
                enableSave();
            }
        }
    }

    /**
     * Same centring as the File overload, but a null bitmap is ignored, and neither totalSign nor
     * binding.r changes.
     */
    public void addElement(NCCElement.PDSElementType elemType, Bitmap bitmap, float width, float height) {
        View focusedView = binding.x.getFocusedChild();
        if (focusedView != null && bitmap != null) {
            NCCPageViewer viewer = (NCCPageViewer) ((ViewGroup) focusedView).getChildAt(0);
            if (viewer != null) {
                RectF visibleRect = viewer.getVisibleRect();
                float left = visibleRect.left + visibleRect.width() / 2 - width / 2;
                float top = visibleRect.top + visibleRect.height() / 2 - height / 2;
                viewer.getLastFocusedElementViewer();
                viewer.createElement(elemType, bitmap, left, top, width, height);
            }
        }
    }

    public NCCPDFDocument getDocument() {
        return document;
    }

    /**
     * The height is cached only once it is non-zero; before layout binding.o reports 0, so it is
     * measured again on each call until it is laid out.
     */
    public int getVisibleWindowHeight() {
        if (visibleWindowHt == 0)
            visibleWindowHt = computeVisibleWindowHtForNonFullScreenMode();
        return visibleWindowHt;
    }

    private int computeVisibleWindowHtForNonFullScreenMode() {
        return binding.o.getHeight();
    }

    @Override
    public void initView() {
        totalSign = 0;
        // The Intent must carry the "path" extra; the file is opened through a file Uri built from
        // it.
        String path = getIntent().getStringExtra("path");
        isFromReader = getIntent().getBooleanExtra("isFromReader", false);
        File file = new File(path);
        openPdfViewer(Uri.fromFile(file));
        loadBanner();
        binding.s.setOnClickListener(view -> {
            Intent intent = new Intent(this, ListSignatureActivity.class);
            launchAddSign.launch(intent);
        });
        binding.r.setOnClickListener(view -> savePDFDocument());
        binding.q.setOnClickListener(view -> onBackPressed());
        // When launched from the reader, the signature picker opens at once through the same click
        // handler as binding.s.
        if (isFromReader) {
            binding.s.performClick();
        }
        // Save starts disabled even if the picker was launched above, because signatures are added
        // only when its result arrives.
        disableSave();
    }

    private void openPdfViewer(Uri fileUri) {
        try {
            // this.document is assigned only after open() succeeds. On any failure the user sees a
            // toast and the activity finishes.
            NCCPDFDocument document = new NCCPDFDocument(this, fileUri);
            document.open();
            this.document = document;
            imageAdapter = new NCCPageAdapter(getSupportFragmentManager(), document);

            // The counter shows "1/N" before the adapter is attached, where N is the page count.
            updatePageNumber(1);

            binding.x.setAdapter(imageAdapter);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.cannot_open_sign_pdf), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public boolean isFirstTap() {
        return firstTap;
    }

    public void setFirstTap(boolean firstTap) {
        this.firstTap = firstTap;
    }

    /**
     * Finishes with RESULT_OK and an empty Intent, so the caller gets no extras.
     */
    public void makeResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each call lowers the count by one; at zero or below it is reset to 0 and save is disabled.
     * With one signature placed, a single removal disables binding.r.
     */
    public void removeSign() {
        totalSign--;
        if (totalSign <= 0) {
            totalSign = 0;
            disableSave();
        }
    }

    /**
     * Hides savingProgress and then finishes with RESULT_OK through makeResult.
     */
    public void runPostExecution() {
        savingProgress.setVisibility(View.INVISIBLE);
        makeResult();
    }

    public void savePDFDocument() {
        Dialog saveDialog = new Dialog(this);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getLayoutInflater().inflate(R.layout.file_alert_dialog, null);
        EditText etFileName = dialogView.findViewById(R.id.editText2);
        saveDialog.setContentView(dialogView);
        saveDialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(saveDialog.getWindow().getAttributes());
        // The full-width, wrap-content attributes are applied after show(), once the dialog's
        // window exists.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        saveDialog.show();
        saveDialog.getWindow().setAttributes(layoutParams);
        saveDialog.findViewById(R.id.bt_close).setOnClickListener(view -> onDialogViewClick(saveDialog, view));
        saveDialog.findViewById(R.id.bt_save).setOnClickListener(view -> {
            // Rejects any name containing one of these characters. The final '-' sits last inside
            // the brackets, so it is taken literally. "my file" passes, while "a.b", "x(1)" and
            // "a-b" are refused.
            Pattern pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
            String fileName = etFileName.getText().toString().trim();
            if (fileName.length() == 0) {
                Toast.makeText(this, getString(R.string.file_name_not_be_empty), Toast.LENGTH_LONG).show();
            } else {
                Matcher match = pattern.matcher(fileName);
                if (match.find()) {
                    Toast.makeText(this, getString(R.string.invalid_filename), Toast.LENGTH_SHORT).show();
                } else {
                    File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFReader");
                    if (!directory.exists()) directory.mkdirs();
                    File file = new File(directory.getAbsolutePath() + File.separator + fileName + ".pdf");
                    // A name that already exists keeps the dialog open with a toast, so the user
                    // can pick another name.
                    if (file.exists()) {
                        Toast.makeText(this, getString(R.string.file_is_exist), Toast.LENGTH_SHORT).show();
                    } else {
                        // binding.t stays visible until one of the saveFile callbacks hides it;
                        // the dialog closes as soon as the background save has been started.
                        binding.t.setVisibility(View.VISIBLE);
                        saveFile(fileName);
                        saveDialog.dismiss();
                    }
                }
            }
        });
    }

    /** bt_close of file_alert_dialog (DispatchingClickListener kind 19): closes the save dialog. */
    public static void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * index is shown as given, so callers pass a 1-based page number: 3 in a 10-page file shows
     * "3/10".
     */
    public void updatePageNumber(int index) {
        String text = index + "/" + document.getNumPages();
        binding.v.setText(text);
    }
}
