package com.galvilor.android.model.emulator;

/**
 * Whether a screen's command is waiting for a result.
 */
public enum ActivityState {
    BUSY,
    IDLE
}
