/*
 * Sets up the drawing screen in initView. Four radio buttons choose the pen colour, a range seek
 * bar chooses the stroke width in dp, and the clear, back and save buttons act on the
 * SignatureView. saveSignature takes the cropped stroke bitmap, writes it as a PNG named by
 * timestamp and finishes with RESULT_OK.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.RadioButton
import android.widget.Toast
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivityWithoutHideSystemBar
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityDrawSignBinding
import java.io.File

/**
 * Draws a signature on the SignatureView with the chosen colour and stroke width, and saves it as a
 * PNG in filesDir/SignNCC, where ListSignatureActivity lists the saved signatures.
 */
class DrawSignatureActivity : BaseActivityWithoutHideSystemBar<ActivityDrawSignBinding>() {

    override fun initView() {
        // Maps each radio button to its pen colour; selectColour uses the keys to leave only the
        // chosen button checked and the value to set the pen.
        val colours = mapOf(
            binding.radioBlack to Color.BLACK, binding.radioRed to Color.RED,
            binding.radioBlue to Color.BLUE, binding.radiogreen to Color.GREEN
        )
        colours.forEach { (radio, colour) ->
            radio.setOnClickListener { selectColour(colours, radio) }
        }
        // Black is checked and applied to the pen before any stroke can be drawn.
        selectColour(colours, binding.radioBlack)

        val density = resources.displayMetrics.density
        // The listener is attached after setProgress, so the starting width does not reach the
        // view through it; the next line sets that width directly.
        binding.seekBar.setRange(1f, 20f)
        binding.seekBar.setProgress(4f)
        // Seek bar values are in dp, and multiplying by density gives pixels: 4 on a density-2.5
        // screen draws 10 px wide.
        binding.signatureView.setStrokeWidth(4f * density)
        binding.seekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Only the left value is used. A new width affects only strokes started
                // afterwards, because SignatureView copies it into each stroke's own Paint on
                // touch down.
                binding.signatureView.setStrokeWidth(leftValue * density)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })

        binding.actionClear.setOnClickListener { binding.signatureView.clear() }
        binding.imgBack.setOnClickListener { finish() }
        binding.imgSave.setOnClickListener { saveSignature() }
    }

    private fun selectColour(colours: Map<RadioButton, Int>, selected: RadioButton) {
        colours.keys.forEach { it.isChecked = it == selected }
        binding.signatureView.setPenColor(colours.getValue(selected))
    }

    private fun saveSignature() {
        val bitmap = binding.signatureView.signatureBitmap
        // null means nothing has been drawn, so a toast is shown and the screen stays open.
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.sign_is_empty), Toast.LENGTH_SHORT).show()
            return
        }
        val folder = File(filesDir, "SignNCC")
        // mkdirs returns false when the folder already exists, which is why its result is not
        // checked.
        folder.mkdirs()
        // Millisecond timestamps give each save a new name. use closes the stream even if compress
        // throws, and quality 100 has no effect because PNG is lossless.
        File(folder, "${System.currentTimeMillis()}.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // ListSignatureActivity reloads its list only on RESULT_OK with a non-null Intent.
        setResult(RESULT_OK, Intent())
        finish()
    }
}
