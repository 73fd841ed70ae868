/*
 * Turns a Bitmap into a JPEG data URL string. The image is compressed at quality 80 into an
 * in-memory stream, the bytes are Base64-encoded, and the data:image/jpeg;base64, prefix is put in
 * front of the text.
 */
package com.galvilor.android.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64BitmapUtil {


    public static String bitmapToBase64(Bitmap bm) {
        // A null bitmap gives null rather than a prefixed string.
        if (bm == null)
            return null;
        String result = null;
        ByteArrayOutputStream baos = null;
        if (bm != null) {
            try {
                baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the encoded text with line breaks, so the returned string
                // carries newlines inside its payload.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);


            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "data:image/jpeg;base64," + result;
    }

}
