/*
 * Shows recent documents in a four-page pager (PDF, Word, Excel, PPT) below a tab strip, a sort
 * button and search and sign shortcuts. The selected page is held in the activity-scoped
 * recentTabIndex. Tab taps and the page-change callback write it. The loading observer and
 * onResume read it to move the pager and call refreshFragments. That call recolours the tab strip
 * and asks each added child page to refresh its visibility. The sort popup applies a mode to
 * whichever child page is current and saves that mode per document type, so the popup reopens with
 * it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentRecentBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.SortPopup
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.onSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.adapter.ViewPagerRecentAdapter
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.ExcelRecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PDFRecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PPTRecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.WordRecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecentFragment : Hilt_RecentFragment<FragmentRecentBinding>() {
    /**
     * Both view models are activity-scoped, so recentTabIndex and the sort modes outlive this
     * fragment's view.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val recentViewModel: RecentViewModel by activityViewModels<RecentViewModel>()

    /**
     * Set in initView; reading it before then throws, as with any lateinit.
     */
    private lateinit var viewPagerAdapter: ViewPagerRecentAdapter
    /**
     * Built in initView; the sort button reaches it through safe calls.
     */
    private var sortPopup: SortPopup? = null

    override fun initView() {
        // Pages belong to childFragmentManager, which is why the sort callback and
        // refreshFragments look them up there.
        viewPagerAdapter = ViewPagerRecentAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = viewPagerAdapter
        // Keeps up to four pages on each side of the current one created, so pages other than the
        // visible one can be found by tag and refreshed.
        binding.viewPager.offscreenPageLimit = 4

        // The emitted value is ignored: any change jumps the pager to recentTabIndex with
        // animation and refreshes all pages.
        homeViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.viewPager.setCurrentItem(homeViewModel.recentTabIndex, true)
            refreshFragments()
        }

        // Works as a one-shot flag. Resetting it to false keeps a re-attached observer, which
        // receives the latest value, from requesting PDF creation again.
        recentViewModel.requestPermission.observe(viewLifecycleOwner) {
            if (it) {
                homeViewModel.createPdfRequested.value = true
                recentViewModel.requestPermission.value = false
            }
        }

        // Also registered in onResume, which removes it first, so no more than one registration is
        // active after resuming.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.llPdf.onSafeClick {
            // defaultPage is 0, the PDF page. The other tabs use literal indices 1 to 3, which
            // must match the branches in selectTab and the sort button.
            homeViewModel.recentTabIndex = defaultPage
            // If the page changes, onPageSelected also writes recentTabIndex and repaints the tab
            // strip.
            binding.viewPager.setCurrentItem(defaultPage, true)
        }

        binding.llWord.onSafeClick {
            binding.viewPager.setCurrentItem(1, true)
            homeViewModel.recentTabIndex = 1
        }

        binding.llExcel.onSafeClick {
            binding.viewPager.setCurrentItem(2, true)
            homeViewModel.recentTabIndex = 2
        }

        binding.llPPT.onSafeClick {
            binding.viewPager.setCurrentItem(3, true)
            homeViewModel.recentTabIndex = 3
        }

        // Modes map 1 to date, 2 to name and 3 to size. Any other value is saved for the page but
        // leaves the list order unchanged.
        sortPopup = SortPopup(requireContext()) { sortMode ->

            val currentPage = binding.viewPager.currentItem
            // The pager's adapter tags each page "f" + its position. If nothing is found, the sort
            // choice is dropped.
            val fragment = childFragmentManager.findFragmentByTag("f$currentPage")

            when (fragment) {
                is PDFRecentFragment -> {
                    // If the page has no adapter yet, the early return also skips saving the mode,
                    // so the popup keeps showing the previous choice.
                    val adapter = fragment.fileAdapter ?: return@SortPopup
                    recentViewModel.pdfSortMode = sortMode
                    when (sortMode) {
                        2 -> adapter.sortByName()
                        1 -> adapter.sortByDate()
                        3 -> adapter.sortBySize()
                    }
                }

                is WordRecentFragment -> {
                    val adapter = fragment.adapter ?: return@SortPopup
                    recentViewModel.wordSortMode = sortMode
                    when (sortMode) {
                        2 -> adapter.sortByName()
                        1 -> adapter.sortByDate()
                        3 -> adapter.sortBySize()
                    }
                }

                is ExcelRecentFragment -> {
                    val adapter = fragment.adapter ?: return@SortPopup
                    recentViewModel.excelSortMode = sortMode
                    when (sortMode) {
                        2 -> adapter.sortByName()
                        1 -> adapter.sortByDate()
                        3 -> adapter.sortBySize()
                    }
                }

                is PPTRecentFragment -> {
                    val adapter = fragment.fileAdapter ?: return@SortPopup
                    recentViewModel.pptSortMode = sortMode
                    when (sortMode) {
                        2 -> adapter.sortByName()
                        1 -> adapter.sortByDate()
                        3 -> adapter.sortBySize()
                    }
                }
            }
        }

        binding.imgSort.onSafeClick {
            // Opens the popup marked with the current page's saved mode. Page 0 and any index
            // outside 1 to 3 use the PDF mode.
            when (binding.viewPager.currentItem) {
                1 -> sortPopup?.showWithSort(recentViewModel.wordSortMode, binding.imgSort)
                2 -> sortPopup?.showWithSort(recentViewModel.excelSortMode, binding.imgSort)
                3 -> sortPopup?.showWithSort(recentViewModel.pptSortMode, binding.imgSort)
                else -> sortPopup?.showWithSort(recentViewModel.pdfSortMode, binding.imgSort)
            }
        }

        binding.imgSearch.onSafeClick {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }

        binding.imgSign.onSafeClick {
            startActivity(Intent(requireContext(), SignActivity::class.java))
        }
    }

    override fun initData() {
    }

    /**
     * Paints the tab from recentTabIndex, not from viewPager.currentItem, so the strip follows the
     * stored index.
     */
    private fun refreshFragments() {
        val currentPage = homeViewModel.recentTabIndex
        selectTab(currentPage)

        // Every child fragment is visited, not only the visible page. Types other than the four
        // recent lists are ignored, and each type exposes its own refresh method.
        childFragmentManager.fragments.forEach { fragment ->
            fragment?.let {
                // Fragments that are not added are skipped.
                if (fragment.isAdded) {
                    when (fragment) {
                        is PDFRecentFragment -> fragment.updateContentVisibility()
                        is WordRecentFragment -> fragment.updateVisibility()
                        is ExcelRecentFragment -> fragment.refreshContentVisibility()
                        is PPTRecentFragment -> fragment.refreshVisibility()
                    }
                }
            }
        }
    }

    /**
     * Fires for programmatic setCurrentItem jumps as well as for swipes, so every page change is
     * stored and repainted.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            homeViewModel.recentTabIndex = position
            selectTab(position)
        }
    }

    /**
     * Resets all four tabs to the unselected colour with hidden underlines, then highlights one.
     * For a position outside 0 to 3 every tab stays unselected, and the toolbar, status bar and
     * create button keep their previous colours.
     */
    private fun selectTab(position: Int) {
        binding.txtPdf.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_unselect))
        binding.txtWord.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_unselect))
        binding.txtExcel.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_unselect))
        binding.txtPPT.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_unselect))

        binding.linePDF.hideView()
        binding.lineWord.hideView()
        binding.lineExcel.hideView()
        binding.linePPT.hideView()

        when (position) {
            0 -> highlightTab(
                binding.txtPdf,
                binding.linePDF,
                ContextCompat.getColor(requireContext(), R.color.color_pdf),
                R.drawable.bgr_top_document_pdf
            )

            1 -> highlightTab(
                binding.txtWord,
                binding.lineWord,
                ContextCompat.getColor(requireContext(), R.color.color_word),
                R.drawable.bgr_top_document_word
            )

            2 -> highlightTab(
                binding.txtExcel,
                binding.lineExcel,
                ContextCompat.getColor(requireContext(), R.color.color_excel),
                R.drawable.bgr_top_document_excel
            )

            3 -> highlightTab(
                binding.txtPPT,
                binding.linePPT,
                ContextCompat.getColor(requireContext(), R.color.color_ppt),
                R.drawable.bgr_top_document_ppt
            )
        }
    }

    /**
     * Applies one colour to the tab text, the status bar and the host's create button, and swaps
     * the toolbar background drawable to match.
     */
    private fun highlightTab(textView: TextView, lineView: View, color: Int, drawable: Int) {
        textView.setTextColor(color)
        lineView.showView()
        binding.ctlToolBar.setBackgroundResource(drawable)
        requireActivity().window.statusBarColor = color

        // Requires the host activity to be HomeActivity, whose binding holds btnCreatePdf; the
        // cast throws otherwise.
        val homeActivity = requireActivity() as HomeActivity
        homeActivity.binding.btnCreatePdf.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the re-registration in onResume. While paused, page changes do not write
        // recentTabIndex.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)

    }

    override fun onResume() {
        super.onResume()

        // Without the stored permission, taps on the tabs and swipes are blocked. Programmatic
        // setCurrentItem calls still move the pager, because isUserInputEnabled only blocks user
        // input.
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            binding.llPdf.isEnabled = true
            binding.llExcel.isEnabled = true
            binding.llWord.isEnabled = true
            binding.llPPT.isEnabled = true
            binding.viewPager.isUserInputEnabled = true
        } else {
            binding.llPdf.isEnabled = false
            binding.llExcel.isEnabled = false
            binding.llWord.isEnabled = false
            binding.llPPT.isEnabled = false
            binding.viewPager.isUserInputEnabled = false
        }
        // This jumps without animation back to the last shown page. Tab taps and swipes both
        // write recentTabIndex, a swipe through pageChangeCallback.
        binding.viewPager.setCurrentItem(homeViewModel.recentTabIndex, false)
        // The callback is added after the jump, so refreshFragments below repaints the tab for
        // recentTabIndex itself.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Runs after the jump, so the tab colours and child visibility match the restored page.
        refreshFragments()
    }

    companion object {
        /**
         * Index of the PDF page, used by the PDF tab.
         */
        private const val defaultPage = 0
    }
}
