/*
 * Runs a four-page document browser (PDF, Word, Excel, PPT at pager positions 0 to 3) and keeps
 * the pager, the tab header styling and the activity-scoped documentTabIndex in step. Tab-row
 * taps, swipes through pageChangeCallback, sticky UpdateEvent messages and onResume all move the
 * pager. Page changes then reach selectTab, which recolours the tab texts, underlines, toolbar
 * background, status bar and the host's create button. A SortPopup stores a per-type sort code in
 * DocumentViewModel and applies it to the visible page's adapter. The permission flag from
 * SharePrefUtils gates tab input in onResume and tab switching in onEvent.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentDocumentBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog.SortPopup
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.show
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.adapter.ViewPagerDocAdapter
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.ExcelFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.PDFFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.PPTFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.WordFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.EventBusHelper
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.UpdateEvent
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The binding type argument gives the base class FragmentDocumentBinding, which every binding
 * access below reads.
 */
@AndroidEntryPoint
class DocumentFragment :
    Hilt_DocumentFragment<FragmentDocumentBinding>() {
    /**
     * Both models are scoped to the activity, so documentTabIndex (used here as the tab index 0 to 3:
     * PDF, Word, Excel, PPT) and the per-tab sort codes outlive this fragment's view.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val documentViewModel: DocumentViewModel by activityViewModels()

    companion object {
        // Index 0 is the PDF page in the numbering used throughout this class.
        const val defaultTab = 0
    }

    /**
     * Created in initView; lateinit, so reading it before initView runs throws.
     */
    private lateinit var pagerAdapter: ViewPagerDocAdapter
    /**
     * Built in initView with the callback that applies a chosen sort, and read by the imgSort tap
     * through safe calls.
     */
    private var sortPopup: SortPopup? = null

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        }


    override fun initData() {

    }

    override fun initView() {
        // Pages are created through childFragmentManager, which is why the sort callback and
        // refreshChildFragments find them there.
        pagerAdapter = ViewPagerDocAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        // With four pages, a limit of 4 lets every page stay created once the pager has reached
        // them, so childFragmentManager.fragments can hold all four.
        binding.viewPager.offscreenPageLimit = 4
        // Runs on each isLoading change, whatever the value: it jumps with animation to the stored
        // tab, then refreshes the matching page.
        homeViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.viewPager.setCurrentItem(homeViewModel.documentTabIndex, true)
            refreshChildFragments()
        }
        // requestPermission works as a one-shot flag: a true value is passed on to createPdfRequested and reset
        // to false, so it is handled once.
        documentViewModel.requestPermission.observe(viewLifecycleOwner) {
            if (it) {
                homeViewModel.createPdfRequested.value = true
                documentViewModel.requestPermission.value = false
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // This tab also styles itself directly before the jump; the other three tabs get their
        // styling only when pageChangeCallback sees the pager move.
        binding.llPdf.setSafeClick {
            selectTab(0, requireContext())
            binding.viewPager.setCurrentItem(0, true)
            homeViewModel.documentTabIndex = 0
        }
        // The index is stored before the jump; onPageSelected then stores the same position again
        // and styles the tab.
        binding.llWord.setSafeClick {
            homeViewModel.documentTabIndex = 1
            binding.viewPager.setCurrentItem(1, true)
        }
        binding.llExcel.setSafeClick {
            homeViewModel.documentTabIndex = 2
            binding.viewPager.setCurrentItem(2, true)
        }
        binding.llPPT.setSafeClick {
            homeViewModel.documentTabIndex = 3
            binding.viewPager.setCurrentItem(3, true)
        }
        // Sort codes are 1 for date, 2 for name and 3 for size. Any other code is still stored for
        // the current type but changes no order, for example 4 on the Word page sets wordSortType
        // to 4 and leaves the list as it was.
        sortPopup = SortPopup(requireContext()) { sort ->
            val current = binding.viewPager.currentItem
            // Looks up the page showing by the tag the pager gives it ("f" + position). When that
            // page is not there, the chosen sort is dropped and not stored.
            val frag = childFragmentManager.findFragmentByTag("f$current")
            when (frag) {
                is PDFFragment -> {
                    // The code is stored only once the page's adapter exists, so a choice made
                    // before the list loads keeps the earlier stored code.
                    if (frag.fileAdapter != null) {
                        documentViewModel.pdfSortType = sort
                        when (sort) {
                            1 -> frag.fileAdapter?.sortByDate()
                            2 -> frag.fileAdapter?.sortByName()
                            3 -> frag.fileAdapter?.sortBySize()
                        }
                    }
                }

                is WordFragment -> {
                    if (frag.adapter != null) {
                        documentViewModel.wordSortType = sort
                        when (sort) {
                            1 -> frag.adapter?.sortByDate()
                            2 -> frag.adapter?.sortByName()
                            3 -> frag.adapter?.sortBySize()
                        }
                    }
                }

                is ExcelFragment -> {
                    if (frag.adapter != null) {
                        documentViewModel.excelSortType = sort
                        when (sort) {
                            1 -> frag.adapter?.sortByDate()
                            2 -> frag.adapter?.sortByName()
                            3 -> frag.adapter?.sortBySize()
                        }
                    }
                }

                is PPTFragment -> {
                    if (frag.adapter != null) {
                        documentViewModel.pptSortType = sort
                        when (sort) {
                            1 -> frag.adapter?.sortByDate()
                            2 -> frag.adapter?.sortByName()
                            3 -> frag.adapter?.sortBySize()
                        }
                    }
                }
            }
        }

        // Positions 1 to 3 open the popup with that type's stored code; position 0 and any other
        // value use the PDF code. For example, on the Excel page (2) the popup opens marked with
        // excelSortType.
        binding.imgSort.setSafeClick {
            val current = binding.viewPager.currentItem
            when (current) {
                1 -> sortPopup?.showWithSort(
                    documentViewModel.wordSortType,
                    binding.imgSort
                )

                2 -> sortPopup?.showWithSort(
                    documentViewModel.excelSortType,
                    binding.imgSort
                )

                3 -> sortPopup?.showWithSort(
                    documentViewModel.pptSortType,
                    binding.imgSort
                )

                else -> sortPopup?.showWithSort(
                    documentViewModel.pdfSortType,
                    binding.imgSort
                )
            }

        }

        // Launched through searchLauncher rather than startActivity, so SearchActivity's result
        // comes back to that launcher's callback.
        binding.imgSearch.setSafeClick {
            val intent = Intent(requireContext(), SearchActivity::class.java)
            searchLauncher.launch(intent)
        }

        binding.imgSign.setSafeClick {
            val intent = Intent(requireContext(), SignActivity::class.java)
            startActivity(intent)
        }

    }


    /**
     * Only the page whose tab matches documentTabIndex is refreshed. Pages that are not added, or are not
     * one of the four types, are skipped.
     */
    private fun refreshChildFragments() {
        // Each type has its own refresh call: PDF and Word use refreshPermissionState, Excel uses
        // updateVisibility and PPT uses updatePermissionState. For example, with documentTabIndex
        // 2 only ExcelFragment.updateVisibility runs.
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment != null && fragment.isAdded) {
                when (fragment) {
                    is PDFFragment -> {
                        if (homeViewModel.documentTabIndex == 0) {
                            fragment.refreshPermissionState()
                        }
                    }

                    is WordFragment -> {
                        if (homeViewModel.documentTabIndex == 1) {
                            fragment.refreshPermissionState()
                        }
                    }

                    is ExcelFragment -> {
                        if (homeViewModel.documentTabIndex == 2) {
                            fragment.updateVisibility()
                        }
                    }

                    is PPTFragment -> {
                        if (homeViewModel.documentTabIndex == 3) {
                            fragment.updatePermissionState()
                        }
                    }

                }
            }
        }
    }


    /**
     * Resets all four tabs to the unselected colour with hidden underlines, then styles one. A
     * position outside 0 to 3 leaves every tab unselected and keeps the previous toolbar, status
     * bar and button colours.
     */
    private fun selectTab(position: Int, context: Context) {
        binding.txtPdf.setTextColor(ContextCompat.getColor(context, R.color.color_unselect))
        binding.txtWord.setTextColor(ContextCompat.getColor(context, R.color.color_unselect))
        binding.txtExcel.setTextColor(ContextCompat.getColor(context, R.color.color_unselect))
        binding.txtPPT.setTextColor(ContextCompat.getColor(context, R.color.color_unselect))

        binding.linePDF.hide()
        binding.lineWord.hide()
        binding.lineExcel.hide()
        binding.linePPT.hide()

        when (position) {
            0 -> styleTab(
                binding.txtPdf,
                binding.linePDF,
                ContextCompat.getColor(context, R.color.color_pdf),
                R.drawable.bgr_top_document_pdf
            )

            1 -> styleTab(
                binding.txtWord,
                binding.lineWord,
                ContextCompat.getColor(context, R.color.color_word),
                R.drawable.bgr_top_document_word
            )

            2 -> styleTab(
                binding.txtExcel,
                binding.lineExcel,
                ContextCompat.getColor(context, R.color.color_excel),
                R.drawable.bgr_top_document_excel
            )

            3 -> styleTab(
                binding.txtPPT,
                binding.linePPT,
                ContextCompat.getColor(context, R.color.color_ppt),
                R.drawable.bgr_top_document_ppt
            )
        }
    }


    /**
     * Spreads the tab colour beyond the header to the status bar and the host's create button. It
     * requires the host activity to be HomeActivity, because the cast below throws for any other
     * activity.
     */
    private fun styleTab(
        text: TextView,
        line: View,
        selectedColor: Int,
        backgroundRes: Int
    ) {
        text.setTextColor(selectedColor)
        line.show()
        // The backgroundRes drawable is set on the whole toolbar, so the header area follows the
        // selected type.
        binding.ctlToolBar.setBackgroundResource(backgroundRes)
        requireActivity().window.statusBarColor = selectedColor
        val activity = requireActivity() as HomeActivity
        activity.binding.btnCreatePdf.backgroundTintList = ColorStateList.valueOf(selectedColor)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the registration made in onStart, so onEvent, which writes to binding, gets no
        // deliveries after the view is gone.
        EventBusHelper.bus.unregister(this)

    }

    /**
     * Being sticky, the last posted UpdateEvent is also delivered when this fragment registers in
     * onStart, on the main thread. The names "pdf", "word", "excel" and "ppt" map to positions 0
     * to 3. For example, "excel" styles tab 2, stores 2 and jumps there. Any other name, or no
     * stored permission, changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent) {
        if (SharePrefUtils.isPermissionGranted(requireActivity())) {
            when (event.name) {
                "pdf" -> {
                    selectTab(0, requireContext())
                    binding.viewPager.setCurrentItem(0, true)
                    homeViewModel.documentTabIndex = 0
                }

                "word" -> {
                    selectTab(1, requireContext())
                    homeViewModel.documentTabIndex = 1
                    binding.viewPager.setCurrentItem(1, true)
                }

                "excel" -> {
                    selectTab(2, requireContext())
                    homeViewModel.documentTabIndex = 2
                    binding.viewPager.setCurrentItem(2, true)
                }

                "ppt" -> {
                    selectTab(3, requireContext())
                    homeViewModel.documentTabIndex = 3
                    binding.viewPager.setCurrentItem(3, true)
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // While paused, pager moves do not update documentTabIndex or restyle the tabs; onResume
        // registers the callback again after its own jump.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }


    override fun onResume() {
        super.onResume()
        // isUserInputEnabled blocks only swipes; the setCurrentItem calls below still move the
        // pager without permission.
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
        // This jump runs while pageChangeCallback is unregistered, so it does not call selectTab.
        // Unregistering first also drops the copy initView added, so it is never added twice.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Passing false jumps without animation, so the restored page shows at once on return.
        binding.viewPager.setCurrentItem(homeViewModel.documentTabIndex, false)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        refreshChildFragments()
        binding.viewPager.currentItem
    }

    override fun onStart() {
        super.onStart()
        // Registration runs at each start, and onDestroyView ends it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.bus.register(this)
        }
    }

    /**
     * Held in a field so that register and unregister always receive the same instance. Its
     * onPageSelected is the path by which swipes and most tab taps update documentTabIndex and the
     * header style.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            homeViewModel.documentTabIndex = position
            selectTab(position, requireContext())
        }
    }
}
