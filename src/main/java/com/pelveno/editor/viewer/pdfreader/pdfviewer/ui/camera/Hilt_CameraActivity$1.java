package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_CameraActivity$1 implements OnContextAvailableListener {
  public Hilt_CameraActivity$1(CameraActivity activity) {
    this.outerActivity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_CameraActivity activity = this.outerActivity;
    // The flag is read and set without a lock; later context callbacks skip the component lookup.
    if (!activity.injected) {
      activity.injected = true;
      // resolving the component runs Hilt's generated code; the injector declares no members
      CameraActivity_GeneratedInjector injector = (CameraActivity_GeneratedInjector) activity.generatedComponent();
    }
  }

  public final Hilt_CameraActivity outerActivity;
}
