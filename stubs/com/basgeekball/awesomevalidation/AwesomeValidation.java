/*
 * Small stand-in for the AwesomeValidation library (com.basgeekball.awesomevalidation), written
 * from this app's callers only (QuestionnaireActivity, fragments/DemographiqueFragment): the
 * constructor, addValidation(EditText, String regex, String errMsg) and validate().
 */
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Keeps a list of (field, pattern, error text) rules. validate() checks every rule added so far.
 */
public class AwesomeValidation {

    private final ValidationStyle style;
    private final List<EditText> editTexts = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        editTexts.add(editText);
        patterns.add(Pattern.compile(regex));
        errors.add(errMsg);
    }

    /**
     * Each field's whole text must match its pattern. A failing field gets its error text through
     * setError and a passing one has its error cleared. Returns true when every field passes.
     */
    public boolean validate() {
        boolean result = true;
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if (patterns.get(i).matcher(editText.getText().toString()).matches()) {
                editText.setError(null);
            } else {
                editText.setError(errors.get(i));
                result = false;
            }
        }
        return result;
    }
}
