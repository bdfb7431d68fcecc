package de.valnofen.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import de.valnofen.helper.UtilsHelper;

/**
 * Groups the digits of an amount by three as it is typed, "1234567" showing as "1 234 567". The
 * watcher is detached while it rewrites the text, so its own change does not call it again, and
 * the cursor is put at the end.
 */
public class AmountWatcher implements TextWatcher {

    private final EditText editText;

    public AmountWatcher(EditText editText) {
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
        editText.setText(format(s.toString()));
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(this);
    }

    protected String format(String text) {
        return UtilsHelper.amountNumberFormatter(text);
    }
}
