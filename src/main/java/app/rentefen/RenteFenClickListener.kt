/*
 * Handles the crop and remove buttons in each row of the crop-and-sort photo list. onClick reads
 * the holder's position at click time and then takes one of two paths. The crop path stores an
 * output path and the row on CropAndSortActivity, then starts uCrop on that row's photo. The
 * remove path deletes the row and rebinds the rows after it. It assumes the adapter is a
 * CropAndSortAdapter holding PhotoModel items and that the clicked view's context is
 * CropAndSortActivity.
 */
package app.rentefen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.PhotoModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.CropAndSortActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.CropAndSortAdapter
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File

/**
 * Keeps the view holder rather than a fixed index, so the row is looked up at click time and is
 * still right after rows above it have moved.
 */
class RenteFenClickListener(
    val holder: BaseViewHolder,
    val adapter: BaseQuickAdapter<*, *>
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        holder.bindingAdapterPosition.let {
            // NO_POSITION means the holder is no longer bound to an adapter position, for example
            // while its row is being removed, so the click is ignored.
            if (it == RecyclerView.NO_POSITION) return
            // Only a list whose child clicks are listened to reacts, as the adapter itself does.
            adapter.getOnItemChildClickListener()?.let { _ ->
                val mainAdapter = adapter as CropAndSortAdapter
                // The cast needs the button's context to be the activity itself; a wrapped context
                // would throw here.
                val mainActivity = v.context as CropAndSortActivity
                if (v.id == R.id.btnCrop) {

                    val inputPath =
                        (mainAdapter.data[it] as PhotoModel).path

                    // The cropped image is written into the app's "pdf" folder
                    val cropDir =
                        File(mainActivity.filesDir.toString() + "/pdf/")
                    // The folder is made on the first crop and reused by later ones.
                    if (!cropDir.exists()) cropDir.mkdirs()
                    // Naming the file after the millisecond clock gives each crop a new file, so
                    // the source photo is not overwritten.
                    val outputFile =
                        File(cropDir, System.currentTimeMillis().toString() + ".png")
                    // The activity keeps the output path and the row, since the crop result is not
                    // seen by this listener.
                    mainActivity.cropOutputPath = outputFile.path
                    mainActivity.selectedPosition = it
                    val outputUri = Uri.fromFile(outputFile)

                    val inputUri = Uri.fromFile(File(inputPath))
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.apply {
                        // These are the extra keys uCrop reads for its source and destination. The
                        // intent is built by hand, so no other crop options are set.
                        putParcelable("com.yalantis.ucrop.InputUri", inputUri)
                        putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
                    }
                    intent.setClass(mainActivity, UCropActivity::class.java)
                    intent.putExtras(bundle)
                    // The crop result comes back to the activity's onActivityResult under
                    // UCrop.REQUEST_CROP.
                    mainActivity.startActivityForResult(intent, UCrop.REQUEST_CROP)
                } else if (v.id == R.id.btnRemove) {
                    // A row is removed only while at least two remain, so the list never drops
                    // below one photo. With one left, a toast is shown instead.
                    if (mainAdapter.data.size > 1) {
                        // A position past the end of the list makes the click do nothing.
                        if (it < mainAdapter.data.size
                        ) {
                            mainAdapter.data.removeAt(it)
                            mainAdapter.notifyItemRemoved(it)
                            if (mainAdapter.data.size == 0) mainAdapter.notifyDataSetChanged()
                            // Rebinds the rows from the removed index to the end so each shows its
                            // new position. For example, removing index 1 of 4 leaves 3 rows, and
                            // 3 - 1 = 2 rows, at indexes 1 and 2, are refreshed.
                            mainAdapter.notifyItemRangeChanged(
                                it,
                                mainAdapter.data.size - it
                            )
                        }
                    } else {
                        Toast.makeText(
                            mainActivity,
                            R.string.keep_one_photo,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
