package app.camera;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

/**
 * Does nothing with the preview frames, so it only supplies the FrameProcessor type.
 */
public final class CameraFrameProcessor implements FrameProcessor {
    @Override
    public void process(Frame frame) {
    }
}
