/*
 * Callback with no arguments, run when an HTTP request succeeds.
 */
package com.galvilor.android.interfaces;

public interface OnHttpResponseHandlerSuccess {
    void OnSuccess();
}
