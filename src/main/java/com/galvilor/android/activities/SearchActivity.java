package com.galvilor.android.activities;

/**
 * The keyword search screen with its history, under the name its search subclasses extend. They
 * override handleMenuSearch to run the search with the keyword instead of returning it.
 */
public class SearchActivity extends ObtainSearchKeyActivity {
}
