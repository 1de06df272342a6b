package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity when its context becomes available.
 */
class Hilt_CropAndSortActivity$1 implements OnContextAvailableListener {
  public Hilt_CropAndSortActivity$1(CropAndSortActivity arg) {
    this.activity = arg;
  }

  public final Hilt_CropAndSortActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_CropAndSortActivity activity = this.activity;
    // The injected flag turns repeated context callbacks into no-ops, so the component is fetched
    // only once.
    if (!activity.injected) {
      activity.injected = true;
      // Throws ClassCastException if the component does not implement the injector interface.
      CropAndSortActivity_GeneratedInjector injector = (CropAndSortActivity_GeneratedInjector) activity.generatedComponent();
      CropAndSortActivity target = (CropAndSortActivity) activity;
      // The injector has no members; only the component itself is checked.
      injector.getClass();
    }
  }
}
