/*
 * Small stand-in for the AwesomeValidation library (com.basgeekball.awesomevalidation), written
 * from this app's callers only: the BASIC style that QuestionnaireActivity passes.
 */
package com.basgeekball.awesomevalidation;

/**
 * BASIC shows a failing field's error with EditText.setError.
 */
public enum ValidationStyle {
    BASIC
}
