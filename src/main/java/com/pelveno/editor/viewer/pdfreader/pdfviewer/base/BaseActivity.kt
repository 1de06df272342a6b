/*
 * Base activity that binds a layout with data binding, sets up preferences and language before the
 * view is built, and keeps the system bars hidden. onCreate assigns PreferencesHelper.preferences,
 * applies the saved language, inflates the layout passed to the constructor and then calls the
 * subclass's initView, so binding is ready there. Immersive flags are reapplied on resume, on stop
 * and on every focus change. Helpers check storage and camera permission, color the status bar and
 * start activities.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper

/**
 * layoutId is the layout inflated into binding in onCreate.
 */
abstract class BaseActivity<VB: ViewDataBinding>(@LayoutRes private val layoutId: Int):  AppCompatActivity(){
    companion object {
        /**
         * Request codes for subclasses; this class does not read them.
         */
        const val ALL_FILE_PERMISSION_REQUEST_CODE = 9191
        const val CAMERA_PERMISSION_REQUEST_CODE = 9292
    }

    lateinit var binding: VB

    protected abstract fun initView()

    /**
     * On Android 11 and later this needs all-files access; below that, both write and read storage
     * must be granted.
     */
    fun hasAllFilePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }



    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set on every activity creation, before the language step and the call to super, so later
        // steps and subclasses find preferences assigned.
        PreferencesHelper.preferences = getSharedPreferences("MyPref", MODE_PRIVATE)
        AppUtils.applySavedLanguage(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        // Lets LiveData in layout expressions follow this activity's lifecycle.
        binding.lifecycleOwner = this
        initView()
    }
    override fun onResume() {
        super.onResume()
        // Hides status and navigation bars; sticky immersive lets a swipe reveal them briefly
        // without clearing the flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun onStop() {
        super.onStop()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Runs on both gaining and losing focus. API 30 and later hide bars through the insets
     * controller and draw behind them; older versions use the deprecated flags.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val window: Window? = window
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insetsController = ViewCompat.getWindowInsetsController(window.decorView)
                if (insetsController != null) {
                    insetsController.hide(WindowInsetsCompat.Type.systemBars())
                    insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        )
            }
        }
    }

    fun setColorStatusBar(color: Int){
        // statusBarColor only takes effect when translucent status is off and the window draws
        // system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    fun showActivity(activity: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(this, activity)
        // A null bundle becomes an empty one, so the intent always gets extras.
        intent.putExtras(bundle ?: Bundle())
        startActivity(intent)
    }

}
