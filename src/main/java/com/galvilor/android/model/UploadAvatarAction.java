package com.galvilor.android.model;

/**
 * The choices of the photo picker sheet.
 */
public enum UploadAvatarAction {
    CAMERA,
    GALLERY,
    CANCEL
}
