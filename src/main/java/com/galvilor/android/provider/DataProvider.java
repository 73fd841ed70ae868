/*
 * An empty public class with no fields, constructors or methods.
 */
package com.galvilor.android.provider;

public class DataProvider {
}
