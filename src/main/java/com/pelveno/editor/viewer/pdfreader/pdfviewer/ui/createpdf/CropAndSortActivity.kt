/*
 * Shows a list of photos for the user to crop, remove, reorder and extend, then turns them into
 * one PDF. The starting list arrives as JSON in the intent and goes into the adapter. Picker and
 * camera results are appended to it, and each crop result sets a photo's cropPath. Converting
 * sends each photo's cropped or original path to the view model, whose recentLiveData later
 * delivers the PDF path so the file can be indexed, recorded and opened. selectedPosition and
 * cropOutputPath must be set before UCrop starts, because onActivityResult reads them; a flag
 * stored on convert makes onResume close this screen.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import com.example.documenpro.activities.ViewOfficeActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityCropAndSortBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.DialogConvertPDF
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.SortPopup
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.PhotoModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera.CameraActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.PermissionActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.hasNetworkConnection
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class CropAndSortActivity : Hilt_CropAndSortActivity<ActivityCropAndSortBinding>() {

    /**
     * Built on the first tap of the sort button and reused on every later tap.
     */
    private var sortPopup: PopupWindow? = null
    /**
     * Set just before launching UCrop and read when its result returns, since onActivityResult
     * receives no adapter position.
     */
    var selectedPosition = 0
    private var convertDialog: DialogConvertPDF? = null
    /**
     * Registering these child ids is what routes taps on the crop and remove buttons to
     * setOnItemChildClickListener below.
     */
    private val adapter = CropAndSortAdapter().apply {
        addChildClickViewIds(R.id.btnCrop, R.id.btnRemove)
    }
    /**
     * Gets a new timestamp-named file in cacheDir for each crop, so an earlier crop output is not
     * overwritten.
     */
    var cropOutputPath: String = ""
    private val viewModel: CreatePDFViewModel by viewModels()
    /**
     * Appends the photos the picker returns as JSON under "list_photo_add". A non-OK result or a
     * missing or empty extra leaves the list untouched.
     */
    private val selectImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val json = result.data?.getStringExtra("list_photo_add")
            if (!json.isNullOrEmpty()) {
                val listPhoto: List<PhotoModel> =
                    Gson().fromJson(json, object : TypeToken<List<PhotoModel>>() {}.type)
                adapter.addData(listPhoto)
            }
        }
    }

    /**
     * Same as the picker handler, but the camera returns its JSON under the key "list_add_photo".
     */
    private val launchOpenCamera = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val json = result.data?.getStringExtra("list_add_photo")
            if (!json.isNullOrEmpty()) {
                val listPhoto: List<PhotoModel> =
                    Gson().fromJson(json, object : TypeToken<List<PhotoModel>>() {}.type)
                adapter.addData(listPhoto)
            }
        }
    }

    override fun initView() {
        // The banner loads only when there is a network connection and ad consent allows it;
        // otherwise its container is removed from the layout.
        if (hasNetworkConnection() && ConsentHelper.getInstance(this).canRequestAds()) {
            val config = BannerPlugin.Config().apply {
                defaultAdUnitId = getString(R.string.banner_all)
                defaultBannerType = BannerPlugin.BannerType.Adaptive
                defaultRefreshRateSec = PreferencesHelper.getFetchInterval()
            }
            Admob.getInstance().loadBannerPlugin(
                this, findViewById(R.id.ln_banner), findViewById(R.id.banner), config
            )
        } else {
            binding.lnBanner.visibility = View.GONE
        }
        // If the "list_photo" extra is missing or empty, the screen starts with an empty list.
        var list: MutableList<PhotoModel> = arrayListOf()
        val colorWhite = ContextCompat.getColor(this, R.color.color_pdf)
        setColorStatusBar(colorWhite)
        val strList = intent.getStringExtra("list_photo") ?: ""
        if (strList.isNotEmpty()) {
            val gson = Gson()
            val listType = object : TypeToken<List<PhotoModel>>() {}.type
            list = gson.fromJson(strList, listType)
        }
        (binding.rvPhoto.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvPhoto.adapter = adapter.apply {
            draggableModule.isDragEnabled = true
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.btnCrop -> {
                        // Result comes back in onActivityResult with UCrop.REQUEST_CROP
                        selectedPosition = position
                        cropOutputPath =
                            File(cacheDir, "${System.currentTimeMillis()}.jpg").absolutePath
                        // Crops from the original path rather than cropPath, so cropping the same
                        // photo again starts from the uncropped image.
                        UCrop.of(
                            Uri.fromFile(File(data[position].path)),
                            Uri.fromFile(File(cropOutputPath))
                        ).start(this@CropAndSortActivity)
                    }

                    R.id.btnRemove -> removeAt(position)
                }
            }
            setNewInstance(list)
        }
        setSafeClick(binding.btnClose) { finish() }
        setSafeClick(binding.btnAddPhoto) {
            // The toast shows only when the list holds exactly 10 photos. The picker is told the
            // current count through "current_photo".
            if (adapter.data.size == 10) {
                Toast.makeText(this, getString(R.string.limit_photo), Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this, PickPhotoActivity::class.java).apply {
                    putExtra("add_more", true)
                    putExtra("current_photo", adapter.data.size)
                }
                selectImageLauncher.launch(intent)
            }
        }
        setSafeClick(binding.btnScan) {
            if (adapter.data.size == 10) {
                Toast.makeText(this, getString(R.string.limit_photo), Toast.LENGTH_SHORT).show()
            } else {
                // Without camera permission this opens the permission screen with a plain
                // startActivity, so the camera does not start from here afterwards.
                if (hasCameraPermission()) {
                    val intent = Intent(this, CameraActivity::class.java).apply {
                        putExtra("from_add_photo", true)
                    }
                    launchOpenCamera.launch(intent)
                } else {
                    val intent = Intent(this, PermissionActivity::class.java).apply {
                        putExtra("WHERE", 99)
                    }
                    startActivity(intent)
                }
            }
        }
        setSafeClick(binding.btnSort) {
            if (sortPopup == null) {
                sortPopup = SortPopup(this) { selected ->
                    sortListData(selected)
                }
            }
            sortPopup?.showAsDropDown(binding.btnSort)
        }
        setSafeClick(binding.btnConvert) {
            // The dialog is created once; this lambda runs with the name the user confirms.
            if (convertDialog == null) convertDialog = DialogConvertPDF(this) { namePdf ->
                getSharedPreferences(
                    "click_save",
                    AppCompatActivity.MODE_PRIVATE
                ).edit().apply {
                    // Increments the stored save count by reading the current value and writing
                    // back value plus one.
                    val count = getSharedPreferences("click_save", AppCompatActivity.MODE_PRIVATE)
                        .getInt("counts_save", 0)
                    putInt("counts_save", count + 1)
                    apply()
                }
                getSharedPreferences(
                    "ads_banner_collapse",
                    AppCompatActivity.MODE_PRIVATE
                ).edit().apply {
                        // This flag makes onResume finish this activity when the user comes back
                        // after the PDF has been opened.
                        putBoolean(
                            "check_back_home", true
                        )
                        apply()
                    }
                binding.layoutLoading.showView()
                // Keeps the current adapter order and uses the cropped file where one exists. For
                // example, photos a (cropped to c) and b give [c, b].
                val finalList = adapter.data.map { it.cropPath.ifEmpty { it.path } }
                viewModel.saveFile(namePdf, finalList)
            }
            convertDialog?.let { dialog ->
                if (!dialog.isShowing) {
                    dialog.show()
                    dialog.binding?.nameInput?.setText("")
                }
            }
        }
        // Fires with the path of the saved PDF. It broadcasts a media scan for it, records it as a
        // recent PDF, then opens it in the viewer.
        viewModel.recentLiveData.observe(this) { pathPdf ->
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(pathPdf))).also {
                sendBroadcast(it)
            }
            val fileModel = FileModel().apply {
                path = pathPdf
                typeFile = Config.pdf
            }
            viewModel.addRecent(fileModel, System.currentTimeMillis())
            // Any exception while opening the viewer is only printed, and the loading overlay is
            // hidden in either case.
            try {
                val file = File(fileModel.path)
                val uri = Uri.fromFile(file)
                val viewIntent = Intent(this, ViewOfficeActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    data = uri
                    putExtra("KEY_SELECTED_FILE_URI", file.absolutePath)
                    putExtra("KEY_SELECTED_FILE_NAME", file.name)
                    putExtra("STARTED_FROM_EXPLORER", true)
                    putExtra("START_PAGE", 0)
                }
                startActivity(viewIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.layoutLoading.hideView()
        }
    }

    // 1: newest first, 2: by name, 3: by size
    private fun sortListData(type: Int) {
        val list = ArrayList(adapter.data)
        when (type) {
            // Larger dateModifier values come first.
            1 -> list.sortByDescending { it.dateModifier }
            2 -> list.sortBy { it.name }
            3 -> list.sortBy { it.size }
        }
        adapter.setNewInstance(list)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.toString()
        // Results without data are ignored.
        if (data != null) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    when (requestCode) {
                        UCrop.REQUEST_CROP -> {
                            // Assumes the list still has the same photo at selectedPosition as
                            // when the crop was launched.
                            adapter.data[selectedPosition].cropPath = cropOutputPath
                            adapter.notifyItemChanged(selectedPosition)
                        }
                    }
                }

                // UCrop reports failure through this result code, with the error stored under
                // UCrop.EXTRA_ERROR.
                UCrop.RESULT_ERROR -> {
                    val cropError = data.getSerializableExtra(UCrop.EXTRA_ERROR) as Throwable?
                    cropError?.message
                }
            }
        }
    }


    override fun onDestroy() {
        // Clears the view model's cache before the activity is torn down.
        viewModel.clearCache(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Finishes this activity on return if the flag was set during a convert.
        getSharedPreferences(
            "ads_banner_collapse",
            AppCompatActivity.MODE_PRIVATE
        ).apply {
            if (getBoolean(
                    "check_back_home", false
                )
            ) finish()
        }
    }
}
