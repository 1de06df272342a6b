/*
 * Shows the favourite files as four pager pages (PDF, Word, Excel, PPT) under a row of tabs. The
 * page shown is kept in the activity-scoped homeViewModel.favouriteTabIndex, so it is restored
 * when the view is recreated, when isLoading changes and on every resume. Taps and swipes write
 * it, and selectTab repaints the tabs, toolbar, status bar and HomeActivity's create button in
 * that page's colour. The sort popup sorts only the page showing and stores its mode per file type
 * in FavouriteViewModel. pageChangeCallback is registered in initView, removed in onPause and
 * added again in onResume.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentFavouriteBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.SortPopup
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.onSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.adapter.ViewPagerFavAdapter
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.ExcelFavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PDFFavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PPTFavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.WordFavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FavouriteFragment : Hilt_FavouriteFragment<FragmentFavouriteBinding>() {
    /**
     * Both view models are activity-scoped, so favouriteTabIndex and the sort modes outlive this
     * fragment's view.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val favouriteViewModel: FavouriteViewModel by activityViewModels<FavouriteViewModel>()

    private lateinit var viewPagerAdapter: ViewPagerFavAdapter
    /**
     * Built in initView, so every call goes through ?. and does nothing before then.
     */
    private var sortPopup: SortPopup? = null

    override fun initView() {
        viewPagerAdapter = ViewPagerFavAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = viewPagerAdapter
        // With four tab pages and a limit of 4, each page stays created once it is bound, so
        // refreshFragments and the "f" + position lookup can reach any of them, not just the
        // neighbours.
        binding.viewPager.offscreenPageLimit = 4

        // The loaded value itself is ignored: any change, true or false, jumps to the saved page
        // and refreshes the pages.
        homeViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.viewPager.setCurrentItem(homeViewModel.favouriteTabIndex, true)
            refreshFragments()
        }

        // A page sets this to true to ask HomeActivity to create a PDF. Resetting it to false
        // keeps the request from being forwarded again when LiveData replays its last value to a
        // new observer, e.g. after the view is recreated.
        favouriteViewModel.requestPermission.observe(viewLifecycleOwner) {
            if (it) {
                homeViewModel.createPdfRequested.value = true
                favouriteViewModel.requestPermission.value = false
            }
        }

        // onResume removes and adds this callback again, so it is never registered twice.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // The PDF tab uses defaultPage (0), and the other tabs use their literal positions.
        // pageChangeCallback writes the same index as these lambdas.
        binding.llPdf.onSafeClick {
            homeViewModel.favouriteTabIndex = defaultPage
            binding.viewPager.setCurrentItem(defaultPage, true)
        }

        binding.llWord.onSafeClick {
            binding.viewPager.setCurrentItem(1, true)
            homeViewModel.favouriteTabIndex = 1
        }

        binding.llExcel.onSafeClick {
            binding.viewPager.setCurrentItem(2, true)
            homeViewModel.favouriteTabIndex = 2
        }

        binding.llPPT.onSafeClick {
            binding.viewPager.setCurrentItem(3, true)
            homeViewModel.favouriteTabIndex = 3
        }

        // Sort modes are 1 by date, 2 by name and 3 by size. Any other mode is stored for the page
        // but sorts nothing.
        sortPopup = SortPopup(requireContext()) { sortMode ->

            val currentPage = binding.viewPager.currentItem
            // The page showing carries the pager's tag "f" + position. If nothing is found, or the
            // fragment is another type, the sort choice is dropped.
            val fragment = childFragmentManager.findFragmentByTag("f$currentPage")

            when (fragment) {
                is PDFFavouriteFragment -> {
                    // If the page has no adapter yet, this returns before the mode is stored, so
                    // the choice leaves no trace.
                    val adapter = fragment.fileAdapter ?: return@SortPopup
                    favouriteViewModel.sortPdf = sortMode
                    when (sortMode) {
                        2 -> adapter.sortByName()
                        1 -> adapter.sortByDate()
                        3 -> adapter.sortBySize()
                    }
                }

                is WordFavouriteFragment -> {
                    val adapter = fragment.adapter ?: return@SortPopup
                    favouriteViewModel.sortWord = sortMode
                    when (sortMode) {
                        2 -> adapter.sortByName()
                        1 -> adapter.sortByDate()
                        3 -> adapter.sortBySize()
                    }
                }

                is ExcelFavouriteFragment -> {
                    val adapter = fragment.adapter ?: return@SortPopup
                    favouriteViewModel.sortExcel = sortMode
                    when (sortMode) {
                        2 -> adapter.sortByName()
                        1 -> adapter.sortByDate()
                        3 -> adapter.sortBySize()
                    }
                }

                is PPTFavouriteFragment -> {
                    val adapter = fragment.adapter ?: return@SortPopup
                    favouriteViewModel.sortPpt = sortMode
                    when (sortMode) {
                        2 -> adapter.sortByName()
                        1 -> adapter.sortByDate()
                        3 -> adapter.sortBySize()
                    }
                }
            }
        }

        // The popup opens with the current page's stored mode. Page 0, and any position other than
        // 1 to 3, uses sortPdf.
        binding.imgSort.onSafeClick {
            when (binding.viewPager.currentItem) {
                1 -> sortPopup?.showWithSort(favouriteViewModel.sortWord, binding.imgSort)
                2 -> sortPopup?.showWithSort(favouriteViewModel.sortExcel, binding.imgSort)
                3 -> sortPopup?.showWithSort(favouriteViewModel.sortPpt, binding.imgSort)
                else -> sortPopup?.showWithSort(favouriteViewModel.sortPdf, binding.imgSort)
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
     * The tab is painted from favouriteTabIndex, not from viewPager.currentItem. Each added page
     * is then asked to recheck its permission or content state through its own method. Pages not
     * yet created are skipped, because only fragments already in the child manager are visited.
     */
    private fun refreshFragments() {
        val currentPage = homeViewModel.favouriteTabIndex
        selectTab(currentPage)

        childFragmentManager.fragments.forEach { fragment ->
            fragment?.let {
                if (fragment.isAdded) {
                    when (fragment) {
                        is PDFFavouriteFragment -> fragment.updatePermissionView()
                        is WordFavouriteFragment -> fragment.updateContentVisibility()
                        is ExcelFavouriteFragment -> fragment.checkPermissionAndLoad()
                        is PPTFavouriteFragment -> fragment.updatePermissionState()
                    }
                }
            }
        }
    }

    /**
     * Fires for swipes and for setCurrentItem calls alike. Either way it stores the position and
     * repaints the tab.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            homeViewModel.favouriteTabIndex = position
            selectTab(position)
        }
    }

    /**
     * Every tab is reset first, then the selected one is highlighted. A position outside 0 to 3
     * leaves all tabs unselected and the toolbar, status bar and button colours as they were.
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
     * The host activity must be a HomeActivity, or the cast below throws. For example, choosing
     * page 2 paints the toolbar with bgr_top_document_excel and tints both the status bar and
     * btnCreatePdf with color_excel.
     */
    private fun highlightTab(textView: TextView, lineView: View, color: Int, drawable: Int) {
        textView.setTextColor(color)
        lineView.showView()
        binding.ctlToolBar.setBackgroundResource(drawable)
        requireActivity().window.statusBarColor = color

        val homeActivity = requireActivity() as HomeActivity
        homeActivity.binding.btnCreatePdf.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * While paused, no page change can write favouriteTabIndex. This also covers the jump at the
     * start of onResume, which runs before the callback is added back.
     */
    override fun onPause() {
        super.onPause()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)

    }

    override fun onResume() {
        super.onResume()

        // Without the permission, the tabs and swiping are disabled. The page can still change
        // through setCurrentItem, as happens just below.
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
        // write favouriteTabIndex, a swipe through pageChangeCallback.
        binding.viewPager.setCurrentItem(homeViewModel.favouriteTabIndex, false)
        // The callback is added after the jump, so refreshFragments below repaints the tab for
        // favouriteTabIndex itself.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        refreshFragments()
    }

    companion object {
        /**
         * Position of the PDF page, used by the PDF tab.
         */
        private const val defaultPage = 0
    }
}
