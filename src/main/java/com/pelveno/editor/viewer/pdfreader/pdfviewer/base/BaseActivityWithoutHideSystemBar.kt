/*
 * Base activity that hides system bars, then binds one fixed layout and calls initView. Bars are
 * hidden once in onCreate, before the content view is set, through the insets controller on API 30
 * and later and through deprecated flags below. Unlike BaseActivity, it does not reapply them on
 * resume or focus change. It also sets no preferences or language.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.base

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R

/**
 * There is no layout parameter; every subclass gets the layout in resId.
 */
abstract class BaseActivityWithoutHideSystemBar<VB: ViewDataBinding>():  AppCompatActivity(){

    /**
     * Fixed for all subclasses, so a binding type VB that does not match this layout will fail at
     * the setContentView cast.
     */
    @LayoutRes private val resId = R.layout.activity_draw_sign

    protected lateinit var binding: VB

    protected abstract fun initView()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Hides the action bar again after each configuration change the activity handles itself.
        supportActionBar?.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView, along with the insets step below, so the layout is first
        // drawn without bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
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
        binding = DataBindingUtil.setContentView(this, resId)
        binding.lifecycleOwner = this
        initView()
    }

    /**
     * Adds nothing to the superclass, so focus changes do not reapply the hidden bars.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Clears translucent status and enables bar backgrounds so statusBarColor takes effect.
     */
    fun setColorStatusBar(color: Int){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        getWindow().statusBarColor = color
    }

}
