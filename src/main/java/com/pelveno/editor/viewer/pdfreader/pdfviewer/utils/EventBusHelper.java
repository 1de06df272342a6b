/*
 * Holds EventBus's default instance so callers share one process-wide bus.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils;

import org.greenrobot.eventbus.EventBus;

public abstract class EventBusHelper {
    public static final EventBus bus = EventBus.getDefault();
}
