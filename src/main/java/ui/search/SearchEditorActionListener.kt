/*
 * Runs the search in SearchActivity when the keyboard's search action fires. It filters the
 * activity's fileList by the typed text, hands the result to the adapter and shows or hides
 * binding.t. It then clears focus from the field and hides the soft keyboard.
 */
package ui.search

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.show
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchActivity
import java.util.Locale

class SearchEditorActionListener(
    val activity: SearchActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action does any work, yet true is returned for every action, so the
        // editor's default handling never runs.
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            // text!! throws if the field's text is null.
            val searchText = activity.binding.o.text!!
            val trimmedLength = searchText.trim().length

            // Blank or whitespace-only input restores the full list and hides binding.t.
            val filteredList = if (trimmedLength == 0) {
                activity.binding.t.hide()
                activity.fileList
            } else {
                // This is a case-insensitive substring match on the text as typed, without
                // trimming; Locale.ROOT keeps the lowercasing the same in every device locale. For
                // example, "Rep" matches a file named "report.pdf".
                activity.fileList.filter { file ->
                    file.name.toString().lowercase(Locale.ROOT)
                        .contains(searchText.toString().lowercase(Locale.ROOT))
                }.also { filtered ->
                    if (filtered.isEmpty()) {
                        // binding.t is shown only when a non-blank query matches no file.
                        activity.binding.t.show()
                    } else {
                        activity.binding.t.hide()
                    }
                }
            }

            // If adapter is null, the list is still computed but not displayed.
            activity.adapter?.setData(filteredList)
            // Focus is cleared and the field's window token is passed so the input manager closes
            // the keyboard for that window.
            activity.binding.o.clearFocus()
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                activity.binding.o.windowToken,
                0
            )
        }
        return true
    }
}
