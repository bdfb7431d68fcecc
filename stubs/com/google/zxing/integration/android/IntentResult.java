/*
 * Small stand-in for the ZXing Android integration code (com.google.zxing.integration.android),
 * written from this app's callers only (fragments/DemographiqueFragment).
 */
package com.google.zxing.integration.android;

/**
 * The outcome of a scan: the scanned text, null when the scan was cancelled.
 */
public final class IntentResult {

    private final String contents;

    IntentResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
