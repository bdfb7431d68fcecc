/*
 * Small stand-in for the ZXing Android integration code (com.google.zxing.integration.android),
 * in its support-Fragment form, written from this app's callers only
 * (fragments/DemographiqueFragment): the Fragment constructor, initiateScan() and
 * parseActivityResult().
 */
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Starts the Barcode Scanner app for a result sent back to the given fragment's
 * onActivityResult, and reads that result.
 */
public class IntentIntegrator {

    public static final int REQUEST_CODE = 0x0000c0de;

    private static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    private static final String EXTRA_RESULT = "SCAN_RESULT";

    private final Fragment fragment;

    public IntentIntegrator(Fragment fragment) {
        this.fragment = fragment;
    }

    public void initiateScan() {
        Intent intent = new Intent(SCAN_ACTION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Returns null when requestCode is not REQUEST_CODE, so other results can be handled by the
     * caller. A cancelled scan gives an IntentResult with null contents.
     */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return new IntentResult(intent.getStringExtra(EXTRA_RESULT));
        }
        return new IntentResult(null);
    }
}
