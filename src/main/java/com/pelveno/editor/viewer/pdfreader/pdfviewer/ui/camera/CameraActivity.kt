/*
 * Shows a camera preview that captures one photo, hands it to CameraViewModel to be saved, and
 * then closes the screen. The capture listener turns each snapshot into a bitmap and calls
 * saveFile. The activity acts only when photoData emits a model whose path is not empty. The
 * "from_add_photo" extra, read at start, decides where that photo goes: back to the caller as a
 * JSON list of one item, or on to CropAndSortActivity. Both paths finish the activity. The flash
 * and camera-facing buttons keep the flash icon in step with the camera's flash mode.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Preview
import com.otaliastudios.cameraview.size.SizeSelectors
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityCameraBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setSafeClickListener
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.CropAndSortActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.AdsConfig
import dagger.hilt.android.AndroidEntryPoint
import app.camera.CameraFrameProcessor

@AndroidEntryPoint
class CameraActivity : Hilt_CameraActivity<ActivityCameraBinding>() {

    private val tag: String = "CameraActivity"
    private val viewModel: CameraViewModel by viewModels()
    private var fromAddPhoto = false

    override fun initView() {
        // Read before the observer is registered, because the observer branches on this flag for
        // every photo it receives.
        fromAddPhoto = intent.getBooleanExtra("from_add_photo", false)

        this.setColorStatusBar(ContextCompat.getColor(this, R.color.black))
        // Both this button and onBackPressed finish with RESULT_OK and an empty intent, from
        // inside the callback passed to showInterBackAd, so no photo list reaches the caller this
        // way.
        binding.imgBack.setSafeClickListener {
            AdsConfig.showInterBackAd(this) {
                val resultIntent = Intent()
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
        binding.apply {
            // Tying the view to the activity lifecycle lets the camera open and close together
            // with the screen.
            cameraView.setLifecycleOwner(this@CameraActivity)
            cameraView.setPictureSize(SizeSelectors.biggest())
            cameraView.addFrameProcessor(CameraFrameProcessor())
            cameraView.audio = Audio.OFF
            cameraView.flash = Flash.OFF


            cameraView.addCameraListener(object : CameraListener() {

                override fun onPictureTaken(result: PictureResult) {
                    // toBitmap decodes asynchronously, and a null bitmap is dropped, so nothing is
                    // saved and the screen stays open.
                    result.toBitmap { bitmap ->
                        if (bitmap != null) {
                            viewModel.saveFile(this@CameraActivity, bitmap)
                        }
                    }
                }
            })

            viewModel.photoData.observe(this@CameraActivity) { photoItem ->
                if (photoItem.path.isNotEmpty()){
                    if (fromAddPhoto){
                        val resultIntent = Intent()
                        // The single photo is serialized with Gson as a one-element list under
                        // "list_add_photo" and returned with RESULT_OK.
                        resultIntent.putExtra("list_add_photo", Gson().toJson(listOf(photoItem)))
                        setResult(RESULT_OK, resultIntent)
                    }else{
                        val cropIntent = Intent(this@CameraActivity, CropAndSortActivity::class.java)
                        cropIntent.putExtra("list_photo", Gson().toJson(listOf(photoItem)))
                        startActivity(cropIntent)
                    }
                    finish()
                }
            }

            imgCapture.setSafeClickListener {
                // Taps are ignored while a capture is running and also unless the preview is
                // GL_SURFACE, which takePictureSnapshot needs in this camera library.
                if (!cameraView.isTakingPicture && cameraView.preview == Preview.GL_SURFACE) {
                    cameraView.takePictureSnapshot()
                }
            }
            imgSwapCamera.setSafeClickListener {
                when (cameraView.facing) {
                    Facing.BACK -> {
                        // Switching to the front camera forces the flash OFF and resets the icon.
                        // Switching back leaves the flash as it is, which after a front session is
                        // OFF.
                        binding.imgFlash.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@CameraActivity,
                                R.drawable.ic_flash_off,
                            ),
                        )
                        cameraView.flash = Flash.OFF
                        cameraView.facing = Facing.FRONT
                    }

                    else -> {
                        cameraView.facing = Facing.BACK
                    }
                }
            }
            imgFlash.setSafeClickListener {
                // TORCH keeps the light on all the time. Any mode other than OFF, including one
                // set elsewhere, goes back to OFF.
                when (cameraView.flash) {
                    Flash.OFF -> {
                        binding.imgFlash.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@CameraActivity,
                                R.drawable.ic_camera_lightning_bolt,
                            ),
                        )
                        cameraView.flash = Flash.TORCH
                    }

                    else -> {
                        binding.imgFlash.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@CameraActivity,
                                R.drawable.ic_flash_off,
                            ),
                        )
                        cameraView.flash = Flash.OFF
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        AdsConfig.showInterBackAd(this) {
            val resultIntent = Intent()
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
