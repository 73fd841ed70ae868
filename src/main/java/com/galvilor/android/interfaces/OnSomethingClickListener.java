/*
 * Generic click callback that passes the clicked item and its position.
 */
package com.galvilor.android.interfaces;

public interface OnSomethingClickListener<T> {
    void onClick(T t, int pos);
}
