package com.artifex.sonui;

/**
 * The app's data-leak handlers for the document SDK (what may leave the viewer: save, share, print),
 * registered by AppNUIActivity through Utilities.setDataLeakHandlers. The app adds no rule of its own.
 */
public class DataLeakHandler {
}
