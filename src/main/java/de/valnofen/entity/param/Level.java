/*
 * Four constants whose ordinal() values, 0 to 3, follow this declaration order.
 */
package de.valnofen.entity.param;

public enum Level {
    INFO,
    WARNING,
    ERROR,
    CRITICAL,
}
