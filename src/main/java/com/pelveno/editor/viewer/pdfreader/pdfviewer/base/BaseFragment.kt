/*
 * Base fragment that inflates a layout through data binding and calls two subclass hooks. initData
 * runs in onCreate, before any view exists. initView runs in onCreateView once binding is set, and
 * the saved language is applied before each. A helper checks storage permission.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AppUtils

abstract class BaseFragment<VB: ViewDataBinding>(@LayoutRes private val layoutId: Int): Fragment() {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.applySavedLanguage(requireActivity())
        // Runs before onCreateView, so binding is not yet assigned here.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtils.applySavedLanguage(requireActivity())
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Uses the view lifecycle so bindings stop observing when the view is destroyed, even if
        // the fragment stays.
        binding.lifecycleOwner = viewLifecycleOwner
        initView()
        return binding.root
    }

    abstract fun initView()

    abstract fun initData()

    /**
     * Below Android 11, only write storage is checked, whereas BaseActivity requires read and
     * write.
     */
    protected fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

}
