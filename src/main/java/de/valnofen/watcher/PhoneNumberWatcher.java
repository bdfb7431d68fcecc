package de.valnofen.watcher;

import android.widget.EditText;

import de.valnofen.helper.UtilsHelper;

/**
 * Groups the digits of a phone number by pairs as it is typed, "76123456" showing as
 * "76 12 34 56", the way AmountWatcher rewrites an amount.
 */
public class PhoneNumberWatcher extends AmountWatcher {

    public PhoneNumberWatcher(EditText editText) {
        super(editText);
    }

    @Override
    protected String format(String text) {
        return UtilsHelper.phoneNumberFormatter(text);
    }
}
