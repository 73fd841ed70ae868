// A small stand-in for the ConvenientBanner library's holder factory, written for this app.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Holder createHolder();
}
