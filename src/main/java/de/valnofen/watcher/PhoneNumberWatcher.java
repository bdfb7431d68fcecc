package de.valnofen.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import de.valnofen.helper.UtilsHelper;

/**
 * Groups the digits of a phone number by pairs as it is typed, "76123456" showing as
 * "76 12 34 56". The watcher is detached while it rewrites the text, so its own change does not
 * call it again, and the cursor is put at the end.
 */
public class PhoneNumberWatcher implements TextWatcher {

    private EditText editText;

    public PhoneNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.removeTextChangedListener(this);
        String formatted = UtilsHelper.phoneNumberFormatter(s.toString());
        editText.setText(formatted);
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(this);
    }
}
