package app.camera;

import com.otaliastudios.cameraview.frame.FrameProcessor;

/**
 * Has no body, so it only supplies the FrameProcessor type.
 */
public final class CameraFrameProcessor implements FrameProcessor {
}
