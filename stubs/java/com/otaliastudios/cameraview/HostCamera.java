// Stand-in for the device camera behind CameraView (com.otaliastudios:cameraview), which the host
// (Robolectric) lacks: it hands a picture made from an input image to the CameraView's listeners,
// as the camera does when a picture is taken. The tests call it, doing the device's part.
package com.otaliastudios.cameraview;

import android.graphics.BitmapFactory;

import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class HostCamera {
    private HostCamera() {
    }

    public static void takePicture(CameraView cameraView, File image) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getPath(), bounds);
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.isSnapshot = true;
        stub.size = new Size(bounds.outWidth, bounds.outHeight);
        stub.facing = cameraView.getFacing();
        stub.format = PictureFormat.JPEG;
        stub.data = Files.readAllBytes(image.toPath());
        PictureResult result = new PictureResult(stub);
        for (CameraListener listener : cameraView.mListeners) {
            listener.onPictureTaken(result);
        }
    }
}
