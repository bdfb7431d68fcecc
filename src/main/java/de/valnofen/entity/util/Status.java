package de.valnofen.entity.util;

/**
 * Values stored in the valid flags: 1 for a valid questionnaire or section, 0 for an invalid one.
 * A new questionnaire starts at -1 (not yet saved), which is not a Status.
 */
public enum Status {
    VALID(1),
    INVALID(0);

    private final int code;

    Status(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
