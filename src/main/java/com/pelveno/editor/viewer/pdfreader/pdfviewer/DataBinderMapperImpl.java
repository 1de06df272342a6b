/*
 * Turns a layout resource id and its inflated root view into a typed binding object, and turns a
 * root tag string back into a layout id, for the 41 layouts put in layoutIds. getDataBinder(View)
 * reads layoutIds for a case number and checks the root tag against that case's exact
 * "layout/<name>_0" string. It then calls a one-argument binding constructor, or, in cases 11, 12,
 * 17 and 32, maps child views, clears tags, attaches the binding and requests a rebind.
 * getLayoutId() reads the tag map in InnerLayoutIdLookup. Unlisted ids and tags give null or 0, so
 * the mapper from collectDependencies() can handle them.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.ConfigFlagSaver;

import com.airbnb.lottie.LottieAnimationView;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.AccessPermissionBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityCameraBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityCropAndSortBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityDrawSignBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityNotificationBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityPermissionBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityPickPhotoBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivitySignatureBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivitySignaturePdfBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivitySplashBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityUninstallBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityUninstallReasonBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.AdsNativeShimmerNewBinding;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogConvertPdfBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogCreatePdfBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogDeleteFileBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogDeleteSignBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogJumpPageBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogOptionFileBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogRenameFileBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentDocumentBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentExcelBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentFavouriteBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentPdfBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentPermissionBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentPptBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentRecentBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentSettingBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.FragmentWordBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.HomeActivityBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemDocumentBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemFolderBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemLanguageBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemPhotoBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemSignBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemSortPhotoBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemTutorialBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.LanguageActivityBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.SearchActivityBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.SignActivityBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.SignSuccessActivityBindingImpl;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.TutorialActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's layouts to binding objects, either by layout resource id or by root tag
 * string. Lookups for anything not listed here give null or 0, so the caller can move on to the
 * mappers from collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each R.layout id to a case number in getDataBinder(), from 1 to 41. No value is 0, because
     * SparseIntArray.get returns 0 for a missing key and that 0 is what marks a layout as outside
     * this module. The capacity of 41 equals the number of entries put below, so the static block
     * fills it without growing it. Adding a layout needs an entry here, a case in getDataBinder() and a tag in
     * InnerLayoutIdLookup, all kept in step.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(41);

    /**
     * Returns the mappers to try after this one. The list holds a single entry, the data binding
     * library's base adapters mapper, and a new list and mapper are created on each call. The raw
     * ArrayList is sized 1 for that one element.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // The mapper is named with its full package because its simple name is the same as this
        // class's name.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Multi-root variant, for a layout inflated into several root views. Only the first view is
     * inspected. For a layout listed in layoutIds, an untagged first view throws. An empty array,
     * an id missing from layoutIds or a tagged first view all return null, and no binding object
     * is built on any path.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i10) {
        // The && order matters: the length test runs before viewArr[0] is read, so an empty array
        // cannot throw ArrayIndexOutOfBoundsException, and the id lookup runs before getTag(), so
        // views of unlisted layouts are never inspected. Example: a zero-length array with
        // R.layout.item_sign stops at the first test and returns null.
        if (viewArr.length != 0 && layoutIds.get(i10) > 0 && viewArr[0].getTag() == null) {
            // Same exception type and message as the null-tag branch of the single-view
            // getDataBinder(), so both variants fail the same way for an untagged root.
            throw new RuntimeException("view must have a tag");
        }
        // Also reached when the first view does carry a tag: that tag is only tested for null and
        // is never compared with a layout string in this method.
        return null;
    }

    // No layout here declares a variable, so there is no BR id to name.
    @Override
    public final String convertBrIdToString(int brId) {
        return null;
    }

    /**
     * Maps a root tag string back to its layout id. Example: "layout/item_sign_0" gives
     * R.layout.item_sign, while "layout/item_sign_1" or any other unlisted string gives 0. A null
     * string returns 0 before the map is read, so InnerLayoutIdLookup is not loaded for a null
     * lookup.
     */
    @Override
    public final int getLayoutId(String str) {
        // num gets no value here. It is assigned only inside the condition, after the null test on
        // str has passed.
        Integer num;
        // The first read of layoutTags loads InnerLayoutIdLookup and runs its static block, so all
        // its entries are in place before get() runs. A missing key leaves num null, and the null
        // test keeps intValue() from throwing NullPointerException.
        if (str != null && (num = (Integer) InnerLayoutIdLookup.layoutTags.get(str)) != null) {
            return num.intValue();
        }
        // 0 can act as "not found" because Android resource ids are never 0. It is the same value
        // layoutIds.get gives for an unlisted layout.
        return 0;
    }

    /**
     * Single-root variant, with four outcomes. An unlisted id returns null. A listed id with a
     * null tag throws RuntimeException. A listed id whose tag differs from its case's string
     * throws IllegalArgumentException. A match builds the binding. Example: i10 =
     * R.layout.dialog_jump_page gives 17, so the root tag must equal "layout/dialog_jump_page_0"
     * exactly.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i10) {
        // SparseIntArray.get returns 0 for a key that was never put. i11 is therefore 0 for any
        // layout outside layoutIds, and the test below sends it to the final return null without
        // reading the tag.
        int i11 = layoutIds.get(i10);
        if (i11 > 0) {
            // Each case compares its String literal against the tag with equals(). A tag object
            // that is not a String fails the match and reaches that case's throw, without raising
            // ClassCastException.
            Object tag = view.getTag();
            if (tag != null) {
                // Each case accepts one tag string ending in "_0", so a root carrying any other
                // suffix or another layout's name reaches that case's throw. layoutIds only holds
                // the numbers 1 to 41, and each has its own case; default just breaks out to the
                // final return null.
                switch (i11) {
                    case 1:
                        if ("layout/access_permission_0".equals(tag)) {
                            // Most cases, like this one, pass only the root view to a one-argument
                            // constructor. For those layouts the switch does no view mapping, flag
                            // setting or rebind request, unlike cases 11, 12, 17 and 32.
                            return new AccessPermissionBindingImpl(view);
                        }
                        // The message is what ConfigFlagSaver.concat returns for a prefix naming
                        // this case's layout and the received tag. Because each prefix names its
                        // own layout, the message shows which case was chosen when the tag did not
                        // match.
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for access_permission is invalid. Received: ", tag));
                    case 2:
                        if ("layout/activity_camera_0".equals(tag)) {
                            return new ActivityCameraBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_camera is invalid. Received: ", tag));
                    case 3:
                        if ("layout/activity_crop_and_sort_0".equals(tag)) {
                            return new ActivityCropAndSortBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_crop_and_sort is invalid. Received: ", tag));
                    case 4:
                        if ("layout/activity_draw_sign_0".equals(tag)) {
                            return new ActivityDrawSignBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_draw_sign is invalid. Received: ", tag));
                    case 5:
                        if ("layout/activity_notification_0".equals(tag)) {
                            return new ActivityNotificationBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_notification is invalid. Received: ", tag));
                    case 6:
                        if ("layout/activity_permission_0".equals(tag)) {
                            return new ActivityPermissionBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_permission is invalid. Received: ", tag));
                    case 7:
                        if ("layout/activity_pick_photo_0".equals(tag)) {
                            return new ActivityPickPhotoBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_pick_photo is invalid. Received: ", tag));
                    case 8:
                        if ("layout/activity_signature_0".equals(tag)) {
                            return new ActivitySignatureBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_signature is invalid. Received: ", tag));
                    case 9:
                        if ("layout/activity_signature_pdf_0".equals(tag)) {
                            return new ActivitySignaturePdfBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_signature_pdf is invalid. Received: ", tag));
                    case 10:
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new ActivitySplashBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_splash is invalid. Received: ", tag));
                    case 11:
                        if ("layout/activity_uninstall_0".equals(tag)) {
                            // Map the bound views, clear their tags and schedule the first rebind
                            Object[] bindings = ActivityUninstallBindingImpl.mapBindings(view, 14, ActivityUninstallBindingImpl.viewIds);
                            // Each index must be the slot where mapBindings put that view. A slot
                            // holding a view of another type makes its cast throw
                            // ClassCastException, while a null slot casts without error. The array
                            // has 14 slots, indexes 0 to 13, so every index read here is in range.
                            Button button = (Button) bindings[12];
                            TextView textView7 = (TextView) bindings[7];
                            TextView textView10 = (TextView) bindings[10];
                            FrameLayout frameLayout1 = (FrameLayout) bindings[1];
                            ImageView imageView3 = (ImageView) bindings[3];
                            RelativeLayout relativeLayout5 = (RelativeLayout) bindings[5];
                            RelativeLayout relativeLayout8 = (RelativeLayout) bindings[8];
                            // Slot 0 is read as a ConstraintLayout, so the root of
                            // activity_uninstall must be one or this cast fails before any binding
                            // is created.
                            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
                            RelativeLayout relativeLayout13 = (RelativeLayout) bindings[13];
                            TextView textView4 = (TextView) bindings[4];
                            TextView textView6 = (TextView) bindings[6];
                            TextView textView9 = (TextView) bindings[9];
                            TextView textView11 = (TextView) bindings[11];
                            // The constructor takes eight of the cast views, in this order: the
                            // button at 12, the text views at 7 and 10, the frame at 1, the image
                            // at 3, the layouts at 0 and 13, and the text view at 11. Swapping two
                            // arguments of the same type, such as the text views, still compiles
                            // but wires the wrong views to the binding's fields.
                            ActivityUninstallBindingImpl binding = new ActivityUninstallBindingImpl(view, button, textView7,
                                    textView10, frameLayout1, imageView3, constraintLayout0, relativeLayout13, textView11);
                            // All 64 bits are set while tags are cleared and the binding is
                            // attached. The value is replaced by 1L under the lock before requestRebind()
                            // runs.
                            binding.dirtyFlags = -1L;
                            // Both fields are read from the binding just built, so the constructor
                            // must assign them before this point. A null field here would throw
                            // NullPointerException before the binding is attached to the view.
                            binding.flNative.setTag(null);
                            binding.rootLayout.setTag(null);
                            // Slot 2 is kept as a plain Object and never cast, and it may be null.
                            // The null check keeps bind() from receiving null, and the binding
                            // returned by bind() is not stored.
                            Object shimmerView = bindings[2];
                            if (shimmerView != null) {
                                AdsNativeShimmerNewBinding.bind((View) shimmerView);
                            }
                            // This is a keyed tag, so it does not collide with the plain tags
                            // cleared above. It is set before requestRebind() is called.
                            view.setTag(R.id.dataBinding, binding);
                            // The lock is the binding object itself, so the write of 1L happens
                            // under the same monitor as any other code that synchronizes on this
                            // binding.
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            // The binding is returned only after requestRebind(), so the caller
                            // receives one whose flags already read 1L.
                            binding.requestRebind();
                            return binding;
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_uninstall is invalid. Received: ", tag));
                    case 12:
                        if ("layout/activity_uninstall_reason_0".equals(tag)) {
                            // Six slots, indexes 0 to 5. The constructor takes the views at 5, 4,
                            // 2 and 1, in that order. The radio group at 3 is still cast, so a
                            // different view type in that slot throws. The root at 0 is only used
                            // to clear its tag.
                            Object[] bindings = ActivityUninstallReasonBindingImpl.mapBindings(view, 6, ActivityUninstallReasonBindingImpl.viewIds);
                            TextView textView5 = (TextView) bindings[5];
                            Button button = (Button) bindings[4];
                            ImageView imageView2 = (ImageView) bindings[2];
                            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
                            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
                            RadioGroup radioGroup3 = (RadioGroup) bindings[3];
                            ActivityUninstallReasonBindingImpl binding = new ActivityUninstallReasonBindingImpl(view,
                                    textView5, button, imageView2, constraintLayout1);
                            // Same order as in activity_uninstall: flags set to -1L, root
                            // tag cleared, binding attached, then 1L under the lock before requestRebind().
                            binding.dirtyFlags = -1L;
                            // Unlike case 11, the tag is cleared on the local from slot 0 rather
                            // than on a binding field, so this step does not depend on what the
                            // constructor assigned.
                            constraintLayout0.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            binding.requestRebind();
                            return binding;
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for activity_uninstall_reason is invalid. Received: ", tag));
                    case 13:
                        if ("layout/dialog_convert_pdf_0".equals(tag)) {
                            return new DialogConvertPdfBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for dialog_convert_pdf is invalid. Received: ", tag));
                    case 14:
                        if ("layout/dialog_create_pdf_0".equals(tag)) {
                            return new DialogCreatePdfBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for dialog_create_pdf is invalid. Received: ", tag));
                    case 15:
                        if ("layout/dialog_delete_file_0".equals(tag)) {
                            return new DialogDeleteFileBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for dialog_delete_file is invalid. Received: ", tag));
                    case 16:
                        if ("layout/dialog_delete_sign_0".equals(tag)) {
                            return new DialogDeleteSignBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for dialog_delete_sign is invalid. Received: ", tag));
                    case 17:
                        if ("layout/dialog_jump_page_0".equals(tag)) {
                            // Five slots, indexes 0 to 4. Only the EditText at 2 goes to the
                            // constructor. The casts of the other four slots still throw
                            // ClassCastException if mapBindings put a different view type there.
                            Object[] bindings = DialogJumpPageBindingImpl.mapBindings(view, 5, DialogJumpPageBindingImpl.viewIds);
                            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                            TextView textView1 = (TextView) bindings[1];
                            TextView textView3 = (TextView) bindings[3];
                            TextView textView4 = (TextView) bindings[4];
                            EditText editText2 = (EditText) bindings[2];
                            DialogJumpPageBindingImpl binding = new DialogJumpPageBindingImpl(view, editText2);
                            // Follows the case 12 order, with the LinearLayout from slot 0 as the
                            // view whose plain tag is cleared.
                            binding.dirtyFlags = -1L;
                            linearLayout0.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            binding.requestRebind();
                            return binding;
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for dialog_jump_page is invalid. Received: ", tag));
                    case 18:
                        if ("layout/dialog_option_file_0".equals(tag)) {
                            return new DialogOptionFileBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for dialog_option_file is invalid. Received: ", tag));
                    case 19:
                        if ("layout/dialog_rename_file_0".equals(tag)) {
                            return new DialogRenameFileBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for dialog_rename_file is invalid. Received: ", tag));
                    case 20:
                        if ("layout/fragment_document_0".equals(tag)) {
                            return new FragmentDocumentBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for fragment_document is invalid. Received: ", tag));
                    case 21:
                        if ("layout/fragment_excel_0".equals(tag)) {
                            return new FragmentExcelBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for fragment_excel is invalid. Received: ", tag));
                    case 22:
                        if ("layout/fragment_favourite_0".equals(tag)) {
                            return new FragmentFavouriteBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for fragment_favourite is invalid. Received: ", tag));
                    case 23:
                        if ("layout/fragment_pdf_0".equals(tag)) {
                            // Trace: R.layout.fragment_pdf maps to 23 in layoutIds, so a root
                            // tagged "layout/fragment_pdf_0" yields FragmentPdfBindingImpl. The
                            // same id with a root tagged "layout/fragment_word_0" throws, with a
                            // message that starts "The tag for fragment_pdf is invalid".
                            return new FragmentPdfBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for fragment_pdf is invalid. Received: ", tag));
                    case 24:
                        if ("layout/fragment_permission_0".equals(tag)) {
                            return new FragmentPermissionBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for fragment_permission is invalid. Received: ", tag));
                    case 25:
                        if ("layout/fragment_ppt_0".equals(tag)) {
                            return new FragmentPptBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for fragment_ppt is invalid. Received: ", tag));
                    case 26:
                        if ("layout/fragment_recent_0".equals(tag)) {
                            return new FragmentRecentBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for fragment_recent is invalid. Received: ", tag));
                    case 27:
                        if ("layout/fragment_setting_0".equals(tag)) {
                            return new FragmentSettingBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for fragment_setting is invalid. Received: ", tag));
                    case 28:
                        if ("layout/fragment_word_0".equals(tag)) {
                            return new FragmentWordBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for fragment_word is invalid. Received: ", tag));
                    case 29:
                        if ("layout/home_activity_0".equals(tag)) {
                            return new HomeActivityBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for home_activity is invalid. Received: ", tag));
                    case 30:
                        if ("layout/item_document_0".equals(tag)) {
                            return new ItemDocumentBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for item_document is invalid. Received: ", tag));
                    case 31:
                        if ("layout/item_folder_0".equals(tag)) {
                            return new ItemFolderBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for item_folder is invalid. Received: ", tag));
                    case 32:
                        if ("layout/item_language_0".equals(tag)) {
                            // Four slots, indexes 0 to 3. This case reads sViewsWithIds where the
                            // other cases read viewIds; both are static fields of the binding
                            // class being built.
                            Object[] bindings = ItemLanguageBindingImpl.mapBindings(view, 4, ItemLanguageBindingImpl.sViewsWithIds);
                            ImageView imageView1 = (ImageView) bindings[1];
                            LottieAnimationView lottieView3 = (LottieAnimationView) bindings[3];
                            RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                            TextView textView2 = (TextView) bindings[2];
                            // Here the constructor takes every slot that was mapped: the image at
                            // 1, the animation view at 3, the layout at 0 and the text view at 2.
                            // Each argument position has its own view type, so reordering these
                            // would not compile.
                            ItemLanguageBindingImpl binding = new ItemLanguageBindingImpl(view, imageView1, lottieView3,
                                    relativeLayout0, textView2);
                            // This binding's flag field is mDirtyFlags, not dirtyFlags. Both the
                            // -1L write and the 1L write under the lock must use this same field.
                            binding.mDirtyFlags = -1L;
                            // rootLayout is read from the freshly built binding, so a null field
                            // would throw NullPointerException before the keyed tag is set.
                            binding.rootLayout.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            synchronized (binding) {
                                binding.mDirtyFlags = 1L;
                            }
                            binding.requestRebind();
                            return binding;
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for item_language is invalid. Received: ", tag));
                    case 33:
                        if ("layout/item_photo_0".equals(tag)) {
                            return new ItemPhotoBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for item_photo is invalid. Received: ", tag));
                    case 34:
                        if ("layout/item_sign_0".equals(tag)) {
                            return new ItemSignBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for item_sign is invalid. Received: ", tag));
                    case 35:
                        if ("layout/item_sort_photo_0".equals(tag)) {
                            return new ItemSortPhotoBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for item_sort_photo is invalid. Received: ", tag));
                    case 36:
                        if ("layout/item_tutorial_0".equals(tag)) {
                            return new ItemTutorialBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for item_tutorial is invalid. Received: ", tag));
                    case 37:
                        if ("layout/language_activity_0".equals(tag)) {
                            return new LanguageActivityBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for language_activity is invalid. Received: ", tag));
                    case 38:
                        if ("layout/search_activity_0".equals(tag)) {
                            return new SearchActivityBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for search_activity is invalid. Received: ", tag));
                    case 39:
                        if ("layout/sign_activity_0".equals(tag)) {
                            return new SignActivityBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for sign_activity is invalid. Received: ", tag));
                    case 40:
                        if ("layout/sign_success_activity_0".equals(tag)) {
                            return new SignSuccessActivityBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for sign_success_activity is invalid. Received: ", tag));
                    case 41:
                        if ("layout/tutorial_activity_0".equals(tag)) {
                            return new TutorialActivityBindingImpl(view);
                        }
                        throw new IllegalArgumentException(ConfigFlagSaver.concat("The tag for tutorial_activity is invalid. Received: ", tag));
                    default:
                        break;
                }
            } else {
                // A missing tag throws RuntimeException, while a wrong tag throws
                // IllegalArgumentException. The exception type and message are what tell the two
                // failures apart.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for ids missing from layoutIds, which lets the caller try the mappers returned
        // by collectDependencies().
        return null;
    }

    /**
     * Holds the reverse lookup used by getLayoutId(), from root tag string to layout id. It sits in a nested
     * class so the map is only filled when getLayoutId() first touches it.
     */
    public abstract static class InnerLayoutIdLookup {
        /**
         * A HashMap of initial capacity 41 rounds its table up to 64 buckets. With the default
         * 0.75 load factor the resize threshold is 48, so the 41 entries put below fit without a
         * resize.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<>(41);

        static {
            // Each putPair call takes the map plus two layout ids, each with its "_0" tag, and the
            // map comes second, between the first id and its tag. A new call must keep that
            // argument order. The id and tag in each pair must name the same layout, because
            // getLayoutId() returns whichever id is stored under a tag.
            ConfigFlagSaver.putPair(R.layout.access_permission, layoutTags, "layout/access_permission_0", R.layout.activity_camera,
                    "layout/activity_camera_0");
            ConfigFlagSaver.putPair(R.layout.activity_crop_and_sort, layoutTags, "layout/activity_crop_and_sort_0", R.layout.activity_draw_sign,
                    "layout/activity_draw_sign_0");
            ConfigFlagSaver.putPair(R.layout.activity_notification, layoutTags, "layout/activity_notification_0", R.layout.activity_permission,
                    "layout/activity_permission_0");
            ConfigFlagSaver.putPair(R.layout.activity_pick_photo, layoutTags, "layout/activity_pick_photo_0", R.layout.activity_signature,
                    "layout/activity_signature_0");
            ConfigFlagSaver.putPair(R.layout.activity_signature_pdf, layoutTags, "layout/activity_signature_pdf_0", R.layout.activity_splash,
                    "layout/activity_splash_0");
            // Trace: getLayoutId("layout/activity_uninstall_reason_0") returns the
            // R.layout.activity_uninstall_reason passed here. layoutIds maps that id to 12, the
            // case that builds ActivityUninstallReasonBindingImpl.
            ConfigFlagSaver.putPair(R.layout.activity_uninstall, layoutTags, "layout/activity_uninstall_0", R.layout.activity_uninstall_reason,
                    "layout/activity_uninstall_reason_0");
            ConfigFlagSaver.putPair(R.layout.dialog_convert_pdf, layoutTags, "layout/dialog_convert_pdf_0", R.layout.dialog_create_pdf,
                    "layout/dialog_create_pdf_0");
            ConfigFlagSaver.putPair(R.layout.dialog_delete_file, layoutTags, "layout/dialog_delete_file_0", R.layout.dialog_delete_sign,
                    "layout/dialog_delete_sign_0");
            ConfigFlagSaver.putPair(R.layout.dialog_jump_page, layoutTags, "layout/dialog_jump_page_0", R.layout.dialog_option_file,
                    "layout/dialog_option_file_0");
            ConfigFlagSaver.putPair(R.layout.dialog_rename_file, layoutTags, "layout/dialog_rename_file_0", R.layout.fragment_document,
                    "layout/fragment_document_0");
            ConfigFlagSaver.putPair(R.layout.fragment_excel, layoutTags, "layout/fragment_excel_0", R.layout.fragment_favourite,
                    "layout/fragment_favourite_0");
            ConfigFlagSaver.putPair(R.layout.fragment_pdf, layoutTags, "layout/fragment_pdf_0", R.layout.fragment_permission,
                    "layout/fragment_permission_0");
            ConfigFlagSaver.putPair(R.layout.fragment_ppt, layoutTags, "layout/fragment_ppt_0", R.layout.fragment_recent,
                    "layout/fragment_recent_0");
            ConfigFlagSaver.putPair(R.layout.fragment_setting, layoutTags, "layout/fragment_setting_0", R.layout.fragment_word,
                    "layout/fragment_word_0");
            ConfigFlagSaver.putPair(R.layout.home_activity, layoutTags, "layout/home_activity_0", R.layout.item_document,
                    "layout/item_document_0");
            // item_language's tag is the one that leads to case 32, the only case that maps its
            // views with sViewsWithIds.
            ConfigFlagSaver.putPair(R.layout.item_folder, layoutTags, "layout/item_folder_0", R.layout.item_language,
                    "layout/item_language_0");
            ConfigFlagSaver.putPair(R.layout.item_photo, layoutTags, "layout/item_photo_0", R.layout.item_sign, "layout/item_sign_0");
            ConfigFlagSaver.putPair(R.layout.item_sort_photo, layoutTags, "layout/item_sort_photo_0", R.layout.item_tutorial,
                    "layout/item_tutorial_0");
            ConfigFlagSaver.putPair(R.layout.language_activity, layoutTags, "layout/language_activity_0", R.layout.search_activity,
                    "layout/search_activity_0");
            ConfigFlagSaver.putPair(R.layout.sign_activity, layoutTags, "layout/sign_activity_0", R.layout.sign_success_activity,
                    "layout/sign_success_activity_0");
            // The 41st layout has no partner, so it is put on its own. Its key and value are the
            // same tag and id that getDataBinder() checks in case 41.
            layoutTags.put("layout/tutorial_activity_0", R.layout.tutorial_activity);
        }
    }

    static {
        // These numbers are the case labels in getDataBinder(). Changing one without its case sends the view
        // to another layout's tag check, which then throws.
        layoutIds.put(R.layout.access_permission, 1);
        // Static initializers run in textual order. layoutIds is created at its declaration above,
        // so it exists before these puts run. SparseIntArray keeps its keys sorted and looks them
        // up by binary search, so the order of these calls does not change any lookup result.
        layoutIds.put(R.layout.activity_camera, 2);
        layoutIds.put(R.layout.activity_crop_and_sort, 3);
        layoutIds.put(R.layout.activity_draw_sign, 4);
        layoutIds.put(R.layout.activity_notification, 5);
        layoutIds.put(R.layout.activity_permission, 6);
        layoutIds.put(R.layout.activity_pick_photo, 7);
        layoutIds.put(R.layout.activity_signature, 8);
        layoutIds.put(R.layout.activity_signature_pdf, 9);
        layoutIds.put(R.layout.activity_splash, 10);
        // activity_uninstall is case 11, the largest inline case, with 14 mapped slots and a
        // shimmer binding.
        layoutIds.put(R.layout.activity_uninstall, 11);
        layoutIds.put(R.layout.activity_uninstall_reason, 12);
        layoutIds.put(R.layout.dialog_convert_pdf, 13);
        layoutIds.put(R.layout.dialog_create_pdf, 14);
        layoutIds.put(R.layout.dialog_delete_file, 15);
        layoutIds.put(R.layout.dialog_delete_sign, 16);
        // dialog_jump_page is case 17, one of the four cases that map views inline instead of
        // calling a one-argument constructor.
        layoutIds.put(R.layout.dialog_jump_page, 17);
        layoutIds.put(R.layout.dialog_option_file, 18);
        layoutIds.put(R.layout.dialog_rename_file, 19);
        layoutIds.put(R.layout.fragment_document, 20);
        layoutIds.put(R.layout.fragment_excel, 21);
        layoutIds.put(R.layout.fragment_favourite, 22);
        layoutIds.put(R.layout.fragment_pdf, 23);
        layoutIds.put(R.layout.fragment_permission, 24);
        layoutIds.put(R.layout.fragment_ppt, 25);
        layoutIds.put(R.layout.fragment_recent, 26);
        layoutIds.put(R.layout.fragment_setting, 27);
        layoutIds.put(R.layout.fragment_word, 28);
        layoutIds.put(R.layout.home_activity, 29);
        layoutIds.put(R.layout.item_document, 30);
        layoutIds.put(R.layout.item_folder, 31);
        // put() on a key that is already present replaces its number. A layout listed twice would
        // therefore keep only the later case, and the case it first pointed to would no longer be
        // reached.
        layoutIds.put(R.layout.item_language, 32);
        layoutIds.put(R.layout.item_photo, 33);
        layoutIds.put(R.layout.item_sign, 34);
        layoutIds.put(R.layout.item_sort_photo, 35);
        layoutIds.put(R.layout.item_tutorial, 36);
        layoutIds.put(R.layout.language_activity, 37);
        layoutIds.put(R.layout.search_activity, 38);
        layoutIds.put(R.layout.sign_activity, 39);
        layoutIds.put(R.layout.sign_success_activity, 40);
        // The last put gives 41, matching both the capacity passed to layoutIds and the highest
        // case label in getDataBinder().
        layoutIds.put(R.layout.tutorial_activity, 41);
    }
}
