/*
 * Shows one permission page, camera or storage, chosen by the "permission" argument string, and
 * keeps its switch in step with LiveData results held on AccessPermissionActivity. initView sets
 * the texts and image, observes with the view lifecycle owner, and makes the enable row ask the
 * host activity to show its bottom button.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission

import androidx.core.content.ContextCompat
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentPermissionBinding

class PermissionFragment : BaseFragment<FragmentPermissionBinding>(R.layout.fragment_permission) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun initData() {

    }

    override fun initView() {
        // Any other value, or missing arguments, leaves the layout's default texts and image and
        // attaches no observer.
        val permissionType = arguments?.getString("permission")
        if(permissionType == "CAMERA") {
            // The camera switch is only ever turned on here, so a false result leaves it as it
            // was.
            AccessPermissionActivity.cameraPermissionResult.observe(viewLifecycleOwner) {
                if (it) {
                    val defaultState = DEFAULT_STATE
                    binding.switchPermission.isChecked = it
                }
            }
            binding.tvTitle.text = getString(R.string.txt_camera)
            binding.tvPermission.text = getString(R.string.enable_camera)
            binding.tvContent.text = getString(R.string.content_camera_permission)
            binding.imgPermission.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.image_camera_permission))
        }
        else if(permissionType == "STORAGE") {
            // Unlike the camera case, the storage switch follows every result, true or false.
            AccessPermissionActivity.storagePermissionResult.observe(viewLifecycleOwner) {
                val defaultState = DEFAULT_STATE
                binding.switchPermission.isChecked = it
            }
            binding.tvTitle.text = getString(R.string.manage_all_file)
            binding.tvPermission.text = getString(R.string.manage_all_file)
            binding.tvContent.text = getString(R.string.content_storage_permission)
            binding.imgPermission.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.image_manage_all_file_permission))
        }

        binding.layoutEnable.setOnClickListener {
            // Under any other host activity the click does nothing instead of failing on the cast.
            if(requireActivity() is AccessPermissionActivity) {
                (requireActivity() as AccessPermissionActivity).showScreenBottomBtn()
            }
        }
    }
}
