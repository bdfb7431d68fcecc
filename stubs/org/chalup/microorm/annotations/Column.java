/*
 * Small stand-in for the org.chalup.microorm library (MicroOrm), written from this app's callers
 * only: the @Column annotation that entity/Menage.java puts on its fields.
 */
package org.chalup.microorm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field filled from the cursor column named by value().
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String value();
}
