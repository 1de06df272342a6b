package com.artifex.sonui;

/**
 * Follows AppNUIActivity's life: resumed with it and released when it is destroyed.
 */
public interface ActivityResultHandler {
    void release();

    void resume();
}
